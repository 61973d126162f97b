/*
 * Binds the views of ReservationConfirmFragment: the constructor finds each of the nine views in
 * the source view by id, checks its type, and assigns it to the fragment's field. unbind sets all
 * nine fields and the stored target to null, so a second unbind call throws.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; null after unbind, which marks the binding as cleared.
     */
    private ReservationConfirmFragment target;

    @UiThread
    public ReservationConfirmFragment_ViewBinding(ReservationConfirmFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing from the layout
        // or the view has a different type, so the layout must contain all nine ids.
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_confirm_button, "field 'mConfirmButton'", Button.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_cancel_button, "field 'mCancelButton'", Button.class);
        target.mVehicleName = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_name, "field 'mVehicleName'", TextView.class);
        target.mVehicleAddress = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_address, "field 'mVehicleAddress'", TextView.class);
        target.mPricingText = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_pricing_text, "field 'mPricingText'", TextView.class);
        target.mVehicleDistance = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_distance, "field 'mVehicleDistance'", TextView.class);
        target.mPrePaymentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_pre_payment_layout, "field 'mPrePaymentLayout'", ViewGroup.class);
        target.mPrePaymentAmount = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_pre_payment_amount, "field 'mPrePaymentAmount'", TextView.class);
        target.mPrePaymentText = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_confirm_pre_payment_text, "field 'mPrePaymentText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before the fields are, so calling unbind twice throws
        // instead of clearing twice.
        ReservationConfirmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without holding on to
        // the views.
        target.mConfirmButton = null;
        target.mCancelButton = null;
        target.mVehicleName = null;
        target.mVehicleAddress = null;
        target.mPricingText = null;
        target.mVehicleDistance = null;
        target.mPrePaymentLayout = null;
        target.mPrePaymentAmount = null;
        target.mPrePaymentText = null;
    }
}
