/*
 * Fills the seven view fields of a ReservationTariffListAdapter.ViewHolder from a tariff row, and
 * clears them on unbind. Three fields are plain Views, three are AppCompatTextView and one is a
 * CardView. All lookups run in the constructor. unbind drops the holder and nulls every field, and
 * it may be called only once after construction.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationTariffListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays non-null until unbind, and after that a second unbind is
   * refused.
   */
  private ReservationTariffListAdapter.ViewHolder target;

  @UiThread
  public ReservationTariffListAdapter$ViewHolder_ViewBinding(
      ReservationTariffListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mInfoContainer = ViewFinder.findRequiredView(source, R.id.list_item_reservation_tariff_info_container, "field 'mInfoContainer'");
    target.mInfoText = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_tariff_info, "field 'mInfoText'", AppCompatTextView.class);
    target.mSelectedTariffLabel = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_tariff_label, "field 'mSelectedTariffLabel'", AppCompatTextView.class);
    target.mContainer = ViewFinder.findRequiredView(source, R.id.list_item_reservation_tariff_container, "field 'mContainer'");
    target.mPrice = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_tariff_price, "field 'mPrice'", AppCompatTextView.class);
    target.mPromo = ViewFinder.findRequiredView(source, R.id.list_item_reservation_tariff_promo_info, "field 'mPromo'");
    // The card is looked up separately from the container view, because the adapter changes the
    // card's elevation and the container's background and alpha.
    target.mCard = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_tariff_card, "field 'mCard'", CardView.class);
  }

  @Override
  public void  unbind() {
    ReservationTariffListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are nulled, marking the binding as released.
    this.target = null;

    target.mInfoContainer = null;
    target.mInfoText = null;
    target.mSelectedTariffLabel = null;
    target.mContainer = null;
    target.mPrice = null;
    target.mPromo = null;
    target.mCard = null;
  }
}
