/*
 * Binds the partner promo grid and the no-promo placeholder from the inflated source into the
 * fragment, taking the placeholder as a plain View. unbind nulls both fields once and throws if it
 * is called again afterwards.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PromoPartnerFragment_ViewBinding implements Unbinder {
    private PromoPartnerFragment target;

    @UiThread
    public PromoPartnerFragment_ViewBinding(PromoPartnerFragment target, View source) {
        this.target = target;

        target.mGrid = ViewFinder.findRequiredViewAsType(source, R.id.fragment_promo_partner_grid, "field 'mGrid'", RecyclerView.class);
        target.mNoActivePromo = ViewFinder.findRequiredView(source, R.id.no_active_promo, "field 'mNoActivePromo'");
    }

    @Override
    public void unbind() {
        PromoPartnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields is what makes a repeated unbind fail
        // at the check above.
        this.target = null;

        target.mGrid = null;
        target.mNoActivePromo = null;
    }
}
