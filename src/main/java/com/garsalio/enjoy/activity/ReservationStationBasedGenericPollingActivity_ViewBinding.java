/*
 * Fills the single text field of ReservationStationBasedGenericPollingActivity by id from the
 * given root view, and sets it back to null on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationStationBasedGenericPollingActivity_ViewBinding implements Unbinder {
  private ReservationStationBasedGenericPollingActivity target;

  @UiThread
  public ReservationStationBasedGenericPollingActivity_ViewBinding(
      ReservationStationBasedGenericPollingActivity target, View source) {
    this.target = target;

    // Looks the id up under source and returns the view as a TextView. The quoted text names the
    // field in failure messages.
    target.mText = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_generic_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationStationBasedGenericPollingActivity target = this.target;
    // A second unbind throws, since target is cleared before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
