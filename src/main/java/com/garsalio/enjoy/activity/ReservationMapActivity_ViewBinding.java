/*
 * Connects a ReservationMapActivity to the views in its layout and later releases them. The
 * constructor looks up each view under `source` by resource id, casts it to a given type where
 * there is one, and writes it straight into the activity's fields. unbind sets those same fields
 * back to null. A binding instance serves one activity once: unbind follows construction, and a
 * second unbind throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.ReservationAddressSearchView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The activity reference is kept only until unbind, so a null `activity` marks the binding as
 * already cleared.
 */
public class ReservationMapActivity_ViewBinding implements Unbinder {
  private ReservationMapActivity activity;

  /**
   * Runs on the UI thread once the layout is in place. findRequiredViewAsType throws if an id is
   * missing from `source` or its view has another type, and the quoted field name only goes into
   * that error message.
   */
  @UiThread
  public ReservationMapActivity_ViewBinding(ReservationMapActivity target, View source) {
    this.activity = target;

    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_slidingup_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mAddressSearchView = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_address_search, "field 'mAddressSearchView'", ReservationAddressSearchView.class);
    target.mEndReservationButton = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_end_reservation, "field 'mEndReservationButton'", Button.class);
    target.mAlertText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_alert_text, "field 'mAlertText'", TextView.class);
    target.mAlertLayout = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_alert_layout, "field 'mAlertLayout'", ViewGroup.class);
    target.mRentalType = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_title_rental_type, "field 'mRentalType'", AppCompatTextView.class);
    target.mRefuelButton = Utils.findRequiredViewAsType(source, R.id.activityreservation_map_refuel_button, "field 'mRefuelButton'", AppCompatImageView.class);
    target.mLoadingOverlay = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
    target.mWazeButton = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_waze_button, "field 'mWazeButton'", AppCompatImageView.class);
    target.mSosButton = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_sos_button, "field 'mSosButton'", AppCompatImageView.class);
    target.mLocalizeButton = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_localize_button, "field 'mLocalizeButton'", AppCompatImageView.class);
    target.mBtButton = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_bt_button, "field 'mBtButton'", AppCompatImageView.class);
    // The curtain view and the four bt views below are fetched with findRequiredView and no type,
    // so their fields take them as plain View whatever class the layout uses.
    target.mCurtainView = Utils.findRequiredView(source,R.id.curtain_view, "field 'mCurtainView'");
    target.mStartRental = Utils.findRequiredViewAsType(source,R.id.activity_reservation_map_rental_start, "field 'mStartRental'", AppCompatTextView.class);
    target.btDisconnectedFirstView = Utils.findRequiredView(source, R.id.bluetooth_disconnected, "field 'btDisconnectedFirstView'");
    target.btVehicleConnected = Utils.findRequiredView(source, R.id.bt_vehicle_connected, "field 'btVehicleConnected'");
    target.btDisconnectedFirstViewCancel = Utils.findRequiredView(source, R.id.bt_status_cancel, "field 'btDisconnectedFirstViewCancel'");
    target.btDisconnectedFirstViewEnable = Utils.findRequiredView(source, R.id.bt_status_enable, "field 'btDisconnectedFirstViewEnable'");

    // These four views are found by the rental message ids: the container, the warning icon, the
    // text and the arrow icon.
    target.warningMessageContainer = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_rental_message_container, "field 'warningMessageContainer'", LinearLayout.class);
    target.warningMessageStartIcon = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_rental_message_warning_icon, "field 'warningMessageStartIcon'", ImageView.class);
    target.warningMessageText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_rental_message_text, "field 'warningMessageText'", AppCompatTextView.class);
    target.warningMessageEndIcon = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_rental_message_arrow_icon, "field 'warningMessageEndIcon'", ImageView.class);
    // filterContainer is looked up by the right-side drawer id, so the field name and the layout
    // id differ; a rename on either side has to keep this lookup in step.
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_right_side_drawer, "field 'filterContainer'", FrameLayout.class);
    target.ctaOneWay = Utils.findRequiredViewAsType(source, R.id.activity_reservation_map_cta_one_way, "field 'ctaOneWay'", AppCompatTextView.class);
  }

  /**
   * Reads and clears `activity` before touching any field, so a repeated call trips the guard
   * instead of running twice.
   */
  @Override
  public void unbind() {
    ReservationMapActivity target = this.activity;
    // A second unbind fails fast with IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Each of the 24 fields set in the constructor is nulled here, so the activity holds no view
    // references after unbinding; activity code that runs later will find these fields null.
    target.mSlidingUpPanelLayout = null;
    target.mAddressSearchView = null;
    target.mEndReservationButton = null;
    target.mAlertText = null;
    target.mAlertLayout = null;
    target.mRentalType = null;
    target.mRefuelButton = null;
    target.mLoadingOverlay = null;
    target.mWazeButton = null;
    target.mSosButton = null;
    target.mLocalizeButton = null;
    target.mBtButton = null;
    target.mCurtainView = null;
    target.mStartRental = null;
    target.btDisconnectedFirstView = null;
    target.btVehicleConnected = null;
    target.btDisconnectedFirstViewCancel = null;
    target.btDisconnectedFirstViewEnable = null;
    target.warningMessageContainer = null;
    target.warningMessageStartIcon = null;
    target.warningMessageText = null;
    target.warningMessageEndIcon = null;
    target.filterContainer = null;
    target.ctaOneWay = null;
  }
}
