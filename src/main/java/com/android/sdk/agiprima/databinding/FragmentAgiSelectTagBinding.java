/*
 * Wraps the fragment_agi_select_tag layout, a ConstraintLayout root holding a WebView. inflate
 * passes the tree to bind, which requires only the webView id and throws if it is absent.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.sdk.agiprima.R;

public final class FragmentAgiSelectTagBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root itself; no id
   * lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final WebView webView;

  private FragmentAgiSelectTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgiSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgiSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agi_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgiSelectTagBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout mainContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentAgiSelectTagBinding((ConstraintLayout) rootView, mainContainer, webView);
    }
    // Reached only when webView is not found, so this message always names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
