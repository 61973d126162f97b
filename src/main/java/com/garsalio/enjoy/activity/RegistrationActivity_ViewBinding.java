/*
 * Fills the registration activity's view fields from a source view by resource id, and sets them
 * back to null on unbind. The constructor looks up all of them on the UI thread: the stepper
 * layout and its six numbered cells, the toolbar and three frame containers. unbind drops the
 * stored target first, so each binding is cleared once and a second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.mStepper = ViewFinder.findRequiredViewAsType(source, R.id.stepper, "field 'mStepper'", ConstraintLayout.class);
    // Stepper cells one to six each get their own field, and each cell is expected to be a
    // TextView.
    target.mStepperCell1 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_1, "field 'mStepperCell1'", TextView.class);
    target.mStepperCell2 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_2, "field 'mStepperCell2'", TextView.class);
    target.mStepperCell3 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_3, "field 'mStepperCell3'", TextView.class);
    target.mStepperCell4 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_4, "field 'mStepperCell4'", TextView.class);
    target.mStepperCell5 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_5, "field 'mStepperCell5'", TextView.class);
    target.mStepperCell6 = ViewFinder.findRequiredViewAsType(source, R.id.stepper_cell_6, "field 'mStepperCell6'", TextView.class);
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Three FrameLayout fields point at distinct containers: one expanded, one under the toolbar
    // and one with the faro_liveness id.
    target.mFragmentContainerExpanded = ViewFinder.findRequiredViewAsType(source, R.id.activity_fragment_container_expanded, "field 'mFragmentContainerExpanded'", FrameLayout.class);
    target.mFragmentContainerUnderToolbar = ViewFinder.findRequiredViewAsType(source, R.id.activity_fragment_container_uder_toolbar, "field 'mFragmentContainerUnderToolbar'", FrameLayout.class);
    target.mFragmentContainerFaroLiveness = ViewFinder.findRequiredViewAsType(source, R.id.faro_liveness, "field 'mFragmentContainerFaroLiveness'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // Guards against a repeat unbind, which would otherwise find the target already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to these views after unbind.
    target.mStepper = null;
    target.mStepperCell1 = null;
    target.mStepperCell2 = null;
    target.mStepperCell3 = null;
    target.mStepperCell4 = null;
    target.mStepperCell5 = null;
    target.mStepperCell6 = null;
    target.mToolbar = null;
    target.mFragmentContainerExpanded = null;
    target.mFragmentContainerUnderToolbar = null;
    target.mFragmentContainerFaroLiveness = null;
  }
}
