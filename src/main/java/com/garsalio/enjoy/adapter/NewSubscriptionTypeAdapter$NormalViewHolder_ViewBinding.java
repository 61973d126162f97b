/*
 * Connects a NormalViewHolder's image, name, description, price label, price and container fields
 * to the views with matching ids in a subscription-type row, and undoes the link. Five of them are
 * looked up and cast to their widget types. The container is fetched as a plain View with no cast.
 * A missing view makes the constructor fail, and the message quotes the field name.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class NewSubscriptionTypeAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private NewSubscriptionTypeAdapter.NormalViewHolder target;

  @UiThread
  public NewSubscriptionTypeAdapter$NormalViewHolder_ViewBinding(NewSubscriptionTypeAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.ViewIds.layout_subscription_type_img, "field 'img'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.layout_subscription_type_name, "field 'name'", AppCompatTextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.layout_subscription_type_text, "field 'text'", AppCompatTextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.ViewIds.layout_subscription_type_price_label, "field 'priceLabel'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.ViewIds.layout_subscription_type_price, "field 'price'", AppCompatTextView.class);
    target.mContainer = Utils.findRequiredView(source, R.ViewIds.subscription_type_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    // The target is detached before its fields are nulled, so a repeat call hits the null check
    // and throws.
    NewSubscriptionTypeAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.text = null;
    target.priceLabel = null;
    target.price = null;
    target.mContainer = null;
  }
}
