/*
 * Assigns the activity's pager and tab indicator from views found by id in the source view, and
 * nulls both on unbind. A second unbind throws IllegalStateException, because the first one
 * cleared the target.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.support.ViewFinder;

public class PromoActivity_ViewBinding implements Unbinder {
    private PromoActivity target;

    @UiThread
    public PromoActivity_ViewBinding(PromoActivity target, View source) {
        this.target = target;

        // Both views are requested with the concrete types that setupViewPager relies on.
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.activity_promo_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mViewPagerIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_promo_viewpager_indicator, "field 'mViewPagerIndicator'", SmartTabLayout.class);
    }

    @Override
    public void unbind() {
        PromoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mViewPagerIndicator = null;
    }
}
