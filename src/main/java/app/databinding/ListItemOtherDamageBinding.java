/*
 * Binds one other-damage list row, exposing its checkbox, container and text, and inflates the row
 * layout into an optional parent through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ListItemOtherDamageBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout container;
    public final TextView text;
    protected ListItemOtherDamageBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                         final AppCompatCheckBox checkBox, final LinearLayout container, final TextView text) {
        // Arguments bind by position in the order checkBox, container, text. Only checkBox and
        // text could be swapped and still compile, since AppCompatCheckBox is a TextView subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.text = text;
    }

    @NonNull
    public static ListItemOtherDamageBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemOtherDamageBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // With attachToRoot true, the row joins root immediately. With false, a non-null root only
        // supplies layout params. The cast needs the layout bound to a subclass of this type.
        return (ListItemOtherDamageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_other_damage, root,
                attachToRoot, component);
    }
}
