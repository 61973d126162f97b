package com.garsalio.enjoy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.ProgressDialog;
import com.garsalio.enjoy.interfaces.DialogDismissInterface;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.RequestProxy;
import com.garsalio.enjoy.service.message.LogoutServiceRequest;
import com.garsalio.enjoy.service.message.LogoutServiceResponse;
import com.garsalio.enjoy.service.message.SendUserMessageServiceRequest;
import com.garsalio.enjoy.service.message.SendUserMessageServiceResponse;
import com.garsalio.enjoy.service.user.model.LogoutRequestBody;
import com.garsalio.enjoy.service.user.model.SendUserMessageRequestBody;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.gigya.android.sdk.Gigya;

/**
 * Root of the app's activities: the request proxy (under every name the screens use for it), the
 * toolbar, progress and message dialogs, and the navigation helpers.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    /**
     * One RequestProxy per screen; the screens reach it under all of these names.
     */
    protected RequestProxy serviceRequester;
    protected RequestProxy mServiceRequester;
    protected RequestProxy serviceManager;
    protected RequestProxy requestManager;

    protected Toolbar mToolbar;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceRequester = new RequestProxy(this);
        mServiceRequester = serviceRequester;
        serviceManager = serviceRequester;
        requestManager = serviceRequester;
    }

    /**
     * Uses the layout's toolbar, if it has one, as the action bar; its navigation icon goes back.
     */
    public void setupToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    // progress and errors

    public void showLoading() {
        if (progressDialog == null && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            progressDialog = new ProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "progress");
        }
    }

    public void hideLoading() {
        if (progressDialog != null) {
            // once the screen is gone, so is the loader it showed
            if (progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }
            progressDialog = null;
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * An error code ("USR-AUTH-401") shows its message as showErrorForCode finds it, null the
     * generic one, any other text itself.
     */
    public void showError(String message) {
        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title), errorMessage(message),
                getString(R.string.close), null, null, null, false);
    }

    /**
     * The text an error shows: an error code's message, the generic one for null, any other text
     * itself.
     */
    public String errorMessage(String message) {
        if (message == null || message.matches("[A-Z0-9_-]+")) {
            return getString(CommonUtility.getStringResourceId(this, message));
        }
        return message;
    }

    /**
     * The message is the string resource named after the error code ("USR-AUTH-404" reads
     * USR_AUTH_404), or the generic one.
     */
    public void showErrorForCode(String errorCode) {
        showError(getString(CommonUtility.getStringResourceId(this, errorCode)));
    }

    public MessageDialog showMessageDialog(int imageResId, String title, String message, String positiveText,
                                           MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                           MessageDialog.SingleButtonCallback negativeCallback, boolean cancelable) {
        return showMessageDialog(imageResId, title, message, positiveText, positiveCallback, negativeText,
                negativeCallback, null, cancelable, false, false, null);
    }

    public MessageDialog showCustomMessageDialog(int imageResId, String title, String message, String positiveText,
                                                 MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                                 MessageDialog.SingleButtonCallback negativeCallback, View customView,
                                                 boolean cancelable, boolean fullscreen, boolean oldStyle) {
        return showMessageDialog(imageResId, title, message, positiveText, positiveCallback, negativeText,
                negativeCallback, customView, cancelable, fullscreen, oldStyle, null);
    }

    /**
     * Shows a MessageDialog; a null text leaves its part out. The dismiss callback, if any, gets
     * the dialog's tag when the dialog goes.
     */
    public MessageDialog showMessageDialog(int imageResId, String title, String message, String positiveText,
                                           MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                           MessageDialog.SingleButtonCallback negativeCallback, View customView,
                                           boolean cancelable, boolean fullscreen, boolean oldStyle,
                                           DialogDismissInterface dismissInterface) {
        MessageDialog dialog = MessageDialog.newInstance()
                .withImageResId(imageResId)
                .withTitle(title)
                .withMessage(message)
                .withPositiveText(positiveText)
                .withPositiveCallback(positiveCallback)
                .withNegativeText(negativeText)
                .withNegativeCallback(negativeCallback)
                .withCustomView(customView)
                .withCancelable(cancelable)
                .withFullscreen(fullscreen)
                .withOldStyle(oldStyle);
        if (dismissInterface != null) {
            dialog.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    dismissInterface.onDismiss(dialog.getTag());
                }
            });
        }
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return dialog;
        }
        dialog.show(getSupportFragmentManager(), "message_dialog");
        return dialog;
    }

    /**
     * Opens this app's store page.
     */
    protected void openAppInStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void closeApp() {
        finishAffinity();
    }

    /**
     * Opens the launcher again in a new task; it routes from the session as at start.
     */
    public void openStartScreen(Bundle extras) {
        Intent intent = new Intent(this, SplashscreenActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the home map with the given extras (reload_map, reset_camera_position, ...) and tells
     * whether the calling screen stays open: it does not.
     */
    public boolean openMap(Bundle extras) {
        Intent intent = new Intent(this, MapActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return false;
    }

    /**
     * Opens the home map and tells whether this screen stays open: it does not.
     */
    public boolean openMainScreen(Bundle extras) {
        openMap(extras);
        return false;
    }

    /**
     * Back to the home map, which acts on the extras (SAVE_RESERVATION, SEARCH_NEAREST_CAR,
     * NOT_ALLOWED_RESERVATION ...).
     */
    public void navigateToMainWithExtras(Bundle extras) {
        openMap(extras);
    }

    /**
     * Closes this screen, handing the extras back to the one that opened it.
     */
    public void finishWithResult(Bundle extras) {
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The city the map is showing, as the session holds it; null before the cities are loaded.
     */
    public com.garsalio.enjoy.service.system.model.SystemActiveCityData getCurrentCity() {
        return UserSessionManager.getSessionData().getCurrentActiveCity();
    }

    /**
     * A map car without parking data cannot be reserved: the vehicle error is shown.
     */
    public void onMissingParkingData() {
        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.vehicle_error_title), getString(R.string.vehicle_error),
                getString(R.string.close), null, null, null, false);
    }

    /**
     * The toolbar (or the theme's action bar) shows the up button with this icon.
     */
    public void setHomeIndicator(int iconResId) {
        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(iconResId);
        }
    }

    /**
     * The toolbar set up by setupToolbar gets the white up button of the map's screens.
     */
    public void setupToolbarAppearance() {
        setHomeIndicator(R.drawable.ic_ab_up_white);
    }

    /**
     * Opens a document or page link outside the app.
     */
    public void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A car whose tariff plan has no packages cannot be rented.
     */
    public void handleEmptyPackageList() {
        showError(getString(R.string.tariff_not_available_error));
    }

    public boolean isAppInstalled(String packageName, android.content.pm.PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Tints a button's background with a colour resource. */
    public void applyButtonTint(int colorResId, android.view.View button) {
        button.setBackgroundTintList(android.content.res.ColorStateList.valueOf(
                androidx.core.content.ContextCompat.getColor(this, colorResId)));
    }

    /** A message with one button and what it does. */
    public MessageDialog showMessageDialog(String title, String message, String positiveText,
                                           MessageDialog.SingleButtonCallback positiveCallback) {
        return showMessageDialog(-1, title, message, positiveText, positiveCallback, null, null, false);
    }

    /**
     * Reads the ZTL and parking texts by city (the CMS content "ztlapp") and the discounted rates
     * of each service ("tariffe") into the session, where the vehicle and station panels read them;
     * once the ZTL texts are in, or their request failed, ztlLoaded runs.
     */
    public void requestZtlParkingTariff(Runnable ztlLoaded) {
        loadCms("ztlapp", response -> {
            UserSessionManager.getSessionData().setZtlapp(new com.google.gson.Gson().fromJson(response,
                    com.garsalio.enjoy.service.system.model.RetrieveZtlParkingTariffResponse.class).getZtlapp());
            ztlLoaded.run();
        }, error -> ztlLoaded.run());
        loadCms("tariffe", response -> UserSessionManager.getSessionData().setFeeInfo(new com.google.gson.Gson().fromJson(response,
                com.garsalio.enjoy.service.cms.FeeInfoResponse.class)), error -> {
        });
    }

    /**
     * Whether the screen needs the user's position; the POI list shows its points without it.
     */
    public boolean isLocationRequired() {
        return true;
    }

    /**
     * Opens an app section named by a banner or a link (the promotions' tabs as PromoActivity reads them, "VOUCHER",
     * "HISTORY"); the home map's sections through the map, brought back on top (APP_SECTION).
     */
    public void openSection(String section) {
        Intent intent = new Intent();
        switch (section) {
            case "SUBSCRIPTION":
            case "VALET":
            case "STATION_BASED_INFO":
                intent.setClass(this, MapActivity.class);
                intent.putExtra("com.garsalio.enjoy.APP_SECTION", section);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "PROMOTIONS":
            case "PROMOTIONS_PARTNER":
                intent.setClass(this, PromoActivity.class);
                intent.putExtra("com.garsalio.enjoy.APP_SECTION", section);
                break;
            case "VOUCHER":
                intent.setClass(this, VoucherListActivity.class);
                break;
            case "HISTORY":
                intent.setClass(this, HistoryActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Sends the message of the given type (password e-mail, PIN text, ...) to the given address.
     */
    public void sendUserMessage(String type, String destination) {
        SendUserMessageRequestBody body = new SendUserMessageRequestBody();
        body.setRequestSendType(type);
        body.setRequestSendSource(destination);
        SendUserMessageServiceRequest request = new SendUserMessageServiceRequest();
        request.setPayload(body);
        serviceRequester.executeSendMessageRequest(request, new NetworkRequestListener<SendUserMessageServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(SendUserMessageServiceResponse response) {
            }

            @Override
            public void onResponseError(String errorCode, SendUserMessageServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        }, UserSessionManager.getAppSession().isLoggedIn());
    }

    /**
     * Logs the user out on the server, clears the local session and starts again from the
     * launcher with the given extras.
     */
    public void performLogout(Bundle extras) {
        LogoutServiceRequest request = new LogoutServiceRequest();
        request.setPayload(new LogoutRequestBody());
        serviceRequester.executeLogoutRequest(request, new NetworkRequestListener<LogoutServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(LogoutServiceResponse response) {
            }
        });
        UserSessionManager.getAppSession().logout("PERFORM_LOGOUT");
        openStartScreen(extras);
    }
    /**
     * The sign-in service of the session.
     */
    @SuppressWarnings("unchecked")
    public com.gigya.android.sdk.Gigya<com.garsalio.enjoy.model.MyGigyaAccount> getGigya() {
        return UserSessionManager.getAppSession().getGigya();
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * The toolbar of the screens closed from their menu's close item.
     */
    public void setupCloseToolbar() {
        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void setStatusBarColor(int colorResId) {
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, colorResId));
    }

    public void replaceFragment(androidx.fragment.app.Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public MessageDialog showTwoButtonDialog(String title, String message, String positiveText,
                                             MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                             MessageDialog.SingleButtonCallback negativeCallback) {
        return showMessageDialog(R.drawable.ic_alert_ce, title, message, positiveText, positiveCallback, negativeText,
                negativeCallback, false);
    }

    /**
     * A sign-in dialog with one closing button.
     */
    public void showAlert(int imageResId, String message, String buttonText) {
        showDialog(imageResId, null, message, buttonText, null, null, null, null, false, false, true, true);
    }

    public void showAlertDialog(int imageResId, String message, String buttonText) {
        showAlert(imageResId, message, buttonText);
    }

    public void showAlertWithAction(int imageResId, String message, String buttonText,
                                    com.garsalio.enjoy.fragment.MessageDialogCE.SingleButtonCallback callback) {
        showDialog(imageResId, null, message, buttonText, callback, null, null, null, false, false, true, true);
    }

    /**
     * Shows a sign-in dialog (MessageDialogCE); a null text leaves its part out.
     */
    public com.garsalio.enjoy.fragment.MessageDialogCE showDialog(int imageResId, String title, String message,
                                                                  String positiveText, com.garsalio.enjoy.fragment.MessageDialogCE.SingleButtonCallback positiveCallback,
                                                                  String negativeText, com.garsalio.enjoy.fragment.MessageDialogCE.SingleButtonCallback negativeCallback,
                                                                  View customView, boolean cancelable, boolean fullscreen, boolean newContainer, boolean linkify) {
        com.garsalio.enjoy.fragment.MessageDialogCE dialog = com.garsalio.enjoy.fragment.MessageDialogCE.newInstance()
                .withImageResId(imageResId)
                .withTitle(title)
                .withMessage(message)
                .withPositiveText(positiveText)
                .withPositiveCallback(positiveCallback)
                .withNegativeText(negativeText)
                .withNegativeCallback(negativeCallback)
                .withCustomView(customView)
                .withCancelable(cancelable)
                .withFullscreen(fullscreen)
                .withNewContainer(newContainer)
                .withLinkify(linkify);
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), "message_dialog_ce");
        }
        return dialog;
    }

    /**
     * Signs out of the sign-in service and clears the local session, before a new sign-in.
     */
    public void clearSession() {
        getGigya().logout();
        UserSessionManager.getAppSession().logout("CLEAR_SESSION");
    }

    /**
     * Leaves a sign-in flow: the sign-in service's session is closed.
     */
    public void cancelLogin(Bundle extras) {
        CommonUtility.clearCookies(this);
        getGigya().logout();
    }

    /**
     * Stores the session as it now stands.
     */
    public void updateSession(Bundle extras) {
        UserSessionManager.getAppSession().storeSession(false);
    }

    public void openOnboarding(Bundle extras) {
        Intent intent = new Intent(this, OnboardingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showOnboarding(boolean socialOnboarding) {
        Bundle extras = new Bundle();
        extras.putBoolean("com.garsalio.enjoy.SOCIAL_ONBOARDING", socialOnboarding);
        openOnboarding(extras);
    }

    /**
     * Onboarding step 1 is done once the onboarding was shown or the user has logged in.
     */
    public boolean isOnboardingStepDone(int step) {
        return step != 1 || UserSessionManager.getSessionData().isOnboardingShown();
    }

    public void startOnboardingStep(int step) {
        if (step == 1) {
            UserSessionManager.getSessionData().setOnboardingShown(true);
            UserSessionManager.getAppSession().storeSession(false);
        }
    }

    public boolean isFlagSet(int step) {
        return isOnboardingStepDone(step);
    }

    /**
     * A step of the sign-in flow done (step 1: first login) or a screen's result (request code).
     */
    public void handleResult(int requestCode) {
        startOnboardingStep(requestCode);
    }

    /**
     * The map can be shown to a user the app lets in.
     */
    public boolean canShowMap() {
        return UserSessionManager.getAppSession().isLoggedIn();
    }

    public boolean isUserActive() {
        return UserSessionManager.getAppSession().isPersonActive();
    }

    public boolean isLoggedInFlow() {
        return isUserActive();
    }

    /**
     * After a backend login: home, with the map reloaded.
     */
    public void proceedAfterLogin() {
        Bundle extras = new Bundle();
        extras.putBoolean("com.garsalio.enjoy.reload_map", true);
        extras.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
        if (!openMainScreen(extras)) {
            finish();
        }
    }

    public void navigateHome(boolean reloadMap) {
        Bundle extras = new Bundle();
        extras.putBoolean("com.garsalio.enjoy.reload_map", reloadMap);
        extras.putBoolean("com.garsalio.enjoy.reset_camera_position", reloadMap);
        if (!openMainScreen(extras)) {
            finish();
        }
    }

    public boolean navigateWithBundle(Bundle extras) {
        return openMainScreen(extras);
    }

    public boolean navigateTo(Bundle extras) {
        return openMainScreen(extras);
    }

    public boolean hasLoginCaller() {
        return getCallingActivity() != null;
    }

    public boolean returnToCaller(Bundle extras) {
        setResult(RESULT_OK, new Intent().putExtras(extras));
        return false;
    }

    /**
     * Back to the e-mail login screen, in place of the sign-in screens opened on top of it.
     */
    public void goToLogin() {
        goToAccess(null);
    }

    public void backToLogin(Bundle extras) {
        goToAccess(extras);
    }

    public void goToAccess(Bundle extras) {
        Intent intent = new Intent(this, SplashscreenUnifiedLoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The screen after a sign-in screen-set: the result of the screen in SCREEN_ID and the flow flags.
     */
    public void openNextScreen(Bundle extras) {
        startActivity(new Intent(this, CESuccessActivity.class).putExtras(extras));
    }

    /**
     * The social login result: it authenticates the token in SAP_TOKEN with its provider.
     */
    public void openSocialScreenset(Bundle extras) {
        openNextScreen(extras);
    }

    public void openAccountLinkResult(Bundle extras) {
        startActivity(new Intent(this, LinkSocialSuccessActivity.class).putExtras(extras));
        finish();
    }

    private void openScreenset(String screenSetId, String screenId, java.util.HashMap params, Bundle extras, int requestCode) {
        CommonUtility.clearCookies(this);
        getGigya().logout();
        Intent intent = new Intent(this, BaseGigyaScreensetActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("com.garsalio.enjoy.SCREENSET_PARAMS", params);
        intent.putExtra("com.garsalio.enjoy.SCREENSET_ID", screenSetId);
        intent.putExtra("com.garsalio.enjoy.SCREEN_ID", screenId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (requestCode >= 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * The sign-in service's registration, for the given e-mail and names (any may be null).
     */
    public void openRegistration(String email, String firstName, String lastName, boolean unificationFlow) {
        Bundle extras = new Bundle();
        extras.putString("com.garsalio.enjoy.EMAIL", email);
        extras.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", unificationFlow);
        openScreenset("Enjoy-RegistrationLogin", "gigya-leo-std-reg",
                com.garsalio.enjoy.utility.GigyaScreensetUtility.registrationParams(email, firstName, lastName), extras, -1);
    }

    public void openRegistrationPage() {
        openRegistration(null, null, null, false);
    }

    /**
     * The unified-account login of an e-mail known on other platforms; the entries of the check
     * go along for the next platforms.
     */
    public void openUnificationLogin(boolean unificationFlow, String email, String registrationType, String sapToken,
                                     java.util.List checkEmailData, boolean newPasswordFlow) {
        Bundle extras = new Bundle();
        extras.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", unificationFlow);
        extras.putString("com.garsalio.enjoy.EMAIL", email);
        extras.putString("com.garsalio.enjoy.LOGIN_EMAIL", email);
        extras.putString("com.garsalio.enjoy.SAP_TOKEN", sapToken);
        extras.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_NEW_PASSWORD_FLOW", newPasswordFlow);
        if (checkEmailData != null) {
            extras.putParcelableArrayList("com.garsalio.enjoy.CHECK_EMAIL_DATA", new java.util.ArrayList<>(checkEmailData));
        }
        openScreenset("Default-RegistrationLogin", "gigya-leo-user-unification-login-v2",
                com.garsalio.enjoy.utility.GigyaScreensetUtility.unificationLoginParams(email), extras, -1);
    }

    public void startEmailUnification(String email, boolean unificationFlow) {
        openUnificationLogin(unificationFlow, email, null, null, null, false);
    }

    public void showUnionAccountInfo(String email, boolean plenitudeSameMail) {
        com.garsalio.enjoy.fragment.SingleCustomerUnionAccountInfoFragment
                .newInstance(email, null, plenitudeSameMail, false, false)
                .show(getSupportFragmentManager(), "UnionAccountFragment");
    }

    /**
     * An e-mail waiting for its verification: the sign-in service's code screen.
     */
    public void openAccountVerification(String email) {
        java.util.HashMap<String, Object> params = com.garsalio.enjoy.utility.GigyaScreensetUtility.loginParams(email, false);
        params.put("startScreen", "gigya-email-code-verification-screen");
        Bundle extras = new Bundle();
        extras.putString("com.garsalio.enjoy.EMAIL", email);
        openScreenset("Enjoy-RegistrationLogin", "gigya-email-code-verification-screen", params, extras, -1);
    }

    /**
     * A user to be migrated to the unified account creates its password on the sign-in service.
     */
    public void startMigration() {
        String email = UserSessionManager.getSessionData().getUsername();
        Bundle extras = new Bundle();
        extras.putString("com.garsalio.enjoy.EMAIL", email);
        openScreenset("Enjoy-RegistrationLogin", "gigya-leo-create-pwd-send-otp",
                com.garsalio.enjoy.utility.GigyaScreensetUtility.createPasswordParams(email), extras, -1);
    }

    public boolean shouldFinishAfterMigration() {
        startMigration();
        return true;
    }

    /**
     * The fiscal-code step of the registration, for a result.
     */
    public void openCfInsert(int requestCode) {
        startActivityForResult(new Intent(this, RegistrationActivity.class)
                .putExtra("hideStepper", true), requestCode);
    }

    public void requestActivation(boolean fromLogin) {
        startActivity(new Intent(this, RegistrationActivity.class));
        finish();
    }

    /**
     * The identity provider's login page for the e-mail.
     */
    public String buildIdpUrl(String email) {
        return app.support.AppUtils.buildSiteUrl(UserSessionManager.getSessionData().getSystemSettings().IDP_UNIFICAZIONE_STANDARD_URL)
                + "?email=" + Uri.encode(email);
    }

    /**
     * The account is in use on another device (USR-AUTH-406).
     */
    public void handleUserAlreadyLoggedIn(String email) {
        showErrorForCode("USR-AUTH-406");
    }

    public void handleLoginNotAccepted(String username) {
        handleUserAlreadyLoggedIn(username);
    }

    public void showServiceError(String errorCode) {
        showErrorForCode(errorCode);
    }

    /**
     * The toolbar's up button, drawn with the given icon.
     */
    public void setUpIndicator(int iconResId) {
        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(iconResId);
        }
    }

    /**
     * A login asked for by another screen closes the login screen when done.
     */
    public boolean shouldFinishAfterLogin() {
        return getCallingActivity() != null;
    }

    /**
     * Tells the screen that asked for the login whether it happened; nothing is left pending here.
     */
    public boolean handlePendingAction(boolean loggedIn) {
        setResult(loggedIn ? RESULT_OK : RESULT_CANCELED);
        return false;
    }

    public void onLoginCompleted() {
        UserSessionManager.getAppSession().storeSession(false);
    }

    /**
     * Home after a login; the map shows the suspensions the login answered.
     */
    public void processSuspendedResponses(java.util.List<com.garsalio.enjoy.service.user.model.SuspendedResponses> suspendedResponses,
                                          MessageDialog.SingleButtonCallback callback) {
        Bundle extras = new Bundle();
        extras.putBoolean("com.garsalio.enjoy.reload_map", true);
        extras.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
        if (suspendedResponses != null) {
            extras.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", new com.garsalio.enjoy.model.SuspendResponseWrapper(suspendedResponses));
        }
        if (!openMainScreen(extras)) {
            finish();
        }
    }

    /**
     * The login form over the current screen (e.g. the vehicle panel of a guest).
     */
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(this, UserLoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openRegistration() {
        openRegistrationPage();
    }

    /**
     * "Continue registration" of a logged-in customer who is not active, as the drawer's yellow
     * item names the case: a licence found no longer valid is updated, an unfinished registration
     * goes on, else the payment is verified; a guest signs up.
     */
    public void openRegistration(boolean fromLogin) {
        if (!UserSessionManager.getAppSession().isLoggedIn()) {
            openRegistrationPage();
        } else if (UserSessionManager.getAppSession().isLicenceVerified()) {
            openDrivingLicenceUpdate(true, true);
        } else if (!UserSessionManager.getAppSession().isLicenceVerifiedAndSubscribed()) {
            requestActivation(fromLogin);
        } else {
            openPaymentVerification();
        }
    }

    /**
     * An analytics event: its action, with its category and value.
     */
    public void trackEvent(String category, String action, int value) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putLong("value", value);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent(action, params);
    }

    /**
     * The registration's licence screens for a licence to update: updateLicence asks before
     * closing and opens no home at the end; hideStepper hides the registration's steps.
     */
    public void openDrivingLicenceUpdate(boolean updateLicence, boolean hideStepper) {
        Intent intent = new Intent(this, RegistrationActivity.class)
                .putExtra("updateLicence", updateLicence);
        if (hideStepper) {
            intent.putExtra("hideStepper", true);
        }
        startActivity(intent);
    }

    /**
     * Turned off by screens the user may only leave through their own buttons.
     */
    protected boolean backNavigationEnabled = true;

    /**
     * Back on a reservation screen closes it, unless the screen has turned back navigation off.
     */
    public void handleBackPressed() {
        if (backNavigationEnabled) {
            finish();
        }
    }

    /**
     * Whether a reservation screen stays open when its reservation is gone; the home map does.
     */
    public boolean shouldStayOpen(boolean reservationEnded) {
        return false;
    }

    /**
     * Told when the network goes; the reservation screens keep polling and need no more.
     */
    public void onConnectivityLost() {
    }

    /**
     * Closes this screen; with openMain the home map comes to the front.
     */
    public void closeActivity(boolean openMain) {
        if (openMain) {
            openMap(null);
        }
        finish();
    }

    /**
     * The reservation help: the reservation FAQ.
     */
    public void onHomeClicked() {
        startActivity(new Intent(this, ReservationFaqActivity.class));
    }

    /**
     * The call centre, dialled from the number the settings give.
     */
    public void openCallCenter() {
        startActivity(app.support.AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL));
    }

    /**
     * The toolbar's navigation button shows the given icon and reaches onOptionsItemSelected as the
     * home item (the help icon of the reservation screens, the close icon, ...).
     */
    public void setToolbarActionIcon(int iconResId) {
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(iconResId);
        if (mToolbar != null) {
            android.view.MenuItem home = new androidx.appcompat.view.menu.ActionMenuItem(this, 0, android.R.id.home, 0, 0, null);
            mToolbar.setNavigationOnClickListener(v -> onOptionsItemSelected(home));
        }
    }

    /**
     * An error dialog for a service error code; the callback, if any, runs when it is closed.
     */
    public void showServiceError(String errorCode, MessageDialog.SingleButtonCallback callback) {
        showMessageDialog(R.drawable.ic_alert_2, null, getString(CommonUtility.getStringResourceId(this, errorCode)),
                getString(R.string.close), callback, null, null, false);
    }

    /**
     * Tells a suspended user why the reservation is refused: the message of each suspension.
     */
    public void showSuspendedUserDialog(java.util.List<com.garsalio.enjoy.service.user.model.SuspendedResponses> suspendedResponses,
                                        MessageDialog.SingleButtonCallback callback) {
        StringBuilder message = new StringBuilder();
        for (com.garsalio.enjoy.service.user.model.SuspendedResponses suspended : suspendedResponses) {
            if (message.length() > 0) {
                message.append("\n");
            }
            message.append(suspended.getMessage());
        }
        showMessageDialog(R.drawable.ic_alert_2, null, message.toString(), getString(R.string.close), callback, null, null, false);
    }

    /**
     * The free-floating reservations of the user (the current one is picked by the caller).
     */
    public void executeReservationHistoryRequest(NetworkRequestListener listener) {
        com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceRequest request = new com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceRequest();
        request.setPayload(new com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody());
        serviceRequester.executeReservationHistoryRequest(request, listener);
    }

    /**
     * The station-based reservations of the user.
     */
    public void executeStationBasedReservationHistoryRequest(NetworkRequestListener listener) {
        com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceRequest request = new com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceRequest();
        request.setPayload(new com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody());
        serviceRequester.executeStationBasedReservationHistoryRequest(request, listener);
    }

    /**
     * Told the current reservation after navigateToMain asked for it with a request code.
     */
    public void onReservationResult(ReservationHistoryData reservation, int requestCode) {
    }

    /**
     * Back to the reservation flow from the home: the current reservation is asked again and its
     * screen opened; with none, the home map (reloaded, its camera reset, as asked). A request code
     * other than -1 hands the current station-based reservation to onReservationResult instead.
     */
    public void navigateToMain(boolean reloadMap, boolean checkReservation, boolean resetCamera, int requestCode) {
        NetworkRequestListener listener = new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(com.garsalio.enjoy.service.ResponseBodyWrapper response) {
                com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody body =
                        (com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody) response.getPayload();
                ReservationHistoryData current = ReservationHistoryData.getCurrentReservationHistoryData(
                        body.getReservationHistoryData(), UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);
                UserSessionManager.getSessionData().setCurrentReservation(current);
                if (requestCode != -1) {
                    onReservationResult(current, requestCode);
                } else if (current == null || processReservation(current, checkReservation, null) == 10001) {
                    openHome(reloadMap, resetCamera);
                }
            }

            @Override
            public void onResponseError(String errorCode, com.garsalio.enjoy.service.ResponseBodyWrapper response) {
                super.onResponseError(errorCode, response);
                if (requestCode != -1) {
                    onReservationResult(null, requestCode);
                } else {
                    openHome(reloadMap, resetCamera);
                }
            }
        };
        if (requestCode != -1) {
            executeStationBasedReservationHistoryRequest(listener);
        } else {
            executeReservationHistoryRequest(listener);
        }
    }

    private void openHome(boolean reloadMap, boolean resetCamera) {
        Bundle extras = new Bundle();
        extras.putBoolean("reload_map", reloadMap);
        extras.putBoolean("reset_camera_position", resetCamera);
        openMap(extras);
        finish();
    }

    /**
     * Opens the screen of the free-floating reservation's state, with the reservation and the
     * given extras. 10002: this screen is already the one (it refreshes); 10001: the reservation
     * is over (the screen may close); 10000: another screen was opened and this one closed.
     */
    public int processReservation(ReservationHistoryData reservation, boolean fromUser, Bundle params) {
        UserSessionManager.getSessionData().setCurrentReservation(reservation);
        Class<? extends Activity> screen;
        int state = reservation.getReservationStateId();
        if (state == 0) {
            int subState = reservation.getReservationSubStateId();
            if (subState == 14 || subState == 13) {
                screen = ReservationPsd2WaitingActivity.class;
            } else if (subState == 1 && reservation.isDoorsOpened()) {
                screen = ReservationVehicleOpenedActivity.class;
            } else if (subState == 1) {
                screen = ReservationCounterActivity.class;
            } else {
                screen = ReservationGenericPollingActivity.class;
            }
        } else if (state == 4) {
            int userAction = reservation.getUserActionStateId();
            if (userAction == 3 || userAction == 1) {
                // the PIN that starts the rental (3), or the wait before it is asked (1, the screen's overlay)
                screen = ReservationInsertPinActivity.class;
            } else if (userAction == 6) {
                // the PIN that lets the rental go on after a stopover
                screen = ReservationStopoverPinActivity.class;
            } else if (userAction == 5 && !reservation.isEnabledTermRental()) {
                // the end asked, which the car refuses where it stands
                screen = ReservationEndReservationErrorActivity.class;
            } else if (userAction == 5) {
                screen = ReservationEndReservationActivity.class;
            } else if (userAction == 2) {
                screen = ReservationFaultAndDamageActivity.class;
            } else {
                screen = ReservationMapActivity.class;
            }
        } else if (state == 3 && !app.support.ReservationCache.hasReservationLog(reservation.getReservationID())) {
            // The ended rental goes to its ticket once; after that it is no longer current.
            app.support.ReservationCache.logReservation(reservation.getReservationID());
            screen = ReservationWaitTicketReservationActivity.class;
        } else {
            UserSessionManager.getSessionData().setCurrentReservation(null);
            return 10001;
        }
        return openReservationScreen(screen, reservation, params);
    }

    /**
     * As processReservation, for a station-based reservation: the payment wait, the countdown at
     * the station, the wait for the car, then the rental screens.
     */
    public int processStationBasedReservation(ReservationHistoryData reservation, boolean fromUser, Bundle params) {
        UserSessionManager.getSessionData().setCurrentReservation(reservation);
        Class<? extends Activity> screen;
        int state = reservation.getReservationStateId();
        if (state == 0) {
            int subState = reservation.getReservationSubStateId();
            if (subState == 14 || subState == 13) {
                screen = ReservationStationBasedPsd2WaitingActivity.class;
            } else if (subState == 1) {
                screen = ReservationStationBasedCounterActivity.class;
            } else {
                screen = ReservationStationBasedGenericPollingActivity.class;
            }
        } else if (state == 4 || state == 3) {
            return processReservation(reservation, fromUser, params);
        } else {
            UserSessionManager.getSessionData().setCurrentReservation(null);
            return 10001;
        }
        return openReservationScreen(screen, reservation, params);
    }

    private int openReservationScreen(Class<? extends Activity> screen, ReservationHistoryData reservation, Bundle params) {
        if (getClass() == screen) {
            return 10002;
        }
        Intent intent = new Intent(this, screen);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
        startActivity(intent);
        if (!shouldStayOpen(false)) {
            finish();
        }
        return 10000;
    }

    /**
     * The station-based reservation just saved, on its countdown screen.
     */
    public void showReservationDetails(Bundle data) {
        Intent intent = new Intent(this, ReservationStationBasedCounterActivity.class);
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    /**
     * The price of the chosen car and tariffs, to confirm the reservation (car_data,
     * RESERVATION_TARIFF, BOOKING_TARIFF, IS_RESERVE_AND_PICKUP, ENJOY_POINT).
     */
    public void openReservation(Bundle data) {
        Intent intent = new Intent(this, PriceInfoActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * The electric vehicle's video and terms, accepted before its first reservation.
     */
    public void openBevTermsConditions(Bundle data) {
        Intent intent = new Intent(this, XevVehicleVideoActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * The end of the rental to confirm (reservation_history_data).
     */
    public void openEndReservation(Bundle data) {
        Intent intent = new Intent(this, ReservationEndReservationConfirmActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * A rental alert (out of area, no GPS, rental ended, refuel refused ...) for the vehicle type.
     */
    public void openAlertDetail(String vehicleType, int errorType) {
        Intent intent = new Intent(this, ReservationErrorActivity.class);
        intent.putExtra("com.garsalio.enjoy.RESERVATION_CONNECTION_ERROR_TYPE", errorType);
        intent.putExtra("com.garsalio.enjoy.VEHICLE_TYPE", vehicleType);
        startActivity(intent);
    }

    /**
     * The home map with the given extras, this screen closed.
     */
    public void goToMap(Bundle extras) {
        openMap(extras);
        finish();
    }
    /**
     * The progress dialog with a title and a message (either may be null or empty, and is then
     * left out); called again it updates the texts.
     */
    public void showProgressMessage(String title, String message) {
        showLoading();
        getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.Fragment progress = getSupportFragmentManager().findFragmentByTag("progress");
        if (progress != null && progress.getView() != null) {
            android.widget.TextView titleText = progress.getView().findViewById(R.id.dialog_progress_title);
            android.widget.TextView messageText = progress.getView().findViewById(R.id.dialog_progress_text);
            titleText.setText(title);
            titleText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
            messageText.setText(message);
            messageText.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The one-way parkings of the given parking.
     */
    public void openOneWay(com.garsalio.enjoy.service.system.model.SystemParkingData parking) {
        Intent intent = new Intent(this, OneWayListActivity.class);
        intent.putExtra("data", parking);
        startActivity(intent);
    }

    /**
     * The list of the rental's points of the given type (the POIs were cached by the caller), with
     * the refuel rewards of petrol and hybrid cars.
     */
    public void openPoiList(int type, Integer rewardAmount, Integer hybridRewardAmount) {
        Intent intent = new Intent(this, MapListActivity.class);
        intent.putExtra("com.garsalio.enjoy.WEBCONTENT_TITLE", type);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", rewardAmount == null ? -1 : rewardAmount);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO_HV", hybridRewardAmount == null ? -1 : hybridRewardAmount);
        startActivity(intent);
    }

    /**
     * A change of the open reservation: the price of the new car to confirm, as for a new one.
     */
    public void openReservationChange(Bundle data) {
        openReservation(data);
    }

    /**
     * An information dialog for a step, with its message: the electric cars' terms accepted
     * (101), the document session ended (1007). Closing it reports the step to onDialogResult.
     */
    public void showInfoDialog(int step) {
        String message = getString(step == 1007 ? R.string.info_dialog_documents_sent : R.string.info_dialog_terms_accepted);
        showMessageDialog(R.drawable.ic_info_popup, null, message, getString(R.string.close), dialog -> {
            onDialogResult(step);
            return true;
        }, null, null, false);
    }

    /**
     * Told the step of the information dialog that was closed.
     */
    public void onDialogResult(int step) {
    }
    /**
     * Whether this screen is in the foreground.
     */
    public boolean isActivityVisible() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /**
     * Opens the car of the running rental again (command 1); the rental's screen follows.
     */
    public void reopenVehicle(ReservationHistoryData reservation) {
        com.garsalio.enjoy.service.command.model.ExecuteCommandRequestBody body = new com.garsalio.enjoy.service.command.model.ExecuteCommandRequestBody();
        body.setCommandID(1);
        body.setCarIdentifier(reservation.getCarIdentifier());
        body.setPlate(reservation.getCarPlate());
        body.setReservationID(reservation.getReservationID());
        com.garsalio.enjoy.service.message.ExecuteCommandServiceRequest request = new com.garsalio.enjoy.service.message.ExecuteCommandServiceRequest();
        request.setPayload(body);
        serviceRequester.executeExecuteCommandRequest(request, new NetworkRequestListener<com.garsalio.enjoy.service.message.ExecuteCommandServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(com.garsalio.enjoy.service.message.ExecuteCommandServiceResponse response) {
                navigateToMain(true, false, false, -1);
            }

            @Override
            public void onResponseError(String errorCode, com.garsalio.enjoy.service.message.ExecuteCommandServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        });
    }

    /**
     * Back to the rental after a failed end: the reservation's state (rental ended and to be paid,
     * out of area, no GPS) decides the screen that goes on with it.
     */
    public void startReservationFlow(String vehicleType, int flow) {
        navigateToMain(true, false, false, -1);
    }

    /**
     * Back to the open rental map (its onNewIntent), to pay again the rental that the payment refused.
     */
    public void retryPayment() {
        Intent intent = new Intent(this, ReservationMapActivity.class);
        intent.putExtra("com.garsalio.enjoy.reservation_history_data", UserSessionManager.getSessionData().getCurrentReservation());
        intent.putExtra("com.garsalio.enjoy.RETRY_TO_PAY", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * A message with one button that only closes it.
     */
    public MessageDialog showMessageDialog(String title, String message, String positiveText) {
        return showMessageDialog(-1, title, message, positiveText, null, null, null, false);
    }

    /**
     * A dialog listing the adapter's items; a tap on one goes to the list callback.
     */
    public MessageDialog showMessageDialog(String title, String message, String positiveText,
                                           MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                           MessageDialog.SingleButtonCallback negativeCallback, android.widget.BaseAdapter adapter,
                                           MessageDialog.ListCallback listCallback, boolean cancelable) {
        MessageDialog dialog = MessageDialog.newInstance()
                .withTitle(title)
                .withMessage(message)
                .withPositiveText(positiveText)
                .withPositiveCallback(positiveCallback)
                .withNegativeText(negativeText)
                .withNegativeCallback(negativeCallback)
                .withAdapter(adapter)
                .withListCallback(listCallback)
                .withCancelable(cancelable);
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), "message_dialog");
        }
        return dialog;
    }
    /**
     * The user was blocked for an unpaid rental: the screen that explains it and offers to pay
     * again.
     */
    public void onUserBlocked() {
        Intent intent = new Intent(this, ReservationBlackListUserActivity.class);
        intent.putExtra("com.garsalio.enjoy.reservation_history_data", UserSessionManager.getSessionData().getCurrentReservation());
        startActivity(intent);
    }
    /**
     * Whether the stopover PIN was accepted and the rental map has not told the user yet; kept
     * across screens (and a restart of the map).
     */
    public boolean isPinSuccess() {
        return getSharedPreferences("rental", MODE_PRIVATE).getBoolean("stopover_pin_success", false);
    }

    public void setPinSuccess(boolean success) {
        getSharedPreferences("rental", MODE_PRIVATE).edit().putBoolean("stopover_pin_success", success).apply();
    }
    /**
     * Records that a page of a section was seen (the section, the page, the page's level).
     */
    public static void trackPageEvent(String section, String page, int level) {
        app.support.BaseLogger.logToBugfender("PAGE_" + section, page + " (" + level + ")");
    }

    /**
     * The buttons' texts in the given colour.
     */
    public void applyButtonColor(int colorResId, android.widget.Button... buttons) {
        for (android.widget.Button button : buttons) {
            button.setTextColor(getColor(colorResId));
        }
    }
    /**
     * Restarts the timer of a rental alert that closes by itself; screens with such a timer
     * override it.
     */
    public void restartAlertTimer() {
    }
    /**
     * A message dialog with two choices; needHelp adds the link to the call centre (the dialog
     * reads it when its view is made, after the show is committed).
     */
    public MessageDialog showChoiceDialog(int imageResId, String title, String message, String positiveText,
                                          MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                          MessageDialog.SingleButtonCallback negativeCallback, boolean cancelable, boolean needHelp) {
        return showMessageDialog(imageResId, title, message, positiveText, positiveCallback, negativeText,
                negativeCallback, null, cancelable, false, false, null).withNeedHelp(needHelp);
    }

    /**
     * A fleet driver's refuel, found at a station by the rental map: confirmed with no reward.
     */
    public void startRefuelling(com.garsalio.enjoy.model.RefuelInfo refuelInfo) {
        Intent intent = new Intent(this, ReservationRefuelConfirmFleetActivity.class);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        startActivity(intent);
    }

    /**
     * A customer's refuel, with the foreseen reward in the refuel info; a corporate rental is shown none.
     */
    public void startRefuellingWithReward(com.garsalio.enjoy.model.RefuelInfo refuelInfo, boolean isCorporate) {
        Intent intent = new Intent(this, ReservationRefuelConfirmActivity.class);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        intent.putExtra("com.garsalio.enjoy.IS_CORPORATE", isCorporate);
        startActivity(intent);
    }

    /**
     * The confirmed refuel goes on to picking a pump and enabling it.
     */
    public void startRefuel(com.garsalio.enjoy.model.RefuelInfo refuelInfo) {
        Intent intent = new Intent(this, ReservationRefuelEnabledActivity.class);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        startActivity(intent);
    }

    /**
     * Asks the backend for the state of the reservation's refuel.
     */
    public void requestRefuellingStatus(Integer reservationId,
                                        NetworkRequestListener<com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse> listener) {
        com.garsalio.enjoy.service.reservation.model.CurrentRefuellingStatusRequestBody body =
                new com.garsalio.enjoy.service.reservation.model.CurrentRefuellingStatusRequestBody();
        body.setReservationID(reservationId);
        com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceRequest request =
                new com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceRequest();
        request.setPayload(body);
        serviceRequester.executeCurrentRefuellingStatusRequest(request, listener);
    }

    /**
     * Asks for the state of the reservation's refuel and opens the screen that follows it.
     */
    public void openRefuelStatus(Integer reservationId, String carPlate, boolean fromRental) {
        requestRefuellingStatus(reservationId, new RefuellingStatusListener(reservationId, carPlate, fromRental));
    }

    /**
     * Opens the screen for the refuel's state: 10000 when it opened one (a refuel screen then
     * closes), 10001 when no refuel is left to follow (the rental goes on), 10002 when this screen
     * already shows that state. Status 0 waits for the pump, 1, 2 and 10 are under way (10: a
     * post-paid refuel's transaction is there to confirm), the statuses of Macros.Trs.trsGroupB
     * (4 done) are over, those of trsGroupA are refused; a post-paid refuel ends at 3 with no
     * transaction and at 5 with a claim, which is over for the rental map as 4 is. A screen
     * already in front takes the new state (onNewIntent).
     */
    public int checkRefuelStatus(com.garsalio.enjoy.model.RefuelInfo refuelInfo, boolean fromRental) {
        int status = refuelInfo.getRefuelStatus();
        boolean postPaid = refuelInfo.getRefuelType() == refuelInfo.POST_PAID;
        Class<?> screen;
        if (java.util.Arrays.binarySearch(com.garsalio.enjoy.utility.Macros.Trs.trsGroupB, status) >= 0) {
            if (fromRental || status != 4) {
                return 10001;
            }
            screen = ReservationRefuelCompletedActivity.class;
        } else if (status == 0) {
            screen = ReservationRefuelGenericPollingActivity.class;
        } else if (postPaid && status == 3) {
            screen = ReservationRefuelNoTransactionActivity.class;
        } else if (postPaid && status == 5) {
            if (fromRental) {
                return 10001;
            }
            screen = ReservationRefuelCompletedActivity.class;
        } else if (java.util.Arrays.binarySearch(com.garsalio.enjoy.utility.Macros.Trs.trsGroupA, status) >= 0) {
            screen = ReservationRefuelErrorActivity.class;
        } else if (status == 10 && this instanceof ReservationRefuelConfirmTransactionActivity) {
            return 10002;
        } else {
            screen = status == 10 ? ReservationRefuelConfirmTransactionActivity.class : ReservationRefuelInProgressActivity.class;
        }
        if (getClass() == screen) {
            return 10002;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        if (!fromRental) {
            finish();
        }
        return 10000;
    }

    /**
     * Takes the refuel status answer to the screen for it; with no refuel (COM-CRS-RES-404) a refuel
     * screen goes back to the rental.
     */
    public class RefuellingStatusListener extends NetworkRequestListener<com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse> {
        private final int reservationId;
        private final String carPlate;
        private final boolean fromRental;

        public RefuellingStatusListener(int reservationId, String carPlate, boolean fromRental) {
            this.reservationId = reservationId;
            this.carPlate = carPlate;
            this.fromRental = fromRental;
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse response) {
            com.garsalio.enjoy.model.RefuelInfo refuelInfo = new com.garsalio.enjoy.model.RefuelInfo();
            refuelInfo.setReservationID(reservationId);
            refuelInfo.setCarPlate(carPlate);
            refuelInfo.setRefuelStatus(response.getPayload().getStatus());
            refuelInfo.setAnomalyFuelQuantity(response.getPayload().getAnomalyFuelQuantity());
            refuelInfo.setAnomalyPresent(response.getPayload().getAnomalyPresent());
            refuelInfo.setRewardAmount(response.getPayload().getAmount());
            refuelInfo.setPumpId(response.getPayload().getPumpId());
            refuelInfo.setRefuelType(response.getPayload().getRefuelType());
            refuelInfo.setHv(response.getPayload().isHv());
            if (checkRefuelStatus(refuelInfo, fromRental) == 10001 && !fromRental) {
                navigateToMain(true, false, false, -1);
            }
        }

        @Override
        public void onResponseError(String errorCode, com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse response) {
            super.onResponseError(errorCode, response);
            if (!fromRental) {
                if (!errorCode.equals("COM-CRS-RES-404")) {
                    showErrorForCode(errorCode);
                }
                navigateToMain(true, false, false, -1);
            }
        }
    }

    /**
     * Back to the rental from the refuel: the screen of the current reservation.
     */
    public void openReservationDetail(Integer reservationId, String carPlate, boolean fromRental) {
        navigateToMain(true, false, false, -1);
    }

    /**
     * A post-pay refuel's transaction (REFUEL_TRANSACTION_INFO, REFUEL_INFO), to confirm or decline;
     * it takes this screen's place.
     */
    public void openRefuelTransaction(Bundle extras) {
        Intent intent = new Intent(this, ReservationRefuelConfirmTransactionActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /**
     * After a declined transaction, another pump of the station for a new one; it takes this screen's place.
     */
    public void openPumpSelection(com.garsalio.enjoy.model.RefuelInfo refuelInfo) {
        Intent intent = new Intent(this, ReservationRefuelChangeDispenserActivity.class);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        startActivity(intent);
        finish();
    }

    /**
     * The refuel claim form; with claimRequested, closing it declines the pending transaction.
     */
    public void openRefuelAssistance(com.garsalio.enjoy.model.RefuelInfo refuelInfo, boolean claimRequested) {
        Intent intent = new Intent(this, ReservationRefuelAssistanceActivity.class);
        intent.putExtra("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        intent.putExtra("com.garsalio.enjoy.REFUEL_CLAIM_REQUESTED", claimRequested);
        startActivity(intent);
    }

    /**
     * The assistance page (FAQ, contacts), told whether a rental is running.
     */
    public void openAssistance(boolean rentalActive) {
        Intent intent = new Intent(this, AssistanceFaqActivity.class);
        intent.putExtra("isRentalActive", rentalActive);
        startActivity(intent);
    }

    /**
     * The FAQ by category.
     */
    public void openFaq() {
        openFaq(null);
    }

    /**
     * The FAQ with the given category (its id, e.g. "carValet") chosen; the first one when null.
     */
    public void openFaq(String groupId) {
        Intent intent = new Intent(this, FaqActivity.class);
        intent.putExtra("com.garsalio.enjoy.FAQ_GROUP_ID", groupId);
        startActivity(intent);
    }

    /**
     * During a rental: report an incident, call the emergency numbers.
     */
    public void openSos() {
        startActivity(new Intent(this, ActivityAssistanceReportIncident.class));
    }

    /**
     * The assistance request form, told whether a rental is running.
     */
    public void sendSupportMail(boolean rentalActive) {
        Intent intent = new Intent(this, ActivityAssistanceFaqForm.class);
        intent.putExtra("isRentalActive", rentalActive);
        startActivity(intent);
    }

    /**
     * The assistance request was sent: the success screen in place of the form.
     */
    public void showFormSuccess(boolean rentalActive) {
        Intent intent = new Intent(this, ActivityFormAssistanceSuccess.class);
        intent.putExtra("isRentalActive", rentalActive);
        startActivity(intent);
        finish();
    }

    public void goToHome(boolean reloadMap) {
        navigateHome(reloadMap);
    }

    public void goToAssistance(boolean rentalActive) {
        openAssistance(rentalActive);
        finish();
    }

    /**
     * The customer service numbers.
     */
    public void openCustomerService(boolean rentalActive) {
        Intent intent = new Intent(this, ContactCustomerServiceActivity.class);
        intent.putExtra("isRentalActive", rentalActive);
        startActivity(intent);
    }

    public void openPrivacyLink() {
        openLink(UserSessionManager.getSessionData().getSystemSettings().TERMS_PRIVACY_URL);
    }

    public boolean isWhatsappInstalled() {
        return isAppInstalled("com.whatsapp", getPackageManager());
    }

    /**
     * The toolbar shows the screen's own title (its label).
     */
    public void showDefaultTitle() {
        setToolbarTitle(String.valueOf(getTitle()));
    }

    private com.garsalio.enjoy.service.cms.CmsListener cmsListener;

    /**
     * The toolbar, if the layout has one, as the action bar with the given navigation icon; the icon
     * reaches onOptionsItemSelected as the home item.
     */
    public void setToolbarNavigationIcon(int iconResId) {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(iconResId);
        }
    }

    /**
     * The screen that hears the CMS contents requestCmsContent reads.
     */
    public void setCmsListener(com.garsalio.enjoy.service.cms.CmsListener listener) {
        cmsListener = listener;
    }

    /**
     * Reads a CMS content ("promos": the promotions' landing pages) in the app's language from the
     * portal and hands it to the listener, or to the one set with setCmsListener when null.
     */
    public void requestCmsContent(String content, com.garsalio.enjoy.service.cms.CmsListener listener) {
        com.garsalio.enjoy.service.cms.CmsListener target = listener != null ? listener : cmsListener;
        loadCms(content, response -> {
            if (target != null) {
                target.onPromosExecuted(new com.google.gson.Gson().fromJson(response,
                        com.garsalio.enjoy.service.cms.PromosResponse.class));
            }
        }, error -> {
            if (target != null) {
                target.onError();
            }
        });
    }

    /**
     * Reads the subscription pages' CMS content into the session; the listener, if any, hears
     * when the loading is over.
     */
    public void requestSubscriptionCms(com.garsalio.enjoy.fragment.SubscriptionListener listener) {
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
        loadCms("subscription", response -> {
            UserSessionManager.getSessionData().setSubscriptionCMSData(new com.google.gson.Gson().fromJson(response,
                    com.garsalio.enjoy.service.cms.SubscriptionResponse.class));
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
        }, error -> {
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
        });
    }

    /**
     * Reads the CMS contents of the home map's other sections into the session: the car valet's
     * page and tutorial, the station-based tutorial and the van sharing landing page.
     */
    public void requestSectionsCms() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        loadCms("carvalet", response -> UserSessionManager.getSessionData().setValetCMSData(gson.fromJson(response,
                com.garsalio.enjoy.service.cms.ValetResponse.class)), error -> {
        });
        loadCms("stationbased", response -> UserSessionManager.getSessionData().setStationBasedCMSData(gson.fromJson(response,
                com.garsalio.enjoy.service.cms.StationBasedResponse.class)), error -> {
        });
        loadCms("vansharing", response -> UserSessionManager.getSessionData().setVanSharingLanding(gson.fromJson(response,
                com.garsalio.enjoy.service.cms.VanSharingLandingResponse.class)), error -> {
        });
    }

    private void loadCms(String content, com.android.volley.Response.Listener<String> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
        String url = "https://portal.example/appmobile/cms/" + content + ".json?lang=" + CommonUtility.languageCode();
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET, url, listener, errorListener);
        request.setShouldCache(false);
        com.garsalio.enjoy.service.VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * A promotion's page, with its status (RENTAL_PROMO_STATUS).
     */
    private void openPromo(Class<? extends Activity> activityName, com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        Intent intent = new Intent(this, activityName);
        intent.putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", status);
        startActivity(intent);
    }

    /** The share promotion: the user's convention codes to share. */
    public void showSharePromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo(PromoCodiceConvenzioneActivity.class, status);
    }

    /** The N-rentals promotion and the user's progress in it. */
    public void showFourRentalsPromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo(Promo4RentalsActivity.class, status);
    }

    /** The partner promotion with its promo code to reveal. */
    public void showEseSharingPromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo(PromoESeaSharingActivity.class, status);
    }

    /** The user's vouchers and credit. */
    public void openVoucher() {
        startActivity(new Intent(this, VoucherListActivity.class));
    }

    /** A voucher to add by its code or by scanning it. */
    public void openAddVoucher() {
        startActivity(new Intent(this, VoucherAddActivity.class));
    }

    /** The page that tells what vouchers are. */
    public void showInfo() {
        startActivity(app.support.AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().WEB_VOUCHER_URL));
    }

    private void openScreen(Class<? extends Activity> activityName, Bundle extras) {
        Intent intent = new Intent(this, activityName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** The subscription offers to buy, or to change the subscription in the extras (SUBSCRIPTION_TYPE, SUBSCRIPTION_DATA, SUBSCRIPTION_BANNER). */
    public void openSubscriptionPurchase(Bundle extras) {
        openScreen(SubscriptionStep1Activity.class, extras);
    }

    /** The chosen offer's checkout: card and withdrawal terms (SUBSCRIPTION_TARIFF_DATA, SUBSCRIPTION_DATA, SUBSCRIPTION_BANNER). */
    public void openNextSubscriptionStep(Bundle extras) {
        openScreen(SubscriptionCheckoutActivity.class, extras);
    }

    /** The payment provider's pre-authorisation page, followed until the subscription is paid (SUBSCRIPTION_DATA, CAR_VALET_RESERVATION_PREAUTH_URL). */
    public void openPaymentAuthorization(Bundle extras) {
        openScreen(SubscriptionPreAuthActivity.class, extras);
    }

    /** The thank-you page of the subscription bought (SUBSCRIPTION_DATA). */
    public void openSubscriptionSummary(Bundle extras) {
        openScreen(SubscriptionTyPageActivity.class, extras);
        finish();
    }

    /** Back to the checkout, whose payment was refused, to pick another card. */
    public void openSubscriptionPaymentError(Bundle extras) {
        reopen(SubscriptionCheckoutActivity.class, extras);
        finish();
    }

    /** The home map on the section the extras name (APP_SECTION). */
    public void openAppSection(Bundle extras) {
        openMap(extras);
        finish();
    }

    /** The home map's subscription section. */
    public void openSubscription() {
        Bundle extras = new Bundle(1);
        extras.putString("com.garsalio.enjoy.APP_SECTION", "SUBSCRIPTION");
        openAppSection(extras);
    }

    /** A retried payment went through: back to the subscription section. */
    public void completeManualRetry() {
        openSubscription();
    }

    /** The home map, reloaded if asked; this screen closes. */
    public void openHome(boolean reloadMap) {
        Bundle extras = new Bundle(1);
        extras.putBoolean("com.garsalio.enjoy.reload_map", reloadMap);
        openMap(extras);
        finish();
    }

    /** Leaves a purchase or booking flow for the home map. */
    public void closeFlow() {
        openMap(null);
        finish();
    }

    /** A contract document of the portal (its path, e.g. /documenti/contratto) in the app's web page. */
    public void openDocument(String path) {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("com.garsalio.enjoy.webcontent_url", "https://portal.example" + path);
        startActivity(intent);
    }

    /** The user's cards, to pick the default one. */
    public void openPaymentMethodList() {
        openScreen(CarValetPaymentMethodActivity.class, null);
    }

    /**
     * Reads the user's payment methods again into the session, then tells this screen
     * (onRequestResult) with the given code.
     */
    public void requestRefresh(int requestCode) {
        com.garsalio.enjoy.service.user.model.UserPaymentData paymentData = new com.garsalio.enjoy.service.user.model.UserPaymentData();
        paymentData.setRequestType(2);
        com.garsalio.enjoy.service.user.model.ManageUserPaymentRequestBody body = new com.garsalio.enjoy.service.user.model.ManageUserPaymentRequestBody();
        body.setUserPaymentData(paymentData);
        com.garsalio.enjoy.service.message.ManageUserPaymentServiceRequest request = new com.garsalio.enjoy.service.message.ManageUserPaymentServiceRequest();
        request.setPayload(body);
        serviceRequester.executeManageUserPaymentRequest(request, new NetworkRequestListener<com.garsalio.enjoy.service.message.ManageUserPaymentServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(com.garsalio.enjoy.service.message.ManageUserPaymentServiceResponse response) {
                if (UserSessionManager.getSessionData().getUserData() != null) {
                    UserSessionManager.getSessionData().getUserData().setPaymentData(response.getPayload().getPaymentData());
                }
                onRequestResult(requestCode);
            }

            @Override
            public void onResponseError(String errorCode, com.garsalio.enjoy.service.message.ManageUserPaymentServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        });
    }

    /** The refresh asked with requestRefresh is done. */
    public void onRequestResult(int requestCode) {
    }

    /** The car valet booking's second step: address and payment (CAR_VALET_RESERVATION, CAR_VALET_RESERVATION_DATA_TARIFF). */
    public void goToCarValetStep2(Bundle extras) {
        openScreen(CarValetStep2Activity.class, extras);
    }

    /** Back to the car valet booking's first step, to change its date and time. */
    public void openReservationEdit(Bundle extras) {
        reopen(CarValetStep1Activity.class, extras);
    }

    /** The car valet booking's recap, to pay it (CAR_VALET_RESERVATION, CAR_VALET_RESERVATION_DATA_TARIFF). */
    public void goToNextStep(Bundle extras) {
        openScreen(CarValetCheckoutActivity.class, extras);
    }

    /** The payment provider's pre-authorisation page, followed until the booking is paid (CAR_VALET_RESERVATION, CAR_VALET_RESERVATION_PREAUTH_URL). */
    public void openPreauthorization(Bundle extras) {
        openScreen(CarValetReservationPreAuthActivity.class, extras);
    }

    /** The pre-authorisation was refused: back to the recap, which tells it. */
    public void goToPreAuthFailed(Bundle extras) {
        reopen(CarValetCheckoutActivity.class, extras);
        finish();
    }

    /** The thank-you page of the car valet booking paid. */
    public void openReservationConfirmed(Bundle extras) {
        openScreen(CarValetTyPageActivity.class, extras);
        finish();
    }

    /** The home map's car valet section. */
    public void openCarValetReservation() {
        Bundle extras = new Bundle(1);
        extras.putString("com.garsalio.enjoy.APP_SECTION", "VALET");
        openAppSection(extras);
    }

    /** The user's reservations. */
    public void openReservations() {
        openScreen(HistoryActivity.class, null);
    }

    /** The terms and conditions page. */
    public void openTermsAndConditions() {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("com.garsalio.enjoy.webcontent_url", UserSessionManager.getSessionData().getSystemSettings().TERMS_PRIVACY_URL);
        startActivity(intent);
    }

    /** The user has as many car valet bookings as allowed. */
    public void showReservationLimitDialog() {
        showErrorForCode("RMI-REQ-404");
    }

    /** A screen of the flow already open comes back to the front with the extras (onNewIntent). */
    private void reopen(Class<? extends Activity> activityName, Bundle extras) {
        Intent intent = new Intent(this, activityName);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** Van sharing: the van's booking page, with the extras the van sharing landing page was opened with. */
    public void openVanSharing(Bundle extras) {
        openReservation(extras != null ? extras : new Bundle());
    }

    /** Back to the car valet booking's first step, whose time or data the backend refused. */
    public void goToPreviousStep(Bundle extras) {
        openReservationEdit(extras);
    }

    /** Only prepaid cards: the profile's payment methods page, to add a credit card. */
    public void openPrepaidCardPayment() {
        openPaymentVerification();
    }

    /**
     * The profile's payment methods page, to verify the method that is due.
     */
    public void openPaymentVerification() {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("com.garsalio.enjoy.webcontent_url",
                UserSessionManager.getSessionData().getSystemSettings().WEB_PROFILE_PAYMENT_METHODS_URL);
        startActivity(intent);
    }

    /**
     * The payment methods page, after a payment problem of the rental.
     */
    public void openPaymentMethod() {
        openPaymentVerification();
    }

    /**
     * The profile's update page, for an expired payment card or driving licence.
     */
    public void openProfileUpdate() {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("com.garsalio.enjoy.webcontent_url",
                UserSessionManager.getSessionData().getSystemSettings().WEB_PROFILE_UPDATE_URL);
        startActivity(intent);
    }

    /**
     * Marks the app section the screen belongs to ("03" reservation, "05" history) in the log.
     */
    public void selectSection(String sectionCode, boolean log) {
        if (log) {
            app.support.BaseLogger.logToBugfender("SECTION", sectionCode);
        }
    }

    /**
     * The toolbar's navigation icon, e.g. R.drawable.ic_menu_help.
     */
    public void setToolbarIcon(int iconResId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(iconResId);
        }
    }
}
