/*
 * Looks up the history screen's pager and tab indicator by id, stores them in the activity's
 * fields, and clears those fields on unbind. findRequiredViewAsType throws if the layout lacks an
 * id or the view has another type.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_history_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_history_viewpager_indicator, "field 'mViewPagerIndicator'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // unbind works once, and the target is nulled so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
