/*
 * Fills the tutorial activity's view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each field by id with a checked type, and unbind sets every
 * field back to null; it can run only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class CarValetTutorialActivity_ViewBinding implements Unbinder {
  private CarValetTutorialActivity target;

  public CarValetTutorialActivity_ViewBinding(CarValetTutorialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // quoted field name in the message, so a layout change fails here at startup.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.carvalet_tutorial_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.carvalet_tutorial_page_indicator, "field 'mViewPagerIndicator'", DotsIndicator.class);
    target.mButtonWhite = Utils.findRequiredViewAsType(source, R.id.carvalet_tutorial_button_skip, "field 'mButtonWhite'", AppCompatButton.class);
    target.mButtonYellow = Utils.findRequiredViewAsType(source, R.id.carvalet_tutorial_button_start, "field 'mButtonYellow'", AppCompatButton.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.carvalet_tutorial_checkbox, "field 'mCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CarValetTutorialActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.mButtonWhite = null;
    target.mButtonYellow = null;
    target.mCheckbox = null;
  }
}
