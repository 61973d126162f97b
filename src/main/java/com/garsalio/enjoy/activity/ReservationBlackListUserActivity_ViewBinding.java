/*
 * Fills the blocked-user activity's icon, title, text and two button fields from a source view by
 * resource id, and sets them back to null on unbind. The constructor runs on the UI thread. unbind
 * drops the stored target first, so a second call throws instead of clearing again.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationBlackListUserActivity_ViewBinding implements Unbinder {
  private ReservationBlackListUserActivity target;

  @UiThread
  public ReservationBlackListUserActivity_ViewBinding(ReservationBlackListUserActivity target,
      View source) {
    this.target = target;

    // The icon is expected as an ImageView, the three labels as TextView and the two buttons as
    // Button.
    target.mIcon = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_black_list_user_icon, "field 'mIcon'", ImageView.class);
    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_black_list_user_text, "field 'mText'", TextView.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_black_list_user_title, "field 'mTitle'", TextView.class);
    target.mBackButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_black_list_user_back_button, "field 'mBackButton'", Button.class);
    target.mRetryButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_black_list_user_retry_button, "field 'mRetryButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReservationBlackListUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; the activity must not use them after unbind.
    target.mIcon = null;
    target.mText = null;
    target.mTitle = null;
    target.mBackButton = null;
    target.mRetryButton = null;
  }
}
