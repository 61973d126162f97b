/*
 * Looks up the text view and the directions button of a SliderViewHolder in the given root view
 * and stores them in the holder's fields; unbind sets those fields and the stored target back to
 * null.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.CarouselPoiSliderAdapter.SliderViewHolder;

import app.support.ViewFinder;

public class CarouselPoiSliderAdapter$SliderViewHolder_ViewBinding implements Unbinder {

  private SliderViewHolder target;

  @UiThread
  public CarouselPoiSliderAdapter$SliderViewHolder_ViewBinding(SliderViewHolder target,
      View source) {
    this.target = target;

    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_poi_detail_text, "field 'mText'", AppCompatTextView.class);
    target.mDirectionsButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_poi_detail_directions_button, "field 'mDirectionsButton'", Button.class);
  }

  @Override
  public void unbind() {
    SliderViewHolder target = this.target;
    // The target reference also works as a once-only flag: a second unbind finds it null and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDirectionsButton = null;
  }
}
