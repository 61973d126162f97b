/*
 * Inflates a list row and keeps direct references to its favorite button, image and two text
 * views, so callers skip repeated view lookups. inflate builds the root detached from the parent
 * and then resolves each required child in turn. It constructs the binding only once every child
 * is found; the first child that is missing stops the search and raises an exception naming its
 * resource. getRoot hands back the root layout for use as the row's view.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class ArticleListItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton favoriteButton;
    public final ImageView imageView;
    public final MaterialTextView titleView;
    public final MaterialTextView updatedAtView;

    public ArticleListItemBinding(
        ConstraintLayout rootLayout,
        ImageButton favoriteButton,
        ImageView imageView,
        MaterialTextView titleView,
        MaterialTextView updatedAtView
    ) {
        this.rootLayout = rootLayout;
        this.favoriteButton = favoriteButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.updatedAtView = updatedAtView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ArticleListItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // Passing false uses the parent only for layout parameters and leaves attaching the view
        // to the caller.
        View rootView = inflater.inflate(R.layout.articles_list_view, parent, false);

        // id always holds the id of the last child looked up, so after a failed lookup it names
        // exactly the missing view; e.g. if the image view is absent, id is left at
        // R.ResourceIds.imageView when the nesting falls through.
        int id;

        id = R.ResourceIds.btn_favorite;
        ImageButton favoriteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (favoriteButton != null) {

            id = R.ResourceIds.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {

                id = R.ResourceIds.titleView;
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {

                    id = R.ResourceIds.updatedAt;
                    MaterialTextView updatedAtView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (updatedAtView != null) {

                        // The cast requires the inflated root to be a ConstraintLayout; any other
                        // top element fails here with ClassCastException.
                        return new ArticleListItemBinding(
                                (ConstraintLayout) rootView,
                                favoriteButton,
                                imageView,
                                titleView,
                                updatedAtView
                        );
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
