/*
 * Hosts a Gigya screen-set fragment and decides where the user goes as its web screens change and
 * when a login completes. onCreate copies intent extras into fields, titles the toolbar from the
 * screen id, then builds the fragment. The fragment's callback keeps screenId and the social-login
 * and account-linking flags in step with each screen change. On login the callback fetches account
 * info and then a JWT, and by screen id and flags it returns the token to the caller,
 * authenticates against the backend through AuthenticationListener, or opens a follow-up screen.
 * The close menu item asks for confirmation on password-creation and account-linking screens
 * before cancelling the login.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.MyGigyaAccount;
import com.garsalio.enjoy.model.SuspendResponseWrapper;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.service.user.model.ResultDataCE;
import com.garsalio.enjoy.utility.Macros.Configuration;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.account.models.Profile;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.GigyaPluginBaseFragment;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

import app.support.BaseLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BaseGigyaScreensetActivity extends BaseEnjoyActivity {


    /**
     * Starts as an empty map and is replaced outright by the intent extra when one is present. It
     * is handed unchanged to getScreenSetFragment as the screen-set parameters.
     */
    private HashMap screenSetParams = new HashMap();
    private String screenSetId;
    GigyaPluginBaseFragment screenSetFragment;
    /**
     * Seeded from the intent and overwritten in onBeforeScreenLoad whenever the screen set moves
     * on. updateTitle, onAfterSubmit, onLogin and the close menu all branch on its current value,
     * so it must always name the screen now showing.
     */
    private String screenId;
    private String email;
    /**
     * Parcelable list of ResultDataCE entries from the intent. Its size picks the
     * social-unification outcome in onLogin: more than one entry returns the token straight away,
     * while exactly one entry is checked for its system value.
     */
    private List checkEmailData;
    /**
     * Compared with the profile email in onLogin, ignoring case and surrounding spaces. A real
     * mismatch sends the user to the different-mail migration flow.
     */
    private String loginEmail;
    /**
     * Taken from the intent when given. Otherwise onLogin fills it from the account's normalised
     * login provider, but only while it is still null or empty.
     */
    private String socialProvider;
    private boolean isUnificationFlow = false;
    /**
     * Set only when the starting screen id is the social login screen, and cleared once
     * onBeforeScreenLoad moves to any other ordinary screen or to link-account.
     */
    private boolean isSocialLoginScreen = false;
    /**
     * Set when a later screen change lands on the social login screen. Together with
     * isSocialLoginScreen, it makes onLogin return the token to the caller instead of
     * authenticating here.
     */
    private boolean isSocialLogin = false;
    /**
     * Becomes true only when the link-account screen follows the social login screen. After
     * authentication it switches routing to the account-link result, and it makes the close item
     * show the linking dialog.
     */
    private boolean isAccountLinking = false;
    private boolean isUnificationResetPassword = false;
    private String logTag = "GIGYA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_screenset);
        setupToolbar();
        // Must run before updateTitle and initScreenSet, because both read screenId, screenSetId
        // and screenSetParams from fields filled here. setContentView comes first so that the
        // container for replaceFragment already exists.
        readIntentExtras(getIntent());
        updateTitle();
        initScreenSet();
    }

    /**
     * Each value is read only when its extra is present, so any missing extra leaves the field at
     * its default: an empty map, null strings, or false.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra("com.garsalio.enjoy.SCREENSET_PARAMS")) {
            screenSetParams = (HashMap) intent.getSerializableExtra("com.garsalio.enjoy.SCREENSET_PARAMS");
        }
        if (intent.hasExtra("com.garsalio.enjoy.SCREENSET_ID")) {
            screenSetId = intent.getStringExtra("com.garsalio.enjoy.SCREENSET_ID");
        }
        if (intent.hasExtra("com.garsalio.enjoy.SCREEN_ID")) {
            screenId = intent.getStringExtra("com.garsalio.enjoy.SCREEN_ID");
            // The comparison ignores case, so a starting id that differs from this literal only in
            // case still marks the social login screen.
            if (screenId.equalsIgnoreCase("gigya-leo-social-login")) {
                isSocialLoginScreen = true;
            }
        }
        if (intent.hasExtra("com.garsalio.enjoy.EMAIL")) {
            email = intent.getStringExtra("com.garsalio.enjoy.EMAIL");
        }
        if (getIntent().hasExtra("com.garsalio.enjoy.CHECK_EMAIL_DATA")) {
            this.checkEmailData = getIntent().getParcelableArrayListExtra("com.garsalio.enjoy.CHECK_EMAIL_DATA");
        }
        if (getIntent().hasExtra("com.garsalio.enjoy.LOGIN_EMAIL")) {
            this.loginEmail = getIntent().getStringExtra("com.garsalio.enjoy.LOGIN_EMAIL");
        }
        if (getIntent().hasExtra("com.garsalio.enjoy.SOCIAL_PROVIDER")) {
            this.socialProvider = getIntent().getStringExtra("com.garsalio.enjoy.SOCIAL_PROVIDER");
        }
        // No presence check is needed here, because a missing extra yields the false default.
        isUnificationFlow = intent.getBooleanExtra("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);
    }

    /**
     * Maps the current screen id to a toolbar title. A null or empty id returns early and leaves
     * the existing title. Any id not listed falls to the default label. The switch matches case
     * exactly, unlike the equalsIgnoreCase checks elsewhere in this class.
     */
    private void updateTitle() {
        if (this.screenId == null || this.screenId.isEmpty()) {
            return;
        }
        switch (this.screenId) {
            case "gigya-leo-std-login-v2":
            case "gigya-leo-user-login-v2":
                setToolbarTitle(getString(R.string.ce_login));
                break;
            case "gigya-leo-std-reg":
                setToolbarTitle(getString(R.string.registration));
                break;
            case "gigya-leo-reset-password-screen":
            case "gigya-leo-forgot-pwd-otp-custom-screen":
            case "gigya-leo-reset-pwd-verify-email-screen":
                setToolbarTitle(getString(R.string.forgot_password));
                break;
            case "gigya-leo-user-unification-login-v2":
            case "gigya-leo-social-unification-login-enjoy":
            case "gigya-leo-social-unification-login-enilive":
                setToolbarTitle(getString(R.string.account_union));
                break;
            case "gigya-leo-social-login":
                setToolbarTitle(getString(R.string.unified_login_with_social));
                break;
            case "gigya-leo-create-pwd-send-otp":
                setToolbarTitle(getString(R.string.unique_account_eni));
                break;
            case "gigya-leo-create-pwd-otp-screen":
            case "gigya-leo-create-pwd-verify-otp":
                setToolbarTitle(getString(R.string.password_creation));
                break;
            case "gigya-email-code-verification-screen":
                setToolbarTitle(getString(R.string.verify_mail));
                break;
            default:
                setToolbarTitle(getString(R.string.enjoy_label));
                break;
        }
    }

    private void initScreenSet() {
        // The callback is bound to this activity's fields, so every handler reads screenId as it
        // stands when the event fires. Most handlers only log the event with the current screen id
        // and then defer to the superclass.
        screenSetFragment = getGigya().getScreenSetFragment(this, screenSetId, true, screenSetParams, new GigyaPluginCallback<MyGigyaAccount>() {

                    @Override
                    public void onAfterScreenLoad(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onAfterScreenLoad");
                        super.onAfterScreenLoad(event);
                    }

                    @Override
                    public void onAfterSubmit(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onAfterSubmit");
                        // On the reset-password and create-password OTP screens, a submit opens
                        // the next screen with extras naming the screen it came from. It then
                        // finishes this activity, and the superclass handler still runs
                        // afterwards.
                        if(screenId != null && screenId.equalsIgnoreCase("gigya-leo-reset-password-screen")){
                            Bundle extras = new Bundle();
                            if (isUnificationResetPassword) {
                                extras.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_RESET_PASSWORD_FLOW", true);
                                extras.putString("com.garsalio.enjoy.EMAIL", email);
                            }
                            extras.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-reset-password-screen");
                            openNextScreen(extras);
                            finish();
                        }
                        else if(screenId != null && screenId.equalsIgnoreCase("gigya-leo-create-pwd-otp-screen")) {
                            Bundle extras = new Bundle();
                            extras.putString("com.garsalio.enjoy.EMAIL", email);
                            extras.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-create-pwd-otp-screen");
                            openNextScreen(extras);
                            finish();
                        }

                        super.onAfterSubmit(event);
                    }

                    @Override
                    public void onAfterValidation(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onAfterValidation");
                        super.onAfterValidation(event);
                    }

                    @Override
                    public void onBeforeScreenLoad(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onBeforeScreenLoad");
                        // The target of the pending screen change is read from the event map. When
                        // it is null or empty, neither branch below runs and screenId and the
                        // title stay as they are.
                        String nextScreen = (String) event.getEventMap().get("nextScreen");

                        // Ordinary screen change: the next screen contains no link-account id,
                        // checked as a case-insensitive substring. For example, a nextScreen of
                        // "gigya-leo-std-reg" becomes screenId, clears both social flags, and
                        // updateTitle shows the registration title.
                        if((nextScreen != null && !nextScreen.isEmpty()) && !nextScreen.toLowerCase(Locale.ROOT).contains("gigya-link-account-screen".toLowerCase(Locale.ROOT))) {
                            screenId = nextScreen;
                            if (screenId.equalsIgnoreCase("gigya-leo-social-login")) {
                                isSocialLogin = true;
                            } else {
                                isSocialLogin = false;
                                isSocialLoginScreen = false;
                            }
                            updateTitle();
                        }
                        else if (nextScreen != null && !nextScreen.isEmpty() && nextScreen.toLowerCase(Locale.ROOT).contains("gigya-link-account-screen".toLowerCase(Locale.ROOT))) {
                            setToolbarTitle(getString(R.string.ce_login));
                            if (screenId.equalsIgnoreCase("gigya-leo-social-login")) {
                                isAccountLinking = true;
                                isSocialLogin = false;
                                isSocialLoginScreen = false;
                                setToolbarTitle(getString(R.string.unified_login_link_with_social));
                            }
                            else {
                                isAccountLinking = false;
                                setToolbarTitle(getString(R.string.ce_login));
                            }
                            screenId = nextScreen;
                        }
                        super.onBeforeScreenLoad(event);
                    }

                    @Override
                    public void onBeforeSubmit(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onBeforeSubmit");
                        super.onBeforeSubmit(event);
                    }

                    @Override
                    public void onBeforeValidation(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onBeforeValidation");
                        super.onBeforeValidation(event);
                    }

                    @Override
                    public void onCanceled() {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " OnCanceled");
                        super.onCanceled();
                    }

                    @Override
                    public void onConnectionAdded() {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onConnectionAdded");
                        super.onConnectionAdded();
                    }

                    @Override
                    public void onConnectionRemoved() {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onConnectionAdded");
                        super.onConnectionRemoved();
                    }

                    @Override
                    public void onError(GigyaPluginEvent event) {
                        // Only the response, error code and error message are pulled from the
                        // event map for the log, and the superclass handles the error itself.
                        BaseLogger.logToBugfender(logTag, "response-> " + event.getEventMap().get("response"));
                        BaseLogger.logToBugfender(logTag, "errorCode-> " + event.getEventMap().get("errorCode"));
                        BaseLogger.logToBugfender(logTag, "errorMessage-> " + event.getEventMap().get("errorMessage"));
                        super.onError(event);
                    }

                    @Override
                    public void onFieldChanged(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onFieldChanged");
                        super.onFieldChanged(event);
                    }

                    @Override
                    public void onHide(GigyaPluginEvent event, String reason) {
                        // Only logs the event, without calling the superclass.
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onHide");
                    }

                    @Override
                    public void onLogin(MyGigyaAccount gigyaAccount) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onLogin");
                        BaseLogger.logToBugfender(logTag, "GIGYA SDK ONLOGIN SUCCESS");
                        // The email-code verification screen forwards straight to the next screen,
                        // passing on the unification flag, and skips the token fetch. Every other
                        // screen shows progress and chains two SDK calls: the JWT is requested
                        // only inside the account-info success handler. Either failure hides
                        // progress and shows a generic error.
                        if (screenId.equalsIgnoreCase("gigya-email-code-verification-screen")) {
                            Bundle args = new Bundle();
                            args.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-email-code-verification-screen");
                            args.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", isUnificationFlow);
                            openNextScreen(args);
                        } else {
                            showProgress();
                            getGigya().send("accounts.getAccountInfo", new HashMap<>(), new GigyaCallback<GigyaApiResponse>() {


                                @Override
                                public void onError(GigyaError error) {
                                    hideProgress();
                                    showError(null);
                                }

                                @Override
                                public void onSuccess(GigyaApiResponse response) {

                                    getGigya().send("accounts.getJWT", new HashMap<>(), new GigyaCallback<GigyaApiResponse>() {

                                        @Override
                                        public void onError(GigyaError error) {
                                            hideProgress();
                                            showError(null);
                                        }

                                        @Override
                                        public void onSuccess(GigyaApiResponse jwtResponse) {
                                            hideProgress();

                                            // The profile and login provider come from the
                                            // account-info response, captured by the outer
                                            // callback; the token comes from the JWT response.
                                            // With no profile, email becomes an empty string
                                            // instead of null.
                                            final Profile profile = response.getField("profile", Profile.class);
                                            final String jwt = (String) jwtResponse.asMap().get("id_token");
                                            String email = profile != null ? profile.getEmail() : "";
                                            String loginProvider = (String) response.asMap().get("loginProvider");

                                            // Normalises the provider: "googleplus" becomes
                                            // "GOOGLE", "site" (a non-social login) becomes null,
                                            // and any other value, such as "facebook", is
                                            // upper-cased to "FACEBOOK" using the default locale.
                                            if (loginProvider != null) {
                                                if (loginProvider.equalsIgnoreCase("googleplus")) {
                                                    loginProvider = "GOOGLE";
                                                } else if (loginProvider.equalsIgnoreCase("site")) {
                                                    loginProvider = null;
                                                } else {
                                                    loginProvider = loginProvider.toUpperCase();
                                                }
                                            }
                                            // A provider passed in through the intent always wins;
                                            // the account's provider only fills an empty slot.
                                            if (loginProvider != null && (socialProvider == null || socialProvider.isEmpty())) {
                                                socialProvider = loginProvider;
                                            }
                                            // Without a non-empty id_token, no branch can proceed,
                                            // so the else branch reports a generic error.
                                            if (jwt != null && !jwt.isEmpty()) {
                                                // Plain login screens and account linking
                                                // authenticate here, with a null provider so the
                                                // request carries no social field. Social login
                                                // instead finishes with the token and provider for
                                                // the caller. When isAccountLinking is set but
                                                // neither social flag is, authentication runs here.
                                                if (screenId.equalsIgnoreCase("gigya-leo-std-login-v2") || screenId.equalsIgnoreCase("gigya-leo-user-login-v2") || isSocialLoginScreen || isSocialLogin || isAccountLinking) {
                                                    if (isSocialLoginScreen || isSocialLogin) {
                                                        finishWithUnifiedLogin(jwt, email, loginProvider);
                                                    } else {
                                                        authenticateUser(jwt, null);
                                                    }
                                                } else if (screenId.equalsIgnoreCase("gigya-leo-user-unification-login-v2")) {
                                                    // Outside the unification flow this screen takes no
                                                    // further action after login.
                                                    if (isUnificationFlow) {
                                                        if (loginEmail != null && !loginEmail.isEmpty() && (email != null && !email.isEmpty()) && !email.trim().equalsIgnoreCase(loginEmail.trim())) {
                                                            Bundle args = new Bundle();
                                                            args.putBoolean("com.garsalio.enjoy.IS_DIFFERENT_MAIL_MIGRATION_FLOW", true);
                                                            args.putString("com.garsalio.enjoy.EMAIL", loginEmail);
                                                            openNextScreen(args);
                                                            finish();
                                                        } else {
                                                            Bundle args = new Bundle();
                                                            args.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-user-unification-login-v2");
                                                            args.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", true);
                                                            args.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);
                                                            openNextScreen(args);
                                                        }
                                                    }
                                                } else if (screenId.equalsIgnoreCase("gigya-leo-social-unification-login-enilive") || screenId.equalsIgnoreCase("gigya-leo-social-unification-login-enjoy")) {
                                                    if (loginEmail != null && !loginEmail.isEmpty() && (email != null && !email.isEmpty()) && !email.trim().equalsIgnoreCase(loginEmail.trim())) {
                                                        Bundle args = new Bundle();
                                                        args.putBoolean("com.garsalio.enjoy.IS_DIFFERENT_MAIL_MIGRATION_FLOW", true);
                                                        args.putString("com.garsalio.enjoy.EMAIL", loginEmail);
                                                        openNextScreen(args);
                                                        finish();
                                                    } else if (screenId.equalsIgnoreCase("gigya-leo-social-unification-login-enilive") && checkEmailData != null && checkEmailData.size() > 1) {
                                                        finishWithSapToken(loginEmail, jwt);
                                                    } else {
                                                        hideProgress();
                                                        // True only when the list holds exactly one entry
                                                        // and that entry's system equals the literal,
                                                        // ignoring case. The JWT is passed on as the SAP
                                                        // token, so the next screen does not need to fetch
                                                        // it again.
                                                        boolean isSocialMailWithEnjoyFlow = checkEmailData != null && checkEmailData.size() == 1 && ((ResultDataCE) checkEmailData.get(0)).getSystem().equalsIgnoreCase("ENJOY");
                                                        Bundle args = new Bundle();
                                                        args.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-user-unification-login-v2");
                                                        args.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", true);
                                                        args.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);
                                                        args.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_SOCIAL_MAIL_WITH_ENJOY_FLOW", isSocialMailWithEnjoyFlow);
                                                        args.putString("com.garsalio.enjoy.SAP_TOKEN", jwt);
                                                        openNextScreen(args);
                                                    }
                                                }
                                            } else {
                                                hideProgress();
                                                showError(null);
                                            }
                                        }
                                    });

                                }
                            });
                        }
                        // Runs right after the asynchronous calls are started, so the superclass
                        // sees the login before any of the routing above has taken place.
                        super.onLogin(gigyaAccount);
                    }

                    @Override
                    public void onLogout() {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onLogout");
                        super.onLogout();
                    }

                    @Override
                    public void onSubmit(GigyaPluginEvent event) {
                        BaseLogger.logToBugfender(logTag, "mScreenID-> " + screenId + " onSubmit");
                        super.onSubmit(event);
                    }
                }
        );

        replaceFragment(screenSetFragment, R.id.activity_base_screenset_fragment_container);
    }

    /**
     * Removes the screen-set fragment, then returns email, provider and token to the caller with
     * RESULT_OK and finishes. The provider is null for site logins.
     */
    public void finishWithUnifiedLogin(String accessToken, String email, String provider) {
        getSupportFragmentManager().beginTransaction().remove(screenSetFragment).commit();
        Intent data = new Intent(this, SplashscreenUnifiedLoginActivity.class);
        data.putExtra("com.garsalio.enjoy.EMAIL", email);
        data.putExtra("com.garsalio.enjoy.SOCIAL_PROVIDER", provider);
        data.putExtra("com.garsalio.enjoy.SAP_TOKEN", accessToken);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Same hand-back as finishWithUnifiedLogin, but without a provider extra.
     */
    public void finishWithSapToken(String email, String token) {
        getSupportFragmentManager().beginTransaction().remove(screenSetFragment).commit();
        Intent data = new Intent(this, SplashscreenUnifiedLoginActivity.class);
        data.putExtra("com.garsalio.enjoy.SAP_TOKEN", token);
        data.putExtra("com.garsalio.enjoy.EMAIL", email);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds the backend request with operator id 1, the Gigya token, and the origin from
     * Configuration.enabledFlag. The social field is set only for a non-empty provider. The
     * listener keeps the token so that it can be stored as the SAP token on success.
     */
    public void authenticateUser(String accessToken, String socialProvider) {
        AuthenticationRequestBody request = new AuthenticationRequestBody();
        request.setOperatorID(1);
        request.setEndUserToken(accessToken);
        request.setOrigin(Configuration.enabledFlag);

        if (socialProvider != null && !socialProvider.isEmpty()) {
            request.setSocial(socialProvider);
        }

        AuthenticationServiceRequest msg = new AuthenticationServiceRequest();
        msg.setPayload(request);

        serviceRequester.executeUserAuthenticationRequest(msg, new AuthenticationListener(accessToken), false);
    }

    /**
     * Shows progress when the request starts and hides it when the request finishes. The generic
     * overrides cast the response body to AuthenticationServiceResponse and forward it to the
     * typed overloads below.
     */
    public class AuthenticationListener extends NetworkRequestListener {

        private String sapToken;
        public AuthenticationListener(String sapToken) {
            this.sapToken = sapToken;
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper errorBody) {
            onResponseError(errorMessage, (AuthenticationServiceResponse) errorBody);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            onResponseSuccess((AuthenticationServiceResponse) response);
        }

        public void onResponseError(final String errorMessage, final AuthenticationServiceResponse errorResponse) {
            // Runs the base error handling first, then shows the server's message to the user.
            super.onResponseError(errorMessage, errorResponse);
            showError(errorMessage);
        }

        public void onResponseSuccess(final AuthenticationServiceResponse response) {
            // Saves the session before any navigation: ticket, user data, the Gigya token as the
            // SAP token, no relogin needed, offline mode on, and the username and password from
            // the payload's security data.
            UserSessionManager.getSessionData().setUserTicket(response.getPayload().getTicketID());
            UserSessionManager.getSessionData().setUserData(response.getPayload().getUserData());
            UserSessionManager.getSessionData().setSapToken(this.sapToken);
            UserSessionManager.getAppSession().setNeedsRelogin(false);
            UserSessionManager.getAppSession().setOfflineMode(true);
            UserSessionManager.getSessionData().setUsername(response.getPayload().getUserData().getUserSecurityData().getMail());
            UserSessionManager.getSessionData().setPassword(response.getPayload().getUserData().getUserSecurityData().getPassword());

            // Four outcomes, chosen by whether the app is in its logged-in flow and whether this
            // login is linking accounts. The other two flags are read from the enclosing activity.
            if (isLoggedInFlow()) {
                if (isAccountLinking) {
                    Bundle extras = new Bundle();
                    // Migration status 2 routes the link result to a user-status action. Any other
                    // status routes it to the map, attaching the suspended list when the payload
                    // has one.
                    if (response.getPayload().getUserData().getUserMigrationStatus() == 2) {
                        extras.putString("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE", "actionForUserStatus");
                    }
                    else {
                        extras.putString("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE", "redirectToMap");
                        if (response.getPayload().getSuspendedResponseList() != null) {
                            extras.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", new SuspendResponseWrapper(response.getPayload().getSuspendedResponseList()));
                        }
                    }
                    openAccountLinkResult(extras);
                }
                else {
                    // In a plain login with migration status 2, the activity finishes only when
                    // shouldFinishAfterMigration agrees; otherwise it stays open.
                    if (response.getPayload().getUserData().getUserMigrationStatus() == 2) {
                        if (shouldFinishAfterMigration()) {
                            finish();
                        }
                    } else {
                        Bundle extras = new Bundle();
                        extras.putBoolean("com.garsalio.enjoy.reload_map", true);
                        extras.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
                        if (response.getPayload().getSuspendedResponseList() != null) {
                            extras.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", new SuspendResponseWrapper(response.getPayload().getSuspendedResponseList()));
                        }
                        // Asks for a map reload and camera reset. When navigateWithBundle returns
                        // false, this activity finishes instead.
                        if (!navigateWithBundle(extras)) {
                            finish();
                        }
                    }
                }
            } else {
                // Outside the logged-in flow, a linking login opens the link result with the
                // "notActive" route, and any other login goes home.
                if (isAccountLinking) {
                    Bundle extras = new Bundle();
                    extras.putString("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE", "notActive");
                    openAccountLinkResult(extras);
                }
                else {
                    navigateHome(true);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the close menu, then lets the superclass add its own items and supply the
        // return value.
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the password-creation screens, closing first asks for confirmation. The first
        // button's handler only returns true and leaves the activity open; the second cancels the
        // login and finishes.
        if (item.getItemId() == R.id.menu_web_content_close) {
            if (screenId != null && !screenId.isEmpty() && (screenId.equalsIgnoreCase("gigya-leo-create-pwd-verify-otp") || screenId.equalsIgnoreCase("gigya-leo-create-pwd-otp-screen"))) {
                final BaseGigyaScreensetActivity base = this;
                showTwoButtonDialog(
                        getString(R.string.popup_password_creation_title),
                        getString(R.string.popup_password_creation_body),
                        getString(R.string.popup_password_creation_cta1),
                        dialog -> {
                            return true;
                        },
                        getString(R.string.popup_password_creation_cta2),
                        dialog -> {
                            base.cancelLogin(null);
                            base.finish();
                            return true;
                        });
            }
            else if (screenId != null && !screenId.isEmpty() && screenId.equalsIgnoreCase("gigya-link-account-screen") && isAccountLinking) {
                final BaseGigyaScreensetActivity base = this;
                showTwoButtonDialog(
                        getString(R.string.popup_account_linking_title),
                        getString(R.string.popup_account_linking_body),
                        getString(R.string.popup_account_linking_cta1),
                        dialog -> {
                            return true;
                        },
                        getString(R.string.popup_account_linking_cta2),
                        dialog -> {
                            base.cancelLogin(null);
                            base.finish();
                            return true;
                        });
            }
            else {
                cancelLogin(null);
                finish();
            }
            // The close item is always consumed here, whether or not a dialog was shown; all other
            // items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
