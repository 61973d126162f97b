/*
 * Binds news_list_view, a CardView item that holds a favorite button and date, tags and title
 * texts. inflate builds the tree and passes it to bind. bind looks up four ids in order, uses the
 * root card as newsItem, and throws NullPointerException naming the first id it cannot find.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class NewsListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final MaterialTextView dateView;

  /**
   * The root CardView itself rather than a child; bind sets it from rootView without a lookup.
   */
  @NonNull
  public final CardView newsItem;

  @NonNull
  public final MaterialTextView tagsView;

  @NonNull
  public final MaterialTextView titleView;

  private NewsListViewBinding(@NonNull CardView rootView, @NonNull ImageButton btnFavorite,
      @NonNull MaterialTextView dateView, @NonNull CardView newsItem,
      @NonNull MaterialTextView tagsView, @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.dateView = dateView;
    this.newsItem = newsItem;
    this.tagsView = tagsView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; attaching happens separately so the
    // returned view is the card.
    View root = inflater.inflate(R.layout.news_list_view, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.dateView;
      MaterialTextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      // Cast without a lookup, so id keeps R.id.dateView. A root that is not a CardView throws
      // ClassCastException before tagsView is checked.
      CardView newsItem = (CardView) rootView;

      id = R.id.tagsView;
      MaterialTextView tagsView = rootView.findViewById(id);
      if (tagsView == null) {
        break missingId;
      }

      // R.id.titleView is a different id from the title_view used by the filter row layouts.
      id = R.id.titleView;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new NewsListViewBinding((CardView) rootView, btnFavorite, dateView, newsItem, tagsView,
          titleView);
    }
    // The first missing id's resource name, for example tagsView, becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
