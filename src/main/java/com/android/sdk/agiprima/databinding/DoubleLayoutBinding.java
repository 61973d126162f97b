/*
 * Pairs two ConstraintLayouts passed in through the constructor; getRoot returns rootLayout, and
 * the second one is reached through contentLayout.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;

    public DoubleLayoutBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
