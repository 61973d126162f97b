/*
 * Wraps an inflated row view so its parts can be reached as fields: bind looks up the two required
 * children by id and builds the binding, with the root serving as both rootLayout and background.
 * If either child is missing, bind throws instead of returning a partial binding.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a news_type_list_view row for NewsTypeAdapter: the row itself is both rootLayout and the
 * background that marks the level, selectedIndicator is its selectedView.
 */
public final class NewsTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final MaterialTextView textView;

  private NewsTypeItemBinding(@NonNull LinearLayout rootLayout, @NonNull View selectedIndicator,
      @NonNull MaterialTextView textView) {
    this.rootLayout = rootLayout;
    // background is the same object as rootLayout, so styling one styles the other.
    this.background = rootLayout;
    this.selectedIndicator = selectedIndicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewsTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out to the throw below, while success returns
    // from inside the block.
    missingId: {
      View selectedIndicator = rootView.findViewById(R.id.selectedView);
      if (selectedIndicator == null) {
        id = R.id.selectedView;
        break missingId;
      }
      MaterialTextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new NewsTypeItemBinding((LinearLayout) rootView, selectedIndicator, textView);
    }
    // For example, a missing textView produces a message carrying its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
