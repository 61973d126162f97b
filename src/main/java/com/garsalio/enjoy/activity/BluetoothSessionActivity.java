package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garsalio.enjoy.service.RequestProxy;

/**
 * Base of the rental screens that talk to the car over Bluetooth (rental map, end of rental,
 * reservation error): the request proxy under the name they use; the rental and Bluetooth helpers
 * are added by their areas.
 */
public abstract class BluetoothSessionActivity extends BluetoothReservationPollingActivity {

    protected RequestProxy networkHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHandler = serviceRequester;
    }

    // map helpers
    // end map helpers

    // login helpers
    // end login helpers

    // rental helpers

    /**
     * The rental screens that only wait (the rental alerts) keep the reservation current and show
     * nothing more of it.
     */
    @Override
    public void onReservationUpdated() {
    }
    // end rental helpers

    // refuel helpers
    // end refuel helpers

    // assistance helpers
    // end assistance helpers

    // promo helpers
    // end promo helpers

    // history helpers
    // end history helpers

    // bluetooth helpers

    /**
     * Asks the user to connect to the car; the answer comes back with request code 5877.
     */
    public void openStartBluetoothActivity2() {
        startActivityForResult(new Intent(this, ConnectVehicleBluetoothActivity.class), 5877);
    }

    /**
     * Has Bluetooth, location and permission turned on; the answer comes back with request code 3877.
     */
    public void openEnableBluetoothActivity2() {
        startActivityForResult(new Intent(this, EnableBluetoothActivity.class), 3877);
    }
    // end bluetooth helpers
}
