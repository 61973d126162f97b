/*
 * Inflates dialog_filter_news and gathers its close button, two action buttons, search field and
 * its layout, and two lists into one holder of final references. inflate optionally attaches the
 * root to parent. It then looks up each view in a fixed order and stops at the first id not found,
 * throwing NullPointerException with that id's resource name. Callers then read the public fields
 * to add listeners or adapters.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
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
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates dialog_filter_news; the views are looked up by id and a missing one is named in the
     * exception.
     */
    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach forced to false keeps the inflated root as the return value while
        // parent still supplies layout params. Passing true to inflate would return parent
        // instead.
        View rootView = inflater.inflate(R.layout.dialog_filter_news, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. Attachment comes
        // before the lookups, so if one of them throws, parent already holds the root.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each failed lookup records its id and breaks out to the throw after the block. The
        // return inside runs only when all seven views are found. Checks run in this order, so if
        // both btn_show and btn_clear are absent, the message names btn_show.
        missingId: {
            ImageButton child0 = rootView.findViewById(R.id.actionClose);
            if (child0 == null) {
                id = R.id.actionClose;
                break missingId;
            }
            MaterialButton child1 = rootView.findViewById(R.id.btn_show);
            if (child1 == null) {
                id = R.id.btn_show;
                break missingId;
            }
            MaterialButton child2 = rootView.findViewById(R.id.btn_clear);
            if (child2 == null) {
                id = R.id.btn_clear;
                break missingId;
            }
            RecyclerView child3 = rootView.findViewById(R.id.factsListView);
            if (child3 == null) {
                id = R.id.factsListView;
                break missingId;
            }
            TextInputEditText child4 = rootView.findViewById(R.id.inputSearch);
            if (child4 == null) {
                id = R.id.inputSearch;
                break missingId;
            }
            TextInputLayout child5 = rootView.findViewById(R.id.inputSearchLayout);
            if (child5 == null) {
                id = R.id.inputSearchLayout;
                break missingId;
            }
            RecyclerView child6 = rootView.findViewById(R.id.typesListView);
            if (child6 == null) {
                id = R.id.typesListView;
                break missingId;
            }
            // Arguments follow the constructor's order: btn_show becomes saveButton, btn_clear
            // becomes cancelButton, factsListView becomes firstRecyclerView, and typesListView
            // becomes secondRecyclerView.
            return new SearchFormBinding((ConstraintLayout) rootView, child0, child1, child2, child3, child4, child5, child6);
        }
        // getResourceName returns the package:type/entry form, so the message names exactly which
        // view was absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
