package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding rooted at a ScrollView, with one MaterialTextView and one SwitchCompat kept as fields.
 * getRoot returns the scroll view.
 */
public final class SettingsScrollBinding implements ViewBinding {
    public final ScrollView rootScroll;
    public final MaterialTextView textView;
    public final SwitchCompat switchView;

    public SettingsScrollBinding(
        ScrollView rootScroll,
        MaterialTextView textView,
        SwitchCompat switchView
    ) {
        this.rootScroll = rootScroll;
        this.textView = textView;
        this.switchView = switchView;
    }

    @Override
    public View getRoot() {
        return rootScroll;
    }
}
