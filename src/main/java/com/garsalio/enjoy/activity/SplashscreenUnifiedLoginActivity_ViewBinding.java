/*
 * Links SplashscreenUnifiedLoginActivity to its layout: the constructor binds the loading overlay
 * as a ViewGroup, and unbind clears it.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class SplashscreenUnifiedLoginActivity_ViewBinding implements Unbinder {
  private SplashscreenUnifiedLoginActivity target;

  @UiThread
  public SplashscreenUnifiedLoginActivity_ViewBinding(SplashscreenUnifiedLoginActivity target,
      View source) {
    this.target = target;

    // The call fails with a message naming mLoadingOverlay if the id is missing from the layout or
    // the view is not a ViewGroup.
    target.mLoadingOverlay = Utils.findRequiredViewAsType(source,
        R.id.activity_splashscreen_unified_login_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SplashscreenUnifiedLoginActivity target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingOverlay = null;
  }
}
