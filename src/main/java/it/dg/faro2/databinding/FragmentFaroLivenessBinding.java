/*
 * View binding for the liveness fragment layout: it inflates the layout, finds its six required
 * child views by id and exposes them as final fields next to the ConstraintLayout root. Instances
 * come only from bind, which inflate calls after inflating. Binding fails with a
 * NullPointerException that names the first view not found.
 */
package it.dg.faro2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dg.faro2.R;

public final class FragmentFaroLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView textResult;

  /**
   * Private so that every instance goes through bind, which ensures each field is non-null.
   */
  private FragmentFaroLivenessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull Button buttonRetry,
      @NonNull ComposeView composeView, @NonNull ImageView imageStatus,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRetry = buttonRetry;
    this.composeView = composeView;
    this.imageStatus = imageStatus;
    this.loadingIndicator = loadingIndicator;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaroLivenessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaroLivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root
    // rather than the parent; the parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_faro_liveness, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaroLivenessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this labelled block, id
    // still holds the id of the view that was not found.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentFaroLivenessBinding((ConstraintLayout) rootView, buttonClose, buttonRetry,
          composeView, imageStatus, loadingIndicator, textResult);
    }
    // Turns the numeric id into its resource name so the message shows the layout id by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
