/*
 * ButterKnife binding for PreReservationInfoActivity. The constructor looks up each view by id in
 * the source view, checks its type and stores it in the matching activity field. unbind later
 * clears those same fields, and it may be called only once per binding.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class PreReservationInfoActivity_ViewBinding implements Unbinder {
    private PreReservationInfoActivity target;

    @UiThread
    public PreReservationInfoActivity_ViewBinding(PreReservationInfoActivity target, View source) {
        // The target is kept so that unbind can clear the same fields; after unbind it is null.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and uses the quoted field name in that error message.
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.activity_pre_reservation_info_close_button, "field 'mCloseButton'", Button.class);
        target.mLine1Text = Utils.findRequiredViewAsType(source, R.id.pre_reservation_info_car_1, "field 'mLine1Text'", TextView.class);
        target.mLine2Text = Utils.findRequiredViewAsType(source, R.id.pre_reservation_info_car_2, "field 'mLine2Text'", TextView.class);
        target.mLine3Text = Utils.findRequiredViewAsType(source, R.id.pre_reservation_info_car_3, "field 'mLine3Text'", TextView.class);
        target.mLine4Text = Utils.findRequiredViewAsType(source, R.id.pre_reservation_info_car_4, "field 'mLine4Text'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_pre_reservation_info_frame, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PreReservationInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mLine1Text = null;
        target.mLine2Text = null;
        target.mLine3Text = null;
        target.mLine4Text = null;
        target.mFrameLayout = null;
    }
}
