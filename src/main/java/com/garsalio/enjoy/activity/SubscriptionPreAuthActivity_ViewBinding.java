/*
 * Assigns the activity's WebView field from the layout by id, failing if that view is absent, and
 * clears the field again on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class SubscriptionPreAuthActivity_ViewBinding implements Unbinder {
  private SubscriptionPreAuthActivity target;

  @UiThread
  public SubscriptionPreAuthActivity_ViewBinding(SubscriptionPreAuthActivity target, View source) {
    this.target = target;

    target.mWebview = ViewFinder.findRequiredViewAsType(source, R.id.activity_psd2_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    SubscriptionPreAuthActivity target = this.target;
    // Unbinding works once; a second call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
