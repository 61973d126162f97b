/*
 * Fills the refuel confirmation activity's four view fields, the reward amount, the reward text
 * and two buttons, from its layout by id, and clears them on unbind, which may run only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationRefuelConfirmActivity_ViewBinding implements Unbinder {
  private ReservationRefuelConfirmActivity target;

  public ReservationRefuelConfirmActivity_ViewBinding(ReservationRefuelConfirmActivity target,
      View source) {
    this.target = target;

    // Amount and description of the refuel reward are separate text views.
    target.mRewardAmount = Utils.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_reward_amount, "field 'mRewardAmount'", TextView.class);
    target.mRewardText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_reward_text, "field 'mRewardText'", TextView.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_confirm_button, "field 'mConfirmButton'", Button.class);
    // mCancelButton is bound to the back_button id, so its field name and its id name differ.
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_back_button, "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReservationRefuelConfirmActivity target = this.target;
    // After the first unbind the target is null, so calling it again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardAmount = null;
    target.mRewardText = null;
    target.mConfirmButton = null;
    target.mCancelButton = null;
  }
}
