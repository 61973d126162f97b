/*
 * Connects the invoice number and date text views of an invoice history row to a
 * HistoryInvoiceAdapter.ViewHolder by looking them up by id in the source view. unbind drops both
 * views and the target reference. A repeated unbind throws because the target is already null.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class HistoryInvoiceAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private HistoryInvoiceAdapter.ViewHolder target;
  
  @UiThread
  public HistoryInvoiceAdapter$ViewHolder_ViewBinding(HistoryInvoiceAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.invoiceId = ViewFinder.findRequiredView(source, R.id.list_item_invoice_history_number_text, "field 'invoiceId'", TextView.class);
    target.date = ViewFinder.findRequiredView(source, R.id.list_item_invoice_history_date_text, "field 'date'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    HistoryInvoiceAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.invoiceId = null;
    target.date = null;
  }
}
