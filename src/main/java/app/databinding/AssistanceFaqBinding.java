/*
 * Holds final references to the views of the activity_assistance_faq layout so callers reach them
 * as fields instead of looking each one up by id. Both static inflate methods end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding instance
 * created for it. The one-argument form only adds DataBindingUtil's default component. The
 * abstract class stores exactly what a subclass constructor passes in, so which view lands in
 * which field depends on that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.ui.LayoutFaqItemView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class AssistanceFaqBinding extends ViewDataBinding {
    /**
     * All view fields are public and final and are set once in the constructor, so callers can
     * read them directly but never swap them for other views.
     */
    public final FrameLayout facebookContainer;
    public final FrameLayout sendMailContainer;
    public final TextView assistanceSubtitle;
    public final TextView assistanceTitle;
    public final FrameLayout xContainer;
    public final LinearLayout bottomContainer;
    public final FrameLayout fragmentContainer;
    public final LayoutFaqItemView clientServiceItem;
    public final LayoutFaqItemView faqItem;
    public final LayoutFaqItemView whatsappItem;
    public final ImageView leftIcon;
    public final ConstraintLayout mainLayout;
    public final View overlay;
    public final ImageView rightIcon;
    public final SlidingUpPanelLayout slidingPanel;
    public final LinearLayout sosContainer;
    public final TextView sosSupportText;
    public final AppCompatTextView textView;

    /**
     * localFieldDefault, root and localFieldCount go straight to ViewDataBinding, where
     * localFieldCount sizes the set of observed fields; every other argument is stored unchanged
     * in declaration order, so reordering parameters must be matched at each call.
     */
    protected AssistanceFaqBinding(Object localFieldDefault, View root, int localFieldCount,
            FrameLayout facebookContainer, FrameLayout sendMailContainer,
            TextView assistanceSubtitle, TextView assistanceTitle, FrameLayout xContainer,
            LinearLayout bottomContainer, FrameLayout fragmentContainer,
            LayoutFaqItemView clientServiceItem, LayoutFaqItemView faqItem,
            LayoutFaqItemView whatsappItem, ImageView leftIcon, ConstraintLayout mainLayout,
            View overlay, ImageView rightIcon, SlidingUpPanelLayout slidingPanel,
            LinearLayout sosContainer, TextView sosSupportText, AppCompatTextView textView) {
        super(localFieldDefault, root, localFieldCount);
        this.facebookContainer = facebookContainer;
        this.sendMailContainer = sendMailContainer;
        this.assistanceSubtitle = assistanceSubtitle;
        this.assistanceTitle = assistanceTitle;
        this.xContainer = xContainer;
        this.bottomContainer = bottomContainer;
        this.fragmentContainer = fragmentContainer;
        this.clientServiceItem = clientServiceItem;
        this.faqItem = faqItem;
        this.whatsappItem = whatsappItem;
        this.leftIcon = leftIcon;
        this.mainLayout = mainLayout;
        this.overlay = overlay;
        this.rightIcon = rightIcon;
        this.slidingPanel = slidingPanel;
        this.sosContainer = sosContainer;
        this.sosSupportText = sosSupportText;
        this.textView = textView;
    }

    /**
     * Inflates the activity_assistance_faq layout with the default binding component.
     */
    public static AssistanceFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the activity_assistance_faq layout and binds its views.
     */
    public static AssistanceFaqBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a detached root that gets no parent layout
        // params, so the caller must place it, for example as an activity's content view.
        return ViewDataBinding.<AssistanceFaqBinding>inflateInternal(inflater, com.garsalio.enjoy.R.layout.activity_assistance_faq, null, false, component);
    }
}
