/*
 * Fills the reservation counter activity's sliding panel layout, drive-me button, panel container
 * and curtain view fields from a source view by resource id, and sets them back to null on unbind.
 * unbind drops the stored target first, so a second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.support.ViewFinder;

public class ReservationCounterActivity_ViewBinding implements Unbinder {
  private ReservationCounterActivity target;

  @UiThread
  public ReservationCounterActivity_ViewBinding(ReservationCounterActivity target, View source) {
    this.target = target;

    // The sliding panel layout is cast to SlidingUpPanelLayout and the container to ViewGroup; the
    // curtain stays a plain View.
    target.mSlidingUpPanelLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_counter_slidingup_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mDriveMeButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_drive_me_button, "field 'mDriveMeButton'", Button.class);
    target.mSlidingUpPanelContainer = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_counter_slidingup_fragment_container, "field 'mSlidingUpPanelContainer'", ViewGroup.class);
    target.mCurtainView = ViewFinder.findRequiredView(source, R.id.curtain_view, "field 'mCurtainView'");
  }

  @Override
  public void unbind() {
    ReservationCounterActivity target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingUpPanelLayout = null;
    target.mDriveMeButton = null;
    target.mSlidingUpPanelContainer = null;
    target.mCurtainView = null;
  }
}
