/*
 * Connects a ParkingTariffListAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up the title and description views by id in the source view and stores them in the
 * holder's fields, and unbind clears them again. unbind works once per binding: a second call
 * throws IllegalStateException because target is already null.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ParkingTariffListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParkingTariffListAdapter.ViewHolder target;

    @UiThread
    public ParkingTariffListAdapter$ViewHolder_ViewBinding(ParkingTariffListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTitle = ViewFinder.findViewAsType(source, R.ViewIds.list_item_title, "field 'mTitle'", TextView.class);
        target.mDescription = ViewFinder.findViewAsType(source, R.ViewIds.list_item_description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ParkingTariffListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDescription = null;
    }
}
