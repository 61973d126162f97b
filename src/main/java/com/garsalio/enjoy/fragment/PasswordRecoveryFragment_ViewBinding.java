/*
 * Fills PasswordRecoveryFragment's four bound views from its inflated layout by id and expected
 * type, and clears all four in unbind. It holds the fragment from construction until the first
 * unbind; any later unbind throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PasswordRecoveryFragment_ViewBinding implements Unbinder {
  private PasswordRecoveryFragment target;

  @UiThread
  public PasswordRecoveryFragment_ViewBinding(PasswordRecoveryFragment target, View source) {
    this.target = target;

    // Each lookup passes the source view, the id, a description naming the target field, and the
    // class the view must have.
    target.mInfoText = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_user_login_password_recovery_info_text, "field 'mInfoText'", TextView.class);
    target.mMailAddressText = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_user_login_password_recovery_mail_text, "field 'mMailAddressText'", EditText.class);
    target.mSubmitButton = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_user_login_password_recovery_button, "field 'mSubmitButton'", Button.class);
    target.mCancelButton = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_user_login_password_recovery_button_cancel,
        "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be released while the fragment
    // object lives on.
    target.mInfoText = null;
    target.mMailAddressText = null;
    target.mSubmitButton = null;
    target.mCancelButton = null;
  }
}
