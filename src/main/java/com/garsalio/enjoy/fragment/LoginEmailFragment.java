/*
 * Handles the email step of login: it collects an email address, validates it and hands it on, and
 * also offers registration, guest login and social login. An email passed to newInstance travels
 * in the arguments, is read in onCreate and is prefilled by setupViews once onCreateView has bound
 * the views. Two flags in the session system settings decide which buttons are enabled or visible.
 * Every action goes through a Callback the host sets with setCallback, and taps that pass
 * validation do nothing while no callback is set.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.validator.InputUtils;

import com.garsalio.enjoy.validator.EmailValidator;

public class LoginEmailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_splashscreen_unified_login_login_email_text)
    EditText mEmailText;
    @BindView(R.id.fragment_splashscreen_unified_login_continue_button)
    Button mContinueButton;
    @BindView(R.id.fragment_splashscreen_unified_login_email_label)
    TextView mEmailLabelText;
    @BindView(R.id.fragment_splashscreen_unified_login_registration_button)
    Button mRegistrationButton;
    @BindView(R.id.fragment_splashscreen_unified_login_guest)
    AppCompatTextView mLoginGuest;
    @BindView(R.id.fragment_splashscreen_unified_login_login_social)
    Button mSocialLoginButton;
    @BindView(R.id.fragment_splashscreen_or_divider_layout)
    ViewGroup mDividerSocialButtonLayout;

    /**
     * Prefill value; null when there are no arguments or when newInstance received null.
     */
    private String email;
    private Callback callback;
    /**
     * Kept so that onDestroyView can release the view references bound in onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The key must match the one written by newInstance.
            this.email = getArguments().getString("com.garsalio.enjoy.EMAIL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_email, container, false);

        this.unbinder = ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    /**
     * A single listener, this fragment, serves all four clickable views, and onClick tells them
     * apart by id.
     */
    private void setupViews() {
        this.mContinueButton.setOnClickListener(this);
        this.mRegistrationButton.setOnClickListener(this);
        this.mSocialLoginButton.setOnClickListener(this);
        this.mLoginGuest.setOnClickListener(this);

        // The OR keeps the existing paint flags and adds only the underline.
        this.mLoginGuest.setPaintFlags(mLoginGuest.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        this.mContinueButton.setEnabled(true);

        // When IS_EXCLUDE_IDP_FLOW is false, registration is disabled and greyed out while the
        // social button and its divider are shown. When it is true, registration is enabled and
        // both social views are hidden.
        if (!UserSessionManager.getSessionData().getSystemSettings().IS_EXCLUDE_IDP_FLOW) {
            this.mRegistrationButton.setEnabled(false);
            this.mRegistrationButton.setBackgroundColor(getResources().getColor(R.color.gray_disabled_button));
            this.mRegistrationButton.setTextColor(getResources().getColor(R.color.gray_60));
            this.mDividerSocialButtonLayout.setVisibility(View.VISIBLE);
            this.mSocialLoginButton.setVisibility(View.VISIBLE);
        } else {
            this.mRegistrationButton.setEnabled(true);
            this.mDividerSocialButtonLayout.setVisibility(View.GONE);
            this.mSocialLoginButton.setVisibility(View.GONE);
        }
        // Runs after the branch above, so this flag hides the social views in either case and
        // overrides the VISIBLE set there.
        if (UserSessionManager.getSessionData().getSystemSettings().IS_EXCLUDE_SOCIAL_IDP_FLOW) {
            this.mDividerSocialButtonLayout.setVisibility(View.GONE);
            this.mSocialLoginButton.setVisibility(View.GONE);
        }

        // A null or empty prefill leaves the field as inflated.
        if (this.email != null && !this.email.isEmpty()) {
            this.mEmailText.setText(this.email);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.fragment_splashscreen_unified_login_continue_button: {
                if(this.isEmailValid()) {
                    if(this.callback != null){
                        this.callback.onContinue(this.mEmailText.getText().toString().toLowerCase().replace(" ","").trim());
                    }
                } else {
                    this.getBaseActivity().showAlertDialog(R.drawable.ic_alert_ce, this.getString(R.string.mail_not_valid), this.getString(R.string.close));
                }
                break;
            }
            case R.ViewIds.fragment_splashscreen_unified_login_registration_button: {
                // With IS_EXCLUDE_IDP_FLOW set, registration proceeds even when the email is
                // invalid or empty. Otherwise an invalid email shows an alert whose message
                // differs from the continue button's.
                if(this.isEmailValid() || UserSessionManager.getSessionData().getSystemSettings().IS_EXCLUDE_IDP_FLOW) {
                    if(this.callback != null) {
                        this.callback.onRegistration(this.mEmailText.getText().toString().toLowerCase().replace(" ","").trim());
                    }
                } else {
                    this.getBaseActivity().showAlertDialog(R.drawable.ic_alert_ce, this.getString(R.string.user_login_empty_username), this.getString(R.string.close));
                }
                break;
            }
            case R.ViewIds.fragment_splashscreen_unified_login_guest:{
                if(this.callback != null) {
                    this.callback.onGuestLogin();
                }
                break;
            }
            case R.ViewIds.fragment_splashscreen_unified_login_login_social: {
                if(this.callback != null) {
                    this.callback.onSocialLogin();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Stores the email under the key onCreate reads. A null email reaches the field as null, and
     * the prefill is then skipped.
     */
    public static LoginEmailFragment newInstance(String email) {
        LoginEmailFragment fragment = new LoginEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.garsalio.enjoy.EMAIL", email);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The callback is held only in a field, not in the arguments, so each new instance needs it
     * set again.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Delegates to InputUtils.validate with a fresh EmailValidator on the email field. It shows no
     * message itself; each caller in onClick picks its own alert.
     */
    public boolean isEmailValid() {
        boolean isValid = true;

        if (!InputUtils.validate(this.mEmailText, new EmailValidator())) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * onContinue and onRegistration receive the normalised email produced in onClick.
     */
    public interface Callback {
        void onContinue(String email);
        void onRegistration(String email);
        void onGuestLogin();
        void onSocialLogin();
    }

}
