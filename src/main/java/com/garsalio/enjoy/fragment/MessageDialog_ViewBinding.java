/*
 * Binds the views of MessageDialog to its fields and releases them on unbind, following
 * ButterKnife's Unbinder contract. The constructor looks up seventeen ids under source through
 * ViewFinder. It types most of them as Button, TextView, ImageView, ViewGroup, LinearLayout,
 * LinearListView or AppCompatImageView and keeps three as plain View. Each call names its target
 * field as a description. unbind sets the same seventeen fields to null and marks the binding as
 * spent, so the dialog no longer references its old view tree.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class MessageDialog_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the fields were already cleared.
   */
  private MessageDialog target;

  /**
   * Runs on the UI thread. The field names and types must match those declared in MessageDialog,
   * because they are assigned directly.
   */
  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    target.mButtonNewStyle = ViewFinder.findRequiredView(source, R.id.dialog_message_button_newstyle, "field 'mButtonNewStyle'");
    // Both the new-style and old-style button containers are bound, along with both
    // positive/negative button pairs, so the layout carries both variants at once.
    target.mButtonOldStyle = ViewFinder.findRequiredView(source, R.id.dialog_message_button_oldstyle, "field 'mButtonOldStyle'");
    target.mPositiveButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_positive_button, "field 'mPositiveButton'", Button.class);
    target.mNegativeButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_negative_button, "field 'mNegativeButton'", Button.class);
    target.mPositiveButtonOldStyle = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_positive_button_old, "field 'mPositiveButtonOldStyle'", Button.class);
    target.mNegativeButtonOldStyle = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_negative_button_old, "field 'mNegativeButtonOldStyle'", Button.class);
    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_title, "field 'mTitleText'", TextView.class);
    target.mOverlayTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_overlay_title, "field 'mOverlayTitleText'", TextView.class);
    target.mMessageText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_text, "field 'mMessageText'", TextView.class);
    target.mImageView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_image, "field 'mImageView'", ImageView.class);
    target.mCustomViewContainer = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_custom_layout, "field 'mCustomViewContainer'", ViewGroup.class);
    target.mCustomViewContainerNew = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_custom_layout_new, "field 'mCustomViewContainerNew'", ViewGroup.class);
    target.mListView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_listview, "field 'mListView'", LinearListView.class);
    target.mFullscreenImageView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_fullscreen_image, "field 'mFullscreenImageView'", AppCompatImageView.class);
    target.mClose = ViewFinder.findRequiredView(source, R.id.dialog_message_close, "field 'mClose'");
    // mContainer and mNeedHelp are the only fields requested as LinearLayout.
    target.mContainer = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_container, "field 'mContainer'", LinearLayout.class);
    target.mNeedHelp = ViewFinder.findRequiredViewAsType(source, R.id.dialog_message_need_help, "field 'mNeedHelp'", LinearLayout.class);
  }

  /**
   * The local copy of target is taken first and the field nulled before clearing, so a repeated
   * call throws IllegalStateException instead of touching the fields again.
   */
  @Override
  public void unbind() {
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mButtonNewStyle = null;
    target.mButtonOldStyle = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mPositiveButtonOldStyle = null;
    target.mNegativeButtonOldStyle = null;
    target.mTitleText = null;
    target.mOverlayTitleText = null;
    target.mMessageText = null;
    target.mImageView = null;
    target.mCustomViewContainer = null;
    target.mCustomViewContainerNew = null;
    target.mListView = null;
    target.mFullscreenImageView = null;
    target.mClose = null;
    target.mContainer = null;
    target.mNeedHelp = null;
  }
}
