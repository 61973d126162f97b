/*
 * Wraps the news_type_list_view layout, a LinearLayout root with a selectedView and a text view
 * inside it. inflate reads that layout and passes its root to bind, which requires both children
 * before the private constructor runs.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class NewsTypeListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself in bind, so container and getRoot() return the same LinearLayout
   * object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View selectedView;

  @NonNull
  public final MaterialTextView textView;

  private NewsTypeListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View selectedView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.selectedView = selectedView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTypeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTypeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_type_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTypeListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root serves as container, so no lookup is needed. The cast throws ClassCastException
      // if the root is not a LinearLayout, and it does so before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      // selectedView is taken as a plain View, so any view type with that id passes. It is checked
      // before textView, so if both are missing the error names selectedView.
      View selectedView = rootView.findViewById(R.id.selectedView);
      if (selectedView == null) {
        id = R.id.selectedView;
        break missingId;
      }
      MaterialTextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      return new NewsTypeListViewBinding((LinearLayout) rootView, container, selectedView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
