/*
 * Assigns the seven views of the email login layout to a LoginEmailFragment's fields by id and
 * expected type, and unbind nulls the same seven fields. Each lookup passes
 * ViewFinder.findRequiredViewAsType the root view, the id, a description of the field and the
 * class the field needs. Both the constructor and unbind must name the same set of fields, or a
 * field would keep a reference to a view after unbinding.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class LoginEmailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it also marks whether unbinding
   * has already happened.
   */
  private LoginEmailFragment target;

  @UiThread
  public LoginEmailFragment_ViewBinding(LoginEmailFragment target, View source) {
    this.target = target;

    target.mEmailLabelText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_email_label, "field 'mEmailLabelText'", TextView.class);
    target.mContinueButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_continue_button, "field 'mContinueButton'", Button.class);
    target.mRegistrationButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_registration_button, "field 'mRegistrationButton'", Button.class);
    target.mSocialLoginButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_login_social, "field 'mSocialLoginButton'", Button.class);
    target.mEmailText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_login_email_text, "field 'mEmailText'", EditText.class);
    target.mDividerSocialButtonLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_or_divider_layout, "field 'mDividerSocialButtonLayout'", ViewGroup.class);
    target.mLoginGuest = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_guest, "field 'mLoginGuest'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginEmailFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailLabelText = null;
    target.mContinueButton = null;
    target.mRegistrationButton = null;
    target.mSocialLoginButton = null;
    target.mEmailText = null;
    target.mDividerSocialButtonLayout = null;
    target.mLoginGuest = null;
  }
}
