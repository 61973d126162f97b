/*
 * Binds the five views used by OnboardingFirstFragment into the fragment's package-visible fields
 * and clears them on unbind. These are the three service containers, the scroll view and the
 * description. The fragment calls unbind from onDestroyView. The target field is nulled first, so
 * a second call throws IllegalStateException. Each lookup passes the id, the field name as a
 * description and, for typed fields, the expected class.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class OnboardingFirstFragment_ViewBinding implements Unbinder {
  private OnboardingFirstFragment target;

  @UiThread
  public OnboardingFirstFragment_ViewBinding(OnboardingFirstFragment target, View source) {
    this.target = target;

    target.mFirstServiceContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_onboarding_first_first_service_container, "field 'mFirstServiceContainer'", LinearLayout.class);
    target.mSecondServiceContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_onboarding_first_second_service_container, "field 'mSecondServiceContainer'", LinearLayout.class);
    target.mThirdServiceContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_onboarding_first_third_service_container, "field 'mThirdServiceContainer'", LinearLayout.class);
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_onboarding_first_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mDescription = ViewFinder.findRequiredViewAsType(source, R.id.fragment_onboarding_first_description, "field 'mDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OnboardingFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mFirstServiceContainer = null;
    target.mSecondServiceContainer = null;
    target.mThirdServiceContainer = null;
    target.mScrollView = null;
    target.mDescription = null;
  }
}
