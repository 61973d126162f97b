package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor checks none of its arguments, so a null argument becomes a null field.
 */
public final class SearchFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    /**
     * saveButton and cancelButton share a type, so swapped constructor arguments still compile but
     * bind the wrong buttons.
     */
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    /**
     * The two RecyclerViews are told apart only by constructor position; keep the declared order
     * when calling it.
     */
    public final RecyclerView firstRecyclerView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final RecyclerView secondRecyclerView;

    public SearchFormBinding(
        ConstraintLayout rootLayout,
        ImageButton backButton,
        MaterialButton saveButton,
        MaterialButton cancelButton,
        RecyclerView firstRecyclerView,
        TextInputEditText inputEditText,
        TextInputLayout inputLayout,
        RecyclerView secondRecyclerView
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.firstRecyclerView = firstRecyclerView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.secondRecyclerView = secondRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
