/*
 * Runs the reservation PIN screen. The user either types four digits into chained boxes or passes
 * a fingerprint check that reuses a PIN kept in secure storage, and the PIN is then hashed and
 * sent for the current reservation. The inner listener handles the reply: on success it refreshes
 * reservation history and stores the PIN when the session opts in, and it drops a stored PIN
 * rejected with COM-PIN-INS-405. Parent polling calls onReservationUpdated, which switches between
 * loading, timeout and entry states and cancels biometric prompts outside the entry state.
 * onResume sets a 1000 ms poll and reruns setup each time.
 */
package com.garsalio.enjoy.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import app.support.BaseLogger;
import app.support.CryptoUtils;
import app.support.ErrorLogger;
import app.support.MainThreadExecutor;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.security.SecureStorageException;
import com.garsalio.enjoy.security.SecureStorageHelper;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.PinInsertionRequestBody;
import com.garsalio.enjoy.service.message.PinInsertionServiceRequest;
import com.garsalio.enjoy.service.message.PinInsertionServiceResponse;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.fenbebex.androidpinnumber.PinNumberCallback;

import app.support.IdentifierBoxKeyListener;
import app.support.IdentifierBoxTextWatcher;

@Instrumented
public class ReservationInsertPinActivity extends BluetoothReservationPollingActivity implements View.OnClickListener, PinNumberCallback {

    @BindView(R.id.activity_reservation_insert_pin_identifier_box_1)
    EditText mPinBox1;
    @BindView(R.id.activity_reservation_insert_pin_identifier_box_2)
    EditText mPinBox2;
    @BindView(R.id.activity_reservation_insert_pin_identifier_box_3)
    EditText mPinBox3;
    @BindView(R.id.activity_reservation_insert_pin_identifier_box_4)
    EditText mPinBox4;
    @BindView(R.id.activity_reservation_insert_pin_background)
    ImageView mBackground;
    @BindView(R.id.activity_reservation_insert_pin_continue_button)
    Button mContinueButton;
    @BindView(R.id.activity_reservation_insert_pin_title)
    TextView mPinTitleTxt;
    @BindView(R.id.activity_reservation_insert_pin_text)
    TextView mPinTextTxt;
    @BindView(R.id.activity_reservation_insert_pin_info)
    TextView mPinInfoTxt;
    @BindView(R.id.activity_reservation_loading_overlay)
    ViewGroup mLoadingOverlay;
    @BindView(R.id.activity_reservation_timeout_overlay)
    ViewGroup mTimeoutOverlay;
    @BindView(R.id.activity_reservation_insert_pin_forgotten)
    TextView mPinForgotten;

    /**
     * Counts the digits reported by the box watchers. The continue button is enabled only while
     * the count is 4 or more.
     */
    private int pinDigitCount = 0;

    /**
     * Makes sure the reservation JSON is logged under ISSUE_PIN_TIMEOUT once per activity instance
     * rather than on every poll.
     */
    private boolean timeoutReported = false;
    /**
     * Becomes true once a prompt has been created and started. It is set false when an overlay
     * state is shown, so the next resume checks availability again.
     */
    private boolean biometricActive;

    /**
     * Created on the first successful availability check and reused after that. Other methods
     * null-check it because a device without biometrics never creates it.
     */
    private BiometricPrompt biometricPrompt = null;
    private BiometricPrompt.PromptInfo promptInfo;

    /**
     * Holds the last opt-in dialog shown, so a new one is not opened while it is still visible.
     */
    private MessageDialog fingerprintDialog;

