/*
 * Binds my_agi_empty_view, whose root is a ScrollView holding an image, a title, a description and
 * a customize button. inflate turns the resource into a view tree and hands it to bind. bind looks
 * up four ids in order and fills the parent field from the root itself rather than by lookup. Any
 * missing id raises NullPointerException naming the first one absent.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MyAgiEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCustomize;

  @NonNull
  public final MaterialTextView descriptionView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same ScrollView object as rootView, but exposed as a public field, whereas rootView is
   * reached through getRoot.
   */
  @NonNull
  public final ScrollView parent;

  @NonNull
  public final MaterialTextView titleView;

  private MyAgiEmptyViewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCustomize, @NonNull MaterialTextView descriptionView,
      @NonNull ImageView imageView, @NonNull ScrollView parent, @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.btnCustomize = btnCustomize;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.parent = parent;
    this.titleView = titleView;
  }

  /**
   * The root type here is ScrollView, not ConstraintLayout as in most sibling bindings.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAgiEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent parameter is the ViewGroup to attach to; it is unrelated to the parent field, which
   * is set from the layout root in bind.
   */
  @NonNull
  public static MyAgiEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_agi_empty_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAgiEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_customize;
      MaterialButton btnCustomize = rootView.findViewById(id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.description_view;
      MaterialTextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself plays this role, so no lookup happens and id keeps R.id.imageView. A root
      // that is not a ScrollView throws ClassCastException here, before title_view is checked.
      ScrollView parent = (ScrollView) rootView;

      id = R.id.title_view;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parent, so both fields end up referring to
      // one object.
      return new MyAgiEmptyViewBinding((ScrollView) rootView, btnCustomize, descriptionView,
          imageView, parent, titleView);
    }
    // The resource name of the first missing id, for example description_view, becomes the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
