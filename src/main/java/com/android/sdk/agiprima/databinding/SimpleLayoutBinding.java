/*
 * Wraps a single ConstraintLayout supplied to the constructor and returns it from getRoot, binding
 * a layout that exposes no named children.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public SimpleLayoutBinding(
        ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
