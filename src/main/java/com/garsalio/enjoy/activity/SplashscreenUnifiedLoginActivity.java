/*
 * Runs the login entry screen. An email fragment passes the typed address back through callbacks,
 * and each path (password, registration, continue with email, social) first passes a reCAPTCHA web
 * screen that is started for a result. onActivityResult sends each request code on to a CRM
 * account check or an authentication call. CheckClienteOnCrmListener then picks the next screen
 * from the returned status code, and AuthenticationListener stores the ticket and user data and
 * opens the map, onboarding or migration. Activity fields carry state between these asynchronous
 * steps, and the per-system results written by filterCheckResults are read by later callbacks and
 * activity results.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.LoginEmailFragment;
import com.garsalio.enjoy.fragment.LoginPasswordFragment;
import com.garsalio.enjoy.fragment.MessageDialogCE;
import com.garsalio.enjoy.fragment.PasswordRecoveryFragment;
import com.garsalio.enjoy.fragment.SingleCustomerUnionAccountInfoFragment;
import com.garsalio.enjoy.model.SuspendResponseWrapper;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.message.CheckClienteOnCrmRequest;
import com.garsalio.enjoy.service.message.CheckClienteOnCrmResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.service.user.model.CheckClienteOnCrmRequestBody;
import com.garsalio.enjoy.service.user.model.ResultDataCE;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.utility.GigyaScreensetUtility;
import com.garsalio.enjoy.utility.Macros;

import app.support.AppUtils;
import app.support.BaseLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callback interfaces of the union-account dialog, the password fragment, the email
 * fragment and the password-recovery dialog, so every user choice made in those fragments comes
 * back to the methods below.
 */
public class SplashscreenUnifiedLoginActivity extends LocationAwareActivity implements SingleCustomerUnionAccountInfoFragment.OnButtonClick, LoginPasswordFragment.Callback, LoginEmailFragment.Callback, PasswordRecoveryFragment.Callback {

    /**
     * Passed to CheckClienteOnCrmListener for the continue-with-email flow; the listener gives
     * this code and requestCodeCrmSecondary the same non-social handling.
     */
    private final int requestCodeCrmPrimary = 1001;
    /**
     * Used for the registration flow after its reCAPTCHA succeeds; the listener handles it exactly
     * as it handles the primary code.
     */
    private final int requestCodeCrmSecondary = 1002;
    private LoginEmailFragment loginEmailFragment;
    /**
     * Kept from onLogin so the login can be repeated with the same credentials once the reCAPTCHA
     * result comes back.
     */
    private String password;
    /**
     * Address returned by the social or login screenset; the social reCAPTCHA and the social CRM
     * check use it instead of email.
     */
    private String userEmail;
    /**
     * Address typed in the fragments. It is replaced by the EMAIL extra of the recaptcha results
     * for the IDP and CRM codes.
     */
    private String email;
    /**
     * Token returned by the screenset. Token authentication sends it to the server, and the social
     * screensets receive it as an extra.
     */
    private String sapToken;
    private String socialProvider;
    /**
     * Once set by an USR-AUTH-411 error, every later onLogin opens the reCAPTCHA screen before
     * authenticating; nothing in this activity clears it.
     */
    private boolean captchaRequired = false;
    /**
     * Set when a login is repeated after a reCAPTCHA passed, so a second USR-AUTH-411 shows the
     * generic error again and clears this flag.
     */
    private boolean captchaRetried = false;
    /**
     * Raw list rebuilt by each filterCheckResults call, in the order ENILIVE, ENJOY, PLENITUDE; it
     * is passed to screensets as a parcelable list, and its size decides whether the ENILIVE
     * screenset is started for a result.
     */
    private ArrayList checkEmailData;
    /**
     * At most one kept entry per system, reset to null at the start of each filterCheckResults
     * call, so a later response never sees results from an earlier one.
     */
    private ResultDataCE enilliveResult;
    private ResultDataCE enjoyResult;
    private ResultDataCE plenitudeResult;

    /**
     * The request codes below route each result in onActivityResult; requestCodeRecaptchaSocial
     * also tells openRecaptchaActivity to send userEmail and tells the CRM listener to take its
     * social branch.
     */
    private final int requestCodeRecaptchaLogin = 1111;
    private final int requestCodeRecaptchaIdp = 2222;
    private final int requestCodeRecaptchaCrm = 3333;
    private final int requestCodeRecaptchaSocial = 5555;
    private final int requestCodeGigyaSocial = 6666;
    private final int requestCodeGigyaUnification = 7777;
    /**
     * Read from the IDP_SOCIAL_FLOW extra; when true, initUi starts the social login at once
     * without waiting for the email fragment.
     */
    private boolean socialFlow = false;
    /**
     * Set when an ENJOY entry was present in the data, even if the filtering later dropped it.
     */
    private boolean enjoyMailFound = false;
    /**
     * Bound by ButterKnife.bind in onCreate; CheckClienteOnCrmListener shows and hides it around
     * each CRM request.
     */
    @BindView(R.id.loading_overlay)
    ViewGroup mLoadingOverlay;

