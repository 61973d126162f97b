/*
 * Looks up the how-it-works pager and its indicator by id, stores them in the activity's fields,
 * and clears them on unbind. findRequiredViewAsType throws if the layout lacks an id or the view
 * has another type.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HowItWorksActivity_ViewBinding implements Unbinder {
  private HowItWorksActivity target;

  @UiThread
  public HowItWorksActivity_ViewBinding(HowItWorksActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.activity_how_it_works_pager, "field 'mPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_how_it_works_indicator, "field 'mViewPagerIndicator'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    HowItWorksActivity target = this.target;
    // unbind works once, and the target is nulled so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mViewPagerIndicator = null;
  }
}
