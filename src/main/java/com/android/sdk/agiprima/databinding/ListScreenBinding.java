/*
 * Groups a list screen's views: a toolbar, a SwipeRefreshLayout, a recycler view, the emptyText
 * text view and a nested DoubleLayoutBinding. The constructor only stores the references it is
 * given, and getRoot returns the outer LinearLayout.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListScreenBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialTextView emptyText;
    /**
     * The nested layout's two ConstraintLayouts are reached through this binding's own rootLayout
     * and contentLayout fields.
     */
    public final DoubleLayoutBinding contentBinding;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public ListScreenBinding(
        LinearLayout rootLayout,
        MaterialTextView emptyText,
        DoubleLayoutBinding contentBinding,
        RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout,
        Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
