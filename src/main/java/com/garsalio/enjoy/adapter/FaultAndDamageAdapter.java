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

/**
 * Adapter for fault and damage entries. Each row shows a name and a checkbox image that follows
 * the entry's status. Rows stay enabled so they can be tapped.
 */
public class FaultAndDamageAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private List<FaultAndDamageData> items;
  
  /**
   * Held as given, without copying or notifying.
   */
  public void setItems(List<FaultAndDamageData> paramList)
  {
    this.items = paramList;
  }
  
  public int getCount()
  {
    List localList = this.items;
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
    this.inflater = LayoutInflater.from(paramViewGroup.getContext());
    ViewHolder viewHolder;
    if (paramView == null)
    {
      // Inflating against the parent with attachToRoot false gives the row the parent's layout
      // params without adding it yet.
      paramView = this.inflater.inflate(R.layout.list_item_fault_and_damage, paramViewGroup, false);
      viewHolder = new ViewHolder(paramView);
      paramView.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)paramView.getTag();
    }
    FaultAndDamageData localFaultAndDamageData = this.items.get(paramInt);
    viewHolder.faultName.setText(localFaultAndDamageData.getName());
    // Both images are set explicitly, so a recycled row cannot keep the previous entry's check
    // state.
    if (localFaultAndDamageData.isStatus()) {
      viewHolder.checkImage.setImageResource(R.drawable.ic_checkbox_on);
    } else {
      viewHolder.checkImage.setImageResource(R.drawable.ic_checkbox_off);
    }
    // getType() must be non-null, since it is unboxed. Type 4 entries are hidden with GONE but
    // still counted by getCount, so positions do not shift.
    if (localFaultAndDamageData.getType().intValue() == 4) {
      paramView.setVisibility(View.GONE);
    } else {
      paramView.setVisibility(View.VISIBLE);
    }
    return paramView;
  }
  
  public boolean isEnabled(int paramInt)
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
