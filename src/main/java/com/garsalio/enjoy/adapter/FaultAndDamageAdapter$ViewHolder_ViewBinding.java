/*
 * Attaches the fault name text and check image of a fault-and-damage row to a
 * FaultAndDamageAdapter.ViewHolder, looking up each one by id in the source view. unbind releases
 * both views and the target. Because the target is then null, calling unbind twice throws
 * IllegalStateException.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class FaultAndDamageAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private FaultAndDamageAdapter.ViewHolder target;
  
  @UiThread
  public FaultAndDamageAdapter$ViewHolder_ViewBinding(FaultAndDamageAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.faultName = ViewFinder.findRequiredView(source, R.id.list_item_fault_and_damage_name, "field 'faultName'", TextView.class);
    target.checkImage = ViewFinder.findRequiredView(source, R.id.list_item_fault_and_damage_check, "field 'checkImage'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    FaultAndDamageAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The guard above checks this null target on any later call.
    this.target = null;
    target.faultName = null;
    target.checkImage = null;
  }
}
