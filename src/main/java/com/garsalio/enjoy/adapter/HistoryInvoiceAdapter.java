/*
 * Shows a user's invoice history in a BaseAdapter, one row per invoice with a number line and a
 * month-and-year line. setInvoices supplies the list, which getCount treats as empty when null.
 * getView reuses row views through a ViewHolder held in the tag and fills them from the invoice at
 * that position.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.user.model.UserInvoiceData;

import app.support.FormatUtils;

import java.util.List;

public class HistoryInvoiceAdapter
  extends BaseAdapter
{
  private List<UserInvoiceData> invoices;
  
  public void setInvoices(List<UserInvoiceData> invoices)
  {
    this.invoices = invoices;
  }
  
  public int getCount()
  {
    List invoices = this.invoices;
    if (invoices != null) {
      return invoices.size();
    }
    return 0;
  }
  
  public Object getItem(int position)
  {
    return null;
  }
  
  public long getItemId(int position)
  {
    return 0L;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ViewHolder viewHolder;
    // A recycled view that is a TextView is not reused as an invoice row. A fresh row is inflated
    // in its place.
    if ((convertView == null) || ((convertView instanceof TextView)))
    {
      convertView = inflater.inflate(R.layout.list_item_invoice_history, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)convertView.getTag();
    }
    UserInvoiceData invoice = this.invoices.get(position);
    // The raw id is the fallback text. The CREDIT_NOTE and INVOICE types overwrite it with their
    // formatted string resources, and any other type keeps the bare id.
    viewHolder.invoiceId.setText(invoice.getIdInvoice());
    if (invoice.getTypeInvoice().equals("CREDIT_NOTE")) {
      viewHolder.invoiceId.setText(parent.getContext().getString(R.string.history_invoice_type_credit, new Object[] { invoice.getIdInvoice() }));
    } else if (invoice.getTypeInvoice().equals("INVOICE")) {
      viewHolder.invoiceId.setText(parent.getContext().getString(R.string.history_invoice_type_invoice, new Object[] { invoice.getIdInvoice() }));
    }
    // The invoice date's getTime() value goes through FormatUtils.formatMonthYear and is inserted
    // into the month string resource.
    viewHolder.date.setText(parent.getContext().getString(R.string.history_invoice_month, new Object[] { FormatUtils.formatMonthYear(invoice.getDataInvoice().getTime()) }));
    return convertView;
  }
  
  class ViewHolder
  {
    @BindView(R.id.list_item_invoice_history_date_text)
    TextView date;
    @BindView(R.id.list_item_invoice_history_number_text)
    TextView invoiceId;
    
    public ViewHolder(View view)
    {
      ButterKnife.bind(this, view);
    }
  }
}
