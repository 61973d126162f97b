package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * Binds the cart banner's close CTA and banner view. Both use findOptionalView as plain Views with
 * no class check.
 */
public class LayerMappaAdapter$CarrelloBannerViewHolder_ViewBinding
  implements Unbinder
{
  private LayerMappaAdapter.CarrelloBannerViewHolder target;
  
  @UiThread
  public LayerMappaAdapter$CarrelloBannerViewHolder_ViewBinding(LayerMappaAdapter.CarrelloBannerViewHolder paramCarrelloBannerViewHolder, View paramView)
  {
    this.target = paramCarrelloBannerViewHolder;
    paramCarrelloBannerViewHolder.mCloseCta = ViewFinder.findOptionalView(paramView, R.id.activity_map_shopping_cart_banner_close_cta, "field 'mCloseCta'");
    paramCarrelloBannerViewHolder.mView = ViewFinder.findOptionalView(paramView, R.id.activity_map_shopping_cart_banner, "field 'mView'");
  }
  
  /**
   * Unbinding works only once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind()
  {
    LayerMappaAdapter.CarrelloBannerViewHolder localCarrelloBannerViewHolder = this.target;
    if (localCarrelloBannerViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localCarrelloBannerViewHolder.mCloseCta = null;
    localCarrelloBannerViewHolder.mView = null;
  }
}
