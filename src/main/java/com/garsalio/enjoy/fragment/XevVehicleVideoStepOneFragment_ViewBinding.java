/*
 * Binds the step-one fragment's continue button from a given root view and clears it on unbind; a
 * second unbind throws IllegalStateException because the stored target is already null.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class XevVehicleVideoStepOneFragment_ViewBinding implements Unbinder {
  private XevVehicleVideoStepOneFragment target;

  @UiThread
  public XevVehicleVideoStepOneFragment_ViewBinding(XevVehicleVideoStepOneFragment target,
      View source) {
    this.target = target;

    // A required lookup: the layout must contain this id, and the view must be a Button.
    target.mContinueButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_one_continue_button, "field 'mContinueButton'", Button.class);
  }

  @Override
  public void unbind() {
    XevVehicleVideoStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueButton = null;
  }
}
