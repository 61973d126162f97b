/*
 * Fills in EnableBluetoothActivity's enable and continue-without buttons by id from the root view,
 * and clears them on unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class EnableBluetoothActivity_ViewBinding implements Unbinder {
  private EnableBluetoothActivity target;

  @UiThread
  public EnableBluetoothActivity_ViewBinding(EnableBluetoothActivity target, View source) {
    // Keeping target lets unbind null the same fields later; build this only after the activity's
    // layout has been set.
    this.target = target;

    target.mEnable = ViewFinder.findRequiredViewAsType(source, R.id.activity_bluecar_enable_bluetooth_enable, "field 'mEnable'", AppCompatButton.class);
    target.mCancel = ViewFinder.findRequiredViewAsType(source, R.id.activity_bluecar_enable_bluetooth_goon_without, "field 'mCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    EnableBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnable = null;
    target.mCancel = null;
  }
}
