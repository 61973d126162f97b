/*
 * Connects a PumpAdapter$ViewHolder to one pump row. The constructor finds the pump number text
 * and the divider by id in the source view and stores them, and unbind clears both fields. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PumpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PumpAdapter$ViewHolder target;

    @UiThread
    public PumpAdapter$ViewHolder_ViewBinding(PumpAdapter$ViewHolder target, View source) {
        this.target = target;

        target.pumpNumberText = ViewFinder.findViewAsType(source, R.ViewIds.list_item_pump_number, "field 'pumpNumberText'", TextView.class);
        target.divider = ViewFinder.findView(source, R.ViewIds.list_item_pump_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        PumpAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pumpNumberText = null;
        target.divider = null;
    }
}
