/*
 * Fills in GoogleSignInActivity's mWebView and mWebViewTemp by id from the root view, and nulls
 * both on unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class GoogleSignInActivity_ViewBinding implements Unbinder {
  private GoogleSignInActivity target;

  @UiThread
  public GoogleSignInActivity_ViewBinding(GoogleSignInActivity target, View source) {
    this.target = target;

    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.activity_web_content_web_webview, "field 'mWebView'", WebView.class);
    target.mWebViewTemp = ViewFinder.findRequiredViewAsType(source, R.id.activity_web_content_web_webview_temp, "field 'mWebViewTemp'", WebView.class);
  }

  @Override
  public void unbind() {
    GoogleSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail the check above with
    // IllegalStateException, instead of silently repeating.
    this.target = null;

    target.mWebView = null;
    target.mWebViewTemp = null;
  }
}
