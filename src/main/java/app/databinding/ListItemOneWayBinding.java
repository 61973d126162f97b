/*
 * Binds one row of a list, exposing its text views and icon, and inflates the row layout into an
 * optional parent. Both overloads end in ViewDataBinding.inflateInternal with the caller's parent
 * and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ListItemOneWayBinding extends ViewDataBinding {
    public final TextView address;
    public final TextView availableStalls;
    public final ImageView iconPv;
    public final TextView title;
    protected ListItemOneWayBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final TextView address, final TextView availableStalls, final ImageView iconPv, final TextView title) {
        // Arguments bind by position. address and availableStalls share a type and are adjacent,
        // so swapping them compiles but wires the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.availableStalls = availableStalls;
        this.iconPv = iconPv;
        this.title = title;
    }

    @NonNull
    public static ListItemOneWayBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemOneWayBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // With attachToRoot true, the row is added to root immediately. With false, a non-null
        // root only supplies layout params. The cast needs the layout bound to a subclass of this
        // type.
        return (ListItemOneWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_one_way, root, attachToRoot,
                component);
    }
}
