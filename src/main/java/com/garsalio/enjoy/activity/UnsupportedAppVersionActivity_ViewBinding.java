/*
 * Binds UnsupportedAppVersionActivity's store button from the layout by id and releases it on
 * unbind; a second unbind throws because the target is cleared first.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class UnsupportedAppVersionActivity_ViewBinding implements Unbinder {
    private UnsupportedAppVersionActivity target;

    @UiThread
    public UnsupportedAppVersionActivity_ViewBinding(UnsupportedAppVersionActivity target, View source) {
        this.target = target;

        target.openStoreButton = Utils.findRequiredViewAsType(source, R.id.activity_unsupported_app_version_button, "field 'openStoreButton'", Button.class);
    }

    @Override
    public void unbind() {
        UnsupportedAppVersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.openStoreButton = null;
    }
}
