/*
 * Wraps the progress_list_view layout, which exposes no child views, so the binding holds just its
 * LinearLayout root. inflate reads the layout, and bind only null-checks and casts the root.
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

public final class ProgressListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProgressListViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListViewBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there is no required child whose absence could
    // be reported by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a LinearLayout.
    return new ProgressListViewBinding((LinearLayout) rootView);
  }
}
