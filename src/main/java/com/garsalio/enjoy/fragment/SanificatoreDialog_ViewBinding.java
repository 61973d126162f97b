/*
 * Connects SanificatoreDialog's four view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id through ViewFinder and passes a field
 * label and the expected class.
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

public class SanificatoreDialog_ViewBinding implements Unbinder {
  private SanificatoreDialog target;

  @UiThread
  public SanificatoreDialog_ViewBinding(SanificatoreDialog target, View source) {
    this.target = target;

    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_sanificatore_text, "field 'mText'", TextView.class);
    target.mFindOutMore = ViewFinder.findRequiredViewAsType(source, R.id.dialog_sanificatore_cta_button, "field 'mFindOutMore'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_sanificatore_close_button, "field 'mCloseButton'", Button.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_multitariff_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    SanificatoreDialog target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws instead of
    // touching the fields again. Clearing the fields releases the dialog's references to the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mFindOutMore = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
  }
}
