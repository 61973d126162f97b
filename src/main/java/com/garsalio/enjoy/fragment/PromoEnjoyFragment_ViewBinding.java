/*
 * Binds the enjoy promo grid and the no-promo placeholder from the inflated source into the
 * fragment, taking the placeholder as a plain View. unbind nulls both fields once and throws if it
 * is called a second time.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PromoEnjoyFragment_ViewBinding implements Unbinder {
    private PromoEnjoyFragment target;

    @UiThread
    public PromoEnjoyFragment_ViewBinding(PromoEnjoyFragment target, View source) {
        this.target = target;

        target.mGrid = ViewFinder.findRequiredViewAsType(source, R.id.fragment_promo_enjoy_grid, "field 'mGrid'", RecyclerView.class);
        target.mNoActivePromo = ViewFinder.findRequiredView(source, R.id.no_active_promo, "field 'mNoActivePromo'");
    }

    @Override
    public void unbind() {
        PromoEnjoyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes any repeat unbind hit the exception above.
        this.target = null;

        target.mGrid = null;
        target.mNoActivePromo = null;
    }
}
