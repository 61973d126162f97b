/*
 * Declares the two buttons and the divider of a registration error layout, along with the inflate
 * methods that create it. inflate hands the layout id to ViewDataBinding.inflateInternal, and the
 * subclass built for that layout passes the three views to the protected constructor, which stores
 * them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class FaroErrorBinding extends ViewDataBinding {
    public final Button primaryButton;
    /**
     * A plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View divider;
    public final Button secondaryButton;

    protected FaroErrorBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, View divider, Button secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
    }
    public static FaroErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FaroErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the new root to root; false only borrows root's layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_faro_error, root, attachToRoot, component);
    }

}
