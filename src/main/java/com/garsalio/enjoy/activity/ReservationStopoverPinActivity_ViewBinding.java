/*
 * Wires the views of the stopover PIN screen into the fields of a ReservationStopoverPinActivity
 * and clears them again. The constructor looks up each view by id inside source and assigns it to
 * the matching field, so it must run after the activity's layout exists. unbind later nulls every
 * one of those fields. A binding can be unbound only once: the target reference is dropped on the
 * first call, and a second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationStopoverPinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ReservationStopoverPinActivity target;

  @UiThread
  public ReservationStopoverPinActivity_ViewBinding(ReservationStopoverPinActivity target, View source) {
    this.target = target;

    // Each lookup passes source, a view id, a description naming the field it fills and, for most
    // fields, the expected view class; the four PIN boxes are separate EditText fields.
    target.mPinBox1 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_identifier_box_1, "field 'mPinBox1'", EditText.class);
    target.mPinBox2 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_identifier_box_2, "field 'mPinBox2'", EditText.class);
    target.mPinBox3 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_identifier_box_3, "field 'mPinBox3'", EditText.class);
    target.mPinBox4 = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_identifier_box_4, "field 'mPinBox4'", EditText.class);
    target.mContinueButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_continue_button, "field 'mContinueButton'", Button.class);
    target.mPinTitleTxt = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_title, "field 'mPinTitleTxt'", TextView.class);
    target.mPinInfoTxt = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_stopover_pin_info, "field 'mPinInfoTxt'", TextView.class);
    target.mLoadingOverlay = ViewFinder.findRequiredViewAsType(source, R.ViewIds.activity_reservation_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
    target.btStatus = ViewFinder.findRequiredViewAsType(source, R.ViewIds.bluetooth_disconnected, "field 'btStatus'", LinearLayout.class);
    target.btStatusAlertAction = ViewFinder.findRequiredViewAsType(source, R.ViewIds.bt_status_alert_text, "field 'btStatusAlertAction'", AppCompatTextView.class);
    target.btStatusAlertText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.bt_status_alert_description, "field 'btStatusAlertText'", AppCompatTextView.class);
    // btConnected is fetched without a class argument, so it is assigned as a plain View.
    target.btConnected = ViewFinder.findRequiredView(source, R.ViewIds.bluetooth_connected, "field 'btConnected'");
  }

  @Override
  public void unbind() {
    ReservationStopoverPinActivity target = this.target;
    // Guards against a second unbind, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinBox1 = null;
    target.mPinBox2 = null;
    target.mPinBox3 = null;
    target.mPinBox4 = null;
    target.mContinueButton = null;
    target.mPinTitleTxt = null;
    target.mPinInfoTxt = null;
    target.mLoadingOverlay = null;
    target.btStatus = null;
    target.btStatusAlertAction = null;
    target.btStatusAlertText = null;
    target.btConnected = null;
  }
}
