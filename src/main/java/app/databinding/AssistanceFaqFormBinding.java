/*
 * Declares typed, final references to the views of the activity_assistance_faq_form layout: text
 * views, edit fields, a WebView, a PopupListView, a ScrollView, a submit Button and several
 * containers. A subclass constructor supplies every view to the protected constructor, which
 * stores each one unchanged and passes the three base values to ViewDataBinding. The two static
 * inflate methods are the entry points; the short form adds DataBindingUtil's default component,
 * and both inflate without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.ui.PopupListView;

public abstract class AssistanceFaqFormBinding extends ViewDataBinding {
    /**
     * Each field is public and final, so callers read a view directly but cannot replace it; which
     * view lands in which field depends only on the argument order a subclass uses.
     */
    public final TextView titleText;
    public final ImageView closeIcon;
    public final ImageView backIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView phoneText;
    public final EditText messageEdit;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView linkText;
    /**
     * The WebView is held like any other view; nothing here configures it or loads content, so
     * whoever uses the binding does that.
     */
    public final WebView webView;
    public final AppCompatTextView labelText;
    public final EditText subjectEdit;
    public final AppCompatTextView sendText;
    public final AppCompatTextView cancelText;
    public final LinearLayout attachmentLayout;
    public final AppCompatTextView fieldLabel;
    public final EditText extraEdit;
    public final AppCompatTextView footerText;
    public final AppCompatTextView helperText;
    public final EditText nameEdit;
    public final AppCompatTextView optionText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView linkTwoText;
    public final EditText phoneEdit;
    public final AppCompatTextView dateText;
    public final AppCompatTextView extraTextOne;
    public final AppCompatTextView extraTextTwo;
    public final ConstraintLayout panelLayout;
    public final LinearLayout footerLayout;
    public final PopupListView popupList;
    public final ScrollView scrollContainer;
    public final Button submitButton;
    public final View dividerView;
    public final LinearLayout bottomLayout;

    /**
     * Takes 34 view arguments after the three base values; many share the type AppCompatTextView
     * or EditText, so swapping two of them at a call site still compiles yet puts the wrong views
     * in those fields.
     */
    protected AssistanceFaqFormBinding(Object localFieldDefault, View root, int localFieldCount,
            TextView titleText, ImageView closeIcon, ImageView backIcon,
            AppCompatTextView subtitleText, AppCompatTextView emailText,
            AppCompatTextView phoneText, EditText messageEdit, ConstraintLayout contentLayout,
            AppCompatTextView linkText, WebView webView, AppCompatTextView labelText,
            EditText subjectEdit, AppCompatTextView sendText, AppCompatTextView cancelText,
            LinearLayout attachmentLayout, AppCompatTextView fieldLabel, EditText extraEdit,
            AppCompatTextView footerText, AppCompatTextView helperText, EditText nameEdit,
            AppCompatTextView optionText, AppCompatTextView noteText, AppCompatTextView linkTwoText,
            EditText phoneEdit, AppCompatTextView dateText, AppCompatTextView extraTextOne,
            AppCompatTextView extraTextTwo, ConstraintLayout panelLayout, LinearLayout footerLayout,
            PopupListView popupList, ScrollView scrollContainer, Button submitButton,
            View dividerView, LinearLayout bottomLayout) {
        super(localFieldDefault, root, localFieldCount);
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.subtitleText = subtitleText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.messageEdit = messageEdit;
        this.contentLayout = contentLayout;
        this.linkText = linkText;
        this.webView = webView;
        this.labelText = labelText;
        this.subjectEdit = subjectEdit;
        this.sendText = sendText;
        this.cancelText = cancelText;
        this.attachmentLayout = attachmentLayout;
        this.fieldLabel = fieldLabel;
        this.extraEdit = extraEdit;
        this.footerText = footerText;
        this.helperText = helperText;
        this.nameEdit = nameEdit;
        this.optionText = optionText;
        this.noteText = noteText;
        this.linkTwoText = linkTwoText;
        this.phoneEdit = phoneEdit;
        this.dateText = dateText;
        this.extraTextOne = extraTextOne;
        this.extraTextTwo = extraTextTwo;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.popupList = popupList;
        this.scrollContainer = scrollContainer;
        this.submitButton = submitButton;
        this.dividerView = dividerView;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Inflates the activity_assistance_faq_form layout with the default binding component.
     */
    public static AssistanceFaqFormBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one, so
        // callers without their own DataBindingComponent need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the activity_assistance_faq_form layout and binds its views.
     */
    public static AssistanceFaqFormBinding inflate(LayoutInflater inflater,
            Object component) {
        // Null parent with attachToRoot false: the returned root is detached and gets no layout
        // params from a parent, so the caller must attach it itself.
        return ViewDataBinding.<AssistanceFaqFormBinding>inflateInternal(inflater, com.garsalio.enjoy.R.layout.activity_assistance_faq_form, null, false, component);
    }
}
