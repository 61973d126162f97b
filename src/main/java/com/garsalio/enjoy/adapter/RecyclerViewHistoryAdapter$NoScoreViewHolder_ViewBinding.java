/*
 * Fills the five view fields of a RecyclerViewHistoryAdapter.NoScoreViewHolder from its row view,
 * and later clears them. The constructor does every lookup at once and keeps the holder. unbind
 * then drops the holder and nulls each field, so it must follow the constructor and can run only
 * once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RecyclerViewHistoryAdapter$NoScoreViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  private RecyclerViewHistoryAdapter.NoScoreViewHolder target;

  @UiThread
  public RecyclerViewHistoryAdapter$NoScoreViewHolder_ViewBinding(
      RecyclerViewHistoryAdapter.NoScoreViewHolder target, View source) {
    this.target = target;

    target.reservationNumber = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_reservation_number, "field 'reservationNumber'", AppCompatTextView.class);
    target.reservationDate = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_date, "field 'reservationDate'", AppCompatTextView.class);
    target.vehicleInfo = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_vehicle_info, "field 'vehicleInfo'", AppCompatTextView.class);
    target.amount = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_amount_text, "field 'amount'", AppCompatTextView.class);
    target.content = ViewFinder.findRequiredView(source, R.id.list_item_content, "field 'content'");
  }

  @Override
  public void  unbind() {
    RecyclerViewHistoryAdapter.NoScoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step failed, the binding would already count
    // as released.
    this.target = null;

    target.reservationNumber = null;
    target.reservationDate = null;
    target.vehicleInfo = null;
    target.amount = null;
    target.content = null;
  }
}
