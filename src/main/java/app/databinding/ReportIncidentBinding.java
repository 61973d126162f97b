/*
 * Gives typed, final references to the report-incident screen: a toolbar view, three CardView
 * containers, six ImageViews and six text views, sixteen fields in all. The inflate methods build
 * the whole layout with no parent through the data binding library, which returns the concrete
 * subclass. That subclass fills every field through the protected constructor, and callers then
 * use the views directly without lookups by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ReportIncidentBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final androidx.cardview.widget.CardView callSupportEnContainer;
    // Holder for public
    @NonNull
    public final androidx.cardview.widget.CardView callSupportItContainer;
    // Holder for public
    @NonNull
    public final android.widget.ImageView leftIcon;
    // Holder for public
    @NonNull
    public final android.widget.ImageView leftIconEn;
    // Holder for public
    @NonNull
    public final android.widget.ImageView leftIconWhatsappCai;
    // Holder for public
    @NonNull
    public final android.widget.ImageView rightExternalLink;
    // Holder for public
    @NonNull
    public final android.widget.ImageView rightIcon;
    // Holder for public
    @NonNull
    public final android.widget.ImageView rightIconRed;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text2;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text2En;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text2WhatsappCai;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textEn;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textWhatsappCai;
    // Holder for public
    @NonNull
    public final View toolbar;
    // Holder for public
    @NonNull
    public final androidx.cardview.widget.CardView whatsappChatContainer;
    // Protected Constructor
    protected ReportIncidentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , androidx.cardview.widget.CardView callSupportEnContainer, androidx.cardview.widget.CardView callSupportItContainer, android.widget.ImageView leftIcon
  , android.widget.ImageView leftIconEn, android.widget.ImageView leftIconWhatsappCai, android.widget.ImageView rightExternalLink, android.widget.ImageView rightIcon
  , android.widget.ImageView rightIconRed, androidx.appcompat.widget.AppCompatTextView text, androidx.appcompat.widget.AppCompatTextView text2, androidx.appcompat.widget.AppCompatTextView text2En
  , androidx.appcompat.widget.AppCompatTextView text2WhatsappCai, androidx.appcompat.widget.AppCompatTextView textEn, androidx.appcompat.widget.AppCompatTextView textWhatsappCai, View toolbar
  , androidx.cardview.widget.CardView whatsappChatContainer
    ) {
        // Parameters run in alphabetical order of field name. For example, text2 sorts before
        // text2En and textEn because a digit sorts before a letter, and rightExternalLink comes
        // before rightIcon. A subclass must pass its views in exactly this sequence.
        super(bindingComponent, root, localFieldCount);
        // Each reference is final and set once here, so it stays the same for the life of the
        // binding.
        this.callSupportEnContainer = callSupportEnContainer;
        this.callSupportItContainer = callSupportItContainer;
        this.leftIcon = leftIcon;
        this.leftIconEn = leftIconEn;
        this.leftIconWhatsappCai = leftIconWhatsappCai;
        this.rightExternalLink = rightExternalLink;
        this.rightIcon = rightIcon;
        this.rightIconRed = rightIconRed;
        this.text = text;
        this.text2 = text2;
        this.text2En = text2En;
        this.text2WhatsappCai = text2WhatsappCai;
        this.textEn = textEn;
        this.textWhatsappCai = textWhatsappCai;
        this.toolbar = toolbar;
        this.whatsappChatContainer = whatsappChatContainer;
    }
    // Inflation Methods
    @NonNull
    public static ReportIncidentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the library's default binding component, which is null unless the app has
        // set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportIncidentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and attachToRoot false return a detached root; attaching it, for example
        // as an activity's content view, is left to the caller.
        return (ReportIncidentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garsalio.enjoy.R.layout.activity_assistance_report_incident, null, false, bindingComponent);
    }
}
