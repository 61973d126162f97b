/*
 * Gives typed access to the views of the activity_news_detail layout. inflate builds the view tree
 * and hands its root to bind, which looks up each required view by id and fails fast with the name
 * of the first id it cannot find. The included progress bar is wrapped in its own
 * ProgressBarViewBinding. The root must be a `ConstraintLayout`, and parentView is that same root
 * object rather than a separate child.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionFavourite;

  @NonNull
  public final ImageButton actionPlay;

  @NonNull
  public final ImageButton actionShare;

  @NonNull
  public final MaterialTextView bottomText;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * A nested binding for the included progress bar layout, not a plain view.
   */
  @NonNull
  public final ProgressBarViewBinding progressBar;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final WebView webView;

  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionFavourite, @NonNull ImageButton actionPlay,
      @NonNull ImageButton actionShare, @NonNull MaterialTextView bottomText,
      @NonNull ConstraintLayout bottomView, @NonNull LinearLayout cardView,
      @NonNull ConstraintLayout parentView, @NonNull ProgressBarViewBinding progressBar,
      @NonNull Toolbar topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionFavourite = actionFavourite;
    this.actionPlay = actionPlay;
    this.actionShare = actionShare;
    this.bottomText = bottomText;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes have no parent to resolve against, so
    // the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the root is added
    // here so that the inflated root, not the parent, reaches bind. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order, and the first missing one ends the search, so only that id
    // is reported.
    missingId: {
      id = R.id.actionFavourite;
      ImageButton actionFavourite = rootView.findViewById(id);
      if (actionFavourite == null) {
        break missingId;
      }

      id = R.id.actionPlay;
      ImageButton actionPlay = rootView.findViewById(id);
      if (actionPlay == null) {
        break missingId;
      }

      id = R.id.actionShare;
      ImageButton actionShare = rootView.findViewById(id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      MaterialTextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // parentView is not searched for: it is the root itself, and the cast throws
      // ClassCastException if the layout's root is not a `ConstraintLayout`.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The included layout is found as a plain View and passed on, so its own missing children
      // are reported by ProgressBarViewBinding.bind.
      ProgressBarViewBinding binding_progressBar = ProgressBarViewBinding.bind(progressBar);

      id = R.id.top_bar;
      Toolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, actionFavourite,
          actionPlay, actionShare, bottomText, bottomView, cardView, parentView,
          binding_progressBar, topBar, webView);
    }
    // getResourceName gives the id's full "package:type/name" form for the message. If the id has
    // no resource, this throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException, not a null field, so every public field here
    // is non-null after bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
