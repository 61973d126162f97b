/*
 * Connects the four views of CESuccessActivity to their fields by resource id and clears them
 * again on unbind. ViewFinder looks up each view in the given view tree as the required type.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class CESuccessActivity_ViewBinding implements Unbinder {
  private CESuccessActivity target;

  @UiThread
  public CESuccessActivity_ViewBinding(CESuccessActivity target, View source) {
    this.target = target;

    target.mSuccessImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_ce_success_image, "field 'mSuccessImage'", AppCompatImageView.class);
    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.activity_ce_success_title, "field 'mTitleText'", AppCompatTextView.class);
    target.mSubTitleText = ViewFinder.findRequiredViewAsType(source, R.id.activity_ce_success_text, "field 'mSubTitleText'", AppCompatTextView.class);
    target.mButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_ce_success_button, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    CESuccessActivity target = this.target;
    // unbind may run only once. The target reference is cleared before the fields, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessImage = null;
    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mButton = null;
  }
}
