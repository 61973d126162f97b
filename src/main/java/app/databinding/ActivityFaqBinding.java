/*
 * Exposes the views of the FAQ screen layout as public final fields and inflates that layout into
 * a binding. Both inflate overloads reach ViewDataBinding.inflateInternal with no parent and no
 * attaching, so the caller must attach getRoot() itself. The concrete subclass built during
 * inflation looks up each view and hands it to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

public abstract class ActivityFaqBinding extends ViewDataBinding {
    public final ImageView categoryArrow;
    public final LinearLayout categoryContainer;
    public final LinearLayout categoryMain;
    public final TextView categoryTitle;
    public final LinearLayout chooseCategoryBackground;
    public final RecyclerView chooseCategoryRecyclerView;
    public final LinearLayout containerHeader;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final android.view.View toolbar;
    /**
     * Stores each view as given. Arguments bind by position, so a subclass that swaps two views of
     * the same type, such as the two RecyclerViews, still compiles but wires the wrong view.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityFaqBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                 final ImageView categoryArrow, final LinearLayout categoryContainer,
                                 final LinearLayout categoryMain, final TextView categoryTitle,
                                 final LinearLayout chooseCategoryBackground, final RecyclerView chooseCategoryRecyclerView,
                                 final LinearLayout containerHeader, final LinearLayout contentLayout, final RecyclerView recyclerView,
                                 final TextView title, final android.view.View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryArrow = categoryArrow;
        this.categoryContainer = categoryContainer;
        this.categoryMain = categoryMain;
        this.categoryTitle = categoryTitle;
        this.chooseCategoryBackground = chooseCategoryBackground;
        this.chooseCategoryRecyclerView = chooseCategoryRecyclerView;
        this.containerHeader = containerHeader;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses whatever default binding component DataBindingUtil holds, which may be null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final Object component) {
        // The result is cast to this type, so R.layout.activity_faq must be bound to a subclass of
        // ActivityFaqBinding or a ClassCastException follows.
        return (ActivityFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_faq, null, false, component);
    }
}
