package com.garsalio.enjoy.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.MessageDialogCE;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.RetryToPayServiceRequest;
import com.garsalio.enjoy.service.message.RetryToPayServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.user.model.RetryToPayRequestBody;
import com.garsalio.enjoy.service.RequestProxy;
import com.telnono.bluecarenjoy2.delegate.IBluecarManagerCallback;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.ContextAcquisitionResult;
import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.enums.EngineStatus;
import com.telnono.bluecarenjoy2.enums.OperativeStatus;
import com.telnono.bluecarenjoy2.enums.RentalCommandResult;
import com.telnono.bluecarenjoy2.enums.RentalCommandType;
import com.telnono.bluecarenjoy2.enums.SdkInitializationResult;
import com.telnono.bluecarenjoy2.enums.SecureOperationType;
import com.telnono.bluecarenjoy2.enums.SecuredOperationResult;
import com.telnono.bluecarenjoy2.enums.UserAuthResult;
import com.telnono.bluecarenjoy2.manager.BluecarManager;

import app.support.BaseLogger;

/**
 * Base of the rental screens that talk to the car over Bluetooth (rental map, end of rental,
 * reservation error): the request proxy under the name they use, and the rental and Bluetooth
 * helpers they share.
 */
public abstract class BluetoothSessionActivity extends BluetoothReservationPollingActivity implements IBluecarManagerCallback {

