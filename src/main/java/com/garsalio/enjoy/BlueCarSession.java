package com.garsalio.enjoy;

/**
 * State of the Bluetooth car session, kept for the running app.
 */
public class BlueCarSession {

    private static BlueCarSession instance;

    private boolean connectFromReservation;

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
}
