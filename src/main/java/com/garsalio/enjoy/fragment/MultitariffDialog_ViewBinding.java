/*
 * Assigns MultitariffDialog's four view fields from the inflated layout and nulls them on unbind,
 * which refuses to run twice. The field names and types here must match the @BindView fields of
 * that dialog, since they are written directly.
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

public class MultitariffDialog_ViewBinding implements Unbinder {
  private MultitariffDialog target;

  /**
   * Each lookup passes the id, the field name as a description and the expected class.
   */
  @UiThread
  public MultitariffDialog_ViewBinding(MultitariffDialog target, View source) {
    this.target = target;

    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_multitariff_text, "field 'mText'", TextView.class);
    target.mFindOutMore = ViewFinder.findRequiredViewAsType(source, R.id.dialog_multitariff_cta_button, "field 'mFindOutMore'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_multitariff_close_button, "field 'mCloseButton'", Button.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_multitariff_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  /**
   * Nulling target first turns a repeated unbind into an IllegalStateException.
   */
  @Override
  public void unbind() {
    MultitariffDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mText = null;
    target.mFindOutMore = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
  }
}
