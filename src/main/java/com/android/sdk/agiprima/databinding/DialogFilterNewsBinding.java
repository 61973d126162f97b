/*
 * Holds typed references to the views of the dialog_filter_news layout, so callers reach them as
 * fields instead of calling findViewById themselves. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up all fourteen child views by id under the root and passes
 * them, with the root, to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. If any required id is absent, no instance is created and bind throws instead
 * of returning.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sdk.agiprima.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogFilterNewsBinding {
  /**
   * Kept private and exposed only through getRoot; bind sets it by casting the view it received to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnShow;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final RecyclerView factsListView;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final TextInputLayout inputSearchLayout;

  @NonNull
  public final MaterialTextView labelFacts;

  @NonNull
  public final MaterialTextView labelNews;

  @NonNull
  public final MaterialTextView labelView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView typesListView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a real
   * view.
   */
  private DialogFilterNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionClose, @NonNull ConstraintLayout bottomView,
      @NonNull MaterialButton btnClear, @NonNull MaterialButton btnShow, @NonNull View dividerOne,
      @NonNull RecyclerView factsListView, @NonNull TextInputEditText inputSearch,
      @NonNull TextInputLayout inputSearchLayout, @NonNull MaterialTextView labelFacts,
      @NonNull MaterialTextView labelNews, @NonNull MaterialTextView labelView,
      @NonNull ListView listView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView typesListView) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.bottomView = bottomView;
    this.btnClear = btnClear;
    this.btnShow = btnShow;
    this.dividerOne = dividerOne;
    this.factsListView = factsListView;
    this.inputSearch = inputSearch;
    this.inputSearchLayout = inputSearchLayout;
    this.labelFacts = labelFacts;
    this.labelNews = labelNews;
    this.labelView = labelView;
    this.listView = listView;
    this.nestedScrollView = nestedScrollView;
    this.typesListView = typesListView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no parent to turn them into layout
   * params, and the caller must attach the root itself.
   */
  @NonNull
  public static DialogFilterNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root. Attaching
   * happens here through addView, and only when attachToParent is true; a null parent with
   * attachToParent true fails at parent.addView.
   */
  @NonNull
  public static DialogFilterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so these views may sit at any depth below the root. A
   * root that is not a ConstraintLayout fails the final cast with ClassCastException even when all
   * ids are present.
   */
  @NonNull
  public static DialogFilterNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path. id
    // is set before each lookup so that, after a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.actionClose;
      ImageButton actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_show;
      MaterialButton btnShow = rootView.findViewById(id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = rootView.findViewById(id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.factsListView;
      RecyclerView factsListView = rootView.findViewById(id);
      if (factsListView == null) {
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

      id = R.id.label_facts;
      MaterialTextView labelFacts = rootView.findViewById(id);
      if (labelFacts == null) {
        break missingId;
      }

      id = R.id.label_news;
      MaterialTextView labelNews = rootView.findViewById(id);
      if (labelNews == null) {
        break missingId;
      }

      id = R.id.label_view;
      MaterialTextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.typesListView;
      RecyclerView typesListView = rootView.findViewById(id);
      if (typesListView == null) {
        break missingId;
      }

      return new DialogFilterNewsBinding((ConstraintLayout) rootView, actionClose, bottomView,
          btnClear, btnShow, dividerOne, factsListView, inputSearch, inputSearchLayout, labelFacts,
          labelNews, labelView, listView, nestedScrollView, typesListView);
    }
    // Example: if btn_clear is missing but actionClose and bottom_view exist, id still holds
    // R.id.btn_clear here. The message then ends with btn_clear's full resource name, and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
