/*
 * Fills in the enable and continue-without buttons of ConnectVehicleBluetoothActivity by looking
 * each one up by id under the root view, and clears them on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ConnectVehicleBluetoothActivity_ViewBinding implements Unbinder {
  private ConnectVehicleBluetoothActivity target;

  @UiThread
  public ConnectVehicleBluetoothActivity_ViewBinding(ConnectVehicleBluetoothActivity target,
      View source) {
    this.target = target;

    target.mStart = ViewFinder.findRequiredViewAsType(source, R.id.activity_bluecar_connect_vehicle_enable, "field 'mStart'", AppCompatButton.class);
    target.mCancel = ViewFinder.findRequiredViewAsType(source, R.id.activity_bluecar_connect_vehicle_goon_without, "field 'mCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ConnectVehicleBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above and throws, instead
    // of nulling the fields again.
    this.target = null;

    target.mStart = null;
    target.mCancel = null;
  }
}
