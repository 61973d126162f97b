/*
 * Finds WebContentFragment's WebView and progress layout in a given root view and assigns them to
 * its fields, then clears both fields on unbind. unbind can succeed only once, because it nulls
 * the stored target.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class WebContentFragment_ViewBinding implements Unbinder {
  private WebContentFragment target;

  @UiThread
  public WebContentFragment_ViewBinding(WebContentFragment target, View source) {
    this.target = target;

    target.webview = ViewFinder.findRequiredViewAsType(source, R.id.fragment_webcontent_webview, "field 'webview'", WebView.class);
    target.mProgressLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_webcontent_layout, "field 'mProgressLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebContentFragment target = this.target;
    // A repeat call throws; WebContentFragment nulls its unbinder after unbinding, so it calls
    // this once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mProgressLayout = null;
  }
}
