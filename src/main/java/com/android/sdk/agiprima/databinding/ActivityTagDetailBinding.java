/*
 * Gives typed access to the views of the activity_tag_detail layout, whose root is a
 * `SwipeRefreshLayout`. inflate hands the new tree to bind, which finds each required view by id
 * and throws naming the first missing one. Unlike the section detail binding, it has no toolbar or
 * progress bar, and swipeContainer is the root itself.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTagDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final MaterialTextView labelView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final View view;

  private ActivityTagDetailBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View dottedLine,
      @NonNull MaterialTextView labelView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull View view) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to the parent only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order; the first missing one breaks out and is the only one
    // reported.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.label_view;
      MaterialTextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityTagDetailBinding((SwipeRefreshLayout) rootView, dottedLine, labelView,
          recyclerView, swipeContainer, view);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
