/*
 * Assigns TariffCardView's five view fields from the source view by id, and clears them on unbind.
 * Only tariffSelected is looked up as a plain View; the others are requested with their widget
 * type. Each field name string labels its lookup.
 */
package com.garsalio.enjoy.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class TariffCardView_ViewBinding implements Unbinder {
    private TariffCardView target;

    @UiThread
    public TariffCardView_ViewBinding(TariffCardView target, View source) {
        this.target = target;

        target.tariffType = ViewFinder.findRequiredViewAsType(source, R.id.tariff_type, "field 'tariffType'", AppCompatTextView.class);
        target.tariffCost = ViewFinder.findRequiredViewAsType(source, R.id.tariff_cost, "field 'tariffCost'", AppCompatTextView.class);
        target.tariffSelected = ViewFinder.findRequiredView(source, R.id.tariff_selected, "field 'tariffSelected'");
        target.tariffIcon = ViewFinder.findRequiredViewAsType(source, R.id.tariff_icon, "field 'tariffIcon'", AppCompatImageView.class);
        target.tariffOtherInfo = ViewFinder.findRequiredViewAsType(source, R.id.tariff_other_info, "field 'tariffOtherInfo'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TariffCardView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, calls such as setChecked or setTariffCost would use the nulled fields.
        target.tariffType = null;
        target.tariffCost = null;
        target.tariffSelected = null;
        target.tariffIcon = null;
        target.tariffOtherInfo = null;
    }
}
