/*
 * Binds the two buttons and the name text of the car valet ty page onto its activity fields, and
 * nulls them again in unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class CarValetTyPageActivity_ViewBinding implements Unbinder {
  private CarValetTyPageActivity target;

  @UiThread
  public CarValetTyPageActivity_ViewBinding(CarValetTyPageActivity target, View source) {
    this.target = target;

    target.mGoHome = ViewFinder.findRequiredViewAsType(source, R.id.ty_page_gohome, "field 'mGoHome'", AppCompatButton.class);
    target.mGoReservation = ViewFinder.findRequiredViewAsType(source, R.id.ty_page_goreservation, "field 'mGoReservation'", AppCompatButton.class);
    target.mName = ViewFinder.findRequiredViewAsType(source, R.id.ty_page_name, "field 'mName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CarValetTyPageActivity target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoHome = null;
    target.mGoReservation = null;
    target.mName = null;
  }
}
