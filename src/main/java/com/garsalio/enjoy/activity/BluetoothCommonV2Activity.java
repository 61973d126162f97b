/*
 * Base activity that takes a subclass through Bluetooth and location readiness and reports the
 * outcome to a BluetoothListener. buildPermissionDialog checks the current state and either shows
 * a dialog, whose buttons lead to a permission request, the app settings page or
 * ensureBluetoothEnabled, or goes straight to checkAndProceed. Permission results and the
 * Bluetooth enable step meet in checkAndProceed, which shows the GPS dialog, asks for location
 * permissions, or signals readiness. The flags awaitingEnable and awaitingGps keep a pending step
 * alive across a visit to a system screen, and onResume completes it on return.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;

import app.support.BaseLogger;

public abstract class BluetoothCommonV2Activity extends BaseCommonActivity {

    /**
     * Every use checks for null, so the flow still runs without a listener but reports nothing.
     */
    private BluetoothListener listener;

    /**
     * Flags for the pending Bluetooth enable request, the state receiver registration
     * and the pending return from the location settings screen
     */
    private boolean  awaitingEnable = false, receiverRegistered = false, awaitingGps = false;

    /**
     * Registered in onResume and unregistered in onStop, and only while receiverRegistered is
     * true. Apart from logging, it acts only on STATE_ON while an enable request is pending.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        BaseLogger.logToBugfender("BluecarSample3", "STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        BaseLogger.logToBugfender("BluecarSample3", "STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BaseLogger.logToBugfender("BluecarSample3", "STATE_ON");
                        // This handles the case where onResume found the adapter still turning on
                        // and left awaitingEnable set.
                        if (awaitingEnable) {
                            checkAndProceed();
                            awaitingEnable = false;
                        }
                        break;
                    case (BluetoothAdapter.STATE_TURNING_OFF):
                        BaseLogger.logToBugfender("BluecarSample3", "STATE_TURNING_OFF");
                        break;
                }
            }
        }
    };

    /**
     * Shared by the Bluetooth and location requests. Any denied entry reports onDenied, unless
     * coarse location was granted. A full grant, or an empty result map, goes on to
     * ensureBluetoothEnabled whichever set was asked for.
     */
    private ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    map -> {
                        // Example: a location request answered fine=false, coarse=true contains
                        // false, but coarse is TRUE, so it continues. A Bluetooth request has no
                        // coarse entry, so get returns null and any false leads to onDenied.
                        if (map.containsValue(false)
                                && !Boolean.TRUE.equals(map.get(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                            if (listener != null) listener.onDenied();
                        } else {
                            ensureBluetoothEnabled();
                        }
                    }
            );

    // Attiva Bluetooth
    ActivityResultLauncher<Intent> enableBluetoothLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // The result code is only logged; the flow continues through the
                            // STATE_ON receiver or onResume, both driven by awaitingEnable.
                            if (result.getResultCode()== Activity.RESULT_OK) {
                                BaseLogger.logToBugfender("BluecarSample3","RESULT_OK");
                            } else {
                                BaseLogger.logToBugfender("BluecarSample3","RESULT_OK else");
                            }
                        }
                    }
            );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The enable prompt is launched only when the state receiver is in use or this is a
     * BluetoothSessionActivity, and only when an adapter exists and is off. awaitingEnable is set
     * after the launch so that the receiver or onResume can continue on return. A device with no
     * adapter also falls through to checkAndProceed.
     */
    private void ensureBluetoothEnabled() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (receiverRegistered||this instanceof  BluetoothSessionActivity) {
            if (btAdapter != null && !btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetoothLauncher.launch(enableBtIntent);
                awaitingEnable = true;
                return;
            }
        }
        // With Bluetooth already on, the flow goes on to the location checks.
        checkAndProceed();
    }

    /**
     * Asks the system to turn Bluetooth on.
     */
    public void requestBluetoothEnable() {
        // Unlike ensureBluetoothEnabled, this leaves awaitingEnable unset, so coming back from the
        // prompt does not continue the flow in onResume.
        enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /**
     * Example: with GPS off, the GPS dialog appears. With GPS on but neither fine nor coarse
     * location granted, location permissions are requested, and their result returns here through
     * ensureBluetoothEnabled. With GPS on and either grant, the listener is told the flow is
     * ready. Network-only location does not count here.
     */
    public void checkAndProceed() {
        if (!isGpsOnWithoutLocationPermission()) {
            if (!isGpsEnabled()) {
                showGpsDialog();
            } else {
                requestLocationPermissions();
            }
        } else if (listener != null) {
            if (this instanceof BluetoothSessionActivity)
                listener.onEndRentalReady();
            else
                listener.onReady();
        }
    }

    /**
     * Read by onResume, onStop and ensureBluetoothEnabled; it must be set before onResume for the
     * state receiver to be registered there.
     */
    public void setReceiverRegistered(boolean receiverRegistered) {
        this.receiverRegistered = receiverRegistered;
    }

    /**
     * True only when the adapter state is ON and Bluetooth permission is held. Below Android 12
     * (S) no runtime permission is needed, and from S either SCAN or CONNECT is enough.
     */
    public boolean isBluetoothOnWithoutPermissions() {
        boolean isBluetoothOn = getBluetoothState() == BluetoothAdapter.STATE_ON;
        boolean hasBluetoothPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        return (isBluetoothOn && hasBluetoothPermissions);
    }

    /**
     * True only when the GPS provider is on and either fine or coarse location is granted.
     */
    public boolean isGpsOnWithoutLocationPermission() {
        boolean isGpsOn = isGpsEnabled();
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return (isGpsOn && hasLocationPermission);
    }

    public boolean needsPermissionRequest() {
        boolean btNeeds = isBluetoothOnWithoutPermissions();
        boolean gpsNeeds = isGpsOnWithoutLocationPermission();
        // True only when both conditions hold: Bluetooth on with permission and GPS on with
        // location permission.
        return btNeeds && gpsNeeds;
    }

    public BluetoothListener getListener() {
        return listener;
    }

    @SuppressLint("MissingPermission")
    public int getBluetoothState() {
        // A missing adapter, for which getDefaultAdapter() returns null, counts as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
    }

    public boolean isGpsEnabled() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider alone; isLocationEnabled also accepts the network provider.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * onResume uses this after the location settings screen, so network-only location counts there
     * before control passes to checkAndProceed, which tests GPS alone.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    /**
     * The result arrives in the shared permissionLauncher callback, the same one used for the
     * location request.
     */
    public void requestBluetoothPermissions() {
        permissionLauncher.launch(new String[]{
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        });
    }

    /**
     * Asking for both lets the user grant only approximate location, which the shared callback
     * accepts through its coarse check.
     */
    public void requestLocationPermissions() {
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });
    }

    // ──────────────── Getters & setters ────────────────

    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }


    /**
     * Same as buildPermissionDialog(true), so the dialog includes the "Not now" button.
     */
    public MessageDialog buildDefaultPermissionDialog() {
        return buildPermissionDialog(true);
    }

    /**
     * Checks Bluetooth first, then location, and shows a dialog for the first gap it finds. When
     * nothing is missing, or location is missing without a rationale, it calls checkAndProceed
     * instead and returns null, so callers must handle a null result.
     */
    public MessageDialog buildPermissionDialog(final boolean showNotNow) {
        if (!isBluetoothOnWithoutPermissions()) {
            MessageDialog.SingleButtonCallback mainClickListener= dialog -> {
                // On Android 12 and later both Bluetooth permissions must be missing to take this
                // branch. In every other case, including when only the adapter being off opened
                // the dialog, the button goes to ensureBluetoothEnabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // When the system would show a rationale for BLUETOOTH_SCAN, the button opens
                    // this app's settings page instead of asking again.
                    boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN);

                    if (shouldShowRationale) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else {
                        requestBluetoothPermissions();
                    }
                } else {
                    ensureBluetoothEnabled();
                }
                return true;
            };

            // If you have a "Not now" action
            String secondaryLabel = null;
            MessageDialog.SingleButtonCallback secondaryClickListener = null;
            if (showNotNow) {
                secondaryLabel = getString(R.string.not_now);
                secondaryClickListener = dialog -> {
                    if (this.getListener()!=null)
                        this.getListener().onDenied();
                    return true;
                };
            }

             // A BluetoothSessionActivity gets the end-rental wording and a settings label; every
             // other subclass gets the rental wording.
             if (this instanceof BluetoothSessionActivity ) {
                return showMessageDialog(
                        R.drawable.ic_bt,
                        getString(R.string.enable_bluetooth_end_rental_title),
                        getString(R.string.enable_bluetooth_end_rental_description),
                        getString(R.string.bt_settings),
                        mainClickListener,
                        secondaryLabel,
                        secondaryClickListener,
                        false
                );
            } else {
                return showMessageDialog(
                        R.drawable.ic_bt,
                        getString(R.string.enable_bluetooth_rent_title),
                        getString(R.string.enable_bluetooth_rent_description),
                        getString(R.string.allow_now),
                        mainClickListener,
                        secondaryLabel,
                        secondaryClickListener,
                        false
                );
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only the rationale case shows a dialog, which points to the app settings; otherwise
            // checkAndProceed requests the location permissions itself.
            boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            if (shouldShowRationale) {
                MessageDialog.SingleButtonCallback mainClickListener = dialog -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    return true;
                };

                // If you have a "Not now" action
                String secondaryLabel = null;
                MessageDialog.SingleButtonCallback secondaryClickListener = null;
                if (showNotNow) {
                    secondaryLabel = getString(R.string.not_now);
                    secondaryClickListener = dialog -> {
                        if (this.getListener()!=null)
                            this.getListener().onDenied();
                        return true;
                    };
                }

                if (this instanceof  BluetoothSessionActivity) {
                    return showMessageDialog(
                            R.drawable.ic_bt,
                            getString(R.string.dialog_bluetooth_title),
                            getString(R.string.dialog_bluetooth_text),
                            getString(R.string.dialog_open_settings),
                            mainClickListener,
                            secondaryLabel,
                            secondaryClickListener,
                            false
                    );
                } else {
                    return showMessageDialog(
                            R.drawable.ic_bt,
                            getString(R.string.enable_bluetooth_rent_title),
                            getString(R.string.enable_bluetooth_rent_description),
                            getString(R.string.allow_now),
                            mainClickListener,
                            secondaryLabel,
                            secondaryClickListener,
                            false
                    );
                }
            } else {
                checkAndProceed();
            }
        } else {
            checkAndProceed();
        }

        // Reached only on the paths that called checkAndProceed instead of showing a dialog.
        return null;
    }

    /**
     * "Yes" opens the system location settings and sets awaitingGps so that onResume checks again
     * on return; "No" reports onDenied.
     */
    public void showGpsDialog() {
        MessageDialog.SingleButtonCallback mainClickListener = dialog -> {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            awaitingGps = true;
            return true;
        };
        MessageDialog.SingleButtonCallback secondaryClickListener = dialog -> {
            if (listener != null) {
                listener.onDenied();
            }
            return true;
        };
        showCustomMessageDialog(
                -1,
                null,
                getString(R.string.enable_gps_dialog_text),
                getString(R.string.enable_gps_dialog_yes),
                mainClickListener,
                getString(R.string.enable_gps_dialog_no),
                secondaryClickListener,
                null,
                false,
                false,
                false
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration is repeated on each resume and paired with onStop, so the receiver is live
        // only while the activity is visible.
        if (receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(stateReceiver, filter);
            }
        }

        // Coming back with Bluetooth on continues the flow, and with it off reports onDenied.
        // While it is still turning on, a registered receiver's STATE_ON continues instead.
        if (awaitingEnable) {
            int btState = getBluetoothState();
            if (!(btState == BluetoothAdapter.STATE_TURNING_ON && receiverRegistered)) {
                awaitingEnable = false;
                // Without a registered receiver, TURNING_ON is treated like ON, because nothing
                // else would continue the flow later.
                if (btState == BluetoothAdapter.STATE_ON || btState == BluetoothAdapter.STATE_TURNING_ON) {
                    checkAndProceed();
                } else if (listener != null) {
                    listener.onDenied();
                }
            }
        }

        // The flag is cleared even when no listener is set, so a return with no listener drops the
        // pending check.
        if (awaitingGps) {
            if (listener != null) {
                if (!isLocationEnabled()) {
                    listener.onDenied();
                } else {
                    checkAndProceed();
                }
            }
            awaitingGps = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Uses the same flag as onResume to decide whether there is a registration to remove.
        if (receiverRegistered) {
            unregisterReceiver(stateReceiver);
        }
    }

    /**
     * onReady and onEndRentalReady are the two success outcomes, chosen in checkAndProceed by
     * whether this is a BluetoothSessionActivity. onDenied covers refusals: denied permissions,
     * "Not now", a declined GPS dialog, and Bluetooth or location still off on return.
     */
    public interface BluetoothListener {
        void onReady();
        void onDenied();
        void onEndRentalReady();
    }
}
