/*
 * Looks up the info panel's image, title and text views by id in the inflated layout and assigns
 * them to the fragment. unbind sets these three fields back to null and may only run once.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRunningInfoFragment_ViewBinding implements Unbinder {
  private ReservationRunningInfoFragment target;

  @UiThread
  public ReservationRunningInfoFragment_ViewBinding(ReservationRunningInfoFragment target,
      View source) {
    this.target = target;

    // Each lookup passes the view id, a field description and the expected view class.
    target.mInfoImage = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_running_info_image, "field 'mInfoImage'", ImageView.class);
    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_running_info_title, "field 'mTitleText'", TextView.class);
    target.mTextText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_running_info_text, "field 'mTextText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationRunningInfoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoImage = null;
    target.mTitleText = null;
    target.mTextText = null;
  }
}
