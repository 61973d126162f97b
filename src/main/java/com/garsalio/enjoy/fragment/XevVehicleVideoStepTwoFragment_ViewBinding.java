/*
 * Finds the step-two fragment's three recap text views, continue button and confirmation checkbox
 * in a given root view and assigns them to its fields, then nulls all five on unbind. Each lookup
 * is required and typed to the class the fragment declares, and unbind works once per instance.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class XevVehicleVideoStepTwoFragment_ViewBinding implements Unbinder {
  private XevVehicleVideoStepTwoFragment target;

  @UiThread
  public XevVehicleVideoStepTwoFragment_ViewBinding(XevVehicleVideoStepTwoFragment target,
      View source) {
    this.target = target;

    // The three recap ids differ only in their trailing number, and each maps to the field with
    // the same number.
    target.mRecapText1 = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_two_recap_list_1, "field 'mRecapText1'", AppCompatTextView.class);
    target.mRecapText2 = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_two_recap_list_2, "field 'mRecapText2'", AppCompatTextView.class);
    target.mRecapText3 = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_two_recap_list_3, "field 'mRecapText3'", AppCompatTextView.class);
    target.mContinueButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_two_continue_button, "field 'mContinueButton'", Button.class);
    target.mConfirmCheckbox = ViewFinder.findRequiredViewAsType(source, R.id.fragment_xev_vehicle_video_step_two_checkbox, "field 'mConfirmCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    XevVehicleVideoStepTwoFragment target = this.target;
    // Clearing target first makes any later unbind fail with IllegalStateException instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecapText1 = null;
    target.mRecapText2 = null;
    target.mRecapText3 = null;
    target.mContinueButton = null;
    target.mConfirmCheckbox = null;
  }
}
