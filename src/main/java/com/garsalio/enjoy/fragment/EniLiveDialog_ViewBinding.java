/*
 * Binds the four views of the live-info dialog layout into the fields of an EniLiveDialog and
 * clears them again. The constructor looks up each view by id from the given root and stores it in
 * the matching target field, so the fields are filled only after construction. unbind must run at
 * most once per binding, after which the target's view fields are null.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class EniLiveDialog_ViewBinding implements Unbinder {
  private EniLiveDialog target;

  @UiThread
  public EniLiveDialog_ViewBinding(EniLiveDialog target, View source) {
    this.target = target;

    // Each lookup passes the view id, a label naming the field it fills, and the class the view is
    // cast to.
    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_eni_live_text, "field 'mText'", TextView.class);
    target.mFindOutMore = ViewFinder.findRequiredViewAsType(source, R.id.dialog_eni_live_cta_button, "field 'mFindOutMore'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_eni_live_close_cta, "field 'mCloseButton'", ImageView.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.dialog_eni_live_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    EniLiveDialog target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder no longer holds
    // the dialog.
    this.target = null;

    target.mText = null;
    target.mFindOutMore = null;
    target.mCloseButton = null;
    target.mCheckBox = null;
  }
}
