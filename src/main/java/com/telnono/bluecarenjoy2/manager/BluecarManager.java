/*
 * Manages the single shared entry point an Android app uses to drive a box device over Bluetooth
 * LE and a remote API. Calls must follow an order: setDelegate, then initSdk (which obtains an
 * OAuth token and creates the API client), then authenticate and retrieveBluecarContext, then
 * startBtActivity. Each public operation checks the status flags set by the earlier steps and
 * throws one of the nested exceptions when a step is missing. Discovery scans BLE adverts,
 * decrypts them, and keeps a device only when the IMEI it advertises matches the session's IMEI; a
 * match stops the scan and schedules a connect. Once a context is acquired, a handler loop
 * forwards queued tunnelling frames to the server every two seconds, while unlock and end-rental
 * commands arm 2.5-second retry runnables that resend once and then report a timeout.
 */
package com.telnono.bluecarenjoy2.manager;

import apdu.FrameDecoder;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.support.Logger2;
import common.RequestIdentifiers;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.telnono.bluecarenjoy2.delegate.IBluecarManagerCallback;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.BtActivityStatus;
import com.telnono.bluecarenjoy2.enums.ConsumerState;
import com.telnono.bluecarenjoy2.enums.ContextAcquisitionResult;
import com.telnono.bluecarenjoy2.enums.RentalCommandResult;
import com.telnono.bluecarenjoy2.enums.RentalCommandType;
import com.telnono.bluecarenjoy2.enums.SdkInitializationResult;
import com.telnono.bluecarenjoy2.enums.SecureOperationType;
import com.telnono.bluecarenjoy2.enums.SecuredOperationResult;
import com.telnono.bluecarenjoy2.enums.UserAuthResult;
import com.telnono.bluecarenjoy2.response.model.ACS;
import com.telnono.bluecarenjoy2.tasks.CallbackTask;

import app.support.CryptoUtils;

/**
 * Class which manage all the api calls that the user may use.
 * 
 */
@Instrumented
public final class BluecarManager extends ScanCallback {

    private static final String TAG = "BluecarManager";
    /**
     * Volatile is required by the double-checked locking in getInstance, so a thread that skips
     * the lock still sees a fully constructed instance.
     */
    private static volatile BluecarManager instance = null;

    /**
     * The key material.
     */
    private static final byte[] keyMaterial = {0x00, 0x00, 0x00, 0x00};

    /**
     * Key mask. used specifically to obfuscate the key material.
     */
    private static final byte[] keyMask = {0x00, 0x00, 0x00, 0x00};

    /**
     * Key used to decrypt the advertisement data.
     */
    private static final byte[] derivedKey = CryptoUtils.deriveKey(keyMaterial, keyMask);

    /**
     * Bleutooth callback delegate to client app.
     */
    private IBluecarManagerCallback delegate;

    /**
     * The device that holds the bletooth connection.
     */
    private BluecarDevice device;

    /**
     * The api client.
     */
    private BluecarApi apiClient;

    /**
     * Set by startScan, stopScan and the package setters; stopBtActivity reads scanning,
     * connecting and connected to choose its teardown branch, and startBtActivity does nothing
     * while connected is true.
     */
    private boolean scanning;
    private boolean connecting;
    private boolean connected;


    /**
     * SDK initialization status.
     */
    private Boolean sdkInitialized = false;


    /**
     * user authentication status
     */
    private Boolean userAuthenticated = false;

    /**
     * Context acquisition status.
     */
    private Boolean contextAcquired = false;

    /**
     * Starts as STOPPED. startBtActivity acts only when the status is not STARTED, and
     * stopBtActivity acts only when it is not STOPPED, so repeated calls to either are no-ops.
     */
    private BtActivityStatus btActivityStatus = BtActivityStatus.STOPPED;

    /**
     * The client id.
     */
    String clientId;
    /**
     * The client secret.
     */
    String clientSecret;

    /**
     * The access token for oAuth2.
     */
    String accessToken;

    /**
     * Raised at the start of stopBtActivity's work. The scanning branch and the fallback branch
     * lower it again at their end, but the connecting branch leaves it raised.
     */
    boolean stopping;
    


    /**
     * Contains Serial Data Tunnelling base64 arrays
     */
    FrameDecoder serialDataTunnelling = new FrameDecoder();

    /**
     * Time that access token Generated
     */
    long tokenTimestamp = 0l;

    /**
     * The pin to perform secure operations.
     */
    private String pin;

    /**
     * The rental Sequence.
     */
    private long rentalSequence = 0;
    /**
     * A handler scheduling the serial data tunnelling.
     */
    private Handler handler = new Handler();

    /**
     * Attempts to Resend a failed data for tunnelling
     */
    private int retxAttempt = 0;

    /**
     * Attempts to Resend a failed command
     */
    int retxCount = 0;

    /**
     * Context ID of the user
     */
    String activeContext = "";

