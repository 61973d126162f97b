/*
 * Binds the dialog's title, text and button views from its root into the dialog's fields, and
 * clears them again on unbind.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class MarketingInitiativeDialog_ViewBinding implements Unbinder {
  private MarketingInitiativeDialog target;

  @UiThread
  public MarketingInitiativeDialog_ViewBinding(MarketingInitiativeDialog target, View source) {
    this.target = target;

    target.mTitleView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.dialog_marketing_initiative_title, "field 'mTitleView'", TextView.class);
    target.mTextView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.dialog_marketing_initiative_text, "field 'mTextView'", TextView.class);
    target.mButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.dialog_marketing_initiative_button, "field 'mButton'", Button.class);
  }

  /**
   * Nulls the target first, so a second unbind throws instead of running again, then drops the
   * three view references.
   */
  @Override
  public void unbind() {
    MarketingInitiativeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTextView = null;
    target.mButton = null;
  }
}
