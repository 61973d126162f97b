/*
 * Binds the scroll view and description text of a VehicleParkedFragment by id and nulls both
 * fields on unbind. The target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class VehicleParkedFragment_ViewBinding implements Unbinder {
  private VehicleParkedFragment target;

  @UiThread
  public VehicleParkedFragment_ViewBinding(VehicleParkedFragment target, View source) {
    this.target = target;

    target.mScrollView = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_parked_detail_scroll, "field 'mScrollView'", ScrollView.class);
    target.mVehicleParkedTextView = ViewFinder.findRequiredView(source, R.id.vehicle_parked_description_textview, "field 'mVehicleParkedTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VehicleParkedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mVehicleParkedTextView = null;
  }
}
