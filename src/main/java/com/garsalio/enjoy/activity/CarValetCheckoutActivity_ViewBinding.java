/*
 * Connects CarValetCheckoutActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each id in the source view and assigns the result to the matching
 * field. unbind nulls those fields and the stored target, so the views are no longer held by the
 * activity.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class CarValetCheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound. It is set to null by unbind, and that is how a repeated
     * unbind is detected.
     */
    private CarValetCheckoutActivity target;

    @UiThread
    public CarValetCheckoutActivity_ViewBinding(CarValetCheckoutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when an id is missing or has
        // another view type, so every field here must exist in the layout.
        target.mRecapDate = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_recap_box_date_time, "field 'mRecapDate'", AppCompatTextView.class);
        target.mRecapAddress = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_recap_box_address, "field 'mRecapAddress'", AppCompatTextView.class);
        target.mRecapTariff = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_recap_box_date_tariff, "field 'mRecapTariff'", AppCompatTextView.class);
        // mEdit and mGoToPaymentList are looked up as plain views because they are used only for
        // click listeners.
        target.mEdit = Utils.findRequiredView(source, R.id.activity_car_valet_checkout_recap_box_edit, "field 'mEdit'");
        target.mTariffPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_carvalet_tariff_price, "field 'mTariffPrice'", AppCompatTextView.class);
        target.mTariffDescription = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_carvalet_tariff_label, "field 'mTariffDescription'", AppCompatTextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_carvalet_total_price, "field 'mTotalPrice'", AppCompatTextView.class);
        target.mPaymentTitle = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_payment_method_label, "field 'mPaymentTitle'", AppCompatTextView.class);
        target.mPaymentBrand = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_payment_method_circuito, "field 'mPaymentBrand'", AppCompatTextView.class);
        target.mPaymentPan = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_payment_method_pan, "field 'mPaymentPan'", AppCompatTextView.class);
        target.mPaymentImage = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_payment_method_img, "field 'mPaymentImage'", AppCompatImageView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_confirm, "field 'mConfirm'", AppCompatButton.class);
        target.mValetPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_checkout_carvalet_service_price, "field 'mValetPrice'", AppCompatTextView.class);
        target.mGoToPaymentList = Utils.findRequiredView(source, R.id.activity_car_valet_checkout_payment_method_box, "field 'mGoToPaymentList'");
    }

    @Override
    public void unbind() {
        CarValetCheckoutActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field assigned in the constructor, one for one.
        target.mRecapDate = null;
        target.mRecapAddress = null;
        target.mRecapTariff = null;
        target.mEdit = null;
        target.mTariffPrice = null;
        target.mTariffDescription = null;
        target.mTotalPrice = null;
        target.mPaymentTitle = null;
        target.mPaymentBrand = null;
        target.mPaymentPan = null;
        target.mPaymentImage = null;
        target.mConfirm = null;
        target.mValetPrice = null;
        target.mGoToPaymentList = null;
    }
}