    /**
     * Flag for the release command.
     */
    Boolean releaseCommandClicked = false;

    /**
     * The session object is passed to BluecarApi and to each BluecarDevice created here; its IMEI
     * drives advert matching and tunnelling, and releaseBluecarContext clears it.
     */
    private ACS acsSession = new ACS();

    /**
     * Written by setApplication and also by createDeviceFromAdvert, which onScanResult feeds from
     * getApplication, so a scan writes back the same value.
     */
    private Application application = null;

    /*this handler runs the command retry timeouts in UI Thread  */
    Handler uiHandler = new Handler(Looper.getMainLooper());

    /*this timeoutHandler is used during discovery and connection*/
    private Handler timeoutHandler =  new Handler(Looper.getMainLooper());

    /**
     * Fires 2.5 s after an unlock is sent, unless removed from uiHandler first. Trace: the first
     * firing sees retxCount 0, raises it to 1 and resends. The resend re-enters secureOperation,
     * which posts this task again. If there is still no answer, the next firing sees 1, resets the
     * counter to 0 and reports TO.
     */
    Runnable pinRetryTask = () -> {
        String LOG_TAG = "BluecarManager";
        Logger2.debug(LOG_TAG,"runnableNotResponsePinCommand......");
        // retxCount is shared with rentalRetryTask, so allowing one resend here also counts
        // against a pending end-rental retry.
        if (retxCount < 1) {
            retxCount++;
            try {
                Logger2.debug(LOG_TAG,"runnableNotResponsePinCommand......retxCommand " + retxCount);
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SECURE OPERATION", "BluecarManager sendSecureOperation PIN RETRY");

                // The resend reuses the pin stored by the original secureOperation call.
                secureOperation(SecureOperationType.UNLOCK_ENGINE, pin);

            } catch (Exceptions.UnattachedDelegateException | Exceptions.SdkUnauthorizedException | Exceptions.UserUnauthorizedException | Exceptions.ContextNotAvailableException e) {
                // If a precondition no longer holds at resend time, the counter is reset so the
                // next command starts fresh, and FAILED is reported instead of a timeout.
                Logger2.error(TAG, "", e);
                retxCount = 0;
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SECURE OPERATION", "BluecarManager sendSecureOperation PIN FAILED");
                getInstance().getDelegate().onSecuredOperationResult(SecureOperationType.UNLOCK_ENGINE, SecuredOperationResult.FAILED);
            }

        } else {

            retxCount = 0;
            getInstance().getDelegate().onSecuredOperationResult(SecureOperationType.UNLOCK_ENGINE, SecuredOperationResult.TO);
            apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SECURE OPERATION", "BluecarManager sendSecureOperation PIN TIMEOUT");
        }
    };

