/*
 * Resolves the views of MessageDialogCE into that dialog's fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each id inside source through
 * ViewFinder and requests typed fields as Button, TextView, ImageView, ViewGroup, LinearListView
 * or AppCompatImageView. Each lookup passes the field name as a description. unbind sets the same
 * thirteen fields back to null, so the dialog stops holding its views once the binding is
 * released.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class MessageDialogCE_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which doubles as the already-unbound marker.
   */
  private MessageDialogCE target;

  /**
   * Runs on the UI thread and writes directly into package-visible fields of target. Renaming or
   * retyping a field there requires the same change here.
   */
  @UiThread
  public MessageDialogCE_ViewBinding(MessageDialogCE target, View source) {
    this.target = target;

    // mButtonNewStyle and mClose are looked up untyped and kept as plain View.
    target.mButtonNewStyle = ViewFinder.findRequiredView(source, R.id.dialog_message_button_newstyle, "field 'mButtonNewStyle'");
    target.mPositiveButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_positive_button, "field 'mPositiveButton'", Button.class);
    target.mNegativeButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_negative_button, "field 'mNegativeButton'", Button.class);
    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_title, "field 'mTitleText'", TextView.class);
    target.mOverlayTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_overlay_title, "field 'mOverlayTitleText'", TextView.class);
    target.mMessageText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_text, "field 'mMessageText'", TextView.class);
    target.mSubMessageText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_sub_message, "field 'mSubMessageText'", TextView.class);
    target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_image, "field 'mImageView'", ImageView.class);
    target.mCustomViewContainer = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_custom_layout, "field 'mCustomViewContainer'", ViewGroup.class);
    target.mCustomViewContainerNew = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_custom_layout_new, "field 'mCustomViewContainerNew'", ViewGroup.class);
    target.mListView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_listview, "field 'mListView'", LinearListView.class);
    target.mFullscreenImageView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_fullscreen_image, "field 'mFullscreenImageView'", AppCompatImageView.class);
    target.mClose = ViewFinder.findRequiredView(source, R.id.dialog_message_close, "field 'mClose'");
  }

  /**
   * Nulling target before clearing the fields makes a second call fail with IllegalStateException
   * instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    MessageDialogCE target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mButtonNewStyle = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mTitleText = null;
    target.mOverlayTitleText = null;
    target.mMessageText = null;
    target.mSubMessageText = null;
    target.mImageView = null;
    target.mCustomViewContainer = null;
    target.mCustomViewContainerNew = null;
    target.mListView = null;
    target.mFullscreenImageView = null;
    target.mClose = null;
  }
}
