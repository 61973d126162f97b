/*
 * Wires the views of the car valet step 1 screen into the fields of a CarValetStep1Activity and
 * later clears them. The constructor looks each view up by id under the given source view and
 * stores it, typed, on the target. unbind drops those references and may run only once per
 * binding.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class CarValetStep1Activity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; the first unbind sets it to null.
   */
  private CarValetStep1Activity target;

  @UiThread
  public CarValetStep1Activity_ViewBinding(CarValetStep1Activity target, View source) {
    this.target = target;

    target.mCardTariffDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_card_tariff_description, "field 'mCardTariffDescription'", AppCompatTextView.class);
    target.mSelectDateField = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_select_date, "field 'mSelectDateField'", AppCompatTextView.class);
    target.mSelectDateHour = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_select_hour, "field 'mSelectDateHour'", AppCompatTextView.class);
    target.mCalendarView = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mHourView = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_hourView, "field 'mHourView'", RecyclerView.class);
    target.mContinue = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_continue, "field 'mContinue'", AppCompatButton.class);
    target.mInfoBox = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_grey_box, "field 'mInfoBox'", AppCompatTextView.class);
    target.mTariffPrice = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step1_card_tariff_price, "field 'mTariffPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CarValetStep1Activity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once. The reference is cleared before the fields so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTariffDescription = null;
    target.mSelectDateField = null;
    target.mSelectDateHour = null;
    target.mCalendarView = null;
    target.mHourView = null;
    target.mContinue = null;
    target.mInfoBox = null;
    target.mTariffPrice = null;
  }
}
