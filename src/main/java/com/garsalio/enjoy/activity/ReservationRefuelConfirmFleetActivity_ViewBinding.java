/*
 * Generated binder that assigns the fleet confirm screen's two buttons by id and nulls them again
 * in unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelConfirmFleetActivity_ViewBinding implements Unbinder {
  private ReservationRefuelConfirmFleetActivity target;

  @UiThread
  public ReservationRefuelConfirmFleetActivity_ViewBinding(
      ReservationRefuelConfirmFleetActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, the Button class and a label naming the field the view was meant
    // for.
    target.mConfirmButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_confirm_button, "field 'mConfirmButton'", Button.class);
    target.mCancelButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_back_button, "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReservationRefuelConfirmFleetActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmButton = null;
    target.mCancelButton = null;
  }
}
