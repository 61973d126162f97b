/*
 * Gives typed access to the four required views of the articles_list_view layout, whose root is a
 * `ConstraintLayout`. inflate builds the tree and passes its root to bind, which finds each view
 * by id in order and throws a NullPointerException naming the first id not found.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class ArticlesListViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView updatedAt;

  private ArticlesListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFavorite, @NonNull ImageView imageView,
      @NonNull MaterialTextView titleView, @NonNull MaterialTextView updatedAt) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imageView = imageView;
    this.titleView = titleView;
    this.updatedAt = updatedAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by the inflater; the root is added only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.articles_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first missing view stops the search, so only its id appears in the error.
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.updatedAt;
      MaterialTextView updatedAt = rootView.findViewById(id);
      if (updatedAt == null) {
        break missingId;
      }

      // The root is cast here, so bind throws ClassCastException if the layout's root is not a
      // `ConstraintLayout`.
      return new ArticlesListViewBinding((ConstraintLayout) rootView, btnFavorite, imageView,
          titleView, updatedAt);
    }
    // getResourceName gives the full "package:type/name" form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
