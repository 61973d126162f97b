/*
 * Binds the RecyclerView and empty text of a HistoryReservationFragment from its root view and
 * clears both on unbind; unbinding twice throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class HistoryReservationFragment_ViewBinding implements Unbinder {
  private HistoryReservationFragment target;

  @UiThread
  public HistoryReservationFragment_ViewBinding(HistoryReservationFragment target, View source) {
    this.target = target;

    // Throws if an id is missing under source or the view is not of the requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_history_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.ViewIds.fragment_reservation_history_empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryReservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
