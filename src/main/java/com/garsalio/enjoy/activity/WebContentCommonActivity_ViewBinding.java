/*
 * Connects WebContentCommonActivity's two web views to their layout ids. The constructor finds
 * each view in the source by id and type through ViewFinder and stores it in mWebview or
 * mWebViewTemp. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class WebContentCommonActivity_ViewBinding implements Unbinder {
  private WebContentCommonActivity target;

  @UiThread
  public WebContentCommonActivity_ViewBinding(WebContentCommonActivity target, View source) {
    this.target = target;

    target.mWebview = ViewFinder.findViewAsType(source, R.id.activity_web_content_web_webview, "field 'mWebview'", WebView.class);
    target.mWebViewTemp = ViewFinder.findViewAsType(source, R.id.activity_web_content_web_webview_temp, "field 'mWebViewTemp'", WebView.class);
  }

  @Override
  public void unbind() {
    WebContentCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mWebViewTemp = null;
  }
}
