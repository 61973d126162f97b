/*
 * Puts the fragment's views in place: the constructor looks up each view by id in the inflated
 * layout and assigns it to the matching field of the fragment. unbind releases the fragment and
 * sets all ten fields back to null. The constructor must run before any code reads those fields,
 * and unbind may run only once per binding.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationOnFlyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private ReservationOnFlyFragment target;

  @UiThread
  public ReservationOnFlyFragment_ViewBinding(ReservationOnFlyFragment target, View source) {
    this.target = target;

    // Each lookup passes the view id, a field description and the expected view class.
    target.mViewSwitcher = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_switcher, "field 'mViewSwitcher'", ViewFlipper.class);
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mSearchButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_plate_search_button, "field 'mSearchButton'", Button.class);
    target.mCarPlateText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_plate_text, "field 'mCarPlateText'", EditText.class);
    target.mCarIdentifierCity = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_identifier_box_city, "field 'mCarIdentifierCity'", TextView.class);
    target.mCarIdentifierBox1 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_identifier_box_1, "field 'mCarIdentifierBox1'", EditText.class);
    target.mCarIdentifierBox2 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_identifier_box_2, "field 'mCarIdentifierBox2'", EditText.class);
    target.mCarIdentifierBox3 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_identifier_box_3, "field 'mCarIdentifierBox3'", EditText.class);
    target.mCarIdentifierBox4 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_on_fly_identifier_box_4, "field 'mCarIdentifierBox4'", EditText.class);
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReservationOnFlyFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later calls hit the check
    // above.
    this.target = null;

    target.mViewSwitcher = null;
    target.mScrollView = null;
    target.mSearchButton = null;
    target.mCarPlateText = null;
    target.mCarIdentifierCity = null;
    target.mCarIdentifierBox1 = null;
    target.mCarIdentifierBox2 = null;
    target.mCarIdentifierBox3 = null;
    target.mCarIdentifierBox4 = null;
    target.mToolbar = null;
  }
}
