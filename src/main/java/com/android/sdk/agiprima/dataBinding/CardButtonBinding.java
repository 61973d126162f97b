package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding rooted at a CardView, with one ImageButton and one text view. getRoot returns rootCard,
 * so the card is what gets attached.
 */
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
}
