/*
 * Binds the tutorial screen's pager, dot indicator, two buttons and checkbox into a
 * CmsTutorialActivity, and releases them later. The constructor looks up each view by id under the
 * given root, passing ViewFinder a field description and the expected class, and assigns the
 * result straight to the activity's field. unbind then nulls those same fields. Construct it once
 * the layout is in place, and call unbind at most once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.support.ViewFinder;

public class CmsTutorialActivity_ViewBinding implements Unbinder {
  private CmsTutorialActivity target;

  @UiThread
  public CmsTutorialActivity_ViewBinding(CmsTutorialActivity target, View source) {
    this.target = target;

    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.cms_tutorial_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = ViewFinder.findRequiredViewAsType(source, R.id.cms_tutorial_page_indicator, "field 'mViewPagerIndicator'", DotsIndicator.class);
    target.mButtonWhite = ViewFinder.findRequiredViewAsType(source, R.id.cms_tutorial_button_skip, "field 'mButtonWhite'", AppCompatButton.class);
    target.mButtonYellow = ViewFinder.findRequiredViewAsType(source, R.id.cms_tutorial_button_start, "field 'mButtonYellow'", AppCompatButton.class);
    target.mCheckbox = ViewFinder.findRequiredViewAsType(source, R.id.cms_tutorial_checkbox, "field 'mCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CmsTutorialActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is an error and not
    // a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.mButtonWhite = null;
    target.mButtonYellow = null;
    target.mCheckbox = null;
  }
}
