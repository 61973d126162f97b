package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a FrameLayout root with one MaterialTextView field. getRoot returns rootFrame.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final MaterialTextView textView;

    public FrameTextBinding(
        FrameLayout rootFrame,
        MaterialTextView textView
    ) {
        this.rootFrame = rootFrame;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }
}
