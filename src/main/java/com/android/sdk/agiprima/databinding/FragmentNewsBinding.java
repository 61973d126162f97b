/*
 * Binds the fragment_news layout's views to final fields: a search button, a clear button, label
 * and counter texts, two RecyclerViews, a swipe-refresh container, two FrameLayouts and a nested
 * ProgressBarViewBinding. inflate builds the tree from the resource and delegates to bind, and
 * bind can also be called on a tree the caller already has. bind checks the ten ids in declaration
 * order and throws, naming the first one that is absent, so an instance exists only when every
 * view was found.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialTextView labelView;

  @NonNull
  public final MaterialTextView newsCounterView;

  /**
   * Wraps the included layout found under R.id.progressBar; reach its inner views through this
   * binding's fields.
   */
  @NonNull
  public final ProgressBarViewBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView sectionsView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final FrameLayout tagsView;

  @NonNull
  public final FrameLayout topBar;

  /**
   * Reachable only from bind, after every reference has been null-checked.
   */
  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionSearch, @NonNull MaterialButton btnClear,
      @NonNull MaterialTextView labelView, @NonNull MaterialTextView newsCounterView,
      @NonNull ProgressBarViewBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView sectionsView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull FrameLayout tagsView, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.btnClear = btnClear;
    this.labelView = labelView;
    this.newsCounterView = newsCounterView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sectionsView = sectionsView;
    this.swipeContainer = swipeContainer;
    this.tagsView = tagsView;
    this.topBar = topBar;
  }

  /**
   * Hands back the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if label_view is absent, id still equals
    // R.id.label_view at the break, the error names it, and newsCounterView and later ids are
    // never checked.
    int id;
    missingId: {
      id = R.id.actionSearch;
      ImageButton actionSearch = rootView.findViewById(id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.label_view;
      MaterialTextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.newsCounterView;
      MaterialTextView newsCounterView = rootView.findViewById(id);
      if (newsCounterView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it heads an included layout, not a single widget.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarViewBinding progressBarBinding = ProgressBarViewBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sectionsView;
      RecyclerView sectionsView = rootView.findViewById(id);
      if (sectionsView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tagsView;
      // The same id name resolves to a MaterialTextView in NewsListViewBinding. Here the result is
      // assigned to FrameLayout, so a view of another type under this id would throw
      // ClassCastException at this line.
      FrameLayout tagsView = rootView.findViewById(id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentNewsBinding((ConstraintLayout) rootView, actionSearch, btnClear, labelView,
          newsCounterView, progressBarBinding, recyclerView, sectionsView, swipeContainer,
          tagsView, topBar);
    }
    // Turns the int id into a readable resource name for the message, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, matching the null that findViewById
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
