/*
 * View binding for OnboardingActivity: the constructor finds the eight views by id through
 * ViewFinder and assigns each to the matching activity field, and unbind clears them all once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import app.support.ViewFinder;

import com.garsalio.enjoy.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    @UiThread
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        // The activity is kept so that unbind can clear the fields of the same instance.
        this.target = target;

        // Each lookup passes the id, a description naming the field, and the expected type. The
        // ids must exist in the layout that OnboardingActivity sets before ButterKnife.bind.
        target.mViewPagerCarousel = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_viewpager, "field 'mViewPagerCarousel'", ViewPager2.class);
        target.mInfoText = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_info_text, "field 'mInfoText'", AppCompatTextView.class);
        target.mStartButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_start_button, "field 'mStartButton'", Button.class);
        target.mArrowLeftCarousel = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_arrow_left_indicator, "field 'mArrowLeftCarousel'", AppCompatImageView.class);
        target.mArrowRightCarousel = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_arrow_right_indicator, "field 'mArrowRightCarousel'", AppCompatImageView.class);
        target.mFirstCarouselIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_indicator_1, "field 'mFirstCarouselIndicator'", AppCompatImageView.class);
        target.mSecondCarouselIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_indicator_2, "field 'mSecondCarouselIndicator'", AppCompatImageView.class);
        target.mThirdCarouselIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_onboarding_indicator_3, "field 'mThirdCarouselIndicator'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // The check runs before anything is cleared. Because the first call nulls target, a second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity fields no longer reference the bound views.
        target.mViewPagerCarousel = null;
        target.mInfoText = null;
        target.mStartButton = null;
        target.mArrowLeftCarousel = null;
        target.mArrowRightCarousel = null;
        target.mFirstCarouselIndicator = null;
        target.mSecondCarouselIndicator = null;
        target.mThirdCarouselIndicator = null;
    }
}
