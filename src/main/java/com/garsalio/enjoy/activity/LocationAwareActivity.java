/*
 * Keeps a Google Play services location client tied to the activity lifecycle and publishes each
 * fix into the shared session data. onCreate builds the request and the client, onStart connects
 * it, onConnected starts periodic updates, and onStop removes them and disconnects. Each fix from
 * onLocationChanged is written to UserSessionManager's session, where getLastKnownPosition and
 * waitForPosition read it back. The updatesRequested flag is saved to private SharedPreferences in
 * onPause and reloaded in onResume. Subclasses react through the empty onLocationConnected,
 * onLocationConnectionFailed and onLocationConnectionUnresolvable hooks.
 */
package com.garsalio.enjoy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.support.BaseLogger;
import app.support.ErrorLogger;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;


import java.util.Calendar;

public abstract class LocationAwareActivity extends BaseEnjoyActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned in onCreate, so it is null until then; onResume and onPause dereference it and rely
     * on that lifecycle order.
     */
    SharedPreferences preferences;
    /**
     * One editor is reused for every write, and each put is followed by commit, which writes
     * synchronously.
     */
    SharedPreferences.Editor preferencesEditor;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    /**
     * onCreate sets it to true, but onResume replaces it with the stored value whenever the key
     * already exists, and onPause saves whatever it holds at that moment.
     */
    boolean updatesRequested = false;

    /**
     * Static, so it is shared by every instance in the process: once any activity shows the Play
     * services dialog, later instances skip it while the class stays loaded.
     */
    private static boolean playServicesDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the LocationRequest object
        locationRequest = LocationRequest.create();
        // A fix is asked for about every 5 s, but fixes arriving as often as every 1 s are still
        // accepted.
        locationRequest.setInterval(5000);
        locationRequest.setPriority(102);
        locationRequest.setFastestInterval(1000);

        // The activity itself receives connection success, failure and every location fix, so the
        // callbacks below run on this instance.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Open the shared preferences
        updatesRequested = true;
        preferences = getSharedPreferences("com.garsalio.enjoy.shared_preferences_encrypted", MODE_PRIVATE);
        // Get a SharedPreferences editor
        preferencesEditor = preferences.edit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First run: the key is missing, so false is stored but the in-memory flag keeps the true
        // from onCreate; onPause then overwrites the stored false with true, and the next onResume
        // reads true.
        if (preferences.contains("com.garsalio.enjoy.shared_preferences.KEY_UPDATES_REQUESTED")) {
            updatesRequested = preferences.getBoolean("com.garsalio.enjoy.shared_preferences.KEY_UPDATES_REQUESTED", false);
        } else {
            preferencesEditor.putBoolean("com.garsalio.enjoy.shared_preferences.KEY_UPDATES_REQUESTED", false);
            preferencesEditor.commit();
        }
    }


    @Override
    public void onPause() {

        preferencesEditor.putBoolean("com.garsalio.enjoy.shared_preferences.KEY_UPDATES_REQUESTED", updatesRequested);
        preferencesEditor.commit();

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connecting is asynchronous; the outcome arrives later in onConnected or
        // onConnectionFailed.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {

        // When the client never finished connecting, for example after onConnectionFailed, nothing
        // is removed or disconnected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
            if (googleApiClient != null)
                googleApiClient.disconnect();
        }
        super.onStop();
    }

    private boolean isPlayServicesAvailable() {
        int playServicesResponse = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return playServicesResponse == ConnectionResult.SUCCESS;
    }

    /**
     * The flag is set even when Play services is unavailable, so the persisted value records the
     * request although nothing starts.
     */
    public void requestLocationUpdates() {
        updatesRequested = true;
        if (isPlayServicesAvailable()) {
            startLocationUpdates();
        }
    }

    /**
     * Exceptions from the fused API are logged, not thrown, so onStop still goes on to disconnect.
     */
    private void stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            BaseLogger.logEnjoy("STOP PERIODIC LOCATION UPDATE");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void startLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            BaseLogger.logEnjoy("START PERIODIC LOCATION UPDATE");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    // Polls for a position every 500 ms until one is found or the timeout expires
    public void waitForPosition(final int timeoutMillis, final PositionWaitingCallback callback) {
        // Wall-clock start. A timeoutMillis of 0 or less skips the loop entirely and reports
        // onWaitFinished(false) at once.
        final long startTime = Calendar.getInstance().getTimeInMillis();

        Runnable positionWaitRunnable = new Runnable() {
            @Override
            public void run() {

                // A one-element array lets the UI runnable set it. Both runnables are posted from
                // this worker thread to the main queue in order, so onPositionFound has already
                // set it when onWaitFinished reads it.
                final boolean[] found = {false};

                // Example: with timeoutMillis 2000 and no fix, the position is checked at about 0,
                // 500, 1000 and 1500 ms, then onWaitFinished(false) is posted.
                while (Calendar.getInstance().getTimeInMillis() - startTime < timeoutMillis) {
                    // Runs on the worker thread, so session data and the fused client are read off
                    // the main thread.
                    final LatLng position = getLastKnownPosition();
                    if (position != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                found[0] = true;
                                callback.onPositionFound(position);
                            }
                        });
                        // Polling stops once a position is handed over; the finish callback below
                        // still follows.
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWaitFinished(found[0]);
                    }
                });
            }
        };

        // Each call starts its own thread, so overlapping calls poll independently and each
        // delivers its own callbacks.
        new Thread(positionWaitRunnable).start();
    }

    @Override
    public boolean isGpsOnWithoutLocationPermission() {
        // True only when the GPS provider is enabled and at least one of the fine or coarse
        // location permissions is granted.
        return shouldPromptForLocation(false);
    }

    @Override
    public boolean isGpsEnabled() {
        // Only the GPS provider is checked, so network-based location being on does not count.
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onConnected(Bundle bundle) {

        requestLocationUpdates();

        if (updatesRequested) {
            startLocationUpdates();
        }
        onLocationConnected();
    }

    public void onLocationConnected() {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the session-wide last location that getLastKnownPosition falls back
        // to.
        UserSessionManager.getSessionData().setLastUserLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // With a resolution, the system screen that fixes the problem is launched, and its result
        // returns with request code 9000. The failed hook runs whether or not the launch worked.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);

            } catch (IntentSender.SendIntentException e) {
                ErrorLogger.logException(e);
            }
            onLocationConnectionFailed();
        } else {
            onLocationConnectionUnresolvable();
        }
    }

    public void onLocationConnectionFailed() {

    }

    public void onLocationConnectionUnresolvable() {

    }

    /**
     * When checkGpsEnabled is true, the GPS state is ignored and only the permissions decide; when
     * it is false, GPS must also be on. Example: with GPS off and fine permission granted, false
     * gives false and true gives true.
     */
    public boolean shouldPromptForLocation(boolean checkGpsEnabled) {
        boolean isGpsOn = isGpsEnabled();

        if (checkGpsEnabled) {
            isGpsOn = true;
        }

        // Counted as missing only when neither fine nor coarse is granted; either one alone is
        // enough.
        boolean isPermissionMissing = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED;

        return isGpsOn && !isPermissionMissing;
    }

    /**
     * Prefers the fused provider's last location and copies it into the session. Otherwise it
     * falls back to the session's stored value, and returns null when neither exists.
     */
    public LatLng getLastKnownPosition() {

        LatLng lastKnownPosition = UserSessionManager.getSessionData().getLastUserLocation();

        try {
            if (isPlayServicesAvailable()) {
                Location locationFromLastCallback = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (locationFromLastCallback != null) {
                    UserSessionManager.getSessionData().setLastUserLocation(new LatLng(locationFromLastCallback.getLatitude(), locationFromLastCallback.getLongitude()));
                    lastKnownPosition = new LatLng(locationFromLastCallback.getLatitude(), locationFromLastCallback.getLongitude());

                    return lastKnownPosition;
                } else {
                    if (lastKnownPosition != null) {
                        return lastKnownPosition;
                    }
                }
            } else {
                if (lastKnownPosition != null) {
                    return lastKnownPosition;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return null;
    }

    void showPlayServicesErrorDialog() {

        if (!playServicesDialogShown) {

            MessageDialog.SingleButtonCallback updateButtonCallback = new MessageDialog.SingleButtonCallback() {
                @Override
                public boolean onButtonClick(MessageDialog messageDialog) {
                    try {
                        // Opens the Play services page in a store app; when no app handles the
                        // market scheme, the same page opens in a browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                    }

                    return true;
                }
            };

            showMessageDialog(R.drawable.ic_alert_2,
                    getString(R.string.error_dialog_title),
                    getString(R.string.play_services_connection_exception),
                    getString(R.string.update),
                    updateButtonCallback,
                    null, null, false);

            // Set once the dialog is requested, so later calls from any instance return without
            // showing anything.
            playServicesDialogShown = true;
        }
    }

    /**
     * Both methods run on the main thread via runOnUiThread. onPositionFound is called at most
     * once per wait, and onWaitFinished exactly once, after it.
     */
    public interface PositionWaitingCallback {
        void onPositionFound(LatLng position);

        void onWaitFinished(boolean positionFound);
    }
}
