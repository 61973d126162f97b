/*
 * Binds the fifteen views of the car valet step 2 screen onto a CarValetStep2Activity: the recap
 * box, the city, tariff and point-of-interest lists, the address input, the info and error texts,
 * the total and the continue button. It releases them again in unbind. All lookups happen once in
 * the constructor against the source view. unbind nulls the same fields in the same order and
 * throws if it runs twice.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.CustomAutocompleteTextView;

import app.support.ViewFinder;

import me.grantland.widget.AutofitTextView;

public class CarValetStep2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the marker that the
   * bindings are live.
   */
  private CarValetStep2Activity target;

  @UiThread
  public CarValetStep2Activity_ViewBinding(CarValetStep2Activity target, View source) {
    this.target = target;

    target.mRecapDate = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_recap_box_date_time, "field 'mRecapDate'", AppCompatTextView.class);
    target.mRecapAddress = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_recap_box_address, "field 'mRecapAddress'", AppCompatTextView.class);
    // The container goes through ViewFinder.findRequiredView, with no class argument and no cast,
    // so the field holds a plain View.
    target.mRecapTariffContainer = ViewFinder.findRequiredView(source, R.id.activity_car_valet_step2_recap_box_date_tariff_container, "field 'mRecapTariffContainer'");
    target.mRecapTariff = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_recap_box_date_tariff, "field 'mRecapTariff'", AppCompatTextView.class);
    // Three RecyclerViews are bound for the city, tariff and point-of-interest lists. This class
    // only stores them and sets no adapters or layout managers.
    target.mCityView = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_city_list, "field 'mCityView'", RecyclerView.class);
    target.mTariffView = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_tariff_list, "field 'mTariffView'", RecyclerView.class);
    target.mCity = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_city, "field 'mCity'", AppCompatTextView.class);
    // The layout must use a CustomAutocompleteTextView and an AutofitTextView under these two ids,
    // or the lookups here fail.
    target.mAddress = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_address, "field 'mAddress'", CustomAutocompleteTextView.class);
    target.mTariff = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_tariff, "field 'mTariff'", AutofitTextView.class);
    target.mTariffInfo = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_tariff_info_box, "field 'mTariffInfo'", AppCompatTextView.class);
    target.mAddressInfo = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_address_info_box, "field 'mAddressInfo'", AppCompatTextView.class);
    target.mContinue = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_continue, "field 'mContinue'", AppCompatButton.class);
    target.mTotal = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_cost_recap_total, "field 'mTotal'", AppCompatTextView.class);
    target.mAddressError = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_address_error, "field 'mAddressError'", AppCompatTextView.class);
    target.mPoiAddressView = ViewFinder.findRequiredViewAsType(source, R.id.activity_car_valet_step2_select_poi_list, "field 'mPoiAddressView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarValetStep2Activity target = this.target;
    // Throws IllegalStateException on a repeated call because the first call nulled target, so no
    // field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecapDate = null;
    target.mRecapAddress = null;
    // The container is cleared like the typed fields even though it was bound as a plain View.
    target.mRecapTariffContainer = null;
    target.mRecapTariff = null;
    target.mCityView = null;
    target.mTariffView = null;
    target.mCity = null;
    target.mAddress = null;
    target.mTariff = null;
    target.mTariffInfo = null;
    target.mAddressInfo = null;
    target.mContinue = null;
    target.mTotal = null;
    target.mAddressError = null;
    target.mPoiAddressView = null;
  }
}
