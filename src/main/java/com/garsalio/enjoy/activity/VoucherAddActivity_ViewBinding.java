/*
 * Looks up the five views that VoucherAddActivity uses inside a source view and writes them into
 * its fields, then clears those fields again on unbind. Each lookup passes the view id and a
 * description of the field, and typed fields also pass the expected class.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class VoucherAddActivity_ViewBinding implements Unbinder {
  private VoucherAddActivity target;

  @UiThread
  public VoucherAddActivity_ViewBinding(VoucherAddActivity target, View source) {
    this.target = target;

    target.mInfo = ViewFinder.findRequiredView(source, R.id.activity_voucher_info, "field 'mInfo'");
    target.mVoucherCode = ViewFinder.findRequiredViewAsType(source, R.id.activity_voucher_add_code, "field 'mVoucherCode'", EditText.class);
    target.mAddVoucherButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_voucher_add_button, "field 'mAddVoucherButton'", Button.class);
    target.qrCodeLabel = ViewFinder.findRequiredViewAsType(source, R.id.activity_voucher_add_scan_qrcode_label, "field 'qrCodeLabel'", AppCompatTextView.class);
    target.scanQrCode = ViewFinder.findRequiredView(source, R.id.activity_voucher_add_scan_qrcode, "field 'scanQrCode'");
  }

  @Override
  public void unbind() {
    VoucherAddActivity target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mInfo = null;
    target.mVoucherCode = null;
    target.mAddVoucherButton = null;
    target.qrCodeLabel = null;
    target.scanQrCode = null;
  }
}
