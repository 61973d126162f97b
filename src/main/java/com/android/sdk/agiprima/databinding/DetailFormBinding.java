/*
 * Holds typed references to a detail screen's views: a back button, two recycler views, title and
 * subtitle text, a text input with its surrounding TextInputLayout, and a nested
 * SimpleLayoutBinding. Callers build it through the constructor with views they have already
 * found; it only stores them, and getRoot returns the root layout.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DetailFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final RecyclerView listView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final RecyclerView detailRecyclerView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    /**
     * The nested binding wraps its own root, so that sub-layout is reached through innerBinding
     * rather than through fields on this class.
     */
    public final SimpleLayoutBinding innerBinding;

    public DetailFormBinding(
        ConstraintLayout rootLayout,
        ImageButton backButton,
        RecyclerView listView,
        MaterialTextView titleView,
        MaterialTextView subtitleView,
        RecyclerView detailRecyclerView,
        TextInputEditText inputEditText,
        TextInputLayout inputLayout,
        SimpleLayoutBinding innerBinding
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailRecyclerView = detailRecyclerView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.innerBinding = innerBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
