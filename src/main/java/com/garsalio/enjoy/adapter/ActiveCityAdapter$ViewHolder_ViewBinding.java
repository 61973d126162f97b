/*
 * Binds the four views of an active-city row to the holder's fields and clears them again on
 * unbind. The constructor performs the lookups, and unbind may be called only once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ActiveCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private ActiveCityAdapter.ViewHolder target;

  @UiThread
  public ActiveCityAdapter$ViewHolder_ViewBinding(ActiveCityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = ViewFinder.findRequiredViewAsType(source, R.id.list_item_active_city_name, "field 'name'", TextView.class);
    target.imgName = ViewFinder.findRequiredViewAsType(source, R.id.list_city_image, "field 'imgName'", ImageView.class);
    target.vehicleCount = ViewFinder.findRequiredViewAsType(source, R.id.list_item_active_city_vehicle_count, "field 'vehicleCount'", TextView.class);
    target.divider = ViewFinder.findRequiredView(source, R.id.list_item_active_city_vehicle_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ActiveCityAdapter.ViewHolder target = this.target;
    // A second unbind throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.imgName = null;
    target.vehicleCount = null;
    target.divider = null;
  }
}
