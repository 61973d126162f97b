package com.garsalio.enjoy.activity;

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
import com.garsalio.enjoy.utility.CommonUtility;
import com.gigya.android.sdk.Gigya;

/**
 * Root of the app's activities: the request proxy (under every name the screens use for it), the
 * toolbar, progress and message dialogs, and the navigation helpers, grouped by area.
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
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showError(String message) {
        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title), message,
                getString(R.string.close), null, null, null, false);
    }

    /**
     * The message is the string resource named after the error code ("USR-AUTH-404" reads
     * usr_auth_404), or the generic one.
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

    // launcher helpers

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
    // end launcher helpers

    // map helpers

    /**
     * Opens the home map with the given extras (reload_map, reset_camera_position, ...).
     */
    public void openMap(Bundle extras) {
        Intent intent = new Intent().setClassName(this, "com.garsalio.enjoy.activity.MapActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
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

    public boolean isAppInstalled(String packageName, android.content.pm.PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // end map helpers

    // login helpers

    /**
     * The sign-in SDK the session set up.
     */
    public Gigya getGigya() {
        return UserSessionManager.getAppSession().getGigya();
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
        UserSessionManager.getAppSession().logout2("PERFORM_LOGOUT");
        openStartScreen(extras);
    }
    // end login helpers

    // rental helpers
    // end rental helpers

    // refuel helpers
    // end refuel helpers

    // assistance helpers

    /**
     * The assistance page (FAQ, contacts), told whether a rental is running.
     */
    public void openAssistance(boolean rentalActive) {
        Intent intent = new Intent().setClassName(this, "com.garsalio.enjoy.activity.AssistanceFaqActivity");
        intent.putExtra("isRentalActive", rentalActive);
        startActivity(intent);
    }
    // end assistance helpers

    // promo helpers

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
     * The error dialog of the given code (see showErrorForCode); its button runs the callback.
     */
    public void showErrorForCode(String errorCode, MessageDialog.SingleButtonCallback callback) {
        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title),
                getString(CommonUtility.getStringResourceId(this, errorCode)), getString(R.string.close), callback,
                null, null, false);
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
        String url = "https://portal.example/appmobile/cms/" + content + ".json?lang=" + CommonUtility.languageCode();
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET, url,
                response -> {
                    if (target != null) {
                        target.onPromosExecuted(new com.google.gson.Gson().fromJson(response,
                                com.garsalio.enjoy.service.cms.PromosResponse.class));
                    }
                },
                error -> {
                    if (target != null) {
                        target.onError();
                    }
                });
        request.setShouldCache(false);
        com.garsalio.enjoy.service.VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * A promotion's page, with its status (RENTAL_PROMO_STATUS).
     */
    private void openPromo(String activityName, com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        Intent intent = new Intent().setClassName(this, "com.garsalio.enjoy.activity." + activityName);
        intent.putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", status);
        startActivity(intent);
    }

    /** The share promotion: the user's convention codes to share. */
    public void showSharePromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo("PromoCodiceConvenzioneActivity", status);
    }

    /** The N-rentals promotion and the user's progress in it. */
    public void showFourRentalsPromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo("Promo4RentalsActivity", status);
    }

    /** The partner promotion with its promo code to reveal. */
    public void showEseSharingPromo(com.garsalio.enjoy.service.user.model.RentalPromoStatus status) {
        openPromo("PromoESeaSharingActivity", status);
    }

    /** The user's vouchers and credit. */
    public void openVoucher() {
        startActivity(new Intent().setClassName(this, "com.garsalio.enjoy.activity.VoucherListActivity"));
    }

    /** A voucher to add by its code or by scanning it. */
    public void openAddVoucher() {
        startActivity(new Intent().setClassName(this, "com.garsalio.enjoy.activity.VoucherAddActivity"));
    }

    /** The page that tells what vouchers are. */
    public void showInfo() {
        startActivity(app.support.AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().WEB_VOUCHER_URL));
    }
    // end promo helpers

    // history helpers

    /**
     * The profile's payment methods page, to verify the method that is due.
     */
    public void openPaymentVerification() {
        Intent intent = new Intent().setClassName(this, "com.garsalio.enjoy.activity.WebContentActivity");
        intent.putExtra("com.garsalio.enjoy.webcontent_url",
                UserSessionManager.getSessionData().getSystemSettings().WEB_PROFILE_PAYMENT_METHODS_URL);
        startActivity(intent);
    }
    // end history helpers

    // bluetooth helpers
    // end bluetooth helpers
}
