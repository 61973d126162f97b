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

/**
 * Adapter for past invoices. Each row shows a number labelled by invoice type and a month and
 * year.
 */
public class HistoryInvoiceAdapter
  extends BaseAdapter
{
  private List<UserInvoiceData> invoices;
  
  public void setInvoices(List<UserInvoiceData> paramList)
  {
    this.invoices = paramList;
  }
  
  public int getCount()
  {
    List localList = this.invoices;
    if (localList != null) {
      return localList.size();
    }
    return 0;
  }
  
  public Object getItem(int paramInt)
  {
    return null;
  }
  
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramViewGroup.getContext());
    ViewHolder viewHolder;
    // A convertView that is a TextView is not reused, and a new row is inflated instead. Any other
    // convertView must carry a ViewHolder tag.
    if ((paramView == null) || ((paramView instanceof TextView)))
    {
      paramView = localLayoutInflater.inflate(R.layout.list_item_invoice_history, null);
      viewHolder = new ViewHolder(paramView);
      paramView.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)paramView.getTag();
    }
    UserInvoiceData localUserInvoiceData = this.invoices.get(paramInt);
    // The bare id is the fallback. CREDIT_NOTE and INVOICE overwrite it with their labelled
    // strings, and any other type keeps it. getTypeInvoice() must be non-null.
    viewHolder.invoiceId.setText(localUserInvoiceData.getIdInvoice());
    if (localUserInvoiceData.getTypeInvoice().equals("CREDIT_NOTE")) {
      viewHolder.invoiceId.setText(paramViewGroup.getContext().getString(R.string.history_invoice_type_credit, new Object[] { localUserInvoiceData.getIdInvoice() }));
    } else if (localUserInvoiceData.getTypeInvoice().equals("INVOICE")) {
      viewHolder.invoiceId.setText(paramViewGroup.getContext().getString(R.string.history_invoice_type_invoice, new Object[] { localUserInvoiceData.getIdInvoice() }));
    }
    // getDataInvoice() must be non-null. Its getTime() value is formatted to month and year before
    // it goes into the label string.
    viewHolder.date.setText(paramViewGroup.getContext().getString(R.string.history_invoice_month, new Object[] { FormatUtils.formatMonthYear(localUserInvoiceData.getDataInvoice().getTime()) }));
    return paramView;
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
