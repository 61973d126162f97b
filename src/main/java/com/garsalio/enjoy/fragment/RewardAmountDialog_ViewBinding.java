/*
 * Wires RewardAmountDialog's five view fields to views found in the given root and clears them
 * again on unbind. findRequiredViewAsType throws if an id is missing or has the wrong type, and
 * the error message names the field.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class RewardAmountDialog_ViewBinding implements Unbinder {
  private RewardAmountDialog target;

  public RewardAmountDialog_ViewBinding(RewardAmountDialog target, View source) {
    this.target = target;

    target.mLine1Text = Utils.findRequiredViewAsType(source, R.id.dialog_reward_amount_line_1_text, "field 'mLine1Text'", TextView.class);
    target.mLine2Text = Utils.findRequiredViewAsType(source, R.id.dialog_reward_amount_line_2_text, "field 'mLine2Text'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_reward_amount_title, "field 'mTitleText'", TextView.class);
    target.mRewardText = Utils.findRequiredViewAsType(source, R.id.dialog_reward_amount_reward_text, "field 'mRewardText'", TextView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_reward_amount_close_button, "field 'mCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    RewardAmountDialog target = this.target;
    // A second unbind throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views from a layout it no longer shows.
    target.mLine1Text = null;
    target.mLine2Text = null;
    target.mTitleText = null;
    target.mRewardText = null;
    target.mCloseButton = null;
  }
}