    /**
     * Because super is not called, the back key does nothing here, including popping the password
     * fragment that onContinue pushes on the back stack.
     */
    @Override
    public void onBackPressed() {

        // not allow back from here
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the fragment transaction, since the transaction targets a
        // container inside it.
        setContentView(R.layout.activity_splashscreen_unified_login_new);
        // Reads the email before building the fragment, so the fragment opens pre-filled with that
        // address, or with null when the extra is missing.
        readIntentExtras(this.getIntent());

        loginEmailFragment = LoginEmailFragment.newInstance(email);
        loginEmailFragment.setCallback(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_splashcreen_fragment_container, loginEmailFragment)
                .commit();

        // Binding must happen before any CRM request, since the listener uses mLoadingOverlay
        // directly.
        ButterKnife.bind(this);

        // Runs after the email fragment is added, so a social flow started here opens on top of
        // that fragment.
        initUi();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        BaseLogger.logEnjoy("SplashscreenUnifiedLoginActivity - onDestroy");

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Re-reads email and the social flag from the new intent, then rebuilds the email fragment
        // and reruns initUi exactly as onCreate does.
        readIntentExtras(intent);

        loginEmailFragment = LoginEmailFragment.newInstance(email);
        loginEmailFragment.setCallback(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_splashcreen_fragment_container, loginEmailFragment)
                .commit();

        initUi();
    }

    /**
     * Both extras fall back to defaults when missing: email becomes null and socialFlow becomes
     * false.
     */
    private void readIntentExtras(Intent intent) {
        email = intent.getStringExtra("com.garsalio.enjoy.EMAIL");
        socialFlow = intent.getBooleanExtra("IDP_SOCIAL_FLOW", false);
    }

    /**
     * Keeps at most one entry per system in checkEmailData. When exisitingPlatforms is true, ENJOY
     * and ENILIVE entries are kept; when false, ENILIVE and PLENITUDE are kept. With a social
     * provider, any kept ENJOY or ENILIVE entry whose registration types include that provider is
     * dropped. The ENJOY entry is also dropped when it shares the last non-mail type of the
     * ENILIVE entry. Example: ENJOY [google], ENILIVE [mail, facebook], provider google, true:
     * ENJOY is dropped by the provider match and ENILIVE is kept, so the list is [ENILIVE].
     */
    private void filterCheckResults(List CheckEmailData, String socialProvider, boolean exisitingPlatforms) {

        // Rebuilt even when the input is null or empty, so the list is then empty and every
        // per-system result is null.
        checkEmailData = new ArrayList<>();
        enjoyMailFound = false;
        enjoyResult = null;
        enilliveResult = null;
        plenitudeResult = null;
        if (CheckEmailData != null && !CheckEmailData.isEmpty()) {
            for (Object mail : CheckEmailData) {

                // Every element is cast to ResultDataCE. When the same system appears twice, the
                // later entry overwrites the earlier one.
                ResultDataCE mailResult = (ResultDataCE) mail;

                // enjoyMailFound is set before any social filtering, so it stays true even after
                // the provider match removes the ENJOY entry.
                if (mailResult.getSystem().equalsIgnoreCase("ENJOY") && exisitingPlatforms) {

                    enjoyMailFound = true;
                    enjoyResult = mailResult;
                } else if (mailResult.getSystem().equalsIgnoreCase("ENILIVE")) {
                    enilliveResult = mailResult;

                } else if (mailResult.getSystem().equalsIgnoreCase("PLENITUDE") && !exisitingPlatforms) {

                    plenitudeResult = mailResult;
                }
            }

            // Only the social CRM path passes a provider; the primary and secondary paths pass
            // null and skip this step.
            if (socialProvider != null && !socialProvider.isEmpty()) {

                if (enjoyResult != null && enjoyResult.getRegistrationType() != null) {

                    for (String type : enjoyResult.getRegistrationType()) {

                        if (type != null && type.equalsIgnoreCase(socialProvider)) {
                            enjoyResult = null;
                            break;

                        }
                    }
                }

                if (enilliveResult != null && enilliveResult.getRegistrationType() != null) {

                    for (String type : enilliveResult.getRegistrationType()) {

                        if (type != null && type.equalsIgnoreCase(socialProvider)) {
                            enilliveResult = null;
                            break;

                        }
                    }
                }

            }

            // The loop has no break, so the last type other than mail or email wins; with ENILIVE
            // types [facebook, google] the value is google.
            String socialFbGoogle = null;
            if (enilliveResult != null && enilliveResult.getRegistrationType() != null) {
                for (String type : enilliveResult.getRegistrationType()) {
                    if (type != null && !type.equalsIgnoreCase("mail") && !type.equalsIgnoreCase("email")) {
                        socialFbGoogle = type;

                    }
                }
            }

            if (enjoyResult != null && enjoyResult.getRegistrationType() != null && socialFbGoogle != null && !socialFbGoogle.isEmpty()) {
                for (String type : enjoyResult.getRegistrationType()) {

                    if (type != null && type.equalsIgnoreCase(socialFbGoogle)) {
                        enjoyResult = null;
                        break;

                    }
                }

            }

            // The order of addition fixes the list order that the screensets receive: ENILIVE,
            // then ENJOY, then PLENITUDE.
            if (enilliveResult != null) {
                checkEmailData.add(enilliveResult);
            }
            if (enjoyResult != null) {
                checkEmailData.add(enjoyResult);
            }

            if (plenitudeResult != null) {
                checkEmailData.add(plenitudeResult);
            }

        }
    }

