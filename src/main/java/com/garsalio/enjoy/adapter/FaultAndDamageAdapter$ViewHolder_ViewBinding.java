package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * Fills faultName and checkImage from the row layout through findRequiredView and clears them in
 * unbind.
 */
public class FaultAndDamageAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private FaultAndDamageAdapter.ViewHolder target;
  
  @UiThread
  public FaultAndDamageAdapter$ViewHolder_ViewBinding(FaultAndDamageAdapter.ViewHolder paramViewHolder, View paramView)
  {
    this.target = paramViewHolder;
    paramViewHolder.faultName = ViewFinder.findRequiredView(paramView, R.id.list_item_fault_and_damage_name, "field 'faultName'", TextView.class);
    paramViewHolder.checkImage = ViewFinder.findRequiredView(paramView, R.id.list_item_fault_and_damage_check, "field 'checkImage'", ImageView.class);
  }
  
  /**
   * Unbinding works only once. Once target is nulled, a second call throws IllegalStateException.
   */
  @Override
  public void unbind()
  {
    FaultAndDamageAdapter.ViewHolder localViewHolder = this.target;
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localViewHolder.faultName = null;
    localViewHolder.checkImage = null;
  }
}
