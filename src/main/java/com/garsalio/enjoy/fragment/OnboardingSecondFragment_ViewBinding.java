/*
 * Connects an OnboardingSecondFragment to its inflated layout. The constructor fills the
 * fragment's mScrollView from the source view, and unbind clears it again. The binding holds the
 * fragment only until the first unbind.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class OnboardingSecondFragment_ViewBinding implements Unbinder {
  private OnboardingSecondFragment target;

  @UiThread
  public OnboardingSecondFragment_ViewBinding(OnboardingSecondFragment target, View source) {
    this.target = target;

    target.mScrollView = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_onboarding_second_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OnboardingSecondFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it
    // below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mScrollView = null;
  }
}
