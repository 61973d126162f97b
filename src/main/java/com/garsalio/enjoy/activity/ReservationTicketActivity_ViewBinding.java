/*
 * Binds the ticket list and its empty-state container into a ReservationTicketActivity and
 * releases them on unbind, which may run only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationTicketActivity_ViewBinding implements Unbinder {
  private ReservationTicketActivity target;

  @UiThread
  public ReservationTicketActivity_ViewBinding(ReservationTicketActivity target, View source) {
    this.target = target;

    // Both views are looked up inside source, so the activity's layout must already be set.
    target.mTicketListView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.reservation_dynamic_ticket_activity_list, "field 'mTicketListView'", ListView.class);
    target.mEmptyView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.reservation_dynamic_ticket_activity_empty_view, "field 'mEmptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ReservationTicketActivity target = this.target;
    // A repeated unbind finds the target already null and throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketListView = null;
    target.mEmptyView = null;
  }
}
