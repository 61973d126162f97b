package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * Binds the flexible banner's text through findRequiredView as an AppCompatTextView. The close CTA
 * uses findOptionalView as a plain View.
 */
public class LayerMappaAdapter$FlexibleBannerViewHolder_ViewBinding
  implements Unbinder
{
  private LayerMappaAdapter.FlexibleBannerViewHolder target;
  
  @UiThread
  public LayerMappaAdapter$FlexibleBannerViewHolder_ViewBinding(LayerMappaAdapter.FlexibleBannerViewHolder paramFlexibleBannerViewHolder, View paramView)
  {
    this.target = paramFlexibleBannerViewHolder;
    paramFlexibleBannerViewHolder.mText = ViewFinder.findRequiredView(paramView, R.id.activity_map_flexible_tariff_banner_text, "field 'mText'", AppCompatTextView.class);
    paramFlexibleBannerViewHolder.mCloseCta = ViewFinder.findOptionalView(paramView, R.id.activity_map_flexible_tariff_banner_close_cta, "field 'mCloseCta'");
  }
  
  /**
   * Unbinding works only once. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind()
  {
    LayerMappaAdapter.FlexibleBannerViewHolder localFlexibleBannerViewHolder = this.target;
    if (localFlexibleBannerViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localFlexibleBannerViewHolder.mText = null;
    localFlexibleBannerViewHolder.mCloseCta = null;
  }
}
