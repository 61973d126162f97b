/*
 * Connects CarValetPaymentMethodActivity's list, two buttons and container to its layout views by
 * id, and later releases them. unbind clears the fields and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class CarValetPaymentMethodActivity_ViewBinding implements Unbinder {
    private CarValetPaymentMethodActivity target;

    @UiThread
    public CarValetPaymentMethodActivity_ViewBinding(CarValetPaymentMethodActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a wrong view type fails using the quoted
        // field name.
        target.mList = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_payment_method_list, "field 'mList'", RecyclerView.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_payment_method_add, "field 'mAdd'", AppCompatButton.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_payment_method_confirm, "field 'mConfirm'", AppCompatButton.class);
        // The container is kept as a plain View because no specific type is needed for it.
        target.mPaymentContainer = Utils.findRequiredView(source, R.id.activity_car_valet_payment_method_container, "field 'mPaymentContainer'");
    }

    @Override
    public void unbind() {
        CarValetPaymentMethodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mAdd = null;
        target.mConfirm = null;
        target.mPaymentContainer = null;
    }
}
