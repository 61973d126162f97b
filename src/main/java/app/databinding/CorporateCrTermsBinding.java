/*
 * Declares the view fields of the corporate terms screen and the static inflate entry points that
 * build it. A subclass passes the found views to the protected constructor, which stores each one
 * in a final field, so callers read views straight from the binding after inflate. Both inflate
 * overloads end in ViewDataBinding.inflateInternal for the terms layout with no parent, so the
 * returned root is not attached to anything.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class CorporateCrTermsBinding extends ViewDataBinding {
    public final AppCompatCheckBox termsCheckbox;
    public final LinearLayout firstLinkContainer;
    public final LinearLayout secondLinkContainer;
    public final Button continueButton;
    public final AppCompatTextView firstLinkText;
    public final AppCompatImageView ppIcon;
    public final AppCompatTextView secondLinkText;
    public final LinearLayout singleFragmentLayout;
    public final AppCompatImageView tcIcon;
    public final TextView textDesc;
    public final TextView title;
    /**
     * Typed only as View, so toolbar-specific methods need a cast.
     */
    public final View toolbar;

    /**
     * Subclasses must match this parameter order, which differs from the field order. The two link
     * texts share AppCompatTextView, the two icons share AppCompatImageView, textDesc and title
     * share TextView, and three parameters are LinearLayout. Swapping arguments within any of
     * these groups still compiles.
     */
    protected CorporateCrTermsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox termsCheckbox, LinearLayout firstLinkContainer, LinearLayout secondLinkContainer, Button continueButton, AppCompatTextView firstLinkText, AppCompatImageView ppIcon, AppCompatTextView secondLinkText, LinearLayout singleFragmentLayout, AppCompatImageView tcIcon, TextView textDesc, TextView title, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.termsCheckbox = termsCheckbox;
        this.firstLinkContainer = firstLinkContainer;
        this.secondLinkContainer = secondLinkContainer;
        this.continueButton = continueButton;
        this.firstLinkText = firstLinkText;
        this.ppIcon = ppIcon;
        this.secondLinkText = secondLinkText;
        this.singleFragmentLayout = singleFragmentLayout;
        this.tcIcon = tcIcon;
        this.textDesc = textDesc;
        this.title = title;
        this.toolbar = toolbar;
    }
    public static CorporateCrTermsBinding inflate(LayoutInflater inflater) {
        // Passes DataBindingUtil's default component to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CorporateCrTermsBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, and no parent
        // layout params are applied to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reservation_corporate_cr_terms, null, false, component);
    }

}
