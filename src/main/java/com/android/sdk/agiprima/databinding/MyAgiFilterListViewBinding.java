/*
 * Wraps my_agi_filter_list_view, a ConstraintLayout row with an add button and a title. bind
 * resolves btn_add and title_view and reuses the root as filterItemContainer. A missing id raises
 * NullPointerException naming it.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class MyAgiFilterListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Not a separate child: bind fills it with the root ConstraintLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout filterItemContainer;

  @NonNull
  public final MaterialTextView titleView;

  private MyAgiFilterListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ConstraintLayout filterItemContainer,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.filterItemContainer = filterItemContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAgiFilterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAgiFilterListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.my_agi_filter_list_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with no parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAgiFilterListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // No findViewById call and no null check: the root is the container. A wrong root type fails
      // with ClassCastException rather than the missing-id error.
      ConstraintLayout filterItemContainer = (ConstraintLayout) rootView;

      id = R.id.title_view;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Both the root and filterItemContainer arguments are the same view.
      return new MyAgiFilterListViewBinding((ConstraintLayout) rootView, btnAdd,
          filterItemContainer, titleView);
    }
    // For example, if btn_add exists but title_view does not, id equals R.id.title_view at this
    // point and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
