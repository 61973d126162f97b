/*
 * Shared base for the app's activities. It sets up analytics when created, opens outside screens
 * (store pages, URLs, the dialer), shows payment-verification popups driven by dates in the
 * session, and sends the device id to the server. onCreate must run before logEvent, because it
 * fills the analytics field that logEvent uses. Session state is read and written through
 * UserSessionManager and shared with the rest of the app; the popup method records there which T2
 * notices have been shown, so each appears once. All three store methods try the Play Store app
 * first and fall back to the web page.
 */
package com.garsalio.enjoy.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.interfaces.DialogDismissInterface;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.AuthenticationAppServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationAppServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationAppRequestBody;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Subclasses inherit the session flags and analytics setup done in onCreate; serviceRequester and
 * showMessageDialog are used here from the superclass chain.
 */
public abstract class BaseEnjoyActivity extends BluetoothCommonV2Activity {

    /**
     * Set in onCreate and null before then, so getAnalytics and logEvent can only be used after
     * super.onCreate has run.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void openAppInStore() {

        // The market URI can match several installed handlers; the loop pins the intent to the
        // Play Store package when it is present, so another app that handles the same URI doesn't
        // open it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The flags start the store in its own task and clear any activities above it
                // there, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                startActivity(intent);
                // Returning here means the browser fallback below runs only when no Play Store
                // handler was found.
                return;
            }
        }
        // Play Store not found, open with browser
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * Nothing happens unless the user is logged in and all three payment-check flags are on.
     * Worked case: today is after T2_DATE_PAYPAL and the PayPal T2 flag is unset. The PayPal T2
     * dialog is shown and the flag is set, and that flag also suppresses the card T2 dialog on
     * this call and on later calls.
     */
    public void showPaymentPopups(final DialogDismissInterface dialogDismissInterface) {
        if (UserSessionManager.getAppSession().isLoggedIn() &&
                UserSessionManager.getAppSession().isPaymentCheckEnabled() &&
                UserSessionManager.getAppSession().isCardCheckEnabled() &&
                UserSessionManager.getAppSession().isPaypalCheckEnabled()) {

            Date date_T1 = UserSessionManager.getSessionData().getSystemSettings().T1_DATE;
            Date date_T2 = UserSessionManager.getSessionData().getSystemSettings().T2_DATE;

            Date date_T1_Paypal = UserSessionManager.getSessionData().getSystemSettings().T1_DATE_PAYPAL;
            Date date_T2_Paypal = UserSessionManager.getSessionData().getSystemSettings().T2_DATE_PAYPAL;

            // All four dates must be present; if any one is null, no popup is shown.
            if (date_T2 != null && date_T1 != null && date_T2_Paypal != null && date_T1_Paypal != null) {
                // Only day and month, formatted in the device locale, are put into the dialog
                // texts.
                String data_T2 = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date_T2);
                String data_T2_Paypal = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date_T2_Paypal);
                Date today = new Date();

                // All three dialogs below share these two callbacks.
                MessageDialog.SingleButtonCallback onClickVerifyCallback = dialog -> {
                    openPaymentVerification();
                    return true;
                };

                MessageDialog.SingleButtonCallback onClickAssistanceCallback = dialog -> {
                    openAssistance(false);
                    return true;
                };

                // The PayPal T2 notice appears only after the PayPal T2 date, and only once,
                // tracked by the session flag set right after it.
                if (today.after(date_T2_Paypal) && !UserSessionManager.getSessionData().isT2PaypalPopupShown()) {
                    showMessageDialog(R.drawable.ic_info_popup,
                            getString(R.string.t2_popup_paypal_title),
                            getString(R.string.t2_popup_paypal_text),
                            getString(R.string.t2_popup_button_verify),
                            onClickVerifyCallback,
                            null,
                            null,
                            null,
                            true,
                            false,
                            false,
                            dialogDismissInterface
                    );
                    //set as T2 paypal dialog already shown
                    UserSessionManager.getSessionData().setT2PaypalPopupShown(true);
                } else if (today.after(date_T1_Paypal) && today.before(date_T2_Paypal)) {
                    // The PayPal T1 warning appears only strictly between the two PayPal dates. It
                    // has no shown-once flag, so it reappears on every call within that window.
                    // The PayPal T2 date fills both format arguments.
                    showMessageDialog(R.drawable.ic_alert_2,
                            getString(R.string.t1_popup_paypal_title),
                            getString(R.string.t1_popup_paypal_text, data_T2_Paypal, data_T2_Paypal),
                            getString(R.string.t1_popup_button_verify),
                            onClickVerifyCallback,
                            getString(R.string.t1_popup_button_assistance),
                            onClickAssistanceCallback,
                            null,
                            true,
                            false,
                            false,
                            dialogDismissInterface
                    );
                }

                // The card T2 check runs independently of the PayPal branch above. It is skipped
                // once either T2 flag is set, so the PayPal T2 notice takes precedence over it.
                if (today.after(date_T2) && !UserSessionManager.getSessionData().isT2PopupShown() && !UserSessionManager.getSessionData().isT2PaypalPopupShown()) {
                    showMessageDialog(R.drawable.ic_info_popup,
                            getString(R.string.t2_popup_title),
                            getString(R.string.t2_popup_text, data_T2),
                            getString(R.string.t2_popup_button_verify),
                            onClickVerifyCallback,
                            null,
                            null,
                            null,
                            true,
                            false,
                            false,
                            dialogDismissInterface
                    );
                    //set as T2 dialog already shown
                    UserSessionManager.getSessionData().setT2PopupShown(true);
                }

            }
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public void openUrl(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    /**
     * Logs the event to Firebase without parameters and to the Facebook app-events logger. It
     * throws a NullPointerException if called before onCreate has set analytics.
     */
    public void logEvent(String eventName) {
        (getAnalytics()).logEvent(eventName, null);
        AppEventsLogger.newLogger(this).logEvent(eventName);
    }

    public void dialNumber(String phoneNumber) {
        // Adds the tel: prefix only when it is missing, so both a bare number and a tel: URI work.
        // ACTION_DIAL opens the dialer without placing the call.
        Uri number = Uri.parse(phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
        startActivity(dialIntent);
    }

    /**
     * Uses the same store-then-browser lookup as openAppInStore, but for a fixed companion package
     * id, and starts it through the given context.
     */
    public void openCompanionAppInStore(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.companion"));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                context.startActivity(intent);
                return;
            }
        }
        // Play Store not found, open with browser
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.companion")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each time an activity based on this class is created, shared session data marks the app
        // as running and in the foreground.
        UserSessionManager.getSessionData().setAppRunning(true);
        UserSessionManager.getSessionData().setAppInBackground(false);
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * General form of the store lookup, taking any package id and the caller's context.
     */
    public void openStoreForPackage(Context context, String appPackageName) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                context.startActivity(intent);
                return;
            }
        }
        // Play Store not found, open with browser
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

    }

    /**
     * Registers this device's id without waiting on the outcome. The start, finish and success
     * callbacks do nothing; only errors reach the base listener's handling.
     */
    public void sendDeviceId() {
        // crea il payload della richiesta
        AuthenticationAppServiceRequest request = new AuthenticationAppServiceRequest();
        AuthenticationAppRequestBody appRequestBody = new AuthenticationAppRequestBody();
        appRequestBody.setSystem("2");
        appRequestBody.setDeviceId(UserSessionManager.getAppSession().getDeviceId());
        request.setPayload(appRequestBody);

        // crea la classe per il listening alla request e inviala al server
        serviceRequester.executeSendDeviceIdRequest(request, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            // Calls the NetworkRequestListener superclass's onResponseError directly. Calling the
            // override below instead would loop back here.
            public void handleResponseError(String error, AuthenticationAppServiceResponse serviceResponse) {
                super.onResponseError(error, serviceResponse);
            }

            public void handleResponseSuccess(AuthenticationAppServiceResponse serviceResponse) {

            }

            // forward the generic callbacks to the typed handlers
            @Override
            public void onResponseError(String error, ResponseBodyWrapper wrapper) {
                // The cast assumes the requester returns an AuthenticationAppServiceResponse for
                // this call; any other wrapper type throws ClassCastException.
                handleResponseError(error, (AuthenticationAppServiceResponse) wrapper);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper wrapper) {
                handleResponseSuccess((AuthenticationAppServiceResponse) wrapper);
            }
        });
    }

    /**
     * Only a logged-in session has a user identifier to attach to crash reports; otherwise no user
     * id is set here.
     */
    public void reportUserToCrashlytics() {
        if (UserSessionManager.getAppSession().isLoggedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(UserSessionManager.getAppSession().getUserIdentifier());
        }
    }
}
