/*
 * Binds one FAQ category list row, exposing its root, an inner container and a title, and inflates
 * the row layout into a given parent. Unlike the screen bindings, both inflate overloads take a
 * parent and an attach flag and pass them on to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ListItemFaqCategoryBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout categoryContainer;
    public final TextView title;
    protected ListItemFaqCategoryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                         final LinearLayout rootLayout, final LinearLayout categoryContainer, final TextView title) {
        // rootLayout is the row's root view itself, not a child of it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.categoryContainer = categoryContainer;
        this.title = title;
    }

    @NonNull
    public static ListItemFaqCategoryBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemFaqCategoryBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // With attachToRoot true, the row is added to root at once. With false, a non-null root
        // only supplies layout params, and a null root gives none.
        return (ListItemFaqCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_faq_category, root,
                attachToRoot, component);
    }
}
