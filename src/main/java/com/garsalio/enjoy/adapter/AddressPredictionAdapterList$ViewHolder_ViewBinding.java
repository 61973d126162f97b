/*
 * Binds the prediction text view of a list row to the holder and clears it on unbind, which may
 * happen only once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class AddressPredictionAdapterList$ViewHolder_ViewBinding implements Unbinder {
  private AddressPredictionAdapterList.ViewHolder target;

  @UiThread
  public AddressPredictionAdapterList$ViewHolder_ViewBinding(AddressPredictionAdapterList.ViewHolder target,
      View source) {
    this.target = target;

    target.item = ViewFinder.findRequiredViewAsType(source, R.id.list_item_address_prediction_text, "field 'item'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddressPredictionAdapterList.ViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
