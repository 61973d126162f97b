/*
 * A dialog that collects an email address for password recovery and hands it to the hosting
 * activity through Callback. An email may be preset in the arguments and is read in onCreate.
 * setupViews then shows a message naming it, and submit sends it without reading the input field.
 * Without a preset, submit validates the typed address and either reports an error or passes the
 * address on. The host is captured in onAttach, views are bound in onCreateView and wired in
 * onViewCreated, in that order.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.validator.InputUtils;
import com.google.android.material.snackbar.Snackbar;

import com.garsalio.enjoy.validator.EmailValidator;

/**
 * Dialog of feature for retrieve current password by remembered email address.
 */
public class PasswordRecoveryFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Preset address read from the arguments. Null or empty means the user must type one.
   */
  private String email;

  /**
   * Activity that includes this must implement Callback.
   */
  public interface Callback {
    void onSubmit(String email);
  }

  @BindView(R.id.fragment_user_login_password_recovery_info_text) TextView mInfoText;
  @BindView(R.id.fragment_user_login_password_recovery_mail_text) EditText mMailAddressText;
  @BindView(R.id.fragment_user_login_password_recovery_button) Button mSubmitButton;
  @BindView(R.id.fragment_user_login_password_recovery_button_cancel) Button mCancelButton;

  private Callback callback;
  private Unbinder unbinder;

  public static PasswordRecoveryFragment newInstance() {
    PasswordRecoveryFragment fragment = new PasswordRecoveryFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  public static PasswordRecoveryFragment newInstanceWithEmail(String email) {
    PasswordRecoveryFragment fragment = new PasswordRecoveryFragment();
    Bundle args = new Bundle();
    // The same key is read back in onCreate. newInstance leaves it absent, so email stays null.
    args.putString("com.garsalio.enjoy.EMAIL", email);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupViews() {
    mSubmitButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);
    // With a preset email the message embeds it as a format argument; otherwise a generic prompt
    // is shown.
    if(email != null && !email.isEmpty()){
      mInfoText.setText(getString(R.string.send_get_password_email_text, email));
    }
    else{
      mInfoText.setText(getString(R.string.user_login_password_recovery_text));
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement Callback makes the cast fail, and the exception is rethrown
      // with a message naming the host.
      callback = (Callback) context;

    }
    catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement PasswordRecoveryFragmentCallback");
    }
  }

  @Override
  public void onClick(View view) {
      switch(view.getId()){
        case R.id.fragment_user_login_password_recovery_button_cancel:
          dismiss();
          break;
        case R.id.fragment_user_login_password_recovery_button:
          // Submit does nothing while no callback is set.
          if (callback != null) {
            // A preset email takes precedence, and the typed field is then neither read nor
            // validated.
            if (email != null && ! email.isEmpty()){
              callback.onSubmit(email);
              dismiss();
            }
            else if (! InputUtils.validate(mMailAddressText, new EmailValidator())) {
              InputUtils.showError(mMailAddressText, null);
              Snackbar snackbar = Snackbar.make(getView(),getString(R.string.user_login_empty_username), 6000);
              ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
              snackbar.show();
            } else {
              // A valid typed address is passed exactly as entered, then the dialog closes.
              callback.onSubmit(mMailAddressText.getText().toString());
              dismiss();
            }
          }
          break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      email = getArguments().getString("com.garsalio.enjoy.EMAIL");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Both window calls happen before the dialog receives its content, as requestFeature requires.
    // The transparent background leaves only the inflated layout visible.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    View view = inflater.inflate(R.layout.fragment_user_login_password_recovery, null);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreate has set email and onCreateView has bound the views; setupViews needs
    // both.
    setupViews();
  }
}
