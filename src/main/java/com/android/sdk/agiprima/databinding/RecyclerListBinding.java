/*
 * Holds a root ConstraintLayout and a RecyclerView given to the constructor; getRoot returns the
 * layout, and the list is reached through recyclerView.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(
        ConstraintLayout rootLayout,
        RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
