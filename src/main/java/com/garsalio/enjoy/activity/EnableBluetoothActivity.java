/*
 * Waits until Bluetooth is on and GPS location is usable, then finishes with RESULT_OK; if the
 * user opts out, it finishes with RESULT_CANCELED. Receivers for Bluetooth state and location
 * provider changes call checkRequirements, which asks for GPS through a dialog or for location
 * permissions, and succeeds only when both requirements hold. onResume registers the receivers and
 * checks again, using waitingForSettings to tell that the user is back from the location settings
 * screen.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.ReceiverRegistration;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.utility.BluecarCallback;

public class EnableBluetoothActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private IntentFilter stateFilter = null;
    private ReceiverRegistration stateReceiver = null;

    private ReceiverRegistration locationReceiver = null;
    private IntentFilter locationFilter = null;
    /**
     * False only between sending the user to location settings and the next onResume that finds
     * GPS enabled.
     */
    private boolean waitingForSettings = true;

    @BindView(R.id.activity_bluecar_enable_bluetooth_enable)
    AppCompatButton mEnable;
    @BindView(R.id.activity_bluecar_enable_bluetooth_goon_without)
    AppCompatButton mCancel;

    private void setupReceiversAndListeners() {
        BluecarCallback stateCallback = (context, intent) -> {
            String action = intent.getAction();
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, and only STATE_ON re-runs the check, so Bluetooth
                // turning off and intermediate states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    checkRequirements();
                }
            }
        };

        BluecarCallback locationCallback = (context, intent) -> {
            String action = intent.getAction();
            if (action != null && action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (isLocationEnabled()) {
                    checkRequirements();
                }
            }
        };

        stateReceiver = new ReceiverRegistration(stateCallback);
        locationReceiver = new ReceiverRegistration(locationCallback);
        stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        locationFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        mCancel.setOnClickListener(this);
        mEnable.setOnClickListener(this);
    }

    private void unregisterReceivers() {
        if (stateReceiver != null) {
            stateReceiver.unregister(this);
        }
        if (locationReceiver != null) {
            locationReceiver.unregister(this);
        }
    }

    /**
     * Location is checked first. With GPS off it asks for GPS, and with GPS on but no permission
     * it requests permissions. Only when both are fine does Bluetooth decide, and if Bluetooth is
     * still off nothing happens until the user presses the enable button.
     */
    public void checkRequirements() {
        if (!hasLocationAccess()) {
            if (!isLocationEnabled()) {
                showGpsDisabledDialog();
            } else {
                requestLocationPermissions();
            }
        } else if (getBluetoothState() == BluetoothAdapter.STATE_ON) {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    // GPS is on and at least one location permission is granted
    public boolean hasLocationAccess() {
        boolean isLocationEnabled = this.isLocationEnabled();
        // Either fine or coarse permission counts. For example, with fine denied and coarse
        // granted, the inner expression is true && false, which negates to true.
        boolean hasPermission = !(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
        return isLocationEnabled && hasPermission;
    }

    @Override
    public int getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth. That case is reported as
        // STATE_OFF, so the success checks never pass there.
        return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
    }

    @Override
    public boolean isLocationEnabled() {
        return ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void requestLocationPermissions() {
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, 596);
    }

    public void showGpsDisabledDialog() {
        MessageDialog.SingleButtonCallback onYes = (dialog) -> {
            // Clearing the flag records that the user went to settings, so the next onResume with
            // GPS on runs checkRequirements again.
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            waitingForSettings = false;
            return true;
        };

        MessageDialog.SingleButtonCallback onNo = (dialog) -> {
            // Declining GPS cancels the whole screen, the same result as the continue-without
            // button.
            setResult(RESULT_CANCELED, null);
            finish();
            return true;
        };

        this.showCustomMessageDialog(
                -1,
                null,
                getString(R.string.enable_gps_dialog_text),
                getString(R.string.enable_gps_dialog_yes),
                onYes,
                getString(R.string.enable_gps_dialog_no),
                onNo,
                null,
                false,
                false,
                false
        );
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_bluecar_enable_bluetooth_goon_without) {
            setResult(RESULT_CANCELED, null);
            finish();
        } else if (view.getId() == R.id.activity_bluecar_enable_bluetooth_enable) {
            // Success is then picked up by the Bluetooth state receiver or by the check in
            // onResume, and both finish with RESULT_OK only once location access is also in place.
            requestBluetoothEnable();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluecar_enable_bluetooth);
        ButterKnife.bind(this);

        setupToolbar();
        setToolbarIcon(R.drawable.ic_menu_help);
        setupReceiversAndListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the location receiver is unregistered while paused; the Bluetooth state receiver is
        // unregistered only in onDestroy.
        if (locationReceiver != null) {
            locationReceiver.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stateFilter != null && stateReceiver != null) {
            stateReceiver.register(this, stateFilter);
        }

        if (locationReceiver != null && locationFilter != null) {
            locationReceiver.register(this, locationFilter);
        }

        // Returning from the location settings screen with GPS now enabled
        if (isLocationEnabled() && !waitingForSettings) {
            // Resetting the flag first means this branch runs once per trip to settings, and later
            // resumes fall through to the else branch.
            waitingForSettings = true;
            this.checkRequirements();
        } else if (getBluetoothState() == BluetoothAdapter.STATE_ON
                && isLocationEnabled()
                && hasLocationAccess()) {
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
