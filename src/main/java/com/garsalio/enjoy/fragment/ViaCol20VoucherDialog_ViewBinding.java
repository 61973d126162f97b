/*
 * Looks up the voucher dialog's title, text, buy and close buttons and its opt-out checkbox in a
 * given view, and stores them in the dialog's fields. On unbind it clears every one of those
 * fields. Each lookup is required and typed, and unbind may run only once per instance.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ViaCol20VoucherDialog_ViewBinding implements Unbinder {
  private ViaCol20VoucherDialog target;

  @UiThread
  public ViaCol20VoucherDialog_ViewBinding(ViaCol20VoucherDialog target, View source) {
    this.target = target;

    // Each call pairs a layout id with the target field and the view class expected for it.
    target.mVoucherTitle = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_title, "field 'mVoucherTitle'", TextView.class);
    target.mVoucherText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_text, "field 'mVoucherText'", TextView.class);
    target.mBuyButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_buy_button, "field 'mBuyButton'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_close_button, "field 'mCloseButton'", Button.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ViaCol20VoucherDialog target = this.target;
    // A second unbind throws, because the first call set target to null; callers must therefore
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoucherTitle = null;
    target.mVoucherText = null;
    target.mBuyButton = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
  }
}
