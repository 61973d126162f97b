/*
 * Connects an ItemViewHolder's text and icon fields to the views with the matching ids in its row,
 * and later breaks that link. The constructor fails if either view is missing or of another type,
 * and the error quotes the field name. unbind clears both fields and may run only once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class NewAddressPredictionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewAddressPredictionAdapter.ItemViewHolder target;

  @UiThread
  public NewAddressPredictionAdapter$ItemViewHolder_ViewBinding(NewAddressPredictionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.list_item_address_prediction, "field 'text'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.ViewIds.list_item_address_prediction_img, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NewAddressPredictionAdapter.ItemViewHolder target = this.target;
    // On a second call target is already null, so the call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.icon = null;
  }
}
