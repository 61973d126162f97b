/*
 * Shows a login dialog that checks an email and a password, hands them to the host activity
 * through Callback, and reacts to the LoginCallback it passes along. onAttach requires the host
 * context to implement Callback, onCreateView inflates and binds the views, and onViewCreated
 * wires the click listeners. A login click validates both fields, hashes the password with
 * CryptoUtils.md5Base64Safe, lowercases the email, calls Callback.login and then clears the
 * password field. The LoginCallback shows or hides a loading overlay and locks cancelling while
 * loading, dismisses the dialog on success and shows a snackbar on error.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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

import app.support.CryptoUtils;
import app.support.ErrorLogger;

import com.garsalio.enjoy.validator.EmailValidator;
import com.garsalio.enjoy.validator.LengthValidator;

public class UserLoginFragment extends BaseDialogFragment implements View.OnClickListener {


    /**
     * ButterKnife fills these fields when onCreateView binds them, and onDestroyView clears them
     * again through the unbinder, so they hold views only while the view exists.
     */
    @BindView(R.id.fragment_user_login_email_text)
    EditText mEmailText;
    @BindView(R.id.fragment_user_login_login_button)
    Button mLoginButton;
    @BindView(R.id.fragment_user_login_registration_button)
    Button mRegistrationButton;
    @BindView(R.id.fragment_user_login_password_recovery_text)
    TextView mPasswordRecovery;
    @BindView(R.id.fragment_user_login_password_text)
    EditText mPasswordText;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to release
     * the view references.
     */
    private Unbinder unbinder;
    /**
     * The loading overlay and its two texts are looked up with findViewById instead of being
     * bound, so they stay null if the layout lacks those ids; showLoading and hideLoading check
     * loadingView for that reason.
     */
    private ViewGroup loadingView;
    private TextView loadingTitle;
    private TextView loadingText;

    /**
     * Taken from the host context in onAttach; onClick still checks it for null before each use.
     */
    private Callback callback;

    private void setupViews() {

        applyTint(R.color.white, mLoginButton, mPasswordRecovery, mRegistrationButton);
        mLoginButton.setOnClickListener(this);

        final String lost_password_text = getString(R.string.user_login_fragment_lost_password);
        // The span runs from 0 to the full string length, so the whole recovery text is
        // underlined.
        final SpannableString recoveryText = new SpannableString(lost_password_text);
        final UnderlineSpan underlineSpan = new UnderlineSpan();
        recoveryText.setSpan(underlineSpan, 0, lost_password_text.length(), 0);

        mPasswordRecovery.setText(recoveryText);
        // One listener, this fragment, serves all three clickable views; onClick tells them apart
        // by view id.
        mPasswordRecovery.setOnClickListener(this);
        mRegistrationButton.setOnClickListener(this);

        getCommonActivity().trackEvent("Reservation", "login-ricerca-veicolo", 3);
    }

    /**
     * Checks the email first and the password second and stops at the first failure, so at most
     * one snackbar appears per attempt; returns true only when both fields pass.
     */
    private boolean validateInputs() {
        if (!InputUtils.validate(mEmailText, new EmailValidator())) {
            InputUtils.setError(mEmailText, null);
            // The snackbar stays up for 6000 ms, and its text view is recolored white by looking
            // up R.id.snackbar_text inside the snackbar view.
            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.user_login_empty_username), 6000);
            final TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            snackbar.show();
            return false;
        }

        // Reached only when the email is valid; the password goes through a LengthValidator built
        // with 2 and 255.
        if (!InputUtils.validate(mPasswordText, new LengthValidator(2, 255))) {
            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.user_login_empty_password), 6000);
            final TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            snackbar.show();
            return false;
        }

        return true;
    }

    /**
     * @return una nuova istanza di {@link UserLoginFragment}
     */
    public static UserLoginFragment newInstance() {
        final UserLoginFragment fragment = new UserLoginFragment();

        // An empty Bundle is attached so getArguments() is non-null on the new fragment.
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs only when the overlay exists and is not yet visible, so repeated calls do not reset
     * texts already on screen; any exception is logged and not rethrown.
     */
    public void showLoading() {
        try {
            if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                loadingTitle.setText(getString(R.string.loading_message));
                loadingText.setText("");
                loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement Callback fails at attach time with a
            // ClassCastException naming the context.
            callback = (Callback) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        if (viewId == R.id.fragment_user_login_login_button) {
            // Login goes ahead only when both inputs pass validation and a host callback is
            // attached.
            if (validateInputs() && callback != null) {
                // Only the hashed password is passed to the host, and the email is lowercased with
                // the default locale before sending.
                String passwordMd5 = CryptoUtils.md5Base64Safe(mPasswordText.getText().toString());
                callback.login(mEmailText.getText().toString().toLowerCase(), passwordMd5, new LoginCallback() {
                    @Override
                    public void onLoadingChanged(boolean loading) {

                        // While the request is loading the dialog cannot be cancelled, and
                        // cancelling is allowed again once loading ends.
                        if (loading) {
                            setCancelable(false);
                            showLoading();
                        } else {
                            setCancelable(true);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onLoginSuccess() {
                        dismiss();
                    }

                    @Override
                    public void onLoginError(String message) {
                        // Si e' verificato un errore.
                        Snackbar snackbar = Snackbar.make(getView(), message, 6000);
                        final TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        snackbar.show();
                    }

                });
                //Annullo campi
                mPasswordText.setText("");

            }
        } else if (viewId == R.id.fragment_user_login_registration_button) {
            // The dialog is dismissed first and then the common activity opens registration.
            dismiss();
            getCommonActivity().openRegistration();
        } else if (viewId == R.id.fragment_user_login_password_recovery_text) {
            if (callback != null) {
                callback.onPasswordRecoveryClicked();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature is valid only before the window's content is set, so the title is
        // removed here in onCreateView before the inflated view is returned; the dialog also
        // starts non-cancelable with a transparent background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        final View view = inflater.inflate(R.layout.fragment_user_login, null);
        // Binding fills the annotated fields and returns the unbinder that onDestroyView uses.
        unbinder = ButterKnife.bind(this, view);

        loadingView = (ViewGroup) view.findViewById(R.id.activity_base_loading_view);
        loadingTitle = (TextView) view.findViewById(R.id.dialog_progress_title);
        loadingText = (TextView) view.findViewById(R.id.dialog_progress_text);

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
        // setupViews runs after onCreateView has bound the views it touches.
        setupViews();

    }

    /**
     * Unlike showLoading, this does not catch exceptions; it only hides the overlay if one was
     * found.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Passed by the fragment to Callback.login so the host can report loading state, success or an
     * error message back to the dialog.
     */
    public interface LoginCallback {

        void onLoadingChanged(boolean loading);

        void onLoginSuccess();

        void onLoginError(String message);

    }

    /**
     * Must be implemented by the host activity; onAttach enforces this with a cast.
     */
    public interface Callback {

        void login(String email, String password, LoginCallback loginCallback);

        void onPasswordRecoveryClicked();

    }


}
