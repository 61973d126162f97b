/*
 * Connects the assistance screen's seven view fields to the views of its layout and later releases
 * them. The constructor looks each view up by id inside source with its expected type and assigns
 * it to the matching field of the activity. unbind nulls those fields and the stored target. A
 * second unbind call throws IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelAssistanceActivity_ViewBinding implements Unbinder {
    private ReservationRefuelAssistanceActivity target;

    @UiThread
    public ReservationRefuelAssistanceActivity_ViewBinding(ReservationRefuelAssistanceActivity target, View source) {
        this.target = target;

        // The quoted text names the field being bound, for use in the lookup's failure report.
        target.mAssistance = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_call_center, "field 'mAssistance'", AppCompatTextView.class);
        target.mSubmit = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_submit, "field 'mSubmit'", Button.class);
        target.mClaimPlate = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_plate, "field 'mClaimPlate'", AppCompatEditText.class);
        target.mClaimDate = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_date, "field 'mClaimDate'", AppCompatEditText.class);
        target.mClaimDispenser = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_dispenser, "field 'mClaimDispenser'", AppCompatEditText.class);
        target.mClaimAmount = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_amount, "field 'mClaimAmount'", AppCompatEditText.class);
        target.mClaimQuantity = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_refuel_assistance_litres, "field 'mClaimQuantity'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        ReservationRefuelAssistanceActivity target = this.target;
        // The target is cleared at the end of the first unbind, so a null target here means the
        // bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAssistance = null;
        target.mSubmit = null;
        target.mClaimPlate = null;
        target.mClaimDate = null;
        target.mClaimDispenser = null;
        target.mClaimAmount = null;
        target.mClaimQuantity = null;
    }
}
