/*
 * Sets the activity's mWebview to the required WebView with id activity_psd2_webview found under
 * source, and unbind clears that field along with its own reference to the activity.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationStationBasedPsd2WaitingActivity_ViewBinding implements Unbinder {
    private ReservationStationBasedPsd2WaitingActivity target;

    @UiThread
    public ReservationStationBasedPsd2WaitingActivity_ViewBinding(ReservationStationBasedPsd2WaitingActivity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.activity_psd2_webview, "field 'mWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        ReservationStationBasedPsd2WaitingActivity target = this.target;
        // target is null after the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
    }
}
