/*
 * Binds the five views of ReservationErrorActivity: the constructor looks each one up by id under
 * source and stores it in the activity's matching field, and unbind clears them again.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationErrorActivity_ViewBinding implements Unbinder {
    private ReservationErrorActivity activity;

    @UiThread
    public ReservationErrorActivity_ViewBinding(ReservationErrorActivity activity, View source) {
        this.activity = activity;

        activity.mErrorImage = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_error_image, "field 'mErrorImage'", ImageView.class);
        activity.mErrorTitle = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_error_title, "field 'mErrorTitle'", TextView.class);
        activity.mErrorText = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_error_text, "field 'mErrorText'", TextView.class);
        activity.mBackButton = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_error_back_button, "field 'mBackButton'", Button.class);
        activity.mCallCenterButton = Utils.findRequiredViewAsType(source,
                R.id.activity_reservation_error_call_center_button, "field 'mCallCenterButton'", Button.class);
    }

    @Override
    public void unbind() {
        ReservationErrorActivity activity = this.activity;
        // A second unbind call throws, because the first one cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mErrorImage = null;
        activity.mErrorTitle = null;
        activity.mErrorText = null;
        activity.mBackButton = null;
        activity.mCallCenterButton = null;
    }
}
