/*
 * Binds fifteen views of a vehicle cluster detail layout to fields of a
 * VehicleDetailClusterFragment, then clears them again. The constructor finds each view by id
 * under the given root with ViewFinder.findRequiredView, passing the expected class. unbind sets
 * the same fields back to null. The instance holds the fragment only between construction and
 * unbind, and unbind may succeed only once.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class VehicleDetailClusterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as the marker that the
   * bindings were already cleared.
   */
  private VehicleDetailClusterFragment target;

  /**
   * Runs on the UI thread; source is the inflated root that all fifteen ids are looked up under.
   */
  @UiThread
  public VehicleDetailClusterFragment_ViewBinding(VehicleDetailClusterFragment target, View source) {
    this.target = target;

    // Each lookup passes the id, a text naming the target field, and the class the view is
    // expected to have.
    target.mVehicleName = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_name, "field 'mVehicleName'", TextView.class);
    target.mVehicleAddress = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_address, "field 'mVehicleAddress'", TextView.class);
    target.mVehicleDistance = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_distance, "field 'mVehicleDistance'", TextView.class);
    target.mOptionalText = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_optional, "field 'mOptionalText'", TextView.class);
    target.mOptionaLayout = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_optional_layout, "field 'mOptionaLayout'", ViewGroup.class);
    target.mVehicleFuelLevel = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_fuel, "field 'mVehicleFuelLevel'", TextView.class);
    target.mVehicleSecondaryFuelLevel = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_secondary_fuel, "field 'mVehicleSecondaryFuelLevel'", TextView.class);
    target.mVehicleSecondaryFuelLevelLayout = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_secondary_fuel_layout, "field 'mVehicleSecondaryFuelLevelLayout'", ViewGroup.class);
    target.mVehicleReward = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_voucher, "field 'mVehicleReward'", TextView.class);
    target.mM15Text = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_m15_text, "field 'mM15Text'", TextView.class);
    target.mM15Layout = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_m15_layout, "field 'mM15Layout'", ViewGroup.class);
    target.mButton = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_button, "field 'mButton'", Button.class);
    target.mFuelImg = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_fuel_img, "field 'mFuelImg'", ImageView.class);
    target.mAutonomyLayout = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_autonomy_layout, "field 'mAutonomyLayout'", ViewGroup.class);
    target.mAutonomyText = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_cluster_autonomy_text, "field 'mAutonomyText'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleDetailClusterFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeat call fails at the check
    // above even though the local copy is still used below.
    this.target = null;

    target.mVehicleName = null;
    target.mVehicleAddress = null;
    target.mVehicleDistance = null;
    target.mOptionalText = null;
    target.mOptionaLayout = null;
    target.mVehicleFuelLevel = null;
    target.mVehicleSecondaryFuelLevel = null;
    target.mVehicleSecondaryFuelLevelLayout = null;
    target.mVehicleReward = null;
    target.mM15Text = null;
    target.mM15Layout = null;
    target.mButton = null;
    target.mFuelImg = null;
    target.mAutonomyLayout = null;
    target.mAutonomyText = null;
  }
}
