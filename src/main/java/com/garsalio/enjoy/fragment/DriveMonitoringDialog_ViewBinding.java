/*
 * Looks up DriveMonitoringDialog's title, message and two buttons under the inflated root and
 * stores them in its fields. It fails with IllegalStateException if any id is absent or holds
 * another widget class. unbind reverses this by nulling all four fields.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class DriveMonitoringDialog_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second unbind finds null and throws.
     */
    private DriveMonitoringDialog target;

    @UiThread
    public DriveMonitoringDialog_ViewBinding(DriveMonitoringDialog target, View source) {
        this.target = target;

        // Each quoted string is the field label used in the exception message when a lookup fails.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_drive_monitoring_title, "field 'mTitle'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.dialog_drive_monitoring_text, "field 'mText'", TextView.class);
        target.mFindOutMore = Utils.findRequiredViewAsType(source, R.id.dialog_drive_monitoring_cta_button, "field 'mFindOutMore'", Button.class);
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_drive_monitoring_close_button, "field 'mCloseButton'", Button.class);
    }

    @Override
    public void unbind() {
        DriveMonitoringDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mText = null;
        target.mFindOutMore = null;
        target.mCloseButton = null;
    }
}
