package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.push.AgiPushNotification;
import com.garsalio.enjoy.push.AppLink;
import com.garsalio.enjoy.push.PushNotification;
import com.garsalio.enjoy.push.PushNotificationType;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsRequestBody;
import com.garsalio.enjoy.utility.GsonFactory;
import com.android.sdk.agiprima.sdk.SDKConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.io.File;

/**
 * Launcher, and the screen every notification opens. It shows the version code, reads the device
 * state into the session, asks the backend for the local and the system settings, then routes:
 * a rooted device to the blocked screen, a version below the minimum to the unsupported-version
 * screen, a stored session to the screen of its reservation or rental in progress or else to the
 * home map, and anyone else to the onboarding (first time) or the login. The extras it was started
 * with go on to the next screen; a stored session registers this device for pushes, and a tapped
 * push opens what it names (openPush).
 */
public class SplashscreenActivity extends BaseEnjoyActivity {

    private static final String AGI_PUSH_RECEIVED_ACTIVITY_ACTION =
            "com.garsalio.enjoy.AGI_PUSH_RECEIVED_ACTIVITY_ACTION";
    private static final String PUSH_RECEIVED_ACTIVITY_ACTION =
            "com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION";

    @BindView(R.id.activity_splashcreen_version_code)
    TextView mVersioneCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);

        mVersioneCodeText.setText(String.valueOf(UserSessionManager.getAppSession().getVersionCode()));

        UserSessionManager.getSessionData().setGmsActive(
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS);
        UserSessionManager.getSessionData().setRooted(isDeviceRooted());

        requestLocalSystemSettings();
    }

    private boolean isDeviceRooted() {
        String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : suPaths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * The portal's settings (versions, URLs, call center) first, then the backend's.
     */
    private void requestLocalSystemSettings() {
        RetrieveSystemSettingsServiceRequest request = new RetrieveSystemSettingsServiceRequest();
        request.setPayload(new RetrieveSystemSettingsRequestBody());
        serviceRequester.executeLocalSystemSettingRequest(request, new SystemSettingsListener(true));
    }

    private void requestTrsSystemSettings() {
        RetrieveSystemSettingsServiceRequest request = new RetrieveSystemSettingsServiceRequest();
        request.setPayload(new RetrieveSystemSettingsRequestBody());
        serviceRequester.executeTrsSystemSettingRequest(request, new SystemSettingsListener(false));
    }

    private void route() {
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        SystemSettings settings = UserSessionManager.getSessionData().getSystemSettings();
        int versionCode = UserSessionManager.getAppSession().getVersionCode();
        int minVersion = UserSessionManager.getSessionData().isHmsActive() && !UserSessionManager.getSessionData().isGmsActive()
                ? settings.MIN_APP_VERSION_HUAWEI : settings.MIN_APP_VERSION;

        if (UserSessionManager.getSessionData().isRooted()) {
            startActivity(new Intent(this, BlockedAppActivity.class));
        } else if (versionCode < minVersion) {
            startActivity(new Intent(this, UnsupportedAppVersionActivity.class));
        } else if (UserSessionManager.getAppSession().isLoggedIn()) {
            sendDeviceId();
            extras.putBoolean("com.garsalio.enjoy.reload_map", true);
            extras.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
            // The answer opens the next screen, then the push's, and closes the launcher.
            openCurrentReservation(extras);
            return;
        } else if (!UserSessionManager.getSessionData().isOnboardingShown()) {
            Intent intent = new Intent(this, OnboardingActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            extras.putBoolean("com.garsalio.enjoy.LOGIN_OVELAY", true);
            Intent intent = new Intent(this, SplashscreenUnifiedLoginActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
        if (!UserSessionManager.getSessionData().isRooted() && versionCode >= minVersion) {
            openPush(extras);
        }
        finish();
    }

    /**
     * A free-floating reservation or rental in progress opens its screen (processReservation); with
     * none, the home map with the extras. The launcher closes once the answer is in.
     */
    private void openCurrentReservation(Bundle extras) {
        executeReservationHistoryRequest(new NetworkRequestListener<RetrieveReservationHistoryServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveReservationHistoryServiceResponse response) {
                ReservationHistoryData current = ReservationHistoryData.getCurrentReservationHistoryData(
                        response.getPayload().getReservationHistoryData(), UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);
                if (current == null || processReservation(current, false, null) == 10001) {
                    openMainScreen(extras);
                }
                openPush(extras);
                finish();
            }

            @Override
            public void onResponseError(String errorCode, RetrieveReservationHistoryServiceResponse response) {
                super.onResponseError(errorCode, response);
                openMainScreen(extras);
                openPush(extras);
                finish();
            }
        });
    }

    /**
     * A tapped push opens what it names: a news push its article in the news SDK; a Marketing Cloud
     * push its link as the map's banners open theirs (an app section, else the page in the app);
     * a service push the page of its event's type in the web page screen.
     */
    private void openPush(Bundle extras) {
        if (AGI_PUSH_RECEIVED_ACTIVITY_ACTION.equals(getIntent().getAction()) && extras.containsKey("body")) {
            AgiPushNotification push = GsonFactory.defaultGson().fromJson(extras.getString("body"), AgiPushNotification.class);
            SDKConfig.loadWith(this).setPushContent(push.getNews_id()).build();
        } else if (extras.containsKey("com.garsalio.enjoy.APP_LINK")) {
            String location = ((AppLink) extras.getSerializable("com.garsalio.enjoy.APP_LINK")).getLocation();
            if (location == null) {
                return;
            }
            if (extras.getSerializable("com.garsalio.enjoy.SALESFORCE_PUSH_TYPE") == NotificationMessage.Type.OTHER) {
                openSection(location);
            } else {
                startActivity(new Intent(this, WebContentSecondaryActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("com.garsalio.enjoy.webcontent_url", location));
            }
        } else if (PUSH_RECEIVED_ACTIVITY_ACTION.equals(getIntent().getAction()) && extras.containsKey("body")) {
            PushNotification push = GsonFactory.defaultGson().fromJson(extras.getString("body"), PushNotification.class);
            PushNotificationType type = null;
            switch (String.valueOf(push.getEvent())) {
                case "type1": type = push.getType1(); break;
                case "type2": type = push.getType2(); break;
                case "type3": type = push.getType3(); break;
                case "type4": type = push.getType4(); break;
            }
            if (type != null && type.getUrl() != null) {
                startActivity(new Intent(this, WebContentActivity.class).putExtra("com.garsalio.enjoy.webcontent_url", type.getUrl()));
            }
        }
    }

    /**
     * Applies the answer to the session's settings and goes on; a failure offers to ask again.
     */
    private class SystemSettingsListener extends NetworkRequestListener<RetrieveSystemSettingsServiceResponse> {
        private final boolean local;

        SystemSettingsListener(boolean local) {
            this.local = local;
        }

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseSuccess(RetrieveSystemSettingsServiceResponse response) {
            SystemSettings settings = UserSessionManager.getSessionData().getSystemSettings();
            if (local) {
                settings.initWithLocalSystemSettings(response.getPayload().getSystemSettingsData());
                requestTrsSystemSettings();
            } else {
                settings.initWithTrsSystemSettings(response.getPayload().getSystemSettingsData());
                UserSessionManager.getAppSession().storeSession(false);
                route();
            }
        }

        @Override
        public void onResponseError(String errorCode, RetrieveSystemSettingsServiceResponse response) {
            super.onResponseError(errorCode, response);
            showMessageDialog(R.drawable.ic_alert_2, getString(R.string.connection_error_title),
                    getString(R.string.connection_error_text), getString(R.string.dialog_ok), dialog -> {
                        if (local) {
                            requestLocalSystemSettings();
                        } else {
                            requestTrsSystemSettings();
                        }
                        return true;
                    }, null, null, false);
        }
    }
}
