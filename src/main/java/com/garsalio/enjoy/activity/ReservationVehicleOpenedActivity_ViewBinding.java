/*
 * Wires the balloon, car and scooter info views of the vehicle-opened screen into a
 * ReservationVehicleOpenedActivity and nulls them on unbind. The constructor must run after the
 * layout is inflated, because each view is looked up by id inside source and checked against the
 * given class. unbind drops the target first, so a second call throws rather than clearing the
 * fields twice.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationVehicleOpenedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards.
   */
  private ReservationVehicleOpenedActivity target;

  @UiThread
  public ReservationVehicleOpenedActivity_ViewBinding(ReservationVehicleOpenedActivity target,
      View source) {
    this.target = target;

    // Every field is filled from the same source view; each assignment stands alone, so their
    // order here does not matter.
    target.mInfoCarLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_opened_car_layout, "field 'mInfoCarLayout'", ViewGroup.class);
    target.mInfoScooterLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_opened_scooter_layout, "field 'mInfoScooterLayout'", ViewGroup.class);
    target.mCarTitle = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_car_opened_title, "field 'mCarTitle'", TextView.class);
    target.mCarText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_car_opened_text, "field 'mCarText'", TextView.class);
    target.mScooterTitle = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_scooter_opened_title, "field 'mScooterTitle'", TextView.class);
    target.mScooterText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_scooter_opened_text, "field 'mScooterText'", TextView.class);
    target.mBaloonContainer = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_opend_baloon, "field 'mBaloonContainer'", ViewGroup.class);
    target.mBaloonText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_opend_baloon_text, "field 'mBaloonText'", TextView.class);
    // Only the close button is bound here; the activity attaches its click listener itself after
    // binding.
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_vehicle_opend_baloon_close, "field 'mCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReservationVehicleOpenedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mInfoCarLayout = null;
    target.mInfoScooterLayout = null;
    target.mCarTitle = null;
    target.mCarText = null;
    target.mScooterTitle = null;
    target.mScooterText = null;
    target.mBaloonContainer = null;
    target.mBaloonText = null;
    target.mCloseButton = null;
  }
}
