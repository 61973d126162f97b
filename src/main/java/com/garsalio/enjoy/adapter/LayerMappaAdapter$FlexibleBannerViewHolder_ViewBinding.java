/*
 * Binds the text and close button of the flexible tariff banner row to a
 * LayerMappaAdapter.FlexibleBannerViewHolder. The text is typed as AppCompatTextView and the close
 * button is kept as a plain View. unbind sets both fields and the target to null, so any later
 * unbind throws IllegalStateException.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class LayerMappaAdapter$FlexibleBannerViewHolder_ViewBinding
  implements Unbinder
{
  private LayerMappaAdapter.FlexibleBannerViewHolder target;
  
  @UiThread
  public LayerMappaAdapter$FlexibleBannerViewHolder_ViewBinding(LayerMappaAdapter.FlexibleBannerViewHolder target, View source)
  {
    this.target = target;
    // Passing AppCompatTextView.class makes the lookup return that type for the field.
    target.mText = ViewFinder.findRequiredView(source, R.id.activity_map_flexible_tariff_banner_text, "field 'mText'", AppCompatTextView.class);
    target.mCloseCta = ViewFinder.findOptionalView(source, R.id.activity_map_flexible_tariff_banner_close_cta, "field 'mCloseCta'");
  }
  
  @Override
  public void unbind()
  {
    LayerMappaAdapter.FlexibleBannerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mText = null;
    target.mCloseCta = null;
  }
}
