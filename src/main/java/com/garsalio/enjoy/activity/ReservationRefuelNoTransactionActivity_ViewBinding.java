/*
 * Fills the two widget fields of ReservationRefuelNoTransactionActivity by id from the given root
 * view, and sets them back to null on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelNoTransactionActivity_ViewBinding implements Unbinder {
  private ReservationRefuelNoTransactionActivity target;

  @UiThread
  public ReservationRefuelNoTransactionActivity_ViewBinding(
      ReservationRefuelNoTransactionActivity target, View source) {
    this.target = target;

    // findViewAsType looks the id up under source and returns the view as the given class. The
    // quoted text names the field in failure messages.
    target.mAssistance = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_refuel_no_transaction_assistance, "field 'mAssistance'", AppCompatTextView.class);
    target.mChangeDispenser = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_refuel_no_transaction_button, "field 'mChangeDispenser'", Button.class);
  }

  @Override
  public void unbind() {
    ReservationRefuelNoTransactionActivity target = this.target;
    // Unbinding works once: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssistance = null;
    target.mChangeDispenser = null;
  }
}
