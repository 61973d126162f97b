/*
 * Shows the result of an account flow. It picks the title, message, image and button text from
 * intent extras, and the same extras decide what the single button does. readIntentExtras copies
 * the extras into fields. bindScreen and onContinueClicked then branch on those fields in the same
 * order: the different-mail migration flag and the social-mail flag come first, then screenId. The
 * button leads to login, to an access screen, or to a backend authentication whose token comes
 * either from the intent or from the Gigya SDK's accounts.getJWT call. AuthenticationListener
 * stores the reply in UserSessionManager and moves on. onNewIntent rereads the extras and rebinds,
 * so one instance can show a new result.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.SuspendResponseWrapper;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.utility.Macros;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.HashMap;

public class CESuccessActivity extends BaseEnjoyActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and again
     * after the binding is unbound.
     */
    @BindView(R.id.activity_ce_success_image)
    AppCompatImageView mSuccessImage;

    @BindView(R.id.activity_ce_success_title)
    AppCompatTextView mTitleText;

    @BindView(R.id.activity_ce_success_text)
    AppCompatTextView mSubTitleText;

    @BindView(R.id.activity_ce_success_button)
    Button mButton;

    private String screenId, email, sapToken, socialProvider;
    private boolean isUnificationFlow = false, isUnificationCfFlow = false, isDifferentMailMigrationFlow = false, isUnificationNewPasswordFlow = false,
            isUnificationResetPasswordFlow = false, isUnificationSocialMailWithEnjoyFlow = false;

    /**
     * A string field is overwritten only when its extra is present, so after onNewIntent a missing
     * extra keeps the earlier value. Every boolean is reassigned on each call and falls back to
     * false when its extra is absent.
     */
    private void readIntentExtras(Intent intent){
        if(intent.hasExtra("com.garsalio.enjoy.SCREEN_ID"))
            screenId = intent.getStringExtra("com.garsalio.enjoy.SCREEN_ID");
        if(intent.hasExtra("com.garsalio.enjoy.EMAIL"))
            email = intent.getStringExtra("com.garsalio.enjoy.EMAIL");
        if(intent.hasExtra("com.garsalio.enjoy.SAP_TOKEN"))
            sapToken = intent.getStringExtra("com.garsalio.enjoy.SAP_TOKEN");
        if(intent.hasExtra("com.garsalio.enjoy.SOCIAL_PROVIDER"))
            socialProvider = intent.getStringExtra("com.garsalio.enjoy.SOCIAL_PROVIDER");
        isUnificationFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);
        isDifferentMailMigrationFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_DIFFERENT_MAIL_MIGRATION_FLOW", false);
        isUnificationNewPasswordFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_NEW_PASSWORD_FLOW", false);
        isUnificationResetPasswordFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_RESET_PASSWORD_FLOW", false);
        isUnificationSocialMailWithEnjoyFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_SOCIAL_MAIL_WITH_ENJOY_FLOW", false);
        isUnificationCfFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_CF_FLOW", false);
    }

    private void bindScreen() {
        // setOnClickListener replaces any earlier listener, so repeated bindScreen calls from
        // onNewIntent do not stack handlers.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContinueClicked();
            }
        });
        // These defaults apply when screenId is null, empty or unmatched below; in that case the
        // title and message keep whatever the layout holds.
        mButton.setText(R.string.back_login);
        mSuccessImage.setImageResource(R.drawable.img_success_green);

        // This is the only branch that swaps in the error image. The email extra is formatted into
        // an HTML message.
        if(isDifferentMailMigrationFlow){
            mTitleText.setText(R.string.not_successful_connect_title);
            mSubTitleText.setText(Html.fromHtml(getString(R.string.not_successful_connect_message, email), Html.FROM_HTML_MODE_LEGACY));
            mButton.setText(R.string.back_login);
            mSuccessImage.setImageResource(R.drawable.img_error_red);
            return;
        }else if(isUnificationSocialMailWithEnjoyFlow){
            mTitleText.setText(R.string.unique_account_successful_title);
            mSubTitleText.setText(R.string.unification_social_mail_with_enilive_message);
            mButton.setText(R.string.continue_text);
            return;
        }

        // Matching ignores case, so "GIGYA-LEO-SOCIAL-LOGIN" selects the social-login branch.
        if(screenId != null && !screenId.isEmpty()){
            if(screenId.equalsIgnoreCase("gigya-email-code-verification-screen")){
                if(isUnificationFlow) {
                    mTitleText.setText(R.string.unification_successful_title);
                    mSubTitleText.setText(R.string.unification_successful_text);
                }else{
                    mTitleText.setText(R.string.mail_verification_successful);
                    mSubTitleText.setText(R.string.can_use_your_credentials_for_all_eni_app);
                }
                mButton.setText(R.string.go_on_registration);
            }else if(screenId.equalsIgnoreCase("gigya-leo-reset-password-screen")){
                if(isUnificationResetPasswordFlow) {
                    mTitleText.setText(R.string.create_password_successful);
                    mSubTitleText.setText(Html.fromHtml(getString(R.string.create_password_instructions_text, email), Html.FROM_HTML_MODE_LEGACY));
                }else {
                    mTitleText.setText(R.string.reset_password_successful);
                    mSubTitleText.setText(Html.fromHtml(getString(R.string.reset_password_instructions_text), Html.FROM_HTML_MODE_LEGACY));
                }
                mButton.setText(R.string.back_login);
            }else if(screenId.equalsIgnoreCase("gigya-leo-user-unification-login-v2")){
                mTitleText.setText(R.string.unification_successful_title);
                // The new-password flag wins over the unification flag. With both set, the
                // new-password message and the create_new_password button are shown.
                if(isUnificationNewPasswordFlow)
                    mSubTitleText.setText(R.string.unification_new_password_success_message);
                else if(isUnificationFlow)
                    mSubTitleText.setText(R.string.now_can_access_with_unique_credentials);
                else
                    mSubTitleText.setText(R.string.unification_successful_text);

                if(isUnificationNewPasswordFlow)
                    mButton.setText(R.string.create_new_password);
                else if(isUnificationFlow)
                    mButton.setText(R.string.continue_text);
                else
                    mButton.setText(R.string.continue_text);
            }else if(screenId.equalsIgnoreCase("gigya-leo-social-login")){
                mTitleText.setText(R.string.social_login_siccessful_title);
                mSubTitleText.setText(R.string.can_use_your_credentials_for_all_eni_app);
                mButton.setText(R.string.go_on_registration);
            }else if(screenId.equalsIgnoreCase("gigya-leo-create-pwd-otp-screen")){
                mTitleText.setText(R.string.create_password_successful);
                mSubTitleText.setText(Html.fromHtml(getString(R.string.reset_password_instructions_text), Html.FROM_HTML_MODE_LEGACY));
                mButton.setText(R.string.back_access);
            }
        }
    }

    /**
     * Uses the same branch order as bindScreen, so the action matches the text shown. With a null,
     * empty or unmatched screenId and neither early flag set, a click does nothing.
     */
    private void onContinueClicked(){
        if(isDifferentMailMigrationFlow){
            goToLogin();
            return;
        }else if(isUnificationSocialMailWithEnjoyFlow){
            authenticate(sapToken, socialProvider);
            return;
        }

        if(screenId != null && !screenId.isEmpty()) {
            // Email verification and unification login share this path. With the new-password flag
            // it goes straight to proceedAfterLogin; otherwise it fetches a JWT for the current
            // SDK session.
            if (screenId.equalsIgnoreCase("gigya-email-code-verification-screen") || screenId.equalsIgnoreCase("gigya-leo-user-unification-login-v2")) {
                if(isUnificationNewPasswordFlow){
                    proceedAfterLogin();
                    return;
                }
                showProgress();
                // Progress is hidden first in both callbacks. The response's id_token then becomes
                // the token passed to authenticate.
                getGigya().send("accounts.getJWT", new HashMap<String, Object>(), new GigyaCallback<GigyaApiResponse>() {
                    @Override
                    public void onSuccess(GigyaApiResponse response) {
                        hideProgress();
                        String sapToken = (String) response.asMap().get("id_token");
                        // A missing or empty id_token is treated like a failed request, with
                        // showError(null).
                        if (sapToken == null || sapToken.isEmpty())
                            showError(null);
                        else {
                            // With the CF flag set, the fetched token is not used here.
                            // openCfInsert receives request code 316, and handleResult maps that
                            // same code to proceedAfterLogin.
                            if(isUnificationCfFlow){
                                openCfInsert(316);
                                return;
                            }
                            authenticate(sapToken, null);
                        }
                    }

                    @Override
                    public void onError(GigyaError error) {
                        hideProgress();
                        showError(null);
                    }
                });
            } else if (screenId.equalsIgnoreCase("gigya-leo-reset-password-screen")) {
                goToLogin();
            } else if (screenId.equalsIgnoreCase("gigya-leo-social-login")) {
                // Sends the sapToken and socialProvider exactly as read from the intent, without
                // fetching a new JWT.
                authenticate(sapToken, socialProvider);
            } else if (screenId.equalsIgnoreCase("gigya-leo-create-pwd-otp-screen")) {
                // The email is passed on under the same key it was read from.
                Bundle b = new Bundle();
                b.putString("com.garsalio.enjoy.EMAIL", email);
                goToAccess(b);
            }
        }
    }

    @Override
    public void handleResult(int requestCode) {
        // Base handling always runs first. Only request code 316, the code handed to openCfInsert,
        // adds the proceedAfterLogin step.
        super.handleResult(requestCode);
        switch(requestCode){
            case 316:
                proceedAfterLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the views bound before bindScreen
        // touches them. Extras are read first because bindScreen branches on them.
        setContentView(R.layout.activity_ce_success);
        ButterKnife.bind(this);
        readIntentExtras(getIntent());
        bindScreen();
    }

    @Override
    public void onBackPressed() {
        //Empty on purpose
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats onCreate's read-then-bind steps on the existing instance.
        super.onNewIntent(intent);
        readIntentExtras(intent);
        bindScreen();
    }

    /*
     * Handles the result of the user authentication request
     */
    public class AuthenticationListener extends NetworkRequestListener<AuthenticationServiceResponse> {

        /**
         * The token sent with the request, kept so it can be stored as the session's sapToken once
         * the call succeeds.
         */
        private String token;

        public AuthenticationListener(String token) {
            this.token = token;
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseSuccess(AuthenticationServiceResponse response) {
            // Session state is fully updated before any navigation below. handleResult(1) runs
            // only when isFlagSet(1) returns false.
            UserSessionManager.getSessionData().setUserTicket(response.getPayload().getTicketID());
            UserSessionManager.getSessionData().setUserData(response.getPayload().getUserData());
            UserSessionManager.getSessionData().setSapToken(token);
            UserSessionManager.getSessionData().setGuestUser(false);
            UserSessionManager.getAppSession().setAuthenticated(true);
            if(!isFlagSet(1))
                handleResult(1);
            UserSessionManager.getSessionData().setUsername(response.getPayload().getUserData().getUserSecurityData().getMail());
            UserSessionManager.getSessionData().setPassword(response.getPayload().getUserData().getUserSecurityData().getPassword());
            // With a login caller, migration status 2 goes to proceedAfterLogin. Any other status
            // returns to the caller with the map-reload and camera-reset flags, and this activity
            // finishes if returnToCaller reports false. Without a caller, proceedAfterLogin runs
            // directly.
            if (hasLoginCaller()) {
                if (response.getPayload().getUserData().getUserMigrationStatus() == 2) {
                    proceedAfterLogin();
                } else {
                    Bundle b = new Bundle();
                    b.putBoolean("com.garsalio.enjoy.reload_map", true);
                    b.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
                    // The suspended list is wrapped so it can go into the bundle as a
                    // Serializable; it is skipped when null.
                    if (response.getPayload().getSuspendedResponseList() != null)
                        b.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", new SuspendResponseWrapper(response.getPayload().getSuspendedResponseList()));
                    if (!returnToCaller(b))
                        finish();
                }
            } else
                proceedAfterLogin();
        }

        @Override
        public void onResponseError(String error, AuthenticationServiceResponse response) {
            // Base error handling runs before the message is shown.
            super.onResponseError(error, response);
            showError(error);
        }

    }

    /**
     * Builds the request with operator ID 1, the token as end-user token, and the configured
     * origin. Social is set only for a non-null, non-empty provider; the JWT path passes null, so
     * it is left unset there. A new listener holding the same token handles the reply.
     */
    public void authenticate(String token, String socialProvider) {
        AuthenticationRequestBody requestBody = new AuthenticationRequestBody();
        requestBody.setOperatorID(1);
        requestBody.setEndUserToken(token);
        requestBody.setOrigin(Macros.Configuration.enabledFlag);
        if(socialProvider != null && !socialProvider.isEmpty())
            requestBody.setSocial(socialProvider);
        AuthenticationServiceRequest serviceRequest = new AuthenticationServiceRequest();
        serviceRequest.setPayload(requestBody);

        serviceRequester.executeUserAuthenticationRequest(serviceRequest, new AuthenticationListener(token), false);
    }
}
