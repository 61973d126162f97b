/*
 * Binds the six title, text and button views of the price info screen to fields of its activity,
 * and clears them again. The constructor fills each field by looking up its id in the given source
 * view, and unbind nulls the same fields. unbind may run only once per instance, because the first
 * call drops the target reference and a second call then finds it null.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PriceInfoActivity_ViewBinding implements Unbinder {
    private PriceInfoActivity target;

    @UiThread
    public PriceInfoActivity_ViewBinding(PriceInfoActivity target, View source) {
        this.target = target;

        target.mTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_tariff_title, "field 'mTariffTitle'", AppCompatTextView.class);
        target.mTariffText = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_tariff_text, "field 'mTariffText'", AppCompatTextView.class);
        target.mBookingTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_booking_tariff_title, "field 'mBookingTariffTitle'", AppCompatTextView.class);
        target.mBookingTariffText = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_booking_tariff_text, "field 'mBookingTariffText'", AppCompatTextView.class);
        target.mConfirmButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_confirm_button, "field 'mConfirmButton'", AppCompatButton.class);
        target.mCancelButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_price_info_cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        PriceInfoActivity target = this.target;
        // A second unbind call throws IllegalStateException. The target is cleared before the
        // fields, so that cleared reference is what the next call checks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity without references to the bound views.
        target.mTariffTitle = null;
        target.mTariffText = null;
        target.mBookingTariffTitle = null;
        target.mBookingTariffText = null;
        target.mConfirmButton = null;
        target.mCancelButton = null;
    }
}
