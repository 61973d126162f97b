/*
 * Sets the activity's mText to the required TextView with id activity_reservation_waiting_text
 * under source; unbind clears that field and drops the activity reference.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationStationBasedWaitingActivity_ViewBinding implements Unbinder {
    private ReservationStationBasedWaitingActivity target;

    @UiThread
    public ReservationStationBasedWaitingActivity_ViewBinding(ReservationStationBasedWaitingActivity target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_waiting_text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        ReservationStationBasedWaitingActivity target = this.target;
        // target is null after the first unbind, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
