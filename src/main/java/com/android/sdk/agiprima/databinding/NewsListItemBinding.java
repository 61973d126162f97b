/*
 * Inflates a news row card and keeps references to its favorite button and its date, tags and
 * title text views. inflate resolves the children one by one, with the root detached from the
 * parent. It builds the binding only when all of them are present and otherwise throws, naming the
 * first missing child. getRoot returns the root card.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class NewsListItemBinding implements ViewBinding {
    public final CardView rootCard;
    public final ImageButton favoriteButton;
    public final MaterialTextView dateView;
    /**
     * inflate sets this to the same object as rootCard, so changes made through either field
     * affect one view.
     */
    public final CardView innerCard;
    public final MaterialTextView tagsView;
    public final MaterialTextView titleView;

    public NewsListItemBinding(
        CardView rootCard,
        ImageButton favoriteButton,
        MaterialTextView dateView,
        CardView innerCard,
        MaterialTextView tagsView,
        MaterialTextView titleView
    ) {
        this.rootCard = rootCard;
        this.favoriteButton = favoriteButton;
        this.dateView = dateView;
        this.innerCard = innerCard;
        this.tagsView = tagsView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    public static NewsListItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // Passing false uses the parent only for layout parameters and leaves attaching the card
        // to the caller.
        View rootView = inflater.inflate(R.layout.news_list_view, parent, false);

        // id tracks the last id looked up; the inner card step does no lookup and leaves id
        // unchanged, so a missing tags view is still reported under the tags id.
        int id;

        id = R.ResourceIds.btn_favorite;
        ImageButton favoriteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (favoriteButton != null) {

            id = R.ResourceIds.dateView;
            MaterialTextView dateView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView != null) {

                // the root card also serves as the inner card
                CardView innerCard = (CardView) rootView;

                id = R.ResourceIds.tagsView;
                MaterialTextView tagsView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (tagsView != null) {

                    id = R.ResourceIds.titleView;
                    MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {

                        // Passing innerCard twice fills both rootCard and innerCard with the same
                        // root view.
                        return new NewsListItemBinding(
                                innerCard,
                                favoriteButton,
                                dateView,
                                innerCard,
                                tagsView,
                                titleView
                        );
                    }
                }
            }
        }

        // For example, if the date view is absent, id still holds R.ResourceIds.dateView here, so
        // the message names the date view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
