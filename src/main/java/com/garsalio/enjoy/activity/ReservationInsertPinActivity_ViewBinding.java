/*
 * Wires the twelve views of the PIN screen into the activity's fields by resource id: four digit
 * boxes, the background, the continue button, three texts, two overlays and the forgotten-PIN
 * link. The activity reads these fields in its setup, its timeout handling and when it builds the
 * PIN. unbind nulls all twelve and can run once; a second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationInsertPinActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind knows which activity to clear; it is null after unbind.
     */
    private ReservationInsertPinActivity target;

    @UiThread
    public ReservationInsertPinActivity_ViewBinding(ReservationInsertPinActivity reservationInsertPinActivity, View view) {
        this.target = reservationInsertPinActivity;
        // The four boxes are bound in order 1 to 4, and the activity joins them in that order to
        // build the PIN, so swapping ids here would reorder the digits.
        reservationInsertPinActivity.mPinBox1 = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_identifier_box_1, "field 'mPinBox1'", EditText.class);
        reservationInsertPinActivity.mPinBox2 = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_identifier_box_2, "field 'mPinBox2'", EditText.class);
        reservationInsertPinActivity.mPinBox3 = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_identifier_box_3, "field 'mPinBox3'", EditText.class);
        reservationInsertPinActivity.mPinBox4 = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_identifier_box_4, "field 'mPinBox4'", EditText.class);
        reservationInsertPinActivity.mBackground = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_background, "field 'mBackground'", ImageView.class);
        // The activity enables and disables this button from its digit count and attaches its
        // click listener in setup.
        reservationInsertPinActivity.mContinueButton = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_continue_button, "field 'mContinueButton'", Button.class);
        reservationInsertPinActivity.mPinTitleTxt = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_title, "field 'mPinTitleTxt'", TextView.class);
        reservationInsertPinActivity.mPinTextTxt = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_text, "field 'mPinTextTxt'", TextView.class);
        reservationInsertPinActivity.mPinInfoTxt = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_info, "field 'mPinInfoTxt'", TextView.class);
        // The two overlays use ids without the insert_pin prefix, unlike the other views bound
        // here.
        reservationInsertPinActivity.mLoadingOverlay = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
        reservationInsertPinActivity.mTimeoutOverlay = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_timeout_overlay, "field 'mTimeoutOverlay'", ViewGroup.class);
        // The activity underlines this link and sets its click handler on every resume.
        reservationInsertPinActivity.mPinForgotten = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_insert_pin_forgotten, "field 'mPinForgotten'", TextView.class);
    }

    @Override
    public void unbind() {
        ReservationInsertPinActivity reservationInsertPinActivity = this.target;
        if (reservationInsertPinActivity != null) {
            // Target is cleared first and then every field, so the activity no longer holds any of
            // the views.
            this.target = null;
            reservationInsertPinActivity.mPinBox1 = null;
            reservationInsertPinActivity.mPinBox2 = null;
            reservationInsertPinActivity.mPinBox3 = null;
            reservationInsertPinActivity.mPinBox4 = null;
            reservationInsertPinActivity.mBackground = null;
            reservationInsertPinActivity.mContinueButton = null;
            reservationInsertPinActivity.mPinTitleTxt = null;
            reservationInsertPinActivity.mPinTextTxt = null;
            reservationInsertPinActivity.mPinInfoTxt = null;
            reservationInsertPinActivity.mLoadingOverlay = null;
            reservationInsertPinActivity.mTimeoutOverlay = null;
            reservationInsertPinActivity.mPinForgotten = null;
            return;
        }
        // This is reached on a second unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
