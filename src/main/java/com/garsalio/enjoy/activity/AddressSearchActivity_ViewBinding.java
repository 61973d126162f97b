/*
 * Assigns and clears AddressSearchActivity's search view field. The constructor looks up the view
 * by id in source and casts it to the expected type; unbind nulls the field.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.AddressSearchViewNewStyle;

import app.support.ViewFinder;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
    this.target = target;

    target.mAddressSearchView = ViewFinder.findViewAsType(source, R.id.activity_reservation_map_address_search, "field 'mAddressSearchView'", AddressSearchViewNewStyle.class);
  }

  @Override
  public void unbind() {
    AddressSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressSearchView = null;
  }
}
