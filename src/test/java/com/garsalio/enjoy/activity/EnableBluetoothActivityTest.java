/*
 * Drives the Bluetooth-enable screen under Robolectric, setting the adapter, the GPS provider and
 * the location permission through shadows before the activity is built. The first test clicks the
 * enable button and checks that the screen asks the system with ACTION_REQUEST_ENABLE. It then
 * plays the system's part: it turns the adapter on, broadcasts STATE_ON and runs the main looper,
 * and expects the screen to finish with RESULT_OK. The second test starts with GPS off and
 * broadcasts a provider change while Bluetooth stays off, and expects the screen to keep waiting.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.garsalio.enjoy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Before a car action the enable screen gets Bluetooth turned on.
 */
@RunWith(RobolectricTestRunner.class)
public class EnableBluetoothActivityTest {

    @Test
    public void withBluetoothOffTheScreenTurnsItOnAndReturnsOk() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth off is the case under test; the check after setup expects the screen not to
        // have finished by itself.
        shadowOf(adapter).setEnabled(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on and fine location granted, Bluetooth is the only thing left off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EnableBluetoothActivity screen = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.activity_bluecar_enable_bluetooth_enable).performClick();

        // Popping the recorded request for a result shows what the screen asked for; no system
        // dialog runs, so the lines below act out the user's yes.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // the user allows it: the system turns Bluetooth on and tells the apps
        shadowOf(adapter).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // sendBroadcast only queues the delivery on the main looper; without idling, the receiver
        // would not run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void locationTurnedOnWhileBluetoothIsStillOffKeepsTheScreenWaiting() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS starts off here, so the later broadcast reports a real change of provider.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EnableBluetoothActivity screen = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();

        // the user turns location on, Bluetooth stays off
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
    }
}
