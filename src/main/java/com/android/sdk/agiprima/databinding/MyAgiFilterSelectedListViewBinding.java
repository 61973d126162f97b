/*
 * Wraps my_agi_filter_selected_list_view, a ConstraintLayout row with a remove button and a title,
 * mirroring the filter list row but with btn_remove in place of btn_add. bind looks up btn_remove,
 * then title_view, and treats the root as filterItemContainer. It throws NullPointerException
 * naming whichever id is missing first.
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

public final class MyAgiFilterSelectedListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  /**
   * Holds the root ConstraintLayout itself, filled in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout filterItemContainer;

  @NonNull
  public final MaterialTextView titleView;

  private MyAgiFilterSelectedListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull ConstraintLayout filterItemContainer,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.filterItemContainer = filterItemContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAgiFilterSelectedListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAgiFilterSelectedListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row's own root, which bind needs in order to cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.my_agi_filter_selected_list_view, parent, false);
    if (attachToParent) {
      // Callers asking to attach must supply a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAgiFilterSelectedListViewBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to fail breaks out with id still set to its resource id; if btn_remove is
    // absent, title_view is never checked.
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      // Taken straight from the root with a cast. Because id is not updated, a ClassCastException
      // here is the only failure this step can raise.
      ConstraintLayout filterItemContainer = (ConstraintLayout) rootView;

      id = R.id.title_view;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as filterItemContainer.
      return new MyAgiFilterSelectedListViewBinding((ConstraintLayout) rootView, btnRemove,
          filterItemContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the failing view, for example a message ending in id/btn_remove.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
