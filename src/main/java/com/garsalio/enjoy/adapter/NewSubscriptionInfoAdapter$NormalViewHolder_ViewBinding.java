/*
 * Links a NormalViewHolder's img and text fields to the views with the matching ids in a
 * subscription-info row, and clears them again on unbind. Lookup fails if either view is absent or
 * has another type, quoting the field name. A second unbind call throws because the target is
 * already gone.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class NewSubscriptionInfoAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private NewSubscriptionInfoAdapter.NormalViewHolder target;

  @UiThread
  public NewSubscriptionInfoAdapter$NormalViewHolder_ViewBinding(NewSubscriptionInfoAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.ViewIds.item_new_subscription_info_img, "field 'img'", AppCompatImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.item_new_subscription_info_text, "field 'text'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewSubscriptionInfoAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.text = null;
  }
}
