/*
 * Lists fault-and-damage entries in a BaseAdapter, each row showing a name and a checkbox image
 * drawn from the entry's status. Items come in through setItems and are read on each getCount and
 * getView call, with a null list counted as empty. Rows are reused through a ViewHolder kept in
 * the view tag, and entries of type 4 are hidden.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.command.model.FaultAndDamageData;

import java.util.List;

public class FaultAndDamageAdapter
  extends BaseAdapter
{
  /**
   * Set from the parent's context at the start of every getView call, before it is first used.
   */
  private LayoutInflater inflater;
  private List<FaultAndDamageData> items;
  
  public void setItems(List<FaultAndDamageData> items)
  {
    this.items = items;
  }
  
  public int getCount()
  {
    List items = this.items;
    if (items != null) {
      return items.size();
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
    this.inflater = LayoutInflater.from(parent.getContext());
    ViewHolder viewHolder;
    if (convertView == null)
    {
      // Inflated against the parent without attaching, so the layout's root attributes apply and
      // the list adds the row itself.
      convertView = this.inflater.inflate(R.layout.list_item_fault_and_damage, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)convertView.getTag();
    }
    FaultAndDamageData faultAndDamageData = this.items.get(position);
    viewHolder.faultName.setText(faultAndDamageData.getName());
    // Every bind sets one of the two drawables, so a recycled row never keeps the previous entry's
    // check state.
    if (faultAndDamageData.isStatus()) {
      viewHolder.checkImage.setImageResource(R.drawable.ic_checkbox_on);
    } else {
      viewHolder.checkImage.setImageResource(R.drawable.ic_checkbox_off);
    }
    // A type 4 row is set GONE but is still counted by getCount. Any other type is made VISIBLE
    // again, since a recycled view may have been hidden earlier.
    if (faultAndDamageData.getType().intValue() == 4) {
      convertView.setVisibility(View.GONE);
    } else {
      convertView.setVisibility(View.VISIBLE);
    }
    return convertView;
  }
  
  public boolean isEnabled(int position)
  {
    return true;
  }
  
  class ViewHolder
  {
    @BindView(R.id.list_item_fault_and_damage_check)
    ImageView checkImage;
    @BindView(R.id.list_item_fault_and_damage_name)
    TextView faultName;
    
    public ViewHolder(View view)
    {
      ButterKnife.bind(this, view);
    }
  }
}
