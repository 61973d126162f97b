/*
 * Connects a PromoShareCodeAdapter.ViewHolder to the views of one share-code card. The constructor
 * looks up the code text view, the share action and the used marker by id in the source view and
 * stores them in the holder, and unbind nulls all three. A second unbind throws
 * IllegalStateException, since the first call cleared target.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PromoShareCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PromoShareCodeAdapter.ViewHolder target;

    @UiThread
    public PromoShareCodeAdapter$ViewHolder_ViewBinding(PromoShareCodeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCode = ViewFinder.findViewAsType(source, R.ViewIds.share_promo_code, "field 'mCode'", AppCompatTextView.class);
        target.mShare = ViewFinder.findView(source, R.ViewIds.share_promo_action, "field 'mShare'");
        target.mUsed = ViewFinder.findView(source, R.ViewIds.share_promo_used, "field 'mUsed'");
    }

    @Override
    public void unbind() {
        PromoShareCodeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCode = null;
        target.mShare = null;
        target.mUsed = null;
    }
}
