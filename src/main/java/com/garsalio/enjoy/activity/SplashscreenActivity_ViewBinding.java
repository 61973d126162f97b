/*
 * Links SplashscreenActivity to its layout: the constructor binds mVersioneCodeText to its
 * TextView by id, and unbind sets it to null.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class SplashscreenActivity_ViewBinding implements Unbinder {
  private SplashscreenActivity target;

  @UiThread
  public SplashscreenActivity_ViewBinding(SplashscreenActivity target, View source) {
    this.target = target;

    target.mVersioneCodeText = Utils.findRequiredViewAsType(source, R.id.activity_splashcreen_version_code,
        "field 'mVersioneCodeText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashscreenActivity target = this.target;
    // Guards against a repeated unbind. The target reference is set to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersioneCodeText = null;
  }
}
