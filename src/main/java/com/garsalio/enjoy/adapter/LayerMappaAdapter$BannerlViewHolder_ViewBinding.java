/*
 * Binds five views of a map layer banner into a LayerMappaAdapter.BannerlViewHolder. The icon,
 * text and card come from typed required lookups, and the close button and background container
 * come from optional lookups. unbind clears all five fields and the target, and throws if the
 * bindings were already cleared.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class LayerMappaAdapter$BannerlViewHolder_ViewBinding
  implements Unbinder
{
  private LayerMappaAdapter.BannerlViewHolder target;
  
  @UiThread
  public LayerMappaAdapter$BannerlViewHolder_ViewBinding(LayerMappaAdapter.BannerlViewHolder target, View source)
  {
    this.target = target;
    target.mIcon = ViewFinder.findRequiredView(source, R.id.activity_map_layer_mappa_banner_icon, "field 'mIcon'", AppCompatImageView.class);
    target.mBannerText = ViewFinder.findRequiredView(source, R.id.activity_map_layer_mappa_banner_text, "field 'mBannerText'", AppCompatTextView.class);
    // The close button and container are fetched without a class argument and kept as plain View
    // fields.
    target.mCloseCta = ViewFinder.findOptionalView(source, R.id.activity_map_layer_mappa_banner_close_cta, "field 'mCloseCta'");
    target.mBanner = ViewFinder.findOptionalView(source, R.id.activity_map_layer_mappa_banner_container, "field 'mBanner'");
    target.mCardView = ViewFinder.findRequiredView(source, R.id.activity_map_layer_mappa_banner_card, "field 'mCardView'", CardView.class);
  }
  
  @Override
  public void unbind()
  {
    LayerMappaAdapter.BannerlViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first is what makes the guard above throw on a second call.
    this.target = null;
    target.mIcon = null;
    target.mBannerText = null;
    target.mCloseCta = null;
    target.mBanner = null;
    target.mCardView = null;
  }
}
