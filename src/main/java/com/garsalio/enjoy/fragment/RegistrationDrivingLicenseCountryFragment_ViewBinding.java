/*
 * Binds the four views of the driving-licence country layout into the country fragment and clears
 * them again on unbind. A second unbind throws, because the stored fragment reference is already
 * null.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * ButterKnife.bind in the fragment's onCreateView builds this binding from the inflated view.
 */
public class RegistrationDrivingLicenseCountryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as spent.
   */
  private RegistrationDrivingLicenseCountryFragment target;

  @UiThread
  public RegistrationDrivingLicenseCountryFragment_ViewBinding(
      RegistrationDrivingLicenseCountryFragment target, View source) {
    this.target = target;

    // Each view is looked up by id in the inflated layout and cast to the type that the fragment's
    // field declares.
    target.mNextButton = ViewFinder.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", Button.class);
    target.mCountrySelected = ViewFinder.findRequiredViewAsType(source, R.id.country_selected, "field 'mCountrySelected'", TextView.class);
    target.mSelectCountryLayout = ViewFinder.findRequiredViewAsType(source, R.id.select_country_layout, "field 'mSelectCountryLayout'", ConstraintLayout.class);
    target.mCountryFlag = ViewFinder.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistrationDrivingLicenseCountryFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls out the same four fields that the constructor assigned, releasing the views.
    target.mNextButton = null;
    target.mCountrySelected = null;
    target.mSelectCountryLayout = null;
    target.mCountryFlag = null;
  }
}
