package com.garsalio.enjoy;

import android.app.Application;
import android.content.Context;

import com.garsalio.enjoy.model.MyGigyaAccount;
import com.garsalio.enjoy.security.SecureStorageProvider;
import com.gigya.android.sdk.Gigya;

import app.support.BaseLogger;
import app.support.CryptoUtils;

import java.lang.ref.WeakReference;

/**
 * The app's session manager: sets up the platform pieces the session uses (the secure storage,
 * the sign-in SDK and the device id sent with every request and registered for push).
 */
public class FcmTokenRegistrar extends UserSessionManager {

    private String deviceId;
    private String logoutReason;

    @Override
    public void initializePlatform(Context context) {
        this.deviceId = CryptoUtils.getAndroidId(context);
        SecureStorageProvider.contextReference = new WeakReference<>(context.getApplicationContext());
        Gigya.setApplication((Application) context.getApplicationContext());
        setGigya(Gigya.getInstance(MyGigyaAccount.class));
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Names the next logout in the logout log (e.g. LOGOUT_UPGRADE_CU) instead of the module that
     * runs it.
     */
    public void setLogoutReason(String logoutReason) {
        this.logoutReason = logoutReason;
    }

    @Override
    public void logout(String module) {
        String reason = logoutReason != null ? logoutReason : module;
        logoutReason = null;
        super.logout(reason);
    }

    /**
     * A session action a screen asks for by name: EXECUTE_LOGOUT logs the user out.
     */
    public void dispatch(String action) {
        if ("EXECUTE_LOGOUT".equals(action)) {
            logout(action);
        }
    }

    /**
     * The backend no longer knows the user's credentials (USR-AUTH-401/404): the user is logged
     * out.
     */
    public void handleAuthError(String errorCode) {
        BaseLogger.logEnjoy("AUTH ERROR: " + errorCode);
        logout(errorCode);
    }

    /**
     * Event logging follows the New Relic switch of the system settings.
     */
    public boolean isLoggingEnabled() {
        return getSessionData() != null && getSessionData().getSystemSettings().NEW_RELIC_LOG;
    }

    /**
     * The payment-deadline reminders (BaseEnjoyActivity.showPaymentPopups) run for the cards and
     * for PayPal when the settings give that kind's two deadlines.
     */
    public boolean isCardCheckEnabled() {
        return getSessionData().getSystemSettings().T1_DATE != null && getSessionData().getSystemSettings().T2_DATE != null;
    }

    public boolean isPaypalCheckEnabled() {
        return getSessionData().getSystemSettings().T1_DATE_PAYPAL != null && getSessionData().getSystemSettings().T2_DATE_PAYPAL != null;
    }

    public boolean isPaymentCheckEnabled() {
        return isCardCheckEnabled() || isPaypalCheckEnabled();
    }

    /**
     * A reservation or a rental is open.
     */
    public boolean isReservationInProgress() {
        return getSessionData() != null && getSessionData().getCurrentReservation() != null;
    }
}
