/*
 * Connects the fields of TicketReservationAdapter.ViewHolder to views in an inflated ticket row.
 * ButterKnife.bind in the holder's constructor locates this class by the holder's binary name
 * followed by _ViewBinding. The constructor fills the fields from the source view by id and type,
 * and unbind clears them again.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class TicketReservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketReservationAdapter.ViewHolder target;

  @UiThread
  public TicketReservationAdapter$ViewHolder_ViewBinding(TicketReservationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_ticket_name, "field 'name'", TextView.class);
    target.quantity = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_ticket_quantity, "field 'quantity'", TextView.class);
    // x and childContainer are looked up as optional, matching their @Nullable fields in the
    // holder. getView checks both for null before use.
    target.x = ViewFinder.findOptionalViewAsType(source, R.id.list_item_reservation_ticket_quantity_x, "field 'x'", TextView.class);
    target.price = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_ticket_price, "field 'price'", TextView.class);
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_ticket_total, "field 'total'", TextView.class);
    target.childContainer = ViewFinder.findOptionalViewAsType(source, R.id.list_item_reservation_ticket_child_container, "field 'childContainer'", LinearListView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.list_item_reservation_ticket_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TicketReservationAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.quantity = null;
    target.x = null;
    target.price = null;
    target.total = null;
    target.childContainer = null;
    target.container = null;
  }
}