    /**
     * Callback for the biometric prompt; success is the only path here that sends a stored PIN.
     */
    private BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);

            BaseLogger.logEnjoy("onError " + errorCode + " - " + errString);

            // On error the prompt is cancelled and the code and message are recorded as an event;
            // no PIN is sent.
            if (biometricPrompt != null) {
                biometricPrompt.cancelAuthentication();
            }
            ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "AUTENTICAZIONE_BIOMETRICA_FALLITA", "{\"error\": \"" + errorCode + " - " + errString + "\"}");
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // Reads the PIN saved after an earlier successful submission. It is sent flagged as
            // fingerprint-sourced, so a rejection can delete it.
            String pin = SecureStorageHelper.getSecureValue("fingerprint_keystore", null);
            ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "AUTENTICAZIONE_BIOMETRICA_OK", null);
            sendPin(pin, true);
        }
    };

    /**
     * Runs on every resume. The first call, or the first after an overlay disabled biometrics,
     * checks the hardware and creates the prompt; later calls only restart authentication.
     */
    private void setupPinScreen() {

        if (!biometricActive) {
            checkBiometricAvailability();
        } else {
            startFingerprintAuth();
        }

        mContinueButton.setOnClickListener(this);

        // gestisce messaggi di timeout
        if (reservationData != null) {
            // Applies the current reservation state at once rather than waiting for the next poll.
            handlePinTimeout();
        }

        // imposta l'immagine di sfondo
        mBackground.setImageResource(R.drawable.background_pin_car);

        // sottolinea il link "pin dimenticato" che richiede il pin via messaggio
        mPinForgotten.setPaintFlags(mPinForgotten.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the link asks for the PIN to be sent to the mobile number held in the session's
        // address data.
        mPinForgotten.setOnClickListener(t -> requestPinByMessage());
    }

    /**
     * Built on each successful availability check. This builder requires the negative button text,
     * which here uses the cancel label.
     */
    private BiometricPrompt.PromptInfo buildPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_title))
                .setDescription(getString(R.string.fingerprint_text))
                .setNegativeButtonText(getString(R.string.cancel_))
                .build();
    }


    /**
     * Invia il pin al server per la prenotazione corrente
     *
     * @param pin di sblocco
     * @param fromFingerprint true se il pin proviene dall'autenticazione biometrica
     */
    private void sendPin(String pin, boolean fromFingerprint) {

        // The reservation is logged first. With no reservation the method returns before sending,
        // because the request needs its ID.
        if (reservationData != null) {
            String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
            if (jsonModel != null) {
                ErrorLogger.logServiceError("PIN_SERVICE_SEND", jsonModel);

            } else {
                ErrorLogger.logServiceError("PIN_SERVICE_SEND", "error empty json");

            }
        } else {
            ErrorLogger.logServiceError("PIN_SERVICE_SEND", "reservationData is empty");
            return;
        }

        // The boxes are cleared, which also disables continue, before the request is built.
        clearPinBoxes();

        PinInsertionRequestBody pinInsertionRequestBody = new PinInsertionRequestBody();
        pinInsertionRequestBody.setReservationID(reservationData.getReservationID());

        PinInsertionServiceRequest pinInsertionServiceRequest = new PinInsertionServiceRequest();
        pinInsertionServiceRequest.setPayload(pinInsertionRequestBody);

        // il json per il log viene generato prima di impostare il pin
        String jsonModel = GsonInstrumentation.toJson(new Gson(), pinInsertionServiceRequest);
        // Only the md5Base64Safe hash goes into the request. The listener gets the plain PIN so
        // that it can be stored for biometric reuse after success.
        pinInsertionRequestBody.setPin(CryptoUtils.md5Base64Safe(pin));
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "RICHIESTA_INVIO_PIN", jsonModel);
        mServiceRequester.executePinInsertionRequest(pinInsertionServiceRequest, new PinInsertionListener(pin, fromFingerprint));
    }

    /**
     * Joins boxes 1 to 4 in order. If a box is empty, the result is shorter than four characters.
     */
    private String readEnteredPin() {
        return mPinBox1.getText().toString() +
                mPinBox2.getText().toString() +
                mPinBox3.getText().toString() +
                mPinBox4.getText().toString();
    }

    /**
     * Each watcher gets its box, the box after it, the box before it and this activity as
     * callback. Box 4 passes itself as the following box, and box 1 passes itself as the preceding
     * one.
     */
    private void setupPinBoxes() {
        mPinBox1.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox1, mPinBox2, mPinBox1, this));
        mPinBox2.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox2, mPinBox3, mPinBox1, this));
        mPinBox3.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox3, mPinBox4, mPinBox2, this));
        mPinBox4.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox4, mPinBox4, mPinBox3, this));

        // Box 1 gets no key listener. Boxes 2 to 4 each point back to the box before them.
        mPinBox2.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox1, this));
        mPinBox3.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox2, this));
        mPinBox4.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox3, this));

        // Tapping any box wipes all four, so entry restarts from box 1.
        mPinBox1.setOnClickListener(view -> clearPinBoxes());
        mPinBox2.setOnClickListener(view -> clearPinBoxes());
        mPinBox3.setOnClickListener(view -> clearPinBoxes());
        mPinBox4.setOnClickListener(view -> clearPinBoxes());
    }

    private void requestPinByMessage() {
        // Assumes the session holds user data with address data; the message type
        // SEND_USER_MESSAGE_PIN selects the PIN message.
        sendUserMessage("SEND_USER_MESSAGE_PIN", UserSessionManager.getSessionData().getUserData().getAddressData().getMobilePhone());
    }

    private void showFingerprintDialog() {

        // Either answer only sets the session's biometric preference. No prompt starts from here,
        // so the choice takes effect on a later startFingerprintAuth.
        MessageDialog.SingleButtonCallback yesCallback = dialog -> {
            UserSessionManager.getSessionData().setUseBiometricRecognition(true);
            return true;
        };
        MessageDialog.SingleButtonCallback noCallback = dialog -> {
            UserSessionManager.getSessionData().setUseBiometricRecognition(false);
            return true;
        };
        // This check keeps a second dialog from stacking on one that is still visible.
        if (fingerprintDialog == null || !fingerprintDialog.isVisible()) {
            fingerprintDialog = showMessageDialog(
                    -1,
                    null,
                    getString(R.string.fingerprint_request_auth_request_text),
                    getString(R.string.confirm),
                    yesCallback,
                    getString(R.string.cancel_),
                    noCallback,
                    false);
        }
    }

    @Override
    public void onReservationUpdated() {
        // Called after a poll, and only a non-null reservation is passed on, which
        // handlePinTimeout relies on.
        if (reservationData != null) {
            handlePinTimeout();
        }
    }

    /**
     * utilizzati dal controller delle pinboxes
     */
    @Override
    public void onPinEntered() {
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "DIGITAZIONE_PIN", null);

        if (reservationData != null) {
            String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
            if (jsonModel != null) {
                ErrorLogger.logServiceError("ISSUE_PIN_EDITING", jsonModel);

            } else {
                ErrorLogger.logServiceError("ISSUE_PIN_EDITING", "error empty json");

            }
        } else {
            ErrorLogger.logServiceError("ISSUE_PIN_EDITING", "reservationData is empty");
        }
        // Each digit raises the count. For example, the fourth digit makes it 4 and enables
        // continue, and a deletion back to 3 disables it again.
        pinDigitCount = pinDigitCount + 1;
        mContinueButton.setEnabled(pinDigitCount >= 4);
    }

    @Override
    public void onPinDeleted() {
        pinDigitCount = pinDigitCount - 1;
        mContinueButton.setEnabled(pinDigitCount >= 4);
    }

    public void clearPinBoxes() {
        mPinBox1.setText("");
        mPinBox2.setText("");
        mPinBox3.setText("");
        mPinBox4.setText("");
        mPinBox1.requestFocus();
        mContinueButton.setEnabled(false);
    }

    public void checkBiometricAvailability() {
        BiometricManager biometricHardware = BiometricManager.from(this);
        // Only BIOMETRIC_SUCCESS sets up the prompt. On any other result nothing happens and
        // biometricActive stays false, so the next resume checks again.
        if (biometricHardware.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            Executor executor = new MainThreadExecutor();
            if (biometricPrompt == null)
                biometricPrompt = new BiometricPrompt(this, executor, biometricCallback);
            promptInfo = buildPromptInfo();
            startFingerprintAuth();
            // Set after authentication starts, so that setupPinScreen takes the restart path on
            // later resumes.
            biometricActive = true;
        }
    }

    /**
     * Aggiorna overlay e testi della schermata in base allo stato della prenotazione,
     * alla scadenza dell'azione utente e ai tentativi di inserimento pin rimasti.
     */
    public void handlePinTimeout() {
        // The callers shown invoke this only with a non-null reservationData, which the state
        // checks after the logging need.
        if (reservationData != null) {
            if (!timeoutReported) {

                String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
                if (jsonModel != null) {
                    ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT", jsonModel);

                } else {
                    ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT", "error empty json");

                }
                timeoutReported = true;
            }
        } else {
            ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT", "reservationData is empty");
        }

        // User-action states 1 and 6 show the loading overlay. Any other state shows the timeout
        // overlay if the action has expired, and otherwise the entry texts. Both overlay cases
        // disable biometrics and close the dialog and the prompt.
        if (reservationData.getUserActionStateId() == 1 || reservationData.getUserActionStateId() == 6) {
            mLoadingOverlay.setVisibility(View.VISIBLE);
            mTimeoutOverlay.setVisibility(View.GONE);
            biometricActive = false;
            if (fingerprintDialog != null && fingerprintDialog.isVisible()) {
                fingerprintDialog.dismiss();
            }
            if (biometricPrompt != null) {
                biometricPrompt.cancelAuthentication();
            }
        } else {
            if (hasUserActionExpired()) {
                mLoadingOverlay.setVisibility(View.GONE);
                mTimeoutOverlay.setVisibility(View.VISIBLE);
                biometricActive = false;
                if (fingerprintDialog != null && fingerprintDialog.isVisible()) {
                    fingerprintDialog.dismiss();
                }
                if (biometricPrompt != null) {
                    biometricPrompt.cancelAuthentication();
                }
            } else {
                mLoadingOverlay.setVisibility(View.GONE);
                mTimeoutOverlay.setVisibility(View.GONE);
                // mostra i testi di errore se ci sono stati inserimenti pin errati
                if (reservationData.getRemainingAttempt() + 1 < UserSessionManager.getSessionData().getSystemSettings().MAX_PIN_ATTEMPT) {
                    mPinTitleTxt.setText(R.string.insert_pin_car_open_pin_error);
                    mPinTextTxt.setText(getResources().getQuantityString(R.plurals.insert_pin_car_text_error, reservationData.getRemainingAttempt() + 1, reservationData.getRemainingAttempt() + 1));
                    mPinInfoTxt.setText(R.string.insert_pin_car_info);
                } else {
                    mPinTitleTxt.setText(R.string.insert_pin_car_open);
                    mPinTextTxt.setText(getString(R.string.insert_pin_car_text, String.valueOf(UserSessionManager.getSessionData().getSystemSettings().MAX_PIN_ATTEMPT)));
                    mPinInfoTxt.setText(R.string.insert_pin_car_info);
                }
            }
        }
        // Rebuilds the toolbar menu after every state change.
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        // Continue sends the typed digits as a non-fingerprint PIN, so a rejection never removes
        // the stored one.
        if (view.getId() == R.id.activity_reservation_insert_pin_continue_button) {
            String insertedPin = readEnteredPin();
            sendPin(insertedPin, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_insert_pin);
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);
        BlueCarSession.getInstance().clearSession();
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "VISUALIZZAZIONE_SCHERMATA_PIN", null);
        // Box watchers are attached once here, while biometric and timeout setup wait for
        // onResume.
        setupPinBoxes();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The prompt is cancelled before super.onDestroy so that no authentication stays open for
        // a finished screen.
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "CHIUSURA_SCHERMATA_PIN", null);
        if (reservationData != null) {
            String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
            if (jsonModel != null) {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_2", jsonModel);

            } else {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_2", "error empty json");

            }
        } else {
            ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_2", "reservationData is empty");
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only home is handled, but true is returned for every item, so no item reaches the
        // parent's handling.
        if (id == android.R.id.home) {
            onHomeClicked();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "BACKGROUND_SCHERMATA_PIN", null);
        if (reservationData != null) {

            String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
            if (jsonModel != null) {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_PAUSE", jsonModel);

            } else {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_PAUSE", "error empty json");

            }
        } else {
            ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_PAUSE", "reservationData is empty");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The poll interval and screen setup are reapplied on every resume, and setup may start a
        // biometric prompt.
        setPollInterval(1000L);
        setupPinScreen();
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "FOREGROUND_SCHERMATA_PIN", null);
        if (reservationData != null) {
            String jsonModel = GsonInstrumentation.toJson(new Gson(), reservationData);
            if (jsonModel != null) {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_RESUME", jsonModel);

            } else {
                ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_RESUME", "error empty json");

            }
        } else {
            ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_ON_RESUME", "reservationData is empty");
        }
    }

    public void startFingerprintAuth() {
        // A prompt is shown only when a stored PIN exists and the user has opted in; otherwise the
        // opt-in dialog appears. If the prompt was never created, nothing is shown.
        if (SecureStorageHelper.getSecureValue("fingerprint_keystore", null) != null && UserSessionManager.getSessionData().isUseBiometricRecognition()) {
            if (biometricPrompt != null) {
                biometricPrompt.authenticate(promptInfo);
            }
        } else {
            showFingerprintDialog();
        }
    }

    /**
     * Listener per la richiesta di inserimento pin
     */
    private class PinInsertionListener extends NetworkRequestListener {

        private final String pin;
        /**
         * Mirrors the fromFingerprint flag. It marks that the PIN came from storage, not that it
         * should be saved.
         */
        private final boolean remember;

        PinInsertionListener(String pin, boolean remember) {
            this.pin = pin;
            this.remember = remember;
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            // Responses are cast to PinInsertionServiceResponse, so the requester must deliver
            // that type for this call.
            handleSuccess((PinInsertionServiceResponse) responseBody);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            handleError(errorCode, (PinInsertionServiceResponse) responseBody);
        }

        public void handleError(String errorCode, final PinInsertionServiceResponse response) {
            // The parent's error handling runs first, and then the response is recorded as an
            // event.
            super.onResponseError(errorCode, response);

            Gson gson = new Gson();
            String jsonModel = GsonInstrumentation.toJson(gson, response);
            ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "RISPOSTA_ERROR_INVIO_PIN", jsonModel);

            // For COM-PIN-INS-405 the user stays on the screen with an error title. A stored PIN
            // is removed and the prompt cancelled, so the next startFingerprintAuth shows the
            // opt-in dialog instead of a prompt.
            if (errorCode.equals("COM-PIN-INS-405")) {
                mPinTitleTxt.setText(R.string.stopover_pin_error);
                if (reservationData != null) {
                    String reservationJson = GsonInstrumentation.toJson(gson, reservationData);
                    if (reservationJson != null) {
                        ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_INVALID_PIN", reservationJson);

                    } else {
                        ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_INVALID_PIN", "error empty json");

                    }
                } else {
                    ErrorLogger.logServiceError("ISSUE_PIN_TIMEOUT_INVALID_PIN", "reservationData is empty");
                }
                if (remember) {
                    SecureStorageHelper.removeValue("fingerprint_keystore");
                    if (biometricPrompt != null) {
                        biometricPrompt.cancelAuthentication();
                    }
                }
            } else {
                // Other codes show a service error. Closing it refreshes reservation history and,
                // for a stored PIN, starts authentication again.
                MessageDialog.SingleButtonCallback dismissCallback = dialog -> {
                    requestReservationHistoryWithProgress();
                    if (remember) {
                        startFingerprintAuth();
                    }
                    return true;
                };
                showServiceError(errorCode, dismissCallback);
            }
        }

        public void handleSuccess(final PinInsertionServiceResponse response) {

            String jsonModel = GsonInstrumentation.toJson(new Gson(), response);
            ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "RISPOSTA_OK_INVIO_PIN", jsonModel);

            requestReservationHistoryWithProgress();
            if (UserSessionManager.getSessionData().isUseBiometricRecognition()) {
                try {
                    // Saves the plain PIN rather than the hash, since sendPin hashes whatever it
                    // is given. If storage fails, the error is printed and no PIN is kept.
                    SecureStorageHelper.storeSecureValue("fingerprint_keystore", pin);
                } catch (SecureStorageException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
