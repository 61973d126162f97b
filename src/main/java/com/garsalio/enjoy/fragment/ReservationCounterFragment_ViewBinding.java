/*
 * Connects the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each view by id in source and assigns it, typed, to the matching field.
 * unbind sets every field back to null so the fragment holds no view references after its view is
 * gone. The fragment gets this object as the Unbinder from ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.BreakingNewsBanner;

import app.support.ViewFinder;

public class ReservationCounterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ReservationCounterFragment target;

  /**
   * Annotated to run on the main thread, like the fragment's view code that reads these fields.
   */
  @UiThread
  public ReservationCounterFragment_ViewBinding(ReservationCounterFragment target, View source) {
    this.target = target;

    // Each lookup passes the id, a string naming the target field, and, for typed lookups, the
    // expected view class.
    target.mScrollview = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_scrollview, "field 'mScrollview'", ScrollView.class);
    target.mHeader = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_vehicle_header, "field 'mHeader'", ViewGroup.class);
    target.mHeaderTitle = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_vehicle_header_title, "field 'mHeaderTitle'", TextView.class);
    target.mVehicleNameText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_vehicle_text, "field 'mVehicleNameText'", TextView.class);
    target.mAddressText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_address_text, "field 'mAddressText'", TextView.class);
    target.mCountDownProgress = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_progress, "field 'mCountDownProgress'", ImageView.class);
    target.mCountDownText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_text, "field 'mCountDownText'", TextView.class);
    // This field is a plain View, so it uses the untyped lookup.
    target.mCountDownLabelText = ViewFinder.findRequiredView(source, R.id.fragment_reservation_counter_count_container, "field 'mCountDownLabelText'");
    target.mOpenButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_open_button, "field 'mOpenButton'", Button.class);
    target.mCancelButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_cancel_button, "field 'mCancelButton'", Button.class);
    target.mLoadingText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_loading, "field 'mLoadingText'", TextView.class);
    target.mTariffText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_tariff_text, "field 'mTariffText'", TextView.class);
    target.mTariffTextConditions = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_tariff_text_conditions, "field 'mTariffTextConditions'", TextView.class);
    target.mCounterLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_layout, "field 'mCounterLayout'", ViewGroup.class);
    target.mCounterFirtsLabel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_minutes, "field 'mCounterFirtsLabel'", TextView.class);
    target.mCounterSecondLabel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_seconds, "field 'mCounterSecondLabel'", TextView.class);
    target.mBreakingNewsBanner = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_breaking_news_banner, "field 'mBreakingNewsBanner'", BreakingNewsBanner.class);
    target.mPricingInfoText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_pricing_info_text, "field 'mPricingInfoText'", TextView.class);
    // Every field the fragment reads in initViews is set here, which is why onCreateView binds
    // before calling it.
    target.mPricingInfoLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_reservation_counter_count_pricing_info_layout, "field 'mPricingInfoLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ReservationCounterFragment target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so later calls hit the check above.
    this.target = null;

    // After these assignments, the fragment's null checks on mOpenButton and mTariffText see null
    // and skip their work.
    target.mScrollview = null;
    target.mHeader = null;
    target.mHeaderTitle = null;
    target.mVehicleNameText = null;
    target.mAddressText = null;
    target.mCountDownProgress = null;
    target.mCountDownText = null;
    target.mCountDownLabelText = null;
    target.mOpenButton = null;
    target.mCancelButton = null;
    target.mLoadingText = null;
    target.mTariffText = null;
    target.mTariffTextConditions = null;
    target.mCounterLayout = null;
    target.mCounterFirtsLabel = null;
    target.mCounterSecondLabel = null;
    target.mBreakingNewsBanner = null;
    target.mPricingInfoText = null;
    target.mPricingInfoLayout = null;
  }
}
