/*
 * Connects the five text fields of VoucherListAdapter.ViewHolder to views in an inflated voucher
 * row, and unbind sets them back to null. ButterKnife.bind in the holder's constructor locates
 * this class by the holder's binary name plus _ViewBinding. As a result, the holder's color
 * snapshots are taken after these fields are set.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class VoucherListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VoucherListAdapter.ViewHolder target;

    @UiThread
    public VoucherListAdapter$ViewHolder_ViewBinding(VoucherListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every field here is looked up as required; none is optional.
        target.name = ViewFinder.findRequiredViewAsType(source, R.id.list_item_voucher_name, "field 'name'", AppCompatTextView.class);
        target.residualAmount = ViewFinder.findRequiredViewAsType(source, R.id.list_item_voucher_residual_amount, "field 'residualAmount'", AppCompatTextView.class);
        target.initialAmount = ViewFinder.findRequiredViewAsType(source, R.id.list_item_voucher_initial_amount, "field 'initialAmount'", AppCompatTextView.class);
        target.validity = ViewFinder.findRequiredViewAsType(source, R.id.list_item_voucher_validity, "field 'validity'", AppCompatTextView.class);
        target.residualText = ViewFinder.findRequiredViewAsType(source, R.id.list_item_voucher_residual_text, "field 'residualText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        VoucherListAdapter.ViewHolder target = this.target;
        // target is cleared first, so calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.residualAmount = null;
        target.initialAmount = null;
        target.validity = null;
        target.residualText = null;
    }
}
