/*
 * Gives typed access to the views of the activity_section_detail layout, whose root is a
 * `SwipeRefreshLayout`. inflate builds the tree and hands its root to bind. bind finds each
 * required view by id, wraps the included progress bar in ProgressBarViewBinding, and throws with
 * the name of the first id it cannot find. swipeContainer is the root itself rather than a
 * looked-up child.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySectionDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final MaterialTextView labelView;

  /**
   * A nested binding for the included progress bar, built by ProgressBarViewBinding.bind.
   */
  @NonNull
  public final ProgressBarViewBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final View view;

  private ActivitySectionDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View dottedLine, @NonNull MaterialTextView labelView,
      @NonNull ProgressBarViewBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar topBar, @NonNull View view) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.topBar = topBar;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_section_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first null one stops the search, so later views are not
    // checked.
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

      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarViewBinding binding_progressBar = ProgressBarViewBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not searched by id: the root itself is cast, and the cast throws ClassCastException if the
      // layout's root is not a `SwipeRefreshLayout`.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivitySectionDetailBinding((SwipeRefreshLayout) rootView, dottedLine, labelView,
          binding_progressBar, recyclerView, swipeContainer, topBar, view);
    }
    // Names the first missing id in its "package:type/name" form before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
