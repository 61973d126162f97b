/*
 * Fills the nine view fields of the confirm-transaction activity by looking up each ID in the
 * given root view, checking each against its expected widget type. unbind later sets them all back
 * to null. The target reference is cleared before the fields, so a second unbind fails at once
 * instead of running again.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelConfirmTransactionActivity_ViewBinding implements Unbinder {
  private ReservationRefuelConfirmTransactionActivity target;

  @UiThread
  public ReservationRefuelConfirmTransactionActivity_ViewBinding(
      ReservationRefuelConfirmTransactionActivity target, View source) {
    // The target is kept only so that unbind can reach the same activity.
    this.target = target;

    // Each lookup passes the field's name and the class that the view must be, so a wrong ID or
    // type can be reported against that field. The pump number is the one field typed as a plain
    // TextView.
    target.mGetAssistance = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_assistance, "field 'mGetAssistance'", AppCompatTextView.class);
    target.mChangeDispenser = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_change_dispenser, "field 'mChangeDispenser'", AppCompatTextView.class);
    target.mConfirm = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_confirm, "field 'mConfirm'", Button.class);
    target.mTransactionDispenserNumber = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_dispenser, "field 'mTransactionDispenserNumber'", AppCompatTextView.class);
    target.mTransactionDate = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_date, "field 'mTransactionDate'", AppCompatTextView.class);
    target.mTransactionPumpNumber = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_pump_number, "field 'mTransactionPumpNumber'", TextView.class);
    target.mTransactionFuelType = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_fuel_type, "field 'mTransactionFuelType'", AppCompatTextView.class);
    target.mTransactionFuelQuantity = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_fuel_quantity, "field 'mTransactionFuelQuantity'", AppCompatTextView.class);
    target.mTransactionFuelAmount = ViewFinder.findViewAsType(source, R.id.activity_reservation_refuel_confirm_transaction_fuel_amount, "field 'mTransactionFuelAmount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing, so the fields can still be nulled after the
    // reference is dropped.
    ReservationRefuelConfirmTransactionActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetAssistance = null;
    target.mChangeDispenser = null;
    target.mConfirm = null;
    target.mTransactionDispenserNumber = null;
    target.mTransactionDate = null;
    target.mTransactionPumpNumber = null;
    target.mTransactionFuelType = null;
    target.mTransactionFuelQuantity = null;
    target.mTransactionFuelAmount = null;
  }
}
