/*
 * Fills the twenty-five view fields of ReservationStationBasedCounterActivity by id from the given
 * root view, and unbind sets the same twenty-five back to null. The fields cover the
 * corporate-sharing label and a circular progress indicator with its label and two time fields.
 * They also cover the confirm and cancel buttons, the car and station details, the tariff, info
 * texts, a breaking-news banner, the enjoy-point type and description, and a one-way
 * call-to-action. A field bound here but not cleared in unbind would keep its view after
 * unbinding.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.BreakingNewsBanner;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.support.ViewFinder;

public class ReservationStationBasedCounterActivity_ViewBinding implements Unbinder {
  private ReservationStationBasedCounterActivity target;

  @UiThread
  public ReservationStationBasedCounterActivity_ViewBinding(
      ReservationStationBasedCounterActivity target, View source) {
    this.target = target;

    // findViewAsType looks up the id under source and returns the view as the given class. The
    // quoted field name only describes a failed lookup.
    target.mCorporateSharingLabel = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_CS_label, "field 'mCorporateSharingLabel'", AppCompatTextView.class);
    // The progress bar is a Material CircularProgressIndicator, so the view with this id must be
    // of that type for the lookup to succeed.
    target.mSbProgressBar = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress, "field 'mSbProgressBar'", CircularProgressIndicator.class);
    target.mSbProgressLabel = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress_label, "field 'mSbProgressLabel'", AppCompatTextView.class);
    target.mSbProgressTimeFirstField = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress_time_first_field, "field 'mSbProgressTimeFirstField'", AppCompatTextView.class);
    target.mSbProgressTimeFirstFieldLabel = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress_time_first_field_label, "field 'mSbProgressTimeFirstFieldLabel'", AppCompatTextView.class);
    // The container is fetched with findView, which passes no class, so no specific widget type is
    // requested for this id.
    target.mSbProgressTimeSecondFieldContainer = ViewFinder.findView(source,
        R.id.activity_sb_reservation_info_minutes_progress_time_second_field_container, "field 'mSbProgressTimeSecondFieldContainer'");
    target.mSbProgressTimeSecondField = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress_time_second_field, "field 'mSbProgressTimeSecondField'", AppCompatTextView.class);
    target.mSbProgressTimeSecondFieldLabel = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_minutes_progress_time_second_field_label, "field 'mSbProgressTimeSecondFieldLabel'", AppCompatTextView.class);
    target.mConfirmButton = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
    target.mCancelButton = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    target.mSbCarPlate = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_plate, "field 'mSbCarPlate'", AppCompatTextView.class);
    // The station name, fuel and address are bound as plain TextView, unlike the AppCompatTextView
    // fields around them.
    target.mSbEnjoyPointName = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_station_name, "field 'mSbEnjoyPointName'", TextView.class);
    target.mSbEnjoyPointFuelLevel = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_fuel, "field 'mSbEnjoyPointFuelLevel'", TextView.class);
    target.mSbCarName = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_name, "field 'mSbCarName'", AppCompatTextView.class);
    target.mSbCarAddress = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_station_address, "field 'mSbCarAddress'", TextView.class);
    // The tariff separator, like the extra-minutes container below, is bound with findView and no
    // type.
    target.separatorTariff = ViewFinder.findView(source,
        R.id.activity_sb_reservation_separator, "field 'separatorTariff'");
    target.mTariff = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_tariff, "field 'mTariff'", AppCompatTextView.class);
    target.mReservationInfoText = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_text, "field 'mReservationInfoText'", AppCompatTextView.class);
    target.mInfoText = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_extra_minutes, "field 'mInfoText'", AppCompatTextView.class);
    target.mInfoTextContainer = ViewFinder.findView(source,
        R.id.activity_sb_reservation_info_extra_minutes_container, "field 'mInfoTextContainer'");
    // BreakingNewsBanner is the app's own view class, so the layout must place a view of that
    // class under this id.
    target.mBreakingNewsBanner = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_breaking_news_banner, "field 'mBreakingNewsBanner'", BreakingNewsBanner.class);
    target.mEnjoyPointType = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_enjoy_point_type_text, "field 'mEnjoyPointType'", AppCompatTextView.class);
    target.mEnjoyPointDescription = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_enjoy_point_description, "field 'mEnjoyPointDescription'", AppCompatTextView.class);
    target.mCtaOneWay = ViewFinder.findViewAsType(source,
        R.id.activity_sb_reservation_info_cta_one_way, "field 'mCtaOneWay'", AppCompatTextView.class);
    // This id carries a fragment-layout prefix, but it is still searched for under source.
    target.mPlusInfoText = ViewFinder.findViewAsType(source,
        R.id.fragment_enjoy_point_plus_detail_info_text, "field 'mPlusInfoText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReservationStationBasedCounterActivity target = this.target;
    // Unbinding is one-shot: target is set to null before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the views of this layout.
    target.mCorporateSharingLabel = null;
    target.mSbProgressBar = null;
    target.mSbProgressLabel = null;
    target.mSbProgressTimeFirstField = null;
    target.mSbProgressTimeFirstFieldLabel = null;
    target.mSbProgressTimeSecondFieldContainer = null;
    target.mSbProgressTimeSecondField = null;
    target.mSbProgressTimeSecondFieldLabel = null;
    target.mConfirmButton = null;
    target.mCancelButton = null;
    target.mSbCarPlate = null;
    target.mSbEnjoyPointName = null;
    target.mSbEnjoyPointFuelLevel = null;
    target.mSbCarName = null;
    target.mSbCarAddress = null;
    target.separatorTariff = null;
    target.mTariff = null;
    target.mReservationInfoText = null;
    target.mInfoText = null;
    target.mInfoTextContainer = null;
    target.mBreakingNewsBanner = null;
    target.mEnjoyPointType = null;
    target.mEnjoyPointDescription = null;
    target.mCtaOneWay = null;
    target.mPlusInfoText = null;
  }
}