    /**
     * Opens the reCAPTCHA web page started for a result, so onActivityResult continues the flow
     * under the same request code. CLEAR_TOP removes any copy of the web activity already above
     * this one.
     */
    private void openRecaptchaActivity(int requestCode) {

        Intent recaptchaIntent = new Intent(this, WebContentActivity.class);
        recaptchaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // City choice: the context of the current active city if there is one, else the name of
        // the first city in the active list, else the fixed milano default.
        String cityFromMaster = null;
        if (UserSessionManager.getSessionData().getCurrentActiveCity() != null) {
            cityFromMaster = UserSessionManager.getSessionData().getCurrentActiveCity().getContext();
        } else if (UserSessionManager.getSessionData().getActiveCityList() != null && UserSessionManager.getSessionData().getActiveCityList().size() > 0) {
            cityFromMaster = UserSessionManager.getSessionData().getActiveCityList().get(0).getName();
        }
        String city = "milano";
        if (cityFromMaster != null) {
            city = cityFromMaster;

        }
        // The reCAPTCHA URL is built from the system setting and the chosen city; the third
        // argument is always null here.
        recaptchaIntent.putExtra("com.garsalio.enjoy.webcontent_url", AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().RECAPTCHA_V3_URL, city, null));


        // The social flow has no typed email, so it sends the address returned by the social
        // screenset instead.
        if (requestCode == requestCodeRecaptchaSocial) {
            recaptchaIntent.putExtra("com.garsalio.enjoy.EMAIL", userEmail);

        } else {
            recaptchaIntent.putExtra("com.garsalio.enjoy.EMAIL", email);
        }

