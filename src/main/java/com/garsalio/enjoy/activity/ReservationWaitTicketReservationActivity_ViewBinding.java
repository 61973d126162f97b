/*
 * Links ReservationWaitTicketReservationActivity to its layout: the constructor looks up the
 * end-reservation subtitle TextView, and unbind clears it again.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationWaitTicketReservationActivity_ViewBinding implements Unbinder {
  private ReservationWaitTicketReservationActivity target;

  @UiThread
  public ReservationWaitTicketReservationActivity_ViewBinding(
      ReservationWaitTicketReservationActivity target, View source) {
    this.target = target;

    // The call fails with a message naming the field if the layout has no view with this id or the
    // view is not a TextView.
    target.mEndReservationSubtitle = Utils.findRequiredViewAsType(source,
        R.id.activity_reservation_end_reservation_subtitle, "field 'mEndReservationSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationWaitTicketReservationActivity target = this.target;
    // Unbinding works only once. target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEndReservationSubtitle = null;
  }
}
