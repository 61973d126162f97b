/*
 * Fills the seven view fields of a RecyclerViewHistoryAdapter.ScoreViewHolder from a row view and
 * clears them on unbind. These are the same four texts as the no-score row plus a score text and
 * two buttons. Every lookup happens in the constructor. unbind releases the holder and nulls each
 * field, so it must come after construction and may run only once.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RecyclerViewHistoryAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind and is null afterwards, so a repeated
   * unbind is refused.
   */
  private RecyclerViewHistoryAdapter.ScoreViewHolder target;

  @UiThread
  public RecyclerViewHistoryAdapter$ScoreViewHolder_ViewBinding(
      RecyclerViewHistoryAdapter.ScoreViewHolder target, View source) {
    this.target = target;

    target.reservationNumber = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_reservation_number, "field 'reservationNumber'", AppCompatTextView.class);
    target.reservationDate = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_date, "field 'reservationDate'", AppCompatTextView.class);
    target.vehicleInfo = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_vehicle_info, "field 'vehicleInfo'", AppCompatTextView.class);
    target.amount = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_amount_text, "field 'amount'", AppCompatTextView.class);
    // The score text and the two AppCompatButton fields are what this binding adds over the
    // no-score row. Each lookup names the expected class next to the id.
    target.score = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_score, "field 'score'", AppCompatTextView.class);
    target.reservationGuideStyle = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_guide_style, "field 'reservationGuideStyle'", AppCompatButton.class);
    target.reservationDetail = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_history_detail, "field 'reservationDetail'", AppCompatButton.class);
  }

  @Override
  public void  unbind() {
    RecyclerViewHistoryAdapter.ScoreViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reservationNumber = null;
    target.reservationDate = null;
    target.vehicleInfo = null;
    target.amount = null;
    target.score = null;
    target.reservationGuideStyle = null;
    target.reservationDetail = null;
  }
}
