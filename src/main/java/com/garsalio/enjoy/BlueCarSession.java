package com.garsalio.enjoy;

import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;

/**
 * State of the Bluetooth car session, kept for the running app.
 */
public class BlueCarSession {

    private static BlueCarSession instance;

    private boolean connectFromReservation;

    private BluetoothLinkStatus linkStatus = BluetoothLinkStatus.DISCONNECTED;

    public static synchronized BlueCarSession getInstance() {
        if (instance == null) {
            instance = new BlueCarSession();
        }
        return instance;
    }

    public boolean connectFromReservation() {
        return connectFromReservation;
    }

    public void setConnectFromReservation(boolean connectFromReservation) {
        this.connectFromReservation = connectFromReservation;
    }

    /**
     * Forgets the car session (on logout).
     */
    public void clearSession() {
        connectFromReservation = false;
    }

    /**
     * The state of the Bluetooth link with the rented car, as the SDK last reported it.
     */
    public BluetoothLinkStatus getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(BluetoothLinkStatus linkStatus) {
        this.linkStatus = linkStatus;
    }
}
