package com.garsalio.enjoy;

import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.enums.EngineStatus;
import com.telnono.bluecarenjoy2.enums.OperativeStatus;
import com.telnono.bluecarenjoy2.manager.BluecarManager;

/**
 * State of the Bluetooth car session, kept for the running app: the last link and rental status the
 * Bluetooth SDK reported (through the screens that are its delegate) and whether the rental asked to
 * connect.
 */
public class BlueCarSession {

    private static BlueCarSession instance;

    private boolean connectFromReservation;
    private BluetoothLinkStatus linkStatus;
    private OperativeStatus operativeStatus;
    private EngineStatus engineStatus;
    private EndRentalStatus endRentalStatus;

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
     * Null until the SDK reports the link.
     */
    public BluetoothLinkStatus getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(BluetoothLinkStatus linkStatus) {
        this.linkStatus = linkStatus;
    }

    public OperativeStatus getOperativeStatus() {
        return operativeStatus;
    }

    public EngineStatus getEngineStatus() {
        return engineStatus;
    }

    public EndRentalStatus getEndRentalStatus() {
        return endRentalStatus;
    }

    /**
     * The car's rental status, as IBluecarManagerCallback.onRentalStatus reports it.
     */
    public void setRentalStatus(OperativeStatus operativeStatus, EngineStatus engineStatus, EndRentalStatus endRentalStatus) {
        this.operativeStatus = operativeStatus;
        this.engineStatus = engineStatus;
        this.endRentalStatus = endRentalStatus;
    }

    /**
     * Whether the SDK holds the Bluetooth context of the rental.
     */
    public boolean hasContext() {
        return BluecarManager.getInstance().getContextAcquired();
    }

    /**
     * Forgets the car session (on logout).
     */
    public void clearSession() {
        connectFromReservation = false;
        linkStatus = null;
        setRentalStatus(null, null, null);
    }
}