        startActivityForResult(recaptchaIntent, requestCode);

    }

    /**
     * Opens the union account dialog. Its OnButtonClick callbacks come back to onSapSocialContinue
     * or onSkipMigrationContinue.
     */
    private void showUnionAccountDialog(String email, boolean enjoy, boolean enilive) {

        SingleCustomerUnionAccountInfoFragment frag = SingleCustomerUnionAccountInfoFragment.newInstance(email, null, true, enjoy, enilive);
        frag.show(getSupportFragmentManager(), "UnionAccountFragment");
    }

    /**
     * Requires enilliveResult to be non-null, since its registration types build the screenset
     * parameters. Cookies and the current screenset session are cleared first, so the screenset
     * does not reuse an earlier login.
     */
    private void startEnilivePlatformLogin(String email) {

        CommonUtility.clearCookies(this);
        getGigya().logout();

        Bundle b = new Bundle();
        b.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.providerSetParams(enilliveResult.getRegistrationType(), "gigya-leo-social-unification-login-enilive", email));
        b.putString("com.garsalio.enjoy.SCREENSET_ID", "Default-RegistrationLogin");
        b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-social-unification-login-enilive");
        b.putParcelableArrayList("com.garsalio.enjoy.CHECK_EMAIL_DATA", checkEmailData);
        b.putString("com.garsalio.enjoy.LOGIN_EMAIL", email);
        b.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);

        Intent intent = new Intent(this, BaseGigyaScreensetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(b);

        // With more than one kept entry, for example [ENILIVE, PLENITUDE], the screenset is
        // started for a result, so requestCodeGigyaUnification can go on to the next system; with
        // a single entry nothing comes back here.
        if (checkEmailData.size() > 1) {
            startActivityForResult(intent, requestCodeGigyaUnification);

        } else {

            startActivity(intent);

        }
    }

    /**
     * Same setup as the ENILIVE login, but it reads enjoyResult, which must be non-null, uses the
     * ENJOY screen id, and never waits for a result.
     */
    private void startEnjoyPlatformLogin(String email) {

        CommonUtility.clearCookies(this);
        getGigya().logout();

        Bundle b = new Bundle();
        b.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.providerSetParams(enjoyResult.getRegistrationType(), "gigya-leo-social-unification-login-enjoy", email));
        b.putString("com.garsalio.enjoy.SCREENSET_ID", "Default-RegistrationLogin");
        b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-social-unification-login-enjoy");
        b.putParcelableArrayList("com.garsalio.enjoy.CHECK_EMAIL_DATA", checkEmailData);
        b.putString("com.garsalio.enjoy.LOGIN_EMAIL", email);
        b.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);

        Intent intent = new Intent(this, BaseGigyaScreensetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(b);

        startActivity(intent);
    }

    private void initUi() {

        setStatusBarColor(R.color.white);

        // In the social flow the email screen is bypassed and the social screenset opens straight
        // away.
        if (socialFlow) {

            onSocialLogin();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the password login with the stored credentials after a passed reCAPTCHA; marking
        // the retry lets a second USR-AUTH-411 be told apart from the first.
        if (requestCode == requestCodeRecaptchaLogin) {
            if (resultCode == RESULT_OK) {
                captchaRetried = true;
                authenticateWithPassword(email, password);
            }
        } else if (requestCode == requestCodeRecaptchaIdp) {
            if (resultCode == RESULT_OK) {
                // The token and email come from the web screen's result. email is overwritten, so
                // later steps use the address that was verified.
                String token = data.getStringExtra("com.garsalio.enjoy.RECAPTCHA_TOKEN");
                email = data.getStringExtra("com.garsalio.enjoy.EMAIL");
                // With the IDP flow excluded, no CRM check is made and the registration page opens
                // directly.
                if (!UserSessionManager.getSessionData().getSystemSettings().IS_EXCLUDE_IDP_FLOW) {

                    checkCrmAccount(email, requestCodeCrmSecondary, token,null);
                } else {
                    openRegistrationPage();
                }
            }

        } else if (requestCode == requestCodeRecaptchaCrm) {

            if (resultCode == RESULT_OK) {
                String token = data.getStringExtra("com.garsalio.enjoy.RECAPTCHA_TOKEN");
                email = data.getStringExtra("com.garsalio.enjoy.EMAIL");
                checkCrmAccount(email, requestCodeCrmPrimary, token, null);
            }
        } else if (requestCode == requestCodeRecaptchaSocial) {
            if (resultCode == RESULT_OK) {
                String token = data.getStringExtra("com.garsalio.enjoy.RECAPTCHA_TOKEN");
                // The social check uses the activity fields saved when the social screenset
                // returned, not the extras of this result.
                checkCrmAccount(userEmail, requestCodeRecaptchaSocial, token, socialProvider);
            }
        } else if (requestCode == requestCodeGigyaSocial) {

            if (resultCode == RESULT_OK) {

                // Results from both the social screenset and the standard CE login screenset land
                // here, because both are started with requestCodeGigyaSocial. Each is followed by
                // the social reCAPTCHA and the social CRM check.
                userEmail = data.getStringExtra("com.garsalio.enjoy.EMAIL");
                sapToken = data.getStringExtra("com.garsalio.enjoy.SAP_TOKEN");
                socialProvider = data.getStringExtra("com.garsalio.enjoy.SOCIAL_PROVIDER");
                openRecaptchaActivity(requestCodeRecaptchaSocial);
            }

        } else if (requestCode == requestCodeGigyaUnification) {

            if (resultCode == RESULT_OK) {

                // The overlay stays visible during a fixed delay of 2000 ms, after which the next
                // system is chosen from the results kept by the last filter.
                showLoading();

                if (data != null) {
                    sapToken = data.getStringExtra("com.garsalio.enjoy.SAP_TOKEN");
                    data.getStringExtra("com.garsalio.enjoy.EMAIL");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            hideLoading();

                            // PLENITUDE takes precedence over ENJOY. When neither was kept, the
                            // overlay is only hidden and nothing else starts.
                            if (plenitudeResult != null) {
                                // show union account info with plenitude
                                showUnionAccountInfo(plenitudeResult.getEmail(), true);
                            } else if (enjoyResult != null) {

                                startEnjoyPlatformLogin(enjoyResult.getEmail());

                            }
                        }
                    }, 2000);


                } else {
                    hideLoading();
                }
            }
        }

    }

    /**
     * Called by the password fragment; the credentials are stored first so the reCAPTCHA path can
     * authenticate with them later.
     */
    @Override
    public void onLogin(String username, String password) {

        this.email = username;
        this.password = password;

        if (captchaRequired) {

            // recaptcha required
            openRecaptchaActivity(requestCodeRecaptchaLogin);

        } else {
            authenticateWithPassword(this.email, this.password);
        }
    }

    /**
     * Called by the email fragment. With the IDP flow excluded, the password fragment replaces the
     * email fragment at once; otherwise the address goes through reCAPTCHA and the primary CRM
     * check.
     */
    @Override
    public void onContinue(String username) {

        this.email = username;

        if (UserSessionManager.getSessionData().getSystemSettings().IS_EXCLUDE_IDP_FLOW) {

            Bundle b = new Bundle();
            b.putString("com.garsalio.enjoy.EMAIL", this.email);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_splashcreen_fragment_container, LoginPasswordFragment.newInstance(this.email))
                    .addToBackStack("emailFragment").commit();

        } else {
            // check account
            openRecaptchaActivity(requestCodeRecaptchaCrm);
        }
    }

    /**
     * The registration path uses its own reCAPTCHA code, so its result leads to the secondary CRM
     * check or the registration page.
     */
    @Override
    public void onRegistration(String email) {

        this.email = email;
        // check account
        openRecaptchaActivity(requestCodeRecaptchaIdp);
    }

    /**
     * Clears cookies and the session before any social attempt, so no earlier login carries over.
     */
    @Override
    public void onSocialLogin() {

        CommonUtility.clearCookies(this);
        clearSession();

        // Until onboarding has been shown, the onboarding screen opens with the social flag
        // instead of the screenset.
        if (!UserSessionManager.getSessionData().isOnboardingShown()) {

            Bundle b = new Bundle(1);
            b.putBoolean("com.garsalio.enjoy.SOCIAL_ONBOARDING", true);

            openOnboarding(b);

        } else {

            Bundle b = new Bundle();
            b.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.socialLoginParams());
            b.putString("com.garsalio.enjoy.SCREENSET_ID", "Enjoy-RegistrationLogin");
            b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-social-login");
            b.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);

            Intent intent = new Intent(this, BaseGigyaScreensetActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(b);

            // Started for a result so the returned email, token and provider reach
            // onActivityResult.
            startActivityForResult(intent, requestCodeGigyaSocial);
        }
    }

    /**
     * Called from the union account dialog. ENILIVE takes precedence: when its first registration
     * type is mail or email, the unification login opens; any other first type opens the ENILIVE
     * screenset. Without ENILIVE types, the ENJOY screenset opens if an ENJOY entry was kept;
     * otherwise nothing happens.
     */
    @Override
    public void onSapSocialContinue() {

        if (enilliveResult != null && enilliveResult.getRegistrationType() != null && enilliveResult.getRegistrationType().size() > 0) {

            if (enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("mail") || enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("email")) {

                openUnificationLogin(true, userEmail, enilliveResult.getRegistrationType().get(0), sapToken, checkEmailData, false);

            } else {
                startEnilivePlatformLogin(userEmail);
            }

        } else if (enjoyResult != null) {

            startEnjoyPlatformLogin(userEmail);

        }


    }

    /**
     * Skipping the migration logs in with the token and provider saved from the social screenset.
     */
    @Override
    public void onSkipMigrationContinue() {

        authenticateWithToken(sapToken, socialProvider);
    }

    @Override
    public void onPasswordRecovery(String email) {

        this.email = email;

        PasswordRecoveryFragment passwordRecoveryFragment = PasswordRecoveryFragment.newInstanceWithEmail(email);
        passwordRecoveryFragment.show(getSupportFragmentManager(), "password_recovery");
    }

    @Override
    public void onGuestLogin() {

        Bundle b = new Bundle();
        b.putBoolean("com.garsalio.enjoy.reload_map", true);
        b.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
        openMap(b);
        finish();
    }

    /**
     * Called by the password-recovery dialog with the address it collected.
     */
    @Override
    public void onSubmit(String email) {

        sendUserMessage("SEND_USER_MESSAGE_MAIL_PWD", email);
    }

    /**
     * Builds and sends the CRM check. The reCAPTCHA token and the social provider are added only
     * when they are non-empty, and the listener keeps the email and request code to choose its
     * branch.
     */
    public void checkCrmAccount(String email, int requestCodeCRM, String recaptchaToken, String social) {

        CheckClienteOnCrmRequestBody checkcrmRequestBody = new CheckClienteOnCrmRequestBody();
        checkcrmRequestBody.setMail(email);
        checkcrmRequestBody.setEnjoyUserOnly(false);
        if (recaptchaToken != null && !recaptchaToken.isEmpty()) {
            checkcrmRequestBody.setReCaptchaResponse(recaptchaToken);
        }
        checkcrmRequestBody.setVersion("2");
        checkcrmRequestBody.setLanguageID(CommonUtility.localeRequestCode());
        if (social != null && !social.isEmpty()) {
            checkcrmRequestBody.setSocial(social);
        }
        CheckClienteOnCrmRequest requestBody = new CheckClienteOnCrmRequest();
        requestBody.setPayload(checkcrmRequestBody);

        CheckClienteOnCrmListener networkRequestListener = new CheckClienteOnCrmListener(email, requestCodeCRM);

        serviceRequester.executeCheckClienteOnCrmRequest(requestBody, networkRequestListener);
    }

    /**
     * The email field hides the activity field of the same name, so every assignment to email
     * inside this class changes only the listener's copy, and buildIdpUrl(email) receives the
     * listener's value.
     */
    public class CheckClienteOnCrmListener extends NetworkRequestListener<CheckClienteOnCrmResponse> {

        private int requestCode;
        private String email;

        public CheckClienteOnCrmListener(String email, int requestCode) {
            this.requestCode = requestCode;
            this.email = email;
        }

        @Override
        public void onResponseSuccess(final CheckClienteOnCrmResponse response) {

            // The status code alone selects the branch. The social request code gets its own
            // branch; every other code, primary or secondary, shares the non-social branch.
            String statusCode = response.getPayload().getCheckResult().getStatusCode();
            BaseLogger.logToBugfender("CODICE ISCR",statusCode);

            if (requestCode == requestCodeRecaptchaSocial) {

                // An empty status code ends the handling without any dialog.
                if (statusCode == null || statusCode.isEmpty()) {
                    return;

                } else if (statusCode.equals("ISCR-208")) {

                    // A non-empty CE uid lets the user sign in at once with the saved social
                    // token; without one, only an alert is shown.
                    if (response.getPayload().getCheckResult().getUidCe() != null && !response.getPayload().getCheckResult().getUidCe().isEmpty()) {
                        // direct signin
                        authenticateWithToken(sapToken, socialProvider);
                    } else {

                        showAlert(R.drawable.ic_alert_ce, getString(R.string.email_registered), getString(R.string.close));

                    }

                } else if (statusCode.equals("ISCR-209") || statusCode.equals("ISCR-214") || statusCode.equals("ISCR-215") || statusCode.equals("ISCR-218") || statusCode.equals("ISCR-234") || statusCode.equals("ISCR-235") || statusCode.equals("ISCR-241")) {
                    Bundle b = new Bundle();
                    b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-social-login");
                    b.putString("com.garsalio.enjoy.SAP_TOKEN", sapToken);
                    b.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);
                    openSocialScreenset(b);

                } else if (statusCode.equals("ISCR-230") || statusCode.equals("ISCR-236")) {

                    // A mail value in the response replaces the listener's email before it is used
                    // for the unification or ENILIVE login.
                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    if (response.getPayload().getCheckResult() != null && !response.getPayload().getCheckResult().getData().isEmpty()) {

                        // exisitingPlatforms is true here, so ENJOY and ENILIVE entries are
                        // considered and any matching the social provider are dropped.
                        filterCheckResults(response.getPayload().getCheckResult().getData(), socialProvider, true);

                        if (enjoyResult == null && enilliveResult == null) {

                            // If both results are null but ENJOY was found, the ENJOY entry was
                            // removed by the provider match, since removal by the ENILIVE type
                            // needs a kept ENILIVE entry. The social screenset then reopens in the
                            // ENJOY mail mode.
                            if (enjoyMailFound) {

                                Bundle b = new Bundle();
                                b.putString("com.garsalio.enjoy.SOCIAL_PROVIDER", socialProvider);
                                b.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_SOCIAL_MAIL_WITH_ENJOY_FLOW", true);
                                b.putString("com.garsalio.enjoy.SAP_TOKEN", sapToken);
                                openSocialScreenset(b);

                            } else {

                                showUnionAccountDialog(userEmail, true, false);
                            }

                        } else if (enjoyResult != null && enilliveResult == null) {

                            // The ENJOY login uses userEmail, not the listener's email updated
                            // above, and the check below then finds nothing more to do.
                            startEnjoyPlatformLogin(userEmail);

                        } else if (enjoyResult == null && enilliveResult != null) {

                            // show union account info with enilive
                            showUnionAccountDialog(userEmail, false, true);
                            return;
                        }

                        // This check runs after the block above unless that block showed the
                        // ENILIVE union dialog. An
                        // ENILIVE account whose first registration type is mail or email goes to
                        // unification login. Any other first type goes to the ENILIVE screenset.
                        if (plenitudeResult != null && enilliveResult == null) {
                            // show union account info with plenitude
                            showUnionAccountDialog(plenitudeResult.getEmail(), false, false);

                        } else if (enilliveResult != null) {

                            if (enilliveResult.getRegistrationType() != null && enilliveResult.getRegistrationType().size() > 0) {

                                if (enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("mail") || enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("email")) {

                                    openUnificationLogin(true, email, response.getPayload().getCheckResult().getRegistrationType(), sapToken, response.getPayload().getCheckResult().getData(), false);
                                    return;
                                } else {
                                    startEnilivePlatformLogin(email);
                                    return;
                                }
                            }

                        }


                    }

                } else if (statusCode.equals("ISCR-243")) {
                    // The alerts for the codes below fill their text with userEmail, the address
                    // from the social screenset.
                    String title = getString(R.string.text_iscr_243, new Object[]{userEmail});
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-244")) {
                    String title = getString(R.string.text_iscr_244, new Object[]{userEmail});
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-245")) {
                    String title = getString(R.string.email_registered_with_social, new Object[]{userEmail});
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-210")) {
                    // The setting holds a tel: URI; the prefix is stripped so the message shows
                    // only the number.
                    String callCenterContactNumber = UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL;
                    //remove tel:
                    callCenterContactNumber = callCenterContactNumber.replace("tel:", "");

                    String message = getString(R.string.text_iscr_210, new Object[] {callCenterContactNumber});
                    String negativeBtnTitle = getString(R.string.close);
                    showDialog(R.drawable.ic_alert_ce, null, message, negativeBtnTitle, null, null, null, null, false, false, true, true);

                } else if (statusCode.equals("ISCR-911")) {
                    String title = getString(R.string.text_iscr_911);
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-998")) {
                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    openAccountVerification(email);

                } else {
                    // Any other code shows the server's own message as the alert title.
                    String title = response.getPayload().getCheckResult().getMessage();
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                }
            } else {
                //crm primary and secondary request

                if (statusCode == null || statusCode.isEmpty()) {
                    // Same silent return as in the social branch.
                    return;

                } else if (statusCode.equals("ISCR-208") || (statusCode.equals("ISCR-215"))) {

                    // with a unique id the idp web flow starts, with a CE uid the screenset login, else the password login
                    if (response.getPayload().getCheckResult().getUniqueID() != null && !response.getPayload().getCheckResult().getUniqueID().isEmpty()) {

                        // start idp
                        String webUrl = buildIdpUrl(email);

                        Intent idpIntent = new Intent(SplashscreenUnifiedLoginActivity.this, WebContentActivity.class);
                        idpIntent.putExtra("com.garsalio.enjoy.webcontent_url", webUrl);
                        idpIntent.putExtra("com.garsalio.enjoy.EMAIL", email);
                        idpIntent.putExtra("IDP_FLOW", true);
                        idpIntent.putExtra("SHOW_CLOSE", true);
                        idpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(idpIntent);

                    } else if (response.getPayload().getCheckResult().getUidCe() != null && !response.getPayload().getCheckResult().getUidCe().isEmpty()) {

                        CommonUtility.clearCookies(SplashscreenUnifiedLoginActivity.this);
                        getGigya().logout();

                        Bundle b = new Bundle();
                        // The second argument and the screen id both depend on whether the code is
                        // ISCR-215; ISCR-208 gets the std login screen.
                        b.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.loginParams(email, statusCode.equals("ISCR-215")));
                        b.putString("com.garsalio.enjoy.SCREENSET_ID", "Enjoy-RegistrationLogin");
                        if (statusCode.equals("ISCR-215")) {
                            b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-user-login-v2");

                        } else {
                            b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-std-login-v2");
                        }
                        b.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);

                        Intent intent = new Intent(SplashscreenUnifiedLoginActivity.this, BaseGigyaScreensetActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(b);

                        // Started with the social request code, so a successful login here goes on
                        // to the social reCAPTCHA and CRM check in onActivityResult.
                        startActivityForResult(intent, requestCodeGigyaSocial);

                    } else {

                        // Without a unique id or a CE uid, this falls back to the password
                        // fragment, which then logs in through onLogin.
                        Bundle b = new Bundle();
                        b.putString("com.garsalio.enjoy.EMAIL", email);

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.activity_splashcreen_fragment_container, LoginPasswordFragment.newInstance(email))
                                .addToBackStack("emailFragment").commit();
                    }

                } else if (statusCode.equals("ISCR-209") || statusCode.equals("ISCR-214") || statusCode.equals("ISCR-234")) {


                    // These codes open registration for the checked email, with all other
                    // arguments null or false.
                    openRegistration(email, null, null, false);

                } else if (statusCode.equals("ISCR-218")) {


                    // With a unique id, the alert's button opens the IDP web flow; the callback
                    // builds the URL when it is tapped, not when the alert is shown.
                    if (response.getPayload().getCheckResult().getUniqueID() != null && !response.getPayload().getCheckResult().getUniqueID().isEmpty()) {

                        MessageDialogCE.SingleButtonCallback idpHandler = new MessageDialogCE.SingleButtonCallback() {
                            @Override
                            public boolean onButtonClick(MessageDialogCE dialog) {

                                String webUrl = buildIdpUrl(email);

                                Intent idpIntent = new Intent(SplashscreenUnifiedLoginActivity.this, WebContentActivity.class);
                                idpIntent.putExtra("com.garsalio.enjoy.webcontent_url", webUrl);
                                idpIntent.putExtra("com.garsalio.enjoy.EMAIL", email);
                                idpIntent.putExtra("IDP_FLOW", true);
                                idpIntent.putExtra("SHOW_CLOSE", true);
                                idpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(idpIntent);
                                return true;
                            }

                        };

                        showAlertWithAction(R.drawable.ic_alert_ce, getString(R.string.idp_iscr_218_registration_message), getString(R.string.close), idpHandler);

                    } else if (response.getPayload().getCheckResult().getUidCe() != null && !response.getPayload().getCheckResult().getUidCe().isEmpty()) {

                        CommonUtility.clearCookies(SplashscreenUnifiedLoginActivity.this);
                        getGigya().logout();

                        Bundle b = new Bundle();
                        b.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.loginParams(email, false));
                        b.putString("com.garsalio.enjoy.SCREENSET_ID", "Enjoy-RegistrationLogin");
                        b.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-std-login-v2");
                        b.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);

                        Intent intent = new Intent(SplashscreenUnifiedLoginActivity.this, BaseGigyaScreensetActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(b);

                        startActivityForResult(intent, requestCodeGigyaSocial);

                    } else {
                        // With neither id, ISCR-218 behaves like the registration codes above.
                        openRegistration(email, null, null, false);
                    }


                } else if (statusCode.equals("ISCR-235") || statusCode.equals("ISCR-241")) {

                    // social login required
                    String message = getString(R.string.email_registered_with_social_iscr_235);
                    String positiveBtn = getString(R.string.social_login);

                    MessageDialogCE.SingleButtonCallback socialHandler = new MessageDialogCE.SingleButtonCallback() {
                        @Override
                        public boolean onButtonClick(MessageDialogCE dialog) {
                            onSocialLogin();

                            return true;
                        }
                    };

                    String negativeBtn = getString(R.string.close);

                    // The positive button starts the social login flow from the beginning,
                    // including its cookie and session reset.
                    showDialog(R.drawable.ic_alert_ce, null, message, positiveBtn, socialHandler, negativeBtn, null, null, false, false, true, false);
                } else if (statusCode.equals("ISCR-230") || statusCode.equals("ISCR-236")) {

                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    if (response.getPayload().getCheckResult() != null && !response.getPayload().getCheckResult().getData().isEmpty()) {

                        // No provider and exisitingPlatforms false, so ENJOY entries are ignored,
                        // PLENITUDE entries are kept, and no provider filtering runs.
                        filterCheckResults(response.getPayload().getCheckResult().getData(), null, false);

                        if (plenitudeResult != null && enilliveResult == null) {
                            // show union account info with plenitude
                            showUnionAccountDialog(plenitudeResult.getEmail(), false, false);

                        } else if (enilliveResult != null) {

                            if (enilliveResult.getRegistrationType() != null && enilliveResult.getRegistrationType().size() > 0) {

                                if (enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("mail") || enilliveResult.getRegistrationType().get(0).equalsIgnoreCase("email")) {

                                    // This path never received a social token, so null is passed
                                    // where the social branch passes sapToken.
                                    openUnificationLogin(true, email, response.getPayload().getCheckResult().getRegistrationType(), null, response.getPayload().getCheckResult().getData(), false);
                                    return;
                                } else {
                                    startEnilivePlatformLogin(email);
                                    return;
                                }
                            }

                        }

                    }

                } else if (statusCode.equals("ISCR-243")) {
                    // Unlike the social branch, these alerts use the mail from the response when
                    // it has one, else the checked email.
                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    String title = getString(R.string.text_iscr_243, new Object[]{email});
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));


                } else if (statusCode.equals("ISCR-244")) {
                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    String title = getString(R.string.text_iscr_244, new Object[]{email});
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-210")) {
                    String callCenterContactNumber = UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL;
                    //remove tel:
                    callCenterContactNumber = callCenterContactNumber.replace("tel:", "");

                    String message = getString(R.string.text_iscr_210, new Object[] {callCenterContactNumber});
                    String negativeBtnTitle = getString(R.string.close);
                    showDialog(R.drawable.ic_alert_ce, null, message, negativeBtnTitle, null, null, null, null, false, false, true, true);


                } else if (statusCode.equals("ISCR-911")) {
                    String title = getString(R.string.text_iscr_911);
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else if (statusCode.equals("ISCR-998")) {
                    if (response.getPayload().getCheckResult().getMail() != null && !response.getPayload().getCheckResult().getMail().isEmpty()) {
                        email = response.getPayload().getCheckResult().getMail();
                    }
                    openAccountVerification(email);

                } else if (statusCode.equals("ISCR-999")) {
                    String title = response.getPayload().getCheckResult().getMessage();
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                } else {
                    String title = response.getPayload().getCheckResult().getMessage();
                    showAlert(R.drawable.ic_alert_ce, title, getString(R.string.close));

                }
            }
        }

        @Override
        public void onResponseError(String errorCode, CheckClienteOnCrmResponse response) {
            // The base class runs first; the error code is then shown through the activity's error
            // display.
            super.onResponseError(errorCode, response);
            showError(errorCode);
        }

        @Override
        public void onNetworkRequestStarted() {
            // The overlay covers the screen only while a CRM request is running, hidden again when
            // it finishes.
            mLoadingOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNetworkRequestFinished() {
            mLoadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Authenticates with the screenset token in place of a password. The provider is sent only
     * when it is non-empty, and the listener built with one argument marks the session as a social
     * login.
     */
    public void authenticateWithToken(String sapToken, String social) {
        AuthenticationRequestBody authenticationRequestBody = new AuthenticationRequestBody();
        authenticationRequestBody.setOperatorID(1);
        authenticationRequestBody.setEndUserToken(sapToken);
        authenticationRequestBody.setOrigin(Macros.Configuration.enabledFlag);
        if (social != null && !social.isEmpty()) {
            authenticationRequestBody.setSocial(social);
        }
        AuthenticationServiceRequest requestBody = new AuthenticationServiceRequest();
        requestBody.setPayload(authenticationRequestBody);
        // The one-argument constructor stores this token in the listener's socialEmail field,
        // which is what the success handler saves as the session SAP token.
        AuthenticationListener networkRequestListener = new AuthenticationListener(sapToken);

        serviceRequester.executeUserAuthenticationRequest(requestBody, networkRequestListener, false);
    }

    /**
     * The username is lowercased only in the request; the listener keeps it as typed and saves it
     * that way to the session.
     */
    public void authenticateWithPassword(String username, String password) {

        AuthenticationRequestBody authenticationRequestBody = new AuthenticationRequestBody();
        authenticationRequestBody.setOperatorID(1);
        authenticationRequestBody.setUsername(username.toLowerCase());
        authenticationRequestBody.setPassword(password);
        AuthenticationServiceRequest requestBody = new AuthenticationServiceRequest();
        requestBody.setPayload(authenticationRequestBody);
        AuthenticationListener networkRequestListener = new AuthenticationListener(username, password);

        serviceRequester.executeUserAuthenticationRequest(requestBody, networkRequestListener, false);
    }

    /**
     * The constructor used decides the result: the two-argument one fills email and password for a
     * password login, the one-argument one fills only socialEmail for a token login.
     */
    public class AuthenticationListener extends NetworkRequestListener<AuthenticationServiceResponse> {

        private String email;
        private String password;
        private String socialEmail;

        public AuthenticationListener(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public AuthenticationListener(String email) {
            this.socialEmail = email;

        }

        @Override
        public void onResponseSuccess(AuthenticationServiceResponse response) {

            // The ticket and user data are stored before the onboarding check and the navigation,
            // which run against the new session.
            UserSessionManager.getSessionData().setUserTicket(response.getPayload().getTicketID());
            UserSessionManager.getSessionData().setUserData(response.getPayload().getUserData());

            if (!isOnboardingStepDone(1)) {
                startOnboardingStep(1);
            }

            // A non-null socialEmail means a token login. The session then takes the login flags
            // and the mail and password that the server returned, not values typed by the user.
            if (socialEmail != null) {

                UserSessionManager.getSessionData().setSapToken(socialEmail);
                UserSessionManager.getSessionData().setStandardLogin(false);
                UserSessionManager.getSessionData().setSocialLogin(true);
                UserSessionManager.getSessionData().setUsername(response.getPayload().getUserData().getUserSecurityData().getMail());
                UserSessionManager.getSessionData().setPassword(response.getPayload().getUserData().getUserSecurityData().getPassword());

            } else {

                UserSessionManager.getSessionData().setUsername(email);
                UserSessionManager.getSessionData().setPassword(password);

            }

            if (canShowMap()) {


                // A migration status of 2 starts the migration instead of opening the map.
                if (response.getPayload().getUserData().getUserMigrationStatus() == 2) {
                    startMigration();
                } else {

                    Bundle b = new Bundle();
                    b.putBoolean("com.garsalio.enjoy.reload_map", true);
                    b.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
                    // Suspended responses travel to the map only when the server sent a list.
                    if (response.getPayload().getSuspendedResponseList() != null) {
                        b.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", new SuspendResponseWrapper(response.getPayload().getSuspendedResponseList()));
                    }
                    // The activity finishes only when openMap returns false; when it returns true,
                    // this screen stays.
                    if (!openMap(b)) {
                        finish();
                    }
                }
            } else {
                showOnboarding(true);
            }

        }

        @Override
        public void onResponseError(String errorCode, AuthenticationServiceResponse response) {
            super.onResponseError(errorCode, response);
            // For USR-AUTH-406 the listener's email is passed on; it is null after a token login,
            // since only the password constructor sets it.
            if (errorCode.equals("USR-AUTH-406")) {
                handleUserAlreadyLoggedIn(email);
            } else if (errorCode.equals("USR-AUTH-411")) {

                // Example: the first USR-AUTH-411 finds required=false, sets required=true, and
                // shows USR-AUTH-401. A retry after a passed reCAPTCHA that fails again finds
                // retried=true, clears it, and shows USR-AUTH-401 again. Only required=true with
                // retried=false, as in a token login, shows USR-AUTH-411 itself.
                if (captchaRetried || !captchaRequired) {
                    captchaRequired = true;
                    captchaRetried = false;

                    showError("USR-AUTH-401");
                } else {
                    showError(errorCode);
                }
            } else {
                showError(errorCode);
            }
        }

        @Override
        public void onNetworkRequestStarted() {

            // Unlike the CRM listener, authentication uses the activity's showLoading and
            // hideLoading rather than the overlay directly.
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

}
