/*
 * Binds the single mail label of the registration-result layout into its fragment and clears it on
 * unbind, and a second unbind throws.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RegistrationResultFragment_ViewBinding implements Unbinder {
  private RegistrationResultFragment target;

  @UiThread
  public RegistrationResultFragment_ViewBinding(RegistrationResultFragment target, View source) {
    this.target = target;

    // The label is looked up by id in the inflated view and stored into the fragment's
    // package-visible field.
    target.mResultMail = ViewFinder.findRequiredViewAsType(source, R.id.result_mail, "field 'mResultMail'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationResultFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultMail = null;
  }
}
