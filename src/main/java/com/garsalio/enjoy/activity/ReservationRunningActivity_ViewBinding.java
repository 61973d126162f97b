/*
 * Fills the five view fields of ReservationRunningActivity by id from the given root view: the two
 * price texts, the vehicle image, the pager and its tab indicator. unbind sets all five back to
 * null.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.support.ViewFinder;

public class ReservationRunningActivity_ViewBinding implements Unbinder {
  private ReservationRunningActivity target;

  @UiThread
  public ReservationRunningActivity_ViewBinding(ReservationRunningActivity target, View source) {
    this.target = target;

    // Each lookup searches under source and returns the view cast to the class passed in. The
    // quoted text names the field in failure messages.
    target.mRunningPricesText = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_running_price, "field 'mRunningPricesText'", TextView.class);
    target.mStopPricesText = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_stop_price, "field 'mStopPricesText'", TextView.class);
    target.mVehicleImage = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_running_vehicle_image, "field 'mVehicleImage'", ImageView.class);
    target.mViewPager = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_running_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = ViewFinder.findViewAsType(source,
        R.id.activity_reservation_running_indicator, "field 'mViewPagerIndicator'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    ReservationRunningActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunningPricesText = null;
    // Clearing the fields leaves the activity with no reference to these views after unbind.
    target.mStopPricesText = null;
    target.mVehicleImage = null;
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
