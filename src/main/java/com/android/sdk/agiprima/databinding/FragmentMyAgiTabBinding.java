/*
 * Gives typed access to the views of the fragment_my_agi_tab layout through public final fields,
 * so callers do not repeat findViewById lookups. A caller either inflates, which builds the view
 * tree from the layout resource and hands it to bind, or calls bind directly on a tree that
 * already exists. bind resolves fourteen ids against the root in a fixed order and wraps the
 * included progress bar in a nested ProgressBarViewBinding. It constructs the object only after
 * every lookup has succeeded, so a returned instance has no null fields.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMyAgiTabBinding implements ViewBinding {
  /**
   * Top of the view tree; it is the same object the caller passed to bind, cast to
   * ConstraintLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articlesListView;

  @NonNull
  public final MaterialTextView btnAgiSelection;

  @NonNull
  public final MaterialTextView btnSur;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final View dottedLineBottom;

  @NonNull
  public final TextView emptyArticlesListView;

  @NonNull
  public final TextView emptySurListView;

  @NonNull
  public final MaterialTextView materialTextView8;

  @NonNull
  public final MaterialTextView materialTextView9;

  /**
   * A nested binding rather than a widget: its root is the view found under R.id.progressBar, and
   * that layout's own children are reached through it.
   */
  @NonNull
  public final ProgressBarViewBinding progressBar;

  @NonNull
  public final RecyclerView surListView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so bind is the only way to get an instance. The constructor just stores references
   * and does no checking of its own.
   */
  private FragmentMyAgiTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articlesListView, @NonNull MaterialTextView btnAgiSelection,
      @NonNull MaterialTextView btnSur, @NonNull View dottedLine, @NonNull View dottedLineBottom,
      @NonNull TextView emptyArticlesListView, @NonNull TextView emptySurListView,
      @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9,
      @NonNull ProgressBarViewBinding progressBar, @NonNull RecyclerView surListView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull View view, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.articlesListView = articlesListView;
    this.btnAgiSelection = btnAgiSelection;
    this.btnSur = btnSur;
    this.dottedLine = dottedLine;
    this.dottedLineBottom = dottedLineBottom;
    this.emptyArticlesListView = emptyArticlesListView;
    this.emptySurListView = emptySurListView;
    this.materialTextView8 = materialTextView8;
    this.materialTextView9 = materialTextView9;
    this.progressBar = progressBar;
    this.surListView = surListView;
    this.swipeContainer = swipeContainer;
    this.view = view;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the exact ConstraintLayout given to bind, typed narrowly so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent leaves the view unattached, and the root's layout_ attributes
   * cannot be turned into a parent's LayoutParams.
   */
  @NonNull
  public static FragmentMyAgiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAgiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build LayoutParams that
    // fit that parent without adding the view. Inflate then returns the layout's own root rather
    // than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_my_agi_tab, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; a null parent here raises NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAgiTabBinding bind(@NonNull View rootView) {
    // id holds the last resource id looked up, so after a break it names the first view that was
    // not found. Reordering the lookups changes which id the error reports when several are
    // missing.
    int id;
    // The labeled block lets each failed lookup jump to one shared error path below; the return
    // inside it is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.articlesListView;
      // findViewById searches rootView and its descendants and returns the first match, or null
      // when no view carries the id.
      RecyclerView articlesListView = rootView.findViewById(id);
      if (articlesListView == null) {
        break missingId;
      }

      id = R.id.btn_agiSelection;
      MaterialTextView btnAgiSelection = rootView.findViewById(id);
      if (btnAgiSelection == null) {
        break missingId;
      }

      id = R.id.btn_sur;
      MaterialTextView btnSur = rootView.findViewById(id);
      if (btnSur == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.dotted_line_bottom;
      View dottedLineBottom = rootView.findViewById(id);
      if (dottedLineBottom == null) {
        break missingId;
      }

      id = R.id.emptyArticlesListView;
      TextView emptyArticlesListView = rootView.findViewById(id);
      if (emptyArticlesListView == null) {
        break missingId;
      }

      id = R.id.emptySurListView;
      TextView emptySurListView = rootView.findViewById(id);
      if (emptySurListView == null) {
        break missingId;
      }

      id = R.id.materialTextView8;
      MaterialTextView materialTextView8 = rootView.findViewById(id);
      if (materialTextView8 == null) {
        break missingId;
      }

      id = R.id.materialTextView9;
      MaterialTextView materialTextView9 = rootView.findViewById(id);
      if (materialTextView9 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because it is the root of an included layout;
      // ProgressBarViewBinding.bind decides how to treat it.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs before surListView is checked, so anything it throws surfaces before
      // the remaining ids are looked at.
      ProgressBarViewBinding progressBarBinding = ProgressBarViewBinding.bind(progressBar);

      id = R.id.surListView;
      RecyclerView surListView = rootView.findViewById(id);
      if (surListView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, for example the root of another layout.
      return new FragmentMyAgiTabBinding((ConstraintLayout) rootView, articlesListView,
          btnAgiSelection, btnSur, dottedLine, dottedLineBottom, emptyArticlesListView,
          emptySurListView, materialTextView8, materialTextView9, progressBarBinding, surListView,
          swipeContainer, view, viewBottom);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name; for example, a
    // missing btn_sur gives a message ending in id/btn_sur.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made on bind's return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
