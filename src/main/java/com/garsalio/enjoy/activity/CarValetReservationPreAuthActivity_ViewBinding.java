/*
 * Connects CarValetReservationPreAuthActivity to its layout by finding the WebView by id and
 * storing it in the activity's mWebview field, and clears that field again when unbound.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class CarValetReservationPreAuthActivity_ViewBinding implements Unbinder {
  private CarValetReservationPreAuthActivity activity;

  @UiThread
  public CarValetReservationPreAuthActivity_ViewBinding(
      CarValetReservationPreAuthActivity activity, View source) {
    this.activity = activity;

    activity.mWebview = Utils.findRequiredViewAsType(source, R.id.activity_psd2_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    CarValetReservationPreAuthActivity activity = this.activity;
    // unbind may run only once; a second call finds the activity reference already cleared and
    // throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mWebview = null;
  }
}
