/*
 * Binds the FAQ screen's list, selector group and group-name label from the given view into the
 * activity's fields by resource id. unbind nulls those fields, and it can run only once per
 * binding.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationFaqActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. After that it is null, which marks the bindings as
     * cleared.
     */
    private ReservationFaqActivity target;

    @UiThread
    public ReservationFaqActivity_ViewBinding(ReservationFaqActivity reservationFaqActivity, View view) {
        this.target = reservationFaqActivity;
        // Each lookup gets the view id, the field's name as a string and the class expected for
        // that field.
        reservationFaqActivity.mListview = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_faq_list, "field 'mListview'", ListView.class);
        reservationFaqActivity.mSelector = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_faq_selector, "field 'mSelector'", ViewGroup.class);
        reservationFaqActivity.mGroupName = ViewFinder.findRequiredViewAsType(view, R.id.activity_reservation_faq_name, "field 'mGroupName'", TextView.class);
    }

    @Override
    public void unbind() {
        ReservationFaqActivity reservationFaqActivity = this.target;
        if (reservationFaqActivity != null) {
            this.target = null;
            reservationFaqActivity.mListview = null;
            reservationFaqActivity.mSelector = null;
            reservationFaqActivity.mGroupName = null;
            return;
        }
        // This is reached only when target is already null, so a second unbind throws instead of
        // passing silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
