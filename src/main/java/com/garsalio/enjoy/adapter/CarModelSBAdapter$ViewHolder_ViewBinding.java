/*
 * Attaches the four views of a CarModelSBAdapter row holder to its fields, and later detaches
 * them. The constructor looks up each view by id inside the given source view and assigns it to
 * the matching field. unbind sets the same fields back to null. unbind works once per binding,
 * because it clears the stored target and a second call then throws.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class CarModelSBAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CarModelSBAdapter.ViewHolder target;

  @UiThread
  public CarModelSBAdapter$ViewHolder_ViewBinding(CarModelSBAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPlate = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_plate, "field 'mPlate'", AppCompatTextView.class);
    target.mName = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_name, "field 'mName'", AppCompatTextView.class);
    target.mFuelLevel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_fuel_level, "field 'mFuelLevel'", AppCompatTextView.class);
    target.mRefuelling = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_refuelling, "field 'mRefuelling'");
  }

  @Override
  public void unbind() {
    CarModelSBAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind fails here instead of touching
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlate = null;
    target.mName = null;
    target.mFuelLevel = null;
    target.mRefuelling = null;
  }
}
