/*
 * Binds the list and empty-text views of a HistoryInvoiceFragment from its root view and clears
 * them again on unbind; a second unbind throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class HistoryInvoiceFragment_ViewBinding implements Unbinder {
  private HistoryInvoiceFragment target;

  @UiThread
  public HistoryInvoiceFragment_ViewBinding(HistoryInvoiceFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or the view is not of the requested type.
    target.mListView = Utils.findRequiredViewAsType(source, R.ViewIds.fragment_invoice_history_list, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.ViewIds.fragment_invoice_history_empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.mListView = null;
    target.mEmptyView = null;
  }
}
