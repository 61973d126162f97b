/*
 * Declares the button, description, title and container views of the social-link success layout,
 * plus two inflate entry points. CeSuccessBindingImpl is one subclass that fills these fields.
 * Both inflate overloads reach inflateInternal with a null parent, so the returned root is
 * detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.MultipleFontTextView;

public abstract class LinkSocialSuccessBinding extends ViewDataBinding {
    public final Button button;
    public final MultipleFontTextView descriptionText;
    public final LinearLayout container;
    public final AppCompatTextView titleText;

    /**
     * titleText comes before container here, although the fields are declared the other way round;
     * subclasses follow this parameter order.
     */
    protected LinkSocialSuccessBinding(Object bindingComponent, View root, int localFieldCount, Button button, MultipleFontTextView descriptionText, AppCompatTextView titleText, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.container = container;
    }
    public static LinkSocialSuccessBinding inflate(LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LinkSocialSuccessBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach, so no parent layout params are applied to the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_link_social_success, null, false, component);
    }

}
