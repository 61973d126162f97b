/*
 * Binds the close button and the banner view of the shopping cart banner row to a
 * LayerMappaAdapter.CarrelloBannerViewHolder. Both are looked up by id in the source view and kept
 * as plain Views. unbind nulls both fields and the target, and a second call throws.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class LayerMappaAdapter$CarrelloBannerViewHolder_ViewBinding
  implements Unbinder
{
  private LayerMappaAdapter.CarrelloBannerViewHolder target;
  
  @UiThread
  public LayerMappaAdapter$CarrelloBannerViewHolder_ViewBinding(LayerMappaAdapter.CarrelloBannerViewHolder target, View source)
  {
    this.target = target;
    target.mCloseCta = ViewFinder.findOptionalView(source, R.id.activity_map_shopping_cart_banner_close_cta, "field 'mCloseCta'");
    target.mView = ViewFinder.findOptionalView(source, R.id.activity_map_shopping_cart_banner, "field 'mView'");
  }
  
  @Override
  public void unbind()
  {
    LayerMappaAdapter.CarrelloBannerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once the target is null, later unbind calls fail immediately.
    this.target = null;
    target.mCloseCta = null;
    target.mView = null;
  }
}
