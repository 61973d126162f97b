package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root and one ImageButton. It has the same shape as
 * ImageButtonPanelBinding but is a distinct type.
 */
public final class ImageButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton imageButton;

    public ImageButtonLayoutBinding(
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
