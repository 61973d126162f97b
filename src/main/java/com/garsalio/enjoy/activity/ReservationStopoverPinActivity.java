/*
 * Keeps the stopover PIN screen's controls in step with user input and with a once-a-second poll.
 * onCreate binds the views, turns off auto-retry, and wires the four boxes. onResume starts the
 * polling, and each poll callback redraws the Bluetooth panel from the session singleton. Each
 * typed or deleted digit adjusts a counter that enables Continue. Continue joins the digits,
 * clears the boxes, and sends the hashed PIN. Only a successful answer leaves, to the rental map.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.support.CryptoUtils;
import app.support.ErrorLogger;
import app.support.IdentifierBoxKeyListener;
import app.support.IdentifierBoxTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbebex.androidpinnumber.PinNumberCallback;
import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.command.model.PinInsertionRequestBody;
import com.garsalio.enjoy.service.message.PinInsertionServiceRequest;
import com.garsalio.enjoy.service.message.PinInsertionServiceResponse;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;

/**
 * PIN to drive on after a stopover of the rental: four PIN boxes, the state of the Bluetooth link
 * with the car, and on a right PIN back to the rental map, which tells the user with
 * STOPOVER_PIN_SUCCESS. The reservation is polled only to keep the link state shown; the screen
 * leaves only on the PIN.
 */
public class ReservationStopoverPinActivity extends BluetoothReservationPollingActivity implements View.OnClickListener, PinNumberCallback {

    @BindView(R.id.activity_reservation_stopover_pin_identifier_box_1)
    EditText mPinBox1;
    @BindView(R.id.activity_reservation_stopover_pin_identifier_box_2)
    EditText mPinBox2;
    @BindView(R.id.activity_reservation_stopover_pin_identifier_box_3)
    EditText mPinBox3;
    @BindView(R.id.activity_reservation_stopover_pin_identifier_box_4)
    EditText mPinBox4;
    @BindView(R.id.activity_reservation_stopover_pin_continue_button)
    Button mContinueButton;
    @BindView(R.id.activity_reservation_stopover_pin_title)
    TextView mPinTitleTxt;
    @BindView(R.id.activity_reservation_stopover_pin_info)
    TextView mPinInfoTxt;
    @BindView(R.id.activity_reservation_loading_overlay)
    ViewGroup mLoadingOverlay;
    @BindView(R.id.bluetooth_disconnected)
    LinearLayout btStatus;
    @BindView(R.id.bt_status_alert_text)
    AppCompatTextView btStatusAlertAction;
    @BindView(R.id.bt_status_alert_description)
    AppCompatTextView btStatusAlertText;
    @BindView(R.id.bluetooth_connected)
    View btConnected;

