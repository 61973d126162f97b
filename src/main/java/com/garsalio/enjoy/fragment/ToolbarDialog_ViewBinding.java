/*
 * Wires ToolbarDialog's seven @BindView fields to views in the inflated dialog layout and clears
 * them again. The constructor assigns each field by id, with the view class it expects. unbind
 * nulls the same fields after dropping its dialog reference, so a second unbind throws
 * IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ToolbarDialog_ViewBinding implements Unbinder {
  private ToolbarDialog target;

  @UiThread
  public ToolbarDialog_ViewBinding(ToolbarDialog target, View source) {
    this.target = target;

    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_title_text, "field 'mTitleText'", TextView.class);
    target.mContentText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_content_text, "field 'mContentText'", TextView.class);
    target.mSubContentText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_subcontent_text, "field 'mSubContentText'", TextView.class);
    target.mButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_cta_button, "field 'mButton'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_close_cta, "field 'mCloseButton'", ImageView.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mMainImage = ViewFinder.findRequiredViewAsType(source, R.id.dialog_toolbar_main_img, "field 'mMainImage'", ImageView.class);
  }

  /**
   * Nulls the stored dialog reference first, so only the first call clears the fields. After that,
   * the dialog's views are null until they are bound again.
   */
  @Override
  public void unbind() {
    ToolbarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mContentText = null;
    target.mSubContentText = null;
    target.mButton = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
    target.mMainImage = null;
  }
}
