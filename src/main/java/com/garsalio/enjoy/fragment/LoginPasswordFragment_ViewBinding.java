/*
 * Assigns the eight views of the password login layout, toolbar included, to a
 * LoginPasswordFragment's fields by id and expected type, and unbind nulls those same eight fields
 * again. Each lookup hands ViewFinder.findRequiredViewAsType the root view, the view id, a field
 * description and the class the field is declared with. The constructor and unbind have to cover
 * the same fields, so that no field keeps a view reference after unbinding.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it marks whether the bindings are
   * still live.
   */
  private LoginPasswordFragment target;

  @UiThread
  public LoginPasswordFragment_ViewBinding(LoginPasswordFragment target, View source) {
    this.target = target;

    target.mToolbarTitleText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_toolbar_title, "field 'mToolbarTitleText'", TextView.class);
    target.mToolbarBackCta = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_toolbar_left_icon, "field 'mToolbarBackCta'", AppCompatImageView.class);
    target.mPasswordLabelText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_password_label, "field 'mPasswordLabelText'", TextView.class);
    target.mLoginButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_login_button, "field 'mLoginButton'", Button.class);
    target.mPasswordText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_password_text, "field 'mPasswordText'", EditText.class);
    target.mEmailText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_unified_login_chosen_email_text, "field 'mEmailText'", TextView.class);
    target.mPasswordRecovery = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_login_password_recovery_text, "field 'mPasswordRecovery'", TextView.class);
    target.mHideShowPswCta = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_splashscreen_unified_login_password_hide_show_psw_image, "field 'mHideShowPswCta'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LoginPasswordFragment target = this.target;
    // The target is cleared before the fields are nulled, so any repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleText = null;
    target.mToolbarBackCta = null;
    target.mPasswordLabelText = null;
    target.mLoginButton = null;
    target.mPasswordText = null;
    target.mEmailText = null;
    target.mPasswordRecovery = null;
    target.mHideShowPswCta = null;
  }
}
