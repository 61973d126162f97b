package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same fields as ImageButtonLayoutBinding, but the two types are not interchangeable. Use
 * the one matching the layout being bound.
 */
public final class ImageButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton imageButton;

    public ImageButtonPanelBinding(
        ConstraintLayout rootLayout,
        ImageButton imageButton
    ) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
