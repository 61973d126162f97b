/*
 * Holds the views of the assistance-form success screen as public final fields and inflates that
 * layout into a binding. Both inflate overloads route to ViewDataBinding.inflateInternal without a
 * parent, so the caller must attach getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ActivityFormAssistanceSuccessBinding extends ViewDataBinding {
    public final Button activityBackToAssistance;
    public final Button activityBackToHome;
    public final ImageView formSuccessImage;
    public final AppCompatTextView formSuccessSubtitle;
    public final AppCompatTextView formSuccessTitle;
    public final View toolbar;

    protected ActivityFormAssistanceSuccessBinding(final Object _bindingComponent, final View _root,
                                                   final int _localFieldCount, final Button activityBackToAssistance,
                                                   final Button activityBackToHome, final ImageView formSuccessImage,
                                                   final AppCompatTextView formSuccessSubtitle,
                                                   final AppCompatTextView formSuccessTitle, final View toolbar) {
        // Arguments bind by position. The two Buttons share a type, as do the two
        // AppCompatTextViews, so swapping either pair at a call site compiles but binds the wrong
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBackToAssistance = activityBackToAssistance;
        this.activityBackToHome = activityBackToHome;
        this.formSuccessImage = formSuccessImage;
        this.formSuccessSubtitle = formSuccessSubtitle;
        this.formSuccessTitle = formSuccessTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityFormAssistanceSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFormAssistanceSuccessBinding inflate(@NonNull final LayoutInflater inflater,
                                                               @Nullable final Object component) {
        // The cast requires the layout resource to be bound to a subclass of this type; otherwise
        // a ClassCastException is thrown.
        return (ActivityFormAssistanceSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_form_assistance_succes,
                null, false, component);
    }
}
