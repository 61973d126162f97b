/*
 * Binds the five annotated view fields of UserLoginFragment to views in an inflated layout, and
 * clears them again. The constructor looks each id up with Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type. unbind nulls those fields and its own target
 * reference, so a second call throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private UserLoginFragment target;

    @UiThread
    public UserLoginFragment_ViewBinding(UserLoginFragment target, View source) {
        this.target = target;

        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_login_login_button, "field 'mLoginButton'", Button.class);
        target.mRegistrationButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_login_registration_button, "field 'mRegistrationButton'", Button.class);
        target.mEmailText = Utils.findRequiredViewAsType(source, R.id.fragment_user_login_email_text, "field 'mEmailText'", EditText.class);
        target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.fragment_user_login_password_text, "field 'mPasswordText'", EditText.class);
        target.mPasswordRecovery = Utils.findRequiredViewAsType(source, R.id.fragment_user_login_password_recovery_text, "field 'mPasswordRecovery'", TextView.class);
    }

    @Override
    public void unbind() {
        UserLoginFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginButton = null;
        target.mRegistrationButton = null;
        target.mEmailText = null;
        target.mPasswordText = null;
        target.mPasswordRecovery = null;
    }
}
