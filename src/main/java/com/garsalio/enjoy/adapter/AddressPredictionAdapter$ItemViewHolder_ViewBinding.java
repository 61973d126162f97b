/*
 * Binds the single text view of an address-prediction row to the holder and clears it on unbind,
 * which may happen only once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class AddressPredictionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddressPredictionAdapter.ItemViewHolder target;

  @UiThread
  public AddressPredictionAdapter$ItemViewHolder_ViewBinding(
      AddressPredictionAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.text = ViewFinder.findRequiredViewAsType(source, R.id.list_item_address_prediction, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressPredictionAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
