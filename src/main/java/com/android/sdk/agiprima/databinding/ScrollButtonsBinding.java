/*
 * Holds a root ScrollView, a MaterialButton and a second ScrollView, all given by the constructor;
 * getRoot returns rootScroll, and the other two are exposed only as final fields.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ScrollButtonsBinding implements ViewBinding {
    public final ScrollView rootScroll;
    public final MaterialButton button;
    public final ScrollView bottomScroll;

    public ScrollButtonsBinding(
        ScrollView rootScroll,
        MaterialButton button,
        ScrollView bottomScroll
    ) {
        this.rootScroll = rootScroll;
        this.button = button;
        this.bottomScroll = bottomScroll;
    }

    @Override
    public View getRoot() {
        return rootScroll;
    }
}
