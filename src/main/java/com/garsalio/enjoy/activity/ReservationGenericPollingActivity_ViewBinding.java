/*
 * Assigns the generic polling screen's text view to mText by resource id and nulls it again on
 * unbind. unbind can be called once per binding.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationGenericPollingActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field. A null value marks the binding as finished, and later unbind calls
     * are refused.
     */
    private ReservationGenericPollingActivity target;

    @UiThread
    public ReservationGenericPollingActivity_ViewBinding(ReservationGenericPollingActivity reservationGenericPollingActivity, View view) {
        this.target = reservationGenericPollingActivity;
        reservationGenericPollingActivity.mText = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_generic_text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        ReservationGenericPollingActivity reservationGenericPollingActivity = this.target;
        if (reservationGenericPollingActivity != null) {
            this.target = null;
            reservationGenericPollingActivity.mText = null;
            return;
        }
        // A second unbind finds target already null and throws here, instead of silently clearing
        // nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
