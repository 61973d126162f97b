/*
 * Links ReservationWaitingActivity to its layout by looking up the waiting TextView in the
 * constructor and setting that field to null in unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationWaitingActivity_ViewBinding implements Unbinder {
  private ReservationWaitingActivity target;

  @UiThread
  public ReservationWaitingActivity_ViewBinding(ReservationWaitingActivity target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_waiting_text,
        "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationWaitingActivity target = this.target;
    // This check makes unbind valid only once. After target is cleared, a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
