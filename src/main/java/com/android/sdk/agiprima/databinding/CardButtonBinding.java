/*
 * Binds an already inflated card view to its action button and text view; bind builds the holder
 * only if both children exist and throws otherwise.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;

import com.google.android.material.textview.MaterialTextView;

public final class CardButtonBinding implements ViewBinding {
    public final CardView rootCard;
    public final ImageButton actionButton;
    public final MaterialTextView textView;

    public CardButtonBinding(
        CardView rootCard,
        ImageButton actionButton,
        MaterialTextView textView
    ) {
        this.rootCard = rootCard;
        this.actionButton = actionButton;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    /**
     * Looks the children up by id in the inflated row; a missing one is named in the exception.
     */
    public static CardButtonBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup record its id and jump straight to the shared
        // error path; the return inside it is the only way out on success.
        missingId: {
            // Lookups run in field order, so if both children are absent the error names
            // R.id.checkbox.
            ImageButton child0 = rootView.findViewById(R.id.checkbox);
            if (child0 == null) {
                id = R.id.checkbox;
                break missingId;
            }
            MaterialTextView child1 = rootView.findViewById(R.id.textView);
            if (child1 == null) {
                id = R.id.textView;
                break missingId;
            }
            // rootView itself must be a CardView, or this cast throws ClassCastException.
            return new CardButtonBinding((CardView) rootView, child0, child1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