    /**
     * Mirrors pinRetryTask for END_RENTAL. It allows one resend through rentalCommand, which posts
     * this task again, and on the second firing it resets the counter and reports TO.
     */
    Runnable rentalRetryTask = () -> {
        String LOG_TAG = "BluecarManager";
        Logger2.debug(LOG_TAG,"runnableNotResponseEndRentalCommand......");
        if (retxCount < 1) {
            retxCount++;
            try {
                Logger2.debug(LOG_TAG,"runnableNotResponseEndRentalCommand......retxCommand " + retxCount);
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"END RENTAL", "BluecarManager sendRentalCommand RETRY");

                // Resending through rentalCommand reruns its precondition checks and uses the
                // current rentalSequence.
                rentalCommand(RentalCommandType.END_RENTAL);

            } catch (Exceptions.UnattachedDelegateException | Exceptions.SdkUnauthorizedException | Exceptions.UserUnauthorizedException | Exceptions.ContextNotAvailableException e) {
                Logger2.error(TAG, "", e);
                retxCount = 0;
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"END RENTAL", "BluecarManager sendRentalCommand FAILED");
                getInstance().getDelegate().onRentalCommandResult(RentalCommandType.END_RENTAL, RentalCommandResult.FAILED);
            }
        } else {
            retxCount = 0;
            getInstance().getDelegate().onRentalCommandResult(RentalCommandType.END_RENTAL, RentalCommandResult.TO);
            apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"END RENTAL", "BluecarManager sendRentalCommand TIMEOUT");
        }
    };



    /**
     * Posted 500 ms after startBtActivity.
     */
    Runnable connectTask = () -> {
        // A device that still holds a GATT connection is reused. Its pending timeouts are
        // cancelled but the device is kept, then it is reset and reconnected without scanning.
        if (device != null && device.gattConnection != null) {
            clearKnownDevices(false);
            device.resetBluecarDevice();
            device.connect(false);
        } else {
            // With no usable connection, the device reference is dropped, so the scan may match
            // the same box again.
            clearKnownDevices(true);
            startScan();
        }
    };

    /**
     * Ends discovery when no matching advert arrives within the delay startScan sets.
     * createDeviceFromAdvert on a match and the scanning branch of stopBtActivity both cancel it.
     */
    private Runnable noDeviceFoundTask = () -> {
        Logger2.debug(TAG, "runnableNoFoundDevice");
        scanning = false;
        btActivityStatus = BtActivityStatus.STOPPED;
        delegate.onLink(BluetoothLinkStatus.DISCOVERY_FAIL);
        stopScan();
    };


    /**
     * Any exception here, for example a missing scanner, is logged and turned into a
     * stopBtActivity call instead of being thrown to the caller.
     */
    private void startScan() {
        try {
            Logger2.debug("BLUECAR_SCANNER", "START SCAN");
            // 120000 ms is two minutes of discovery before noDeviceFoundTask reports
            // DISCOVERY_FAIL.
            timeoutHandler.postDelayed(noDeviceFoundTask, 120000);
            LogInstrumentation.d(TAG, "isOffloadedScanBatchingSupported = " + BluetoothAdapter.getDefaultAdapter().isOffloadedScanBatchingSupported());

            ScanSettings settings;
            // Uses low-power scanning when the adapter supports offloaded batching, and
            // low-latency scanning otherwise.
            if (BluetoothAdapter.getDefaultAdapter().isOffloadedScanBatchingSupported()){
                settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                        .build();
            } else {
                settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build();
            }
            LogInstrumentation.i(TAG, "The setting are " +  settings.getReportDelayMillis());
            // No filters are passed, so every advert reaches onScanResult, and all selection
            // happens there.
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(null, settings,this);

            // Set only after startScan returned without throwing, so a failed start leaves the
            // flag false.
            scanning = true;

        } catch (Exception e) {
            Logger2.error("BLUECAR_SCANNER", " EXCEPTION " + android.util.Log.getStackTraceString(e));
            stopBtActivity();
        }
    }
    


    /**
     * Clears the flag before calling the scanner, so the flag is false even if stopScan throws,
     * for example when the adapter is off; such exceptions are only logged.
     */
    private void stopScan() {
        try {
            scanning = false;
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(this);
        } catch (Exception e) {
            Logger2.error(TAG, "STOP_DISCOVERY " + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Singleton factory.
     *
     * @return BluecarManager instance.
     */
    public static BluecarManager getInstance() {
        // The fast path reads the volatile field once into a local; only when it is null does the
        // code lock and check again, so concurrent first calls still create one instance.
        BluecarManager result = instance;
        if (result != null) {
            return result;
        }
        synchronized (BluecarManager.class) {
            if (instance == null) {
                instance = new BluecarManager();
            }
            return instance;
        }
    }


    /**
     * Private Constructor
     */
    private BluecarManager() {
    }



    /**
     * The caller must already hold a fresh accessToken; retrieveBluecarContext either checks its
     * age or renews it before calling this.
     */
    private void acquireContext(final String contextId) {
        Logger2.debug(TAG,"BluecarManager getContextAcquire..");
        apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"ACQUIRE CONTEXT", "BluecarManager getContextAcquire");
        apiClient.sendDataRequest(contextId, "1", accessToken, new CallbackTask() {

            @Override
            public void onTokenReceived(String response) {
                // activeContext and contextAcquired are set only on a successful response, so a
                // failed request leaves the manager able to retry retrieveBluecarContext.
                activeContext = contextId;
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"ACQUIRE CONTEXT", "SUCCESS getContextAcquire");
                contextAcquired = true;
                delegate.onBluecarContextDone(ContextAcquisitionResult.SUCCESS);
                // Starts the tunnelling loop. tunnelNextData keeps rescheduling itself until the
                // session has no IMEI.
                scheduleTunnelling();
            }

            @Override
            public void onError() {
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"ACQUIRE CONTEXT", "FAILED getContextAcquire");
                delegate.onBluecarContextDone(ContextAcquisitionResult.FAILED);
            }
        });
    }


    /**
     * Only one device is tracked. The address comparison ignores case, and the method returns null
     * when there is no device or its address is unset.
     */
    private BluecarDevice findDeviceByAddress(String address) {
        if (device != null && device.getAddress() != null) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }


    /**
     * Returns a new device only for a decrypted advert of the expected type and length whose IMEI
     * matches the session; every other case returns null and leaves the device field unchanged.
     */
    private BluecarDevice createDeviceFromAdvert(Application application, String address, byte[] advert) {
        Logger2.debug("TAG_ENC", CryptoUtils.toHex(advert));
        this.application = application;
        byte[] decrypted = CryptoUtils.decrypt(advert, derivedKey);
        Logger2.debug("TAG_DEC", CryptoUtils.toHex(decrypted));

        // decrypt may yield null, and index 2 must exist before the type byte is read.
        if (decrypted == null || decrypted.length < 3)
            return null;

        String LOG_TAG = "BluecarManager";
        Logger2.debug(LOG_TAG, "address->>>>>>>> " + address);


        // Only a type byte of 8 at index 2 is accepted; adverts of any other type are ignored.
        if (decrypted[2] == 8) // check type of device
        {
            Logger2.debug(LOG_TAG, "BOX READY!!!!");
            // The advert must be exactly 15 bytes, which covers the reads of indices 3 to 12
            // below.
            if (decrypted.length != 15)
                return null;

            // An advert from the address already tracked yields null, so repeated adverts from the
            // same box do not replace the device or restart the connect timer.
            BluecarDevice deviceExist = findDeviceByAddress(address);
            if (deviceExist != null)
                return null;

            // Takes the high nibble of byte 3; for example, 0x3A becomes (0x3A & 0xF0) >> 4 = 3.
            byte deviceType = (byte) ((decrypted[3] & 0xF0) >> 4);

            // Bytes 5 to 12 carry the eight IMEI bytes.
            byte[] imei = new byte[]{decrypted[5], decrypted[6], decrypted[7], decrypted[8], decrypted[9], decrypted[10], decrypted[11], decrypted[12]};
            // Appending F pads the session's hex string to whole bytes. A 15-digit IMEI becomes 16
            // hex digits, or 8 bytes, the same length as the advertised field.
            byte[] imeiCalc = CryptoUtils.hexToBytes(acsSession.getImei() + "F");

            Logger2.debug(LOG_TAG, "imei->>>>>>>> " + imei[0] + " " + imei[1] + " " + imei[2] + " " + imei[3] + " " + imei[4] + " " + imei[5] + " " + imei[6] + " " + imei[7]);
            Logger2.debug(LOG_TAG, "imeiCalc->>>>>> " + CryptoUtils.toHex(imeiCalc));

            // An empty conversion means the session has no IMEI to compare, so no advert can
            // match.
            if (imeiCalc.length == 0)
                return null;

            boolean matches = CryptoUtils.bytesEqual(imei, imeiCalc);// check if it is equal with known IMEI
            if (matches) {
                // The session's key is first passed through CryptoUtils.decodeKey and then
                // Base64-decoded before it is handed to the new device.
                byte[] pk_decode = Base64.decode(CryptoUtils.decodeKey(acsSession.getKey_circle_key()), Base64.NO_WRAP);
                Logger2.debug(LOG_TAG, "pk_decode length " + (pk_decode == null ? 0 : pk_decode.length));
                // Assigning the field here makes this the device that connectAfterScanTask and the
                // command methods use.
                device = new BluecarDevice(address, imei, deviceType, pk_decode, acsSession);
                Logger2.debug(LOG_TAG, "IMEI OK..BluecarDevice address " + device.getAddress());
                // Cancelling the discovery timeout now keeps it from reporting DISCOVERY_FAIL
                // during the connect that follows.
                timeoutHandler.removeCallbacks(noDeviceFoundTask);
                return device;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }


    /**
     * Each loop step is posted 2000 ms ahead. The handler was created without a looper, so it runs
     * on the looper of the thread that first built the singleton.
     */
    private void scheduleTunnelling() {
        handler.postDelayed(this::tunnelNextData, 2000);
    }


    /**
     * Each pass either sends the head frame, waits for a token renewal, or just reschedules; after
     * a send, the loop continues from the send's callback.
     */
    private void tunnelNextData() {
        // With no IMEI in the session the queue is reset and nothing is rescheduled, which ends
        // the loop until acquireContext starts it again.
        if (acsSession.getImei() == null) {
            serialDataTunnelling.reset();
        }
        else {
            if (!serialDataTunnelling.getEnc().isEmpty()) {
                Logger2.debug(TAG, "serialDataTunnelling.getArrOfOuts() :" + serialDataTunnelling.getEnc());
                // The token is treated as valid for 3600 × 1000 ms, one hour; for example, a token
                // taken at t = 1,000,000 ms is renewed from t = 4,600,000 ms on.
                if (System.currentTimeMillis() >= tokenTimestamp + (3600 * 1000)) {
                    apiClient.requestOAuthToken(clientId, clientSecret, new CallbackTask() {

                        @Override
                        public void onTokenReceived(String response) {
                            accessToken = response;
                            tokenTimestamp = System.currentTimeMillis();
                            sendTunnellingData();
                            apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SERIAL DATA TUNNELLING", "SUCCESS sendTunnellingData Renew Token");

                        }

                        @Override
                        public void onError() {
                            // A failed renewal keeps the queue intact and tries again on the next
                            // pass.
                            scheduleTunnelling();
                        }
                    });
                } else {
                    sendTunnellingData();
                }
            } else {
                // An empty queue is polled again after two seconds.
                scheduleTunnelling();
            }
        }
    }

    /**
     * Sends only the head frame, keyed by the session IMEI. The frame is removed on success, or
     * after it has failed three times in a row.
     */
    private void sendTunnellingData() {

        apiClient.sendSimpleRequest(acsSession.getImei(), (String) serialDataTunnelling.getEnc().get(0), accessToken, new CallbackTask() {

            @Override
            public void onTokenReceived(String response) {
                // A success resets the failure count, so the next frame gets its own three
                // attempts.
                retxAttempt = 0;
                if (!serialDataTunnelling.getEnc().isEmpty()) {
                    serialDataTunnelling.getEnc().remove(0);
                }
                scheduleTunnelling();
            }

            @Override
            public void onError() {
                Logger2.debug(TAG, "onError SDTunnelingThread retxAttempt " + retxAttempt);

                // Trace: the first failure raises retxAttempt from 0 to 1 and the second from 1 to
                // 2. On the third, 2 is no longer below 2, so the count resets and the frame is
                // dropped.
                if (retxAttempt < 2) {
                    retxAttempt++;
                } else {
                    retxAttempt = 0;
                    if (!serialDataTunnelling.getEnc().isEmpty()) {
                        serialDataTunnelling.getEnc().remove(0);
                    }
                }
                scheduleTunnelling();
            }
        });
    }

    /**
     * Package-private, so only code in this package can change these connection-state flags.
     */
    void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    /**
     * Authenticate the user.
     *
     * @throws Exceptions.UnattachedDelegateException if delegate is not attached.
     * @throws Exceptions.SdkUnauthorizedException     if the sdk ins not initialized.
     */
    public void authenticate(String username, String password) throws Exceptions.UnattachedDelegateException, Exceptions.SdkUnauthorizedException {

        // Cleared first, so a pending or failed renewal leaves the user unauthenticated.
        userAuthenticated = false;

        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (!sdkInitialized) {
            throw new Exceptions.SdkUnauthorizedException();
        } else if (System.currentTimeMillis() >= tokenTimestamp + (3600 * 1000)) {
            apiClient.requestOAuthToken(clientId, clientSecret, new CallbackTask() {

                @Override
                public void onTokenReceived(String response) {
                    accessToken = response;
                    tokenTimestamp = System.currentTimeMillis();
                    userAuthenticated = true;
                    apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"USER AUTH", "SUCCESS authenticate Renew Token");
                    delegate.onLoginDone(UserAuthResult.SUCCESS);
                }

                @Override
                public void onError() {
                    delegate.onLoginDone(UserAuthResult.FAILED);
                }
            });
        } else {
            // With a fresh token the call succeeds at once and the delegate is notified
            // synchronously.
            userAuthenticated = true;
            delegate.onLoginDone(UserAuthResult.SUCCESS);
        }
    }

    public Application getApplication() {
        return application;
    }

    public BtActivityStatus getBtActivityStatus() {
        return btActivityStatus;
    }

    /**
     * @return Context Aquired status
     */
    public Boolean getContextAcquired() {
        return contextAcquired;
    }

    /**
     * @return Callback delegate
     */

    public IBluecarManagerCallback getDelegate() {
        return delegate;
    }


    public String getDeviceAddress() {
        // Reads through the singleton's current device field.
        return getInstance().device.getAddress();
    }

    /**
     * @return the releaseCommandClicked value.
     */
    public Boolean getReleaseCommandClicked() {
        return releaseCommandClicked;
    }

    /**
     * @return sdk initialization status
     */
    public Boolean getSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * @return User Authentication status
     */
    public Boolean getUserAuthenticated() {
        return userAuthenticated;
    }

    /**
     * Initialize the global static sdk instance.
     *
     * @param clientId     the client id.
     * @param clientSecret the client secret.
     * @throws Exceptions.UnattachedDelegateException if there is not an attached delegate.
     */
    public void initSdk(final String clientId, final String clientSecret) throws Exceptions.UnattachedDelegateException {

        // The delegate must be attached first, because every result of this method is reported
        // through it.
        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (BluetoothAdapter.getDefaultAdapter() == null) {
            delegate.onSdkInitialized(SdkInitializationResult.BLUETOOTH_UNAVAILABLE);
        } else if (sdkInitialized) {
            return;
        } else {
            this.clientId = clientId;
            this.clientSecret = clientSecret;

            // Every later operation uses this client, so none of them can work before initSdk has
            // run.
            apiClient = new BluecarApi(acsSession);
            Logger2.debug(TAG,"BluecarManager getOAuth2...");
            apiClient.requestOAuthToken(clientId, clientSecret, new CallbackTask() {
                @Override
                public void onTokenReceived(String response) {
                    // The initialised flag and token timestamp are set only on success; after
                    // NOT_AUTHORIZED, a new initSdk call starts over.
                    sdkInitialized = true;
                    accessToken = response;
                    tokenTimestamp = System.currentTimeMillis();
                    apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"INIT SDK", "SUCCESS getOAuth2");
                    delegate.onSdkInitialized(SdkInitializationResult.SUCCESS);
                }

                @Override
                public void onError() {
                    apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"INIT SDK", "NOT_AUTHORIZED getOAuth2");
                    delegate.onSdkInitialized(SdkInitializationResult.NOT_AUTHORIZED);

                }
            });
        }
    }


    /**
     * Leaving the app always stops Bluetooth work. Going to the background or lock screen stops it
     * only during a scan, so an existing connection survives.
     */
    public void onConsumerStateChanged(ConsumerState state) {
        switch (state) {

            case APP_EXITING:
                Logger2.debug(TAG, "APP_EXITING_");
                stopBtActivity();
                break;
            case APP_LOCKSCREEN:
            case APP_IN_BACKGROUND:
                Logger2.debug(TAG, "APP_IN_BACKGROUND_OR_APP_LOCKSCREEN");
                if (scanning) {
                    stopBtActivity();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Any scan error code ends the Bluetooth activity through the normal stop path.
     */
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Logger2.error("BLUECAR_SCANNER", "Discovery onScanFailed: " + errorCode);
        stopBtActivity();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // Only adverts whose first manufacturer-specific entry uses id 48 are decrypted; all
        // others are ignored.
        if (result.getScanRecord() != null && result.getScanRecord().getManufacturerSpecificData() != null
                && result.getScanRecord().getManufacturerSpecificData().size() > 0
                && result.getScanRecord().getManufacturerSpecificData().keyAt(0) == 48) {
            byte[] advert = result.getScanRecord().getManufacturerSpecificData().valueAt(0);
            BluecarDevice bluecarDevice = createDeviceFromAdvert(getApplication(), result.getDevice().getAddress(), advert);
            if (bluecarDevice != null) {
                // The first match stops the scan, so later adverts cannot create a second device.
                stopScan();
                // Removing any pending connect before posting a new one leaves a single connect
                // 1000 ms after the latest match.
                timeoutHandler.removeCallbacks(connectAfterScanTask);
                timeoutHandler.postDelayed(connectAfterScanTask, 1000);
            }
        }
    }

    /**
     * Connects whatever device the matching advert created, if one still exists when it runs.
     */
    private Runnable connectAfterScanTask = () -> {
        if (device != null) {
            device.connect(false);
        }
    };

    /**
     * Release BlueCar Context. The ACS data is cleared and the Bluetooth activity stopped.
     *
     * @throws Exceptions.UnattachedDelegateException   if there is not an attached delegate.
     * @throws Exceptions.SdkUnauthorizedException       if the sdk is not initialized.
     * @throws Exceptions.UserUnauthorizedException      if the user is not authenticated.
     * @throws Exceptions.ContextNotAvailableException if the context is not available.
     */
    public void releaseBluecarContext() throws Exceptions.UnattachedDelegateException, Exceptions.SdkUnauthorizedException, Exceptions.UserUnauthorizedException, Exceptions.ContextNotAvailableException {


        // The checks run in order, so a missing delegate is reported before a missing SDK, which
        // is reported before a missing context.
        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (!sdkInitialized) {
            throw new Exceptions.SdkUnauthorizedException();
        } else if (!contextAcquired) {
            throw new Exceptions.ContextNotAvailableException();
        } else {

            apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"RELEASE CONTEXT", "BluecarManager releaseBluecarContext");
            // The flag is cleared before stopBtActivity runs, so its branches that check
            // contextAcquired also drop the device.
            contextAcquired = false;
            acsSession.clearACS();
            // With Bluetooth off, the scanner is left untouched and only the device reference is
            // cleared.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                clearKnownDevices(true);
            } else {
                stopBtActivity();
            }
            activeContext = "";
        }
    }

    /**
     * Rental command for the box. Only the end rental command is sent.
     *
     * @param command the command
     * @throws Exceptions.UnattachedDelegateException   if there is not an attached delegate.
     * @throws Exceptions.SdkUnauthorizedException       if the sdk is not initialized.
     * @throws Exceptions.UserUnauthorizedException      if the user is not authenticated.
     * @throws Exceptions.ContextNotAvailableException if the context is not available.
     */
    public void rentalCommand(RentalCommandType command) throws Exceptions.UnattachedDelegateException, Exceptions.SdkUnauthorizedException, Exceptions.UserUnauthorizedException, Exceptions.ContextNotAvailableException {

        // Commands are accepted only after delegate, SDK, context and user checks, in that order.
        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (!sdkInitialized) {
            throw new Exceptions.SdkUnauthorizedException();
        } else if (!contextAcquired) {
            throw new Exceptions.ContextNotAvailableException();
        } else if (!userAuthenticated) {
            throw new Exceptions.UserUnauthorizedException();
        } else if (command.equals(RentalCommandType.END_RENTAL)) {
            if (device != null) {
                // The retry is armed before the send, so it fires 2.5 s later unless it is removed
                // from uiHandler.
                uiHandler.removeCallbacks(rentalRetryTask);
                uiHandler.postDelayed(rentalRetryTask, 2500);
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"END RENTAL", "BluecarManager sendRentalCommand");
                device.sendSecureOperationRental(rentalSequence);
            } else {
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"END RENTAL", "BluecarManager sendRentalCommand FAILED");
                getInstance().getDelegate().onRentalCommandResult(RentalCommandType.END_RENTAL, RentalCommandResult.FAILED);
            }
        }
    }

    /**
     * Does nothing when a context is already held. Otherwise it makes sure the token is fresh
     * before acquireContext is called.
     */
    public void retrieveBluecarContext(final String contextId) throws Exceptions.UnattachedDelegateException, Exceptions.SdkUnauthorizedException, Exceptions.UserUnauthorizedException {

        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (!sdkInitialized) {
            throw new Exceptions.SdkUnauthorizedException();
        } else if (contextAcquired) {
            return;
        } else if (System.currentTimeMillis() >= tokenTimestamp + (3600 * 1000)) {
            apiClient.requestOAuthToken(clientId, clientSecret, new CallbackTask() {

                @Override
                public void onTokenReceived(String response) {
                    accessToken = response;
                    tokenTimestamp = System.currentTimeMillis();
                    acquireContext(contextId);
                    apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"ACQUIRE CONTEXT", "SUCCESS getContextAcquire Renew Token");
                }

                @Override
                public void onError() {
                    delegate.onBluecarContextDone(ContextAcquisitionResult.FAILED);
                    apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"ACQUIRE CONTEXT", "FAILED getContextAcquire Renew Token");
                }
            });
        } else {
            acquireContext(contextId);
        }
    }

    /**
     * Clears the known device.
     *
     * @param totalClear true when want to destroy all variables,
     *                   false when just stop connection
     */

    void clearKnownDevices(boolean totalClear) {
        // Locked on the manager so a full clear cannot interleave with another call to this
        // method.
        synchronized (this) {
            Logger2.debug(TAG, "clearAlreadyKnownDevices device...");
            // Removes every pending callback on the device's timeout handler.
            if (device != null && device.timeout != null) {
                device.timeout.removeCallbacksAndMessages(null);
            }
            if (totalClear) {
                device = null;
            }
        }
    }


    /**
     * Performs the secure Operation via PIN.
     *
     * @throws Exceptions.UnattachedDelegateException   if there is not an attached delegate.
     * @throws Exceptions.SdkUnauthorizedException       if the sdk is not initialized.
     * @throws Exceptions.UserUnauthorizedException      if the user is not authenticated.
     * @throws Exceptions.ContextNotAvailableException if the context is not available.
     */
    public void secureOperation(SecureOperationType command, String pin) throws Exceptions.UnattachedDelegateException, Exceptions.SdkUnauthorizedException, Exceptions.UserUnauthorizedException, Exceptions.ContextNotAvailableException {

        // Same ordered precondition chain as rentalCommand.
        if (delegate == null) {
            throw new Exceptions.UnattachedDelegateException();
        } else if (!sdkInitialized) {
            throw new Exceptions.SdkUnauthorizedException();
        } else if (!contextAcquired) {
            throw new Exceptions.ContextNotAvailableException();
        } else if (!userAuthenticated) {
            throw new Exceptions.UserUnauthorizedException();
        } else if (pin == null || pin.isEmpty()) {
            getInstance().getDelegate().onSecuredOperationResult(SecureOperationType.UNLOCK_ENGINE, SecuredOperationResult.INVALID_PIN);
        } else if (command.equals(SecureOperationType.UNLOCK_ENGINE)) {
            if (device != null) {
                // The pin is stored for pinRetryTask. The retry is armed 2.5 s ahead, before the
                // pin is sent with the current rentalSequence.
                this.pin = pin;
                uiHandler.removeCallbacks(pinRetryTask);
                uiHandler.postDelayed(pinRetryTask, 2500);
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SECURE OPERATION", "BluecarManager sendSecureOperation PIN");
                device.sendSecureOperationPin(pin, rentalSequence);
            } else {
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"SECURE OPERATION", "BluecarManager sendSecureOperation PIN FAILED");
                getInstance().getDelegate().onSecuredOperationResult(SecureOperationType.UNLOCK_ENGINE, SecuredOperationResult.FAILED);
            }
        }
    }


    /**
     * Sets the host {@link Application}
     */

    public void setApplication(Application application) {
        this.application = application;
    }


    /**
     * Attaches the client delegate to the manager.
     *
     * @param delegate the client delegate.
     */
    public void setDelegate(final IBluecarManagerCallback delegate) {
        this.delegate = delegate;
    }


    /**
     * Sets the releaseCommandClicked value.
     */

    public void setReleaseCommandClicked(Boolean releaseCommandClicked) {
        this.releaseCommandClicked = releaseCommandClicked;
    }

    /**
     * Starts discovery of and connection to the Bluecar device.
     *
     * @throws Exceptions.ContextNotAvailableException if the context is not available.
     */
    public void startBtActivity() throws Exceptions.ContextNotAvailableException {
        // Discovery requires an acquired context; the session IMEI from that context is what
        // adverts are matched against.
        if (!contextAcquired) {
            throw new Exceptions.ContextNotAvailableException();
        } else {
            String LOG_TAG = "BluecarManager";
            Logger2.debug(LOG_TAG,"startBtActivity...");
            Logger2.debug(LOG_TAG,"Bluecar Manager status:  isConnecting " + connecting + " isScanning " + scanning + " isConnected " + connected);
            if (device != null) {
                Logger2.debug(LOG_TAG,"device" + device.getAddress());
            }
            // Both checks go through the singleton, so a start is ignored while the status is
            // STARTED or a connection exists.
            if (btActivityStatus != BtActivityStatus.STARTED && !getInstance().connected) {
                Logger2.debug(LOG_TAG,"startBtActivity..." + btActivityStatus);
                // Stale flags from an earlier attempt are cleared, so a later stopBtActivity picks
                // the right branch.
                getInstance().setConnecting(false);
                getInstance().setScanning(false);
                apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"LINK STATUS", "BluecarManager startBtActivity");
                btActivityStatus = BtActivityStatus.STARTED;
                delegate.onLink(BluetoothLinkStatus.DISCOVERING);
                timeoutHandler.removeCallbacks(connectTask);
                // The actual scan or reconnect runs 500 ms later in connectTask; removing any
                // pending connectTask first keeps only one queued.
                timeoutHandler.postDelayed(connectTask, 500);
            }
        }
    }

    /**
     * Force discovery and connection stop.
     */
    public void stopBtActivity() {
        String LOG_TAG = "BluecarManager";
        Logger2.debug(LOG_TAG,"stopBtActivity..." + btActivityStatus);
        // Only one branch runs: scanning first, then connecting, then a fallback for the period
        // between the end of a scan and the start of a GATT connection.
        if (btActivityStatus != BtActivityStatus.STOPPED) {
            Logger2.debug(LOG_TAG,"stopBtActivity...isStopping" + stopping);
            stopping = true;
            apiClient.sendWithTokenCheck(RequestIdentifiers.newId(),"LINK STATUS", "BluecarManager stopBtActivity");
            btActivityStatus = BtActivityStatus.STOPPED;
            // During a scan, the discovery timeout is cancelled and DISCOVERY_FAIL is reported.
            // The device is dropped only when no context is held.
            if (scanning) {
                Logger2.debug(LOG_TAG,"stopBtActivity_isScanning");
                if (device != null) {
                    device.disconnect();
                }
                timeoutHandler.removeCallbacks(noDeviceFoundTask);
                stopScan();
                delegate.onLink(BluetoothLinkStatus.DISCOVERY_FAIL);
                Logger2.debug(LOG_TAG,"stopBtActivity..." + stopping);
                stopping = false;
                if (!contextAcquired) {
                    clearKnownDevices(true);
                }
            } else if (connecting) {
                // During a connect, the GATT link is disconnected, and disconnectGatt(true) is
                // also called when no connection was ever established.
                Logger2.debug(LOG_TAG,"stopBtActivity_isConnetting");
                connecting = false;
                if (device != null && device.gattConnection != null) {
                    Logger2.debug(LOG_TAG,"stopBtActivity_isConnetting...device not null");
                    device.gattConnection.disconnect();
                    if (!connected) {
                        device.gattConnection.disconnectGatt(true);
                    }
                }
            } else {
                // Pending device timeouts are cancelled and the GATT state is cleared, but the
                // device itself is kept while a context is held.
                Logger2.debug(LOG_TAG,"stopBtActivity_gatt_object_null...From scanning to connection");
                if (device != null) {
                    if (device.timeout != null) {
                        device.timeout.removeCallbacksAndMessages(null);
                    }
                    if (device.gattConnection != null) {
                        device.gattConnection.clearGatt();
                    }
                }
                delegate.onLink(BluetoothLinkStatus.DISCOVERY_FAIL);
                Logger2.debug(LOG_TAG,"stopBtActivity..." + stopping);
                stopping = false;
                if (!contextAcquired) {
                        clearKnownDevices(true);
                }
            }
        }
    }

    /**
     * Sets the Connection State.
     */
    void setBtActivityStatus(BtActivityStatus btActivityStatus) {
        // Package-private so collaborators in this package can update the status.
        this.btActivityStatus = btActivityStatus;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }


//##################################EXCEPTIONS###########################

    public static class Exceptions {

        /**
         * Checked exceptions with no message, thrown by the public methods when a required earlier
         * step has not succeeded.
         */
        public static class ContextNotAvailableException extends Exception {
        }

        public static class SdkUnauthorizedException extends Exception {
        }

        public static class UnattachedDelegateException extends Exception {
        }

        public static class UserUnauthorizedException extends Exception {
        }
    }
}