    protected RequestProxy networkHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHandler = serviceRequester;
    }

    /** The permission dialog on screen, so that a second one is not stacked on it. */
    protected MessageDialog messageDialog;
    /** Reservation results since the proposals were last reloaded. */
    protected int refreshCounter = 0;
    private boolean firstTimeConnected = true;

    private final BroadcastReceiver powerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPowerStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(powerStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onPause() {
        unregisterReceiver(powerStateReceiver);
        super.onPause();
    }

    @Override
    public void handleReservationResult(Bundle params) {
        refreshCounter++;
        super.handleReservationResult(params);
    }

    /** The Bluetooth adapter went on or off (a BluetoothAdapter state); once on, the listener is ready. */
    public void onPowerStateChanged(int currentPowerState) {
        logBtAction("power state " + currentPowerState);
        if (currentPowerState == BluetoothAdapter.STATE_ON && getListener() != null)
            getListener().onReady();
    }

    /**
     * The car SDK's session changed: initialised, user authenticated or context acquired. While the
     * rental asks to connect, the next step of the sequence runs (through the listener's ready call).
     */
    public void onSessionUpdated() {
        logBtAction("session updated");
        if (BlueCarSession.getInstance().connectFromReservation() && isBluetoothReady())
            checkAndProceed();
    }

    /**
     * A step of the car SDK's sequence could not run: -2 the SDK is not initialised, -3 the user
     * is not authenticated, -4 the reservation's context is not acquired, -1 the car is being
     * looked for; other values are BluetoothAdapter states.
     */
    protected void onBtStateError(int result) {
        logBtAction("bt state error " + result);
    }

    /**
     * The errors that only need the missing step of the SDK's sequence run again.
     */
    public boolean handleManagedError(int result) {
        if (result == -3) {
            return runSdkAction("authenticate");
        } else if (result == -4) {
            return runSdkAction("retriveContext");
        }
        return false;
    }

    /**
     * Runs one step of the car SDK's sequence ("initSdk", "authenticate", "retriveContext",
     * "startBtActivity") if it is still to do; true when the step was started, false when it
     * was already done or could not run (then onBtStateError says why).
     */
    public boolean runSdkAction(String action) {
        BluecarManager manager = BluecarManager.getInstance();
        try {
            switch (action) {
                case "initSdk":
                    if (Boolean.TRUE.equals(manager.getSdkInitialized()))
                        return false;
                    manager.setApplication(getApplication());
                    manager.setDelegate(this);
                    manager.initSdk(support.Environment.bluecarClientId, support.Environment.bluecarClientSecret);
                    return true;
                case "authenticate":
                    if (Boolean.TRUE.equals(manager.getUserAuthenticated()))
                        return false;
                    manager.authenticate(UserSessionManager.getSessionData().getUserData().getCustomerNumber(),
                            UserSessionManager.getSessionData().getSessionHash());
                    return true;
                case "retriveContext":
                    if (BlueCarSession.getInstance().hasContext() || reservationData == null)
                        return false;
                    manager.retrieveBluecarContext(reservationData.getBtToken());
                    return true;
                case "startBtActivity":
                    manager.startBtActivity();
                    return true;
                default:
                    return false;
            }
        } catch (BluecarManager.Exceptions.SdkUnauthorizedException e) {
            onBtStateError(-2);
        } catch (BluecarManager.Exceptions.UserUnauthorizedException e) {
            onBtStateError(-3);
        } catch (BluecarManager.Exceptions.ContextNotAvailableException e) {
            onBtStateError(-4);
        } catch (Exception e) {
            logBtAction(action + " failed: " + e);
        }
        return false;
    }

    public boolean isBluetoothReady() {
        return isBluetoothOnWithoutPermissions() && isGpsOnWithoutLocationPermission();
    }

    public boolean isFirstTimeConnected() {
        return firstTimeConnected;
    }

    public void setFirstTimeConnected(boolean firstTimeConnected) {
        this.firstTimeConnected = firstTimeConnected;
    }

    public void logBtAction(String action) {
        BaseLogger.logToBugfender("BluecarEnjoy3", action);
    }

    /**
     * A rental alert: title, message and a smaller text under it, up to two buttons.
     */
    public MessageDialogCE showRentalAlert(int imageResId, String title, String message, String subMessage,
                                      String positiveText, MessageDialogCE.SingleButtonCallback positiveCallback,
                                      String negativeText, MessageDialogCE.SingleButtonCallback negativeCallback,
                                      boolean cancelable) {
        MessageDialogCE dialog = MessageDialogCE.newInstance()
                .withImageResId(imageResId)
                .withTitle(title)
                .withMessage(message)
                .withSubMessage(subMessage)
                .withPositiveText(positiveText)
                .withPositiveCallback(positiveCallback)
                .withNegativeText(negativeText)
                .withNegativeCallback(negativeCallback)
                .withCancelable(cancelable)
                .withNewContainer(true);
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), "message_dialog_ce");
        }
        return dialog;
    }

    /**
     * The driving licence has expired and the user is blocked until it is updated (the licence
     * update the rental map's own licence dialog opens).
     */
    public void showLicenceBlockedDialog() {
        showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.dialog_user_blocked_driving_licence_text),
                getString(R.string.update), dialog -> {
                    openDrivingLicenceUpdate(true, true);
                    return true;
                }, getString(R.string.close), null, true);
    }

    /**
     * The driving licence expires soon: the user is asked to update it (the licence update the
     * rental map's own licence dialog opens).
     */
    public void showLicenceVerification(String sessionHash, String pendingToken) {
        logBtAction("licence verification for session " + (sessionHash != null) + " " + (pendingToken != null));
        showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.dialog_update_driving_licence),
                getString(R.string.update), dialog -> {
                    openDrivingLicenceUpdate(true, true);
                    return true;
                }, getString(R.string.close), null, true);
    }

    /** The answer of checkPaymentStatus: whether the user stays blocked by an unpaid amount. */
    public interface PaymentStatusCallback {
        void onPaymentStatus(boolean blockedUser);
    }

    /**
     * Asks the server to charge the user's unpaid amounts again (the rental's, when a reservation
     * is given; all of them when payments is set) and tells whether the user stays blocked.
     */
    public void checkPaymentStatus(boolean showProgress, boolean payments, ReservationHistoryData reservation,
                                   PaymentStatusCallback callback) {
        RetryToPayRequestBody body = new RetryToPayRequestBody();
        body.setPayments(payments);
        if (reservation != null && reservation.getReservationID() != null)
            body.setTransaction(String.valueOf(reservation.getReservationID()));
        RetryToPayServiceRequest request = new RetryToPayServiceRequest();
        request.setPayload(body);
        serviceRequester.executeRetryToPayRequest(request, new NetworkRequestListener<RetryToPayServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                if (showProgress)
                    showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                if (showProgress)
                    hideLoading();
            }

            @Override
            public void onResponseSuccess(RetryToPayServiceResponse response) {
                // the payment changes the user (its state, the amount left to pay): the session reads
                // the user again, as a renewed ticket does, then the payment is reported
                serviceRequester.refreshUserAuthentication(() -> runOnUiThread(() -> callback.onPaymentStatus(false)), this);
            }

            @Override
            public void onResponseError(String errorCode, RetryToPayServiceResponse response) {
                callback.onPaymentStatus(true);
            }
        });
    }

    @Override
    public void onLoginDone(UserAuthResult result) {
        logBtAction("login " + result);
        if (result == UserAuthResult.SUCCESS)
            onSessionUpdated();
    }

    @Override
    public void onBluecarContextDone(ContextAcquisitionResult result) {
        logBtAction("context " + result);
        if (result == ContextAcquisitionResult.SUCCESS)
            onSessionUpdated();
    }

    @Override
    public void onLink(BluetoothLinkStatus status) {
        BlueCarSession.getInstance().setLinkStatus(status);
    }

    @Override
    public void onSdkInitialized(SdkInitializationResult result) {
        logBtAction("sdk initialized " + result);
        if (result == SdkInitializationResult.SUCCESS)
            onSessionUpdated();
    }

    @Override
    public void onRentalStatus(OperativeStatus status, EngineStatus engineStatus, EndRentalStatus endRentalStatus) {
        BlueCarSession.getInstance().setRentalStatus(status, engineStatus, endRentalStatus);
    }

    @Override
    public void onRentalCommandResult(RentalCommandType rentalCommand, RentalCommandResult result) {
        logBtAction(rentalCommand + " " + result);
    }

    @Override
    public void onSecuredOperationResult(SecureOperationType securedOperation, SecuredOperationResult result) {
        logBtAction(securedOperation + " " + result);
    }

    /**
     * The rental screens that only wait (the rental alerts) keep the reservation current and show
     * nothing more of it.
     */
    @Override
    public void onReservationUpdated() {
    }

    /** Whether the screen waits for a car command it sent. */
    protected boolean busy;

    /** Back on screen: a connect the rental asked for meanwhile goes on. */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        onSessionUpdated();
    }

    /**
     * Asks the user to connect to the car; the answer comes back with request code 5877.
     */
    public void openStartBluetoothActivity() {
        startActivityForResult(new Intent(this, ConnectVehicleBluetoothActivity.class), 5877);
    }

    /**
     * Has Bluetooth, location and permission turned on; the answer comes back with request code 3877.
     */
    public void openEnableBluetoothActivity() {
        startActivityForResult(new Intent(this, EnableBluetoothActivity.class), 3877);
    }
}
