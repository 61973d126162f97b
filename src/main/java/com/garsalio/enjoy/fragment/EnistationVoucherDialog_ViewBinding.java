/*
 * Binds the title, both buttons and the checkbox of the voucher dialog layout into an
 * EnistationVoucherDialog and releases them later. The constructor fills each field by looking up
 * its view id in the given root and casting it to the field's type. unbind may be called once; it
 * nulls those fields and detaches the binder from the dialog.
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

public class EnistationVoucherDialog_ViewBinding implements Unbinder {
  private EnistationVoucherDialog target;

  @UiThread
  public EnistationVoucherDialog_ViewBinding(EnistationVoucherDialog target, View source) {
    this.target = target;

    // Each call gets the view id, a label naming the field it fills, and the expected view class.
    target.mVoucherTitle = ViewFinder.findRequiredViewAsType(source, R.id.dialog_voucher_title, "field 'mVoucherTitle'", TextView.class);
    target.mContinueButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_enistation_voucher_continue_button, "field 'mContinueButton'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_enistation_voucher_close_button, "field 'mCloseButton'", Button.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_enistation_voucher_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    EnistationVoucherDialog target = this.target;
    // Calling unbind a second time finds no target and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so this binder stops referencing the dialog before its
    // view fields are nulled.
    this.target = null;

    target.mVoucherTitle = null;
    target.mContinueButton = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
  }
}
