/*
 * Binds ReservationPsd2WaitingActivity's mWebview to the WebView with id activity_psd2_webview and
 * clears it again. unbind runs once after construction: it nulls the activity reference first, so
 * a second call throws IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationPsd2WaitingActivity_ViewBinding implements Unbinder {
  private ReservationPsd2WaitingActivity activity;

  @UiThread
  public ReservationPsd2WaitingActivity_ViewBinding(ReservationPsd2WaitingActivity target,
      View source) {
    this.activity = target;

    // Throws if the id is missing from source or its view is not a WebView.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.activity_psd2_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ReservationPsd2WaitingActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mWebview = null;
  }
}
