/*
 * Assigns SubscriptionTyPageActivity's two buttons and two text views from the layout by id, and
 * clears them again on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class SubscriptionTyPageActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run.
     */
    private SubscriptionTyPageActivity target;

    @UiThread
    public SubscriptionTyPageActivity_ViewBinding(SubscriptionTyPageActivity target, View source) {
        this.target = target;

        target.mGoHome = Utils.findRequiredViewAsType(source, R.id.ty_page_gohome, "field 'mGoHome'", AppCompatButton.class);
        target.mGoReservation = Utils.findRequiredViewAsType(source, R.id.ty_page_gosubscription, "field 'mGoReservation'", AppCompatButton.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.ty_page_name, "field 'mName'", AppCompatTextView.class);
        target.mExpDate = Utils.findRequiredViewAsType(source, R.id.ty_page_exp_date, "field 'mExpDate'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionTyPageActivity target = this.target;
        // A repeated unbind throws because the first call cleared the target; clearing the fields
        // drops the activity's hold on the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoHome = null;
        target.mGoReservation = null;
        target.mName = null;
        target.mExpDate = null;
    }
}
