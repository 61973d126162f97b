/*
 * Handles the password step of login: it shows the chosen email, takes a password and reports
 * login or password recovery to the host activity. onAttach requires the context to implement
 * Callback and throws otherwise, so the callback exists before any view is created. The email
 * comes from the arguments written by newInstance, is read in onCreate and is displayed by
 * setupViews after binding in onCreateView. After a length check, only the result of
 * CryptoUtils.md5Base64Safe reaches onLogin, and the field is then emptied.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.validator.InputUtils;

import app.support.CryptoUtils;

import com.garsalio.enjoy.validator.LengthValidator;

public class LoginPasswordFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_splashscreen_unified_login_login_button)
    Button mLoginButton;
    @BindView(R.id.fragment_splashscreen_unified_login_password_text)
    EditText mPasswordText;
    @BindView(R.id.fragment_splashscreen_unified_login_password_hide_show_psw_image)
    AppCompatImageView mHideShowPswCta;
    @BindView(R.id.fragment_toolbar_title)
    TextView mToolbarTitleText;
    @BindView(R.id.fragment_toolbar_left_icon)
    AppCompatImageView mToolbarBackCta;
    @BindView(R.id.fragment_splashscreen_unified_login_password_label)
    TextView mPasswordLabelText;
    @BindView(R.id.fragment_unified_login_chosen_email_text)
    TextView mEmailText;
    @BindView(R.id.fragment_splashscreen_login_password_recovery_text)
    TextView mPasswordRecovery;

    /**
     * Set in onAttach from the host context, so it is non-null for as long as the fragment is
     * attached.
     */
    private Callback callback;

    private Unbinder unbinder;
    /**
     * Set to an empty string when the toolbar back icon pops this fragment.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            // The key "email" must match the one newInstance writes.
            this.email = getArguments().getString("email");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_password, container, false);

        unbinder = ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    private void setupViews() {
        this.mLoginButton.setOnClickListener(this);
        this.mPasswordRecovery.setOnClickListener(this);
        this.mHideShowPswCta.setOnClickListener(this);
        this.mToolbarBackCta.setOnClickListener(this);
        this.mToolbarTitleText.setText(R.string.ce_login);
        this.mEmailText.setText(this.email);
        // The recovery string is parsed as HTML so that its markup renders; the two-argument
        // fromHtml needs API 24.
        this.mPasswordRecovery.setText(Html.fromHtml(getString(R.string.unified_login_fragment_lost_password), Html.FROM_HTML_MODE_LEGACY));
        this.mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {   }
            @Override
            public void afterTextChanged(Editable s) {
                }
        });

        // Shows the password label only while the field has focus and hides it when focus leaves.
        this.mPasswordText.setOnFocusChangeListener((html, hasFocus) -> {
            if(hasFocus) {
                this.mPasswordLabelText.setVisibility(View.VISIBLE);
            } else {
                this.mPasswordLabelText.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.fragment_splashscreen_unified_login_login_button:
                // isPasswordValid runs first, so a short or overlong password shows its alert even
                // when no callback is set.
                if(isPasswordValid() && this.callback != null) {
                    // onLogin receives the output of CryptoUtils.md5Base64Safe computed on the
                    // typed text, not the text itself.
                    String md5safe = CryptoUtils.md5Base64Safe(this.mPasswordText.getText().toString());
                    this.callback.onLogin(this.email, md5safe);
                    //resetta la password
                    this.mPasswordText.setText("");
                }
                break;
            case R.ViewIds.fragment_splashscreen_login_password_recovery_text: {
                if(this.callback != null) {
                    this.callback.onPasswordRecovery(this.email);
                }
                break;
            }
            case R.ViewIds.fragment_splashscreen_unified_login_password_hide_show_psw_image: {
                // Toggles by the simple class name of the current transformation: a masked field
                // switches to SingleLineTransformationMethod, which shows the text, and anything
                // else switches back to masked.
                if (mPasswordText.getTransformationMethod().getClass().getSimpleName().equals("PasswordTransformationMethod")) {
                    mPasswordText.setTransformationMethod(new SingleLineTransformationMethod());
                } else {
                    mPasswordText.setTransformationMethod(new PasswordTransformationMethod());
                }
                // Puts the cursor back at the end of the text after the toggle.
                mPasswordText.setSelection(mPasswordText.getText().length());
                break;
            }
            case R.ViewIds.fragment_toolbar_left_icon: {
                // Clears the stored email before popping this fragment off the parent's back
                // stack.
                this.email = "";
                getParentFragmentManager().popBackStack();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement Callback, instead of
     * failing later at the first click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof  Callback) {
            this.callback = (Callback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    /**
     * Stores the email under the "email" key that onCreate reads; a null email reaches the email
     * text view as null.
     */
    public static LoginPasswordFragment newInstance(String email) {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Checks the field with LengthValidator(2, 255). Unlike the email step, it shows the alert
     * itself on failure, so onClick only branches on the result.
     */
    public boolean isPasswordValid() {
        boolean isValid = true;
        if(!InputUtils.validate(this.mPasswordText, new LengthValidator(2, 255))) {
            this.getBaseActivity().showAlertDialog(R.drawable.ic_alert_ce, this.getString(R.string.user_login_empty_password), this.getString(R.string.close));
            isValid = false;
        }
        return isValid;
    }

    public interface Callback {
        void onPasswordRecovery(String email);
        /**
         * password is the value transformed in onClick, never the typed text.
         */
        void onLogin(String email, String password);
    }

}
