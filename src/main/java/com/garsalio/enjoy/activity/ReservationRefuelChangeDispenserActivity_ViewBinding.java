/*
 * Connects the dispenser screen's assistance text, confirm button and dispenser list to their
 * layout views by id and expected type. unbind nulls those three fields and the stored target. A
 * second unbind call throws IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelChangeDispenserActivity_ViewBinding implements Unbinder {
    private ReservationRefuelChangeDispenserActivity target;

    @UiThread
    public ReservationRefuelChangeDispenserActivity_ViewBinding(ReservationRefuelChangeDispenserActivity target, View source) {
        this.target = target;

        target.mGetAssistance = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_assistance, "field 'mGetAssistance'", AppCompatTextView.class);
        target.mConfirm = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_confirm, "field 'mConfirm'", Button.class);
        target.mDispenserList = ViewFinder.findRequiredViewAsType(source, R.id.activity_dispenser_list, "field 'mDispenserList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReservationRefuelChangeDispenserActivity target = this.target;
        // The target is cleared during the first unbind, so a null target means the bindings were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGetAssistance = null;
        target.mConfirm = null;
        target.mDispenserList = null;
    }
}
