/*
 * Binds the image, the four text views and the two buttons of the landing layout onto a
 * CmsLandingPageActivity, and clears them in unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class CmsLandingPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind checks it for null to detect a repeated call.
   */
  private CmsLandingPageActivity target;

  @UiThread
  public CmsLandingPageActivity_ViewBinding(CmsLandingPageActivity target, View source) {
    this.target = target;

    target.mImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_image, "field 'mImage'", AppCompatImageView.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_title, "field 'mTitle'", AppCompatTextView.class);
    target.mSubTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_subtitle, "field 'mSubTitle'", AppCompatTextView.class);
    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_text, "field 'mText'", AppCompatTextView.class);
    target.mLink = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_link, "field 'mLink'", AppCompatTextView.class);
    target.mContinue = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_confirm, "field 'mContinue'", AppCompatButton.class);
    target.mCancel = ViewFinder.findRequiredViewAsType(source, R.id.activity_landing_cancel, "field 'mCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CmsLandingPageActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seven references so the activity no longer holds these views after unbind.
    target.mImage = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mText = null;
    target.mLink = null;
    target.mContinue = null;
    target.mCancel = null;
  }
}