    /**
     * Net count of digits, moved only by onPinEntered (+1) and onPinDeleted (−1); Continue is
     * enabled while it is 4 or more.
     */
    private int pinDigitCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_stopover_pin);
        // Binding must follow setContentView, or the @BindView fields stay null and every view
        // call below fails.
        ButterKnife.bind(this);
        setupToolbar();
        // A poll only refreshes this screen: the rental goes on on the map once the PIN is right.
        setAutoRetry(false);

        mPinTitleTxt.setText(R.string.insert_pin_car_open);
        mPinInfoTxt.setText(R.string.insert_pin_car_info);
        btStatusAlertAction.setText(R.string.bt_settings);
        btStatusAlertText.setText(R.string.bt_idle_no_connection_text);
        // The alert's action opens the system Bluetooth settings, so the user can turn the link on
        // there.
        btStatusAlertAction.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
        mContinueButton.setOnClickListener(this);
        setupPinBoxes();
        // Draws the link state at once, before the first poll answer arrives.
        showLinkStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the link panel is refreshed about once a second while the
        // screen is in front.
        setPollInterval(1000L);
    }

    @Override
    public void onReservationUpdated() {
        showLinkStatus();
    }

    private void showLinkStatus() {
        // Reads the shared session singleton, not the reservation data, so the panel follows
        // whatever the Bluetooth layer last stored there.
        boolean connected = BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED;
        // The two panels are set as opposites, so exactly one of them is visible.
        btConnected.setVisibility(connected ? View.VISIBLE : View.GONE);
        btStatus.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    private void setupPinBoxes() {
        // Each watcher gets its own box, the next box and the previous box. The last box is its
        // own next, and the first box is its own previous, so the chain stops at both ends.
        mPinBox1.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox1, mPinBox2, mPinBox1, this));
        mPinBox2.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox2, mPinBox3, mPinBox1, this));
        mPinBox3.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox3, mPinBox4, mPinBox2, this));
        mPinBox4.addTextChangedListener(new IdentifierBoxTextWatcher(mPinBox4, mPinBox4, mPinBox3, this));

        // The first box gets no key listener, since there is no earlier box to step back into.
        mPinBox2.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox1, this));
        mPinBox3.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox2, this));
        mPinBox4.setOnKeyListener(new IdentifierBoxKeyListener(mPinBox3, this));
    }

    /**
     * Resets the screen for a new attempt. Continue stays disabled until the callbacks bring the
     * count back to 4.
     */
    public void clearPinBoxes() {
        mPinBox1.setText("");
        mPinBox2.setText("");
        mPinBox3.setText("");
        mPinBox4.setText("");
        mPinBox1.requestFocus();
        mContinueButton.setEnabled(false);
    }

    @Override
    public void onPinEntered() {
        pinDigitCount = pinDigitCount + 1;
        // Example: four digits typed and then one deleted gives a count of 3, so Continue goes
        // back to disabled.
        mContinueButton.setEnabled(pinDigitCount >= 4);
    }

    @Override
    public void onPinDeleted() {
        pinDigitCount = pinDigitCount - 1;
        mContinueButton.setEnabled(pinDigitCount >= 4);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_reservation_stopover_pin_continue_button) {
            // Joined in box order, so boxes holding "1", "2", "3", "4" send "1234".
            sendPin(mPinBox1.getText().toString() + mPinBox2.getText().toString()
                    + mPinBox3.getText().toString() + mPinBox4.getText().toString());
        }
    }

    private void sendPin(String pin) {
        // The boxes are emptied before the request, so after a wrong PIN the user simply retypes.
        clearPinBoxes();
        PinInsertionRequestBody body = new PinInsertionRequestBody();
        body.setReservationID(reservationData.getReservationID());
        // Only the md5Base64Safe digest of the PIN leaves the device, never the digits themselves.
        body.setPin(CryptoUtils.md5Base64Safe(pin));
        PinInsertionServiceRequest request = new PinInsertionServiceRequest();
        request.setPayload(body);
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPinLog", "RICHIESTA_INVIO_PIN_SOSTA", null);
        serviceRequester.executePinInsertionRequest(request, new NetworkRequestListener<PinInsertionServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                mLoadingOverlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkRequestFinished() {
                mLoadingOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onResponseSuccess(PinInsertionServiceResponse response) {
                // The success flag is set before navigating away.
                setPinSuccess(true);
                Intent intent = new Intent(ReservationStopoverPinActivity.this, ReservationMapActivity.class);
                intent.putExtra("com.garsalio.enjoy.reservation_history_data", reservationData);
                intent.putExtra("com.garsalio.enjoy.STOPOVER_PIN_SUCCESS", true);
                // If the map is already in the task, the screens above it close and that same map
                // instance receives this intent. finish then removes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponseError(String errorCode, PinInsertionServiceResponse response) {
                // Runs the base handling first, then picks the screen-specific reaction.
                super.onResponseError(errorCode, response);
                // Only this one code swaps the title for the stopover PIN error text. Every other
                // code goes to the generic service error dialog.
                if (errorCode.equals("COM-PIN-INS-405")) {
                    mPinTitleTxt.setText(R.string.stopover_pin_error);
                } else {
                    showServiceError(errorCode, null);
                }
            }
        });
    }
}
