/*
 * Generated binder that fills the activity's view fields when it is constructed and nulls them
 * again in unbind.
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

/**
 * Assigns the five views of ReservationRefuelCompletedActivity from source by id, each looked up as
 * its field's declared type.
 */
public class ReservationRefuelCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ReservationRefuelCompletedActivity target;

  @UiThread
  public ReservationRefuelCompletedActivity_ViewBinding(ReservationRefuelCompletedActivity target,
                                                        View source) {
    this.target = target;

    // Each lookup passes the view id, the target class and a field label that names the field the
    // view was meant for.
    target.mBackToMapButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_close, "field 'mBackToMapButton'", Button.class);
    target.mPrePaidInfo = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_completed_description, "field 'mPrePaidInfo'", TextView.class);
    target.mRefuelCompletedText = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_completed_text, "field 'mRefuelCompletedText'", TextView.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_completed_title, "field 'mTitle'", TextView.class);
    target.mIcon = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_completed_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReservationRefuelCompletedActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields are nulled, so unbind works only once.
    this.target = null;

    target.mBackToMapButton = null;
    target.mPrePaidInfo = null;
    target.mRefuelCompletedText = null;
    target.mTitle = null;
    target.mIcon = null;
  }
}
