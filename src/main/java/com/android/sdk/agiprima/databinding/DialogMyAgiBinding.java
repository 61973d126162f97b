/*
 * Binds the dialog_my_agi layout. inflate creates the view tree and passes it to bind, which finds
 * eleven required children under the root and stores them, with the root, in final fields through
 * the private constructor. One child, loadingView, is not kept as a plain View: it is wrapped in a
 * LoadingViewBinding made by that class's own bind, and callers reach its content through that
 * nested object. A missing id stops the lookups, and bind throws instead of returning.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sdk.agiprima.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogMyAgiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final MaterialTextView filtersLabel;

  @NonNull
  public final MaterialTextView followedLabel;

  @NonNull
  public final RecyclerView followedList;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final TextInputLayout inputSearchLayout;

  @NonNull
  public final MaterialTextView inputTitle;

  @NonNull
  public final MaterialTextView labelView;

  /**
   * Not a view itself but a binding built by LoadingViewBinding.bind from the view found under
   * R.id.loadingView.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  private DialogMyAgiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionClose, @NonNull View dividerOne,
      @NonNull RecyclerView filterList, @NonNull MaterialTextView filtersLabel,
      @NonNull MaterialTextView followedLabel, @NonNull RecyclerView followedList,
      @NonNull TextInputEditText inputSearch, @NonNull TextInputLayout inputSearchLayout,
      @NonNull MaterialTextView inputTitle, @NonNull MaterialTextView labelView,
      @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.dividerOne = dividerOne;
    this.filterList = filterList;
    this.filtersLabel = filtersLabel;
    this.followedLabel = followedLabel;
    this.followedList = followedList;
    this.inputSearch = inputSearch;
    this.inputSearchLayout = inputSearchLayout;
    this.inputTitle = inputTitle;
    this.labelView = labelView;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyAgiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; the parent only supplies layout params. addView runs only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogMyAgiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_agi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first absent id is the one reported. The root must
   * be a ConstraintLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static DialogMyAgiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionClose;
      ImageButton actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = rootView.findViewById(id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.filterList;
      RecyclerView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filters_label;
      MaterialTextView filtersLabel = rootView.findViewById(id);
      if (filtersLabel == null) {
        break missingId;
      }

      id = R.id.followed_label;
      MaterialTextView followedLabel = rootView.findViewById(id);
      if (followedLabel == null) {
        break missingId;
      }

      id = R.id.followedList;
      RecyclerView followedList = rootView.findViewById(id);
      if (followedList == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.inputSearchLayout;
      TextInputLayout inputSearchLayout = rootView.findViewById(id);
      if (inputSearchLayout == null) {
        break missingId;
      }

      id = R.id.input_title;
      MaterialTextView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.label_view;
      MaterialTextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Found as a plain View because only LoadingViewBinding.bind receives it. The null check
      // comes before that call, so a missing loadingView is reported through this class's message.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      return new DialogMyAgiBinding((ConstraintLayout) rootView, actionClose, dividerOne,
          filterList, filtersLabel, followedLabel, followedList, inputSearch, inputSearchLayout,
          inputTitle, labelView, binding_loadingView);
    }
    // id holds the lookup that failed, for example R.id.followedList when the first five children
    // exist but followedList does not. getResourceName turns that id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
