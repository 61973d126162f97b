/*
 * Shows one of several reservation error screens, picked in onCreate from an integer error type
 * and a vehicle type string taken from the launching intent. updateErrorView fills the image,
 * title, text and two buttons for the matching case. For most cases it also turns on autoDismiss
 * and starts the alert timer. restartAlertTimer, onResume, onPause and onDestroy share the
 * alertTimer and resumed fields: the timer is replaced on each resume and cancelled on pause and
 * destroy, and its task returns to the main screen only while the activity is resumed. Button taps
 * go through onClick unless a case installs its own listeners.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.FormatUtils;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.Macros;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so both buttons can share onClick; updateErrorView registers it
 * before any case may replace a listener.
 */
public class ReservationErrorActivity extends BluetoothSessionActivity implements View.OnClickListener {
    private String vehicleType;
    /**
     * Picks the branch in updateErrorView, and in both call-center handlers decides whether the
     * nearest-station map or the call center opens.
     */
    private int errorType;

    /**
     * Each scheduling creates a fresh Timer because a cancelled java.util.Timer accepts no new
     * tasks.
     */
    private Timer alertTimer;
    /**
     * True only between onResume and onPause; AlertTimerTask checks it, so a task that fires while
     * the screen is in the background does nothing.
     */
    private boolean resumed;
    /**
     * Set by updateErrorView. It stays false for the default and login-alias cases and for any
     * error type no branch matches, so restartAlertTimer then schedules nothing.
     */
    private boolean autoDismiss;

    @BindView(R.id.activity_reservation_error_image)
    ImageView mErrorImage;
    @BindView(R.id.activity_reservation_error_title)
    TextView mErrorTitle;
    @BindView(R.id.activity_reservation_error_text)
    TextView mErrorText;
    @BindView(R.id.activity_reservation_error_back_button)
    Button mBackButton;
    @BindView(R.id.activity_reservation_error_call_center_button)
    Button mCallCenterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_error);
        ButterKnife.bind(this);

        setupToolbar();

        // A missing extra falls back to requestCodeLoginAlias, so the screen then shows the
        // connection-error case.
        errorType = getIntent().getIntExtra("com.garsalio.enjoy.RESERVATION_CONNECTION_ERROR_TYPE",
                Macros.Extra.requestCodeLoginAlias);
        // Null when absent. The login-alias case then hides the back button, and every
        // vehicle-specific case is skipped because "car".equals and "scooter".equals are false for
        // null.
        vehicleType = getIntent().getStringExtra("com.garsalio.enjoy.VEHICLE_TYPE");

        // Must run after ButterKnife.bind because it writes to the bound views; the timer it may
        // start here is replaced again by onResume.
        updateErrorView();
    }

    public void onBackgroundStart() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled by onHomeClicked, and the event is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            onHomeClicked();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarting here replaces any timer started in onCreate, so the 20-second countdown
        // begins again from each resume; resumed is set right after, long before the task can
        // fire.
        restartAlertTimer();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling drops the pending task so the screen does not close while the user is away;
        // the next resume creates a new timer.
        if (alertTimer != null)
            alertTimer.cancel();

        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A second Timer.cancel call has no further effect, so cancelling again after onPause is
        // fine and ends the timer's thread if it still runs.
        if (alertTimer != null)
            alertTimer.cancel();

        resumed = false;
    }

    //--------------------------------------------------------------------------------------------
    // AlertTimerTask
    //--------------------------------------------------------------------------------------------

    private class AlertTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread once the 20000 ms delay passes; the checks skip
         * navigation if by then the activity is paused, finishing or destroyed.
         */
        @Override
        public void run() {
            if (resumed && resumed && !isFinishing() && !isDestroyed())
                ReservationErrorActivity.this.navigateToMain(true, false, false, -1);
        }
    }

    @Override
    public void restartAlertTimer() {
        // The superclass version runs first; then the previous timer is cancelled so at most one
        // countdown is ever pending.
        super.restartAlertTimer();

        if (alertTimer != null)
            alertTimer.cancel();

        // Closes the error screen automatically after 20 seconds
        if (autoDismiss) {
            // Example: a call at t=5 s and another at t=12 s cancel the first task, and the screen
            // closes at t=32 s if it is still resumed.
            alertTimer = new Timer("alertTimer", false);
            AlertTimerTask task = new AlertTimerTask();
            alertTimer.schedule(task, 20000);
        }
    }

    //--------------------------------------------------------------------------------------------
    // OnClickListener
    //--------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // Shared by both buttons unless the login-alias case has installed its own listeners.
        switch (view.getId()) {
            case R.id.activity_reservation_error_back_button:
                navigateToMain(true, false, false, -1);
                break;
            case R.id.activity_reservation_error_call_center_button:
                // In the fuel case the second button opens ReservationMapActivity and asks it to
                // show the nearest station, adding reservationData only when it is set; CLEAR_TOP
                // removes activities above an existing map activity in the task.
                if (errorType == Macros.Extra.requestCodeFuel) {
                    final Intent mapIntent = new Intent(getBaseContext(), ReservationMapActivity.class);
                    if (reservationData != null)
                        mapIntent.putExtra("com.garsalio.enjoy.reservation_history_data", reservationData);

                    mapIntent.putExtra("com.garsalio.enjoy.SHOW_NEAREST_STATION", true);
                    mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mapIntent);
                } else {
                    // Every other error type sends this button to the call center.
                    openCallCenter();
                }
                break;
        }
    }

    //--------------------------------------------------------------------------------------------
    // User interface
    //--------------------------------------------------------------------------------------------

    private void updateErrorView() {
        // Registered first so each case starts with onClick handling both buttons; the login-alias
        // case may then replace them.
        mBackButton.setOnClickListener(this);
        mCallCenterButton.setOnClickListener(this);

        // Cases are tested in order and the first match wins. If none matches, the layout's own
        // image, texts and buttons stay and autoDismiss stays false.
        if (errorType == Macros.Extra.requestCodeDefault) {
            mErrorImage.setImageResource(R.drawable.ic_success);
            mErrorTitle.setText(R.string.bt_idle_no_connection_title);
            mErrorText.setText(R.string.bt_idle_no_connection_text);

            // The default case hides the back button and leaves the screen open until the user
            // leaves it.
            mBackButton.setVisibility(View.GONE);

            autoDismiss = false;
        } else if (errorType == Macros.Extra.requestCodeLoginAlias) {
            mErrorImage.setImageResource(R.drawable.img_phone_no_connection);
            mErrorTitle.setText(R.string.connection_error_title);
            mErrorText.setText(R.string.connection_error_text);
            // With a known vehicle type the back button becomes a call-center button and the
            // second button a Bluetooth connect button.
            if (vehicleType != null) {
                mBackButton.setVisibility(View.VISIBLE);
                mBackButton.setText(R.string.call_center_action_button);
                mBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same decision as the call-center case in onClick.
                        if (errorType == Macros.Extra.requestCodeFuel) {
                            final Intent mapIntent = new Intent(getBaseContext(), ReservationMapActivity.class);
                            if (reservationData != null)
                                mapIntent.putExtra("com.garsalio.enjoy.reservation_history_data", reservationData);

                            mapIntent.putExtra("com.garsalio.enjoy.SHOW_NEAREST_STATION", true);
                            mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mapIntent);
                        } else {
                            openCallCenter();
                        }
                    }
                });
                mCallCenterButton.setText(R.string.connect_bluetooth_action);
                mCallCenterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If Bluetooth is off, the user is only asked to enable it and no flag is
                        // set. With Bluetooth on, the flag is set and the screen returns to the
                        // reservation.
                        if (getBluetoothState() == android.bluetooth.BluetoothAdapter.STATE_ON) {
                            BlueCarSession.getInstance().setConnectFromReservation(true);
                            navigateToMain(true, false, false, -1);
                        } else
                            requestBluetoothPermissions();
                    }
                });
            } else {
                // Without a vehicle type the back button is hidden, and both buttons keep the
                // onClick listener.
                mBackButton.setVisibility(View.GONE);
                mBackButton.setText(R.string.return_back);
            }

            autoDismiss = false;
        } else if ("car".equals(vehicleType) &&
                errorType == Macros.Extra.requestCodeRegisterAlias) {
            // From here on each case swaps in the help icon, clears the inherited
            // backNavigationEnabled flag, sets autoDismiss and calls restartAlertTimer, so the
            // screen closes itself 20 seconds later unless it is paused.
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_car_no_connection);
            mErrorTitle.setText(R.string.tem_not_allowed_gps);
            mErrorText.setText(R.string.term_vehicle_connection);

            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if ("car".equals(vehicleType) &&
                errorType == Macros.Extra.requestCodeLocationAlias) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_car_no_area);
            mErrorTitle.setText(R.string.tem_not_allowed_area);
            mErrorText.setText(R.string.term_vehicle_area);

            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if ("car".equals(vehicleType) &&
                errorType == Macros.Extra.requestCodeStation) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_standby_status);
            mErrorTitle.setText(R.string.tem_not_allowed_standby);

            // applyBoldColor gets the full text, the black colour and four highlight strings from
            // resources; the Spannable it returns replaces the plain text.
            Spannable spanTxt = FormatUtils.applyBoldColor(
                    getString(R.string.term_vehicle_standby),
                    ContextCompat.getColor(this, R.color.black),
                    getString(R.string.term_vehicle_standby_highlight_1),
                    getString(R.string.term_vehicle_standby_highlight_2),
                    getString(R.string.term_vehicle_standby_highlight_3),
                    getString(R.string.term_vehicle_standby_highlight_4));
            mErrorText.setText(spanTxt);

            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeNotice) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_standby_status);
            mErrorTitle.setText(R.string.pin_standby_title);

            Spannable spanTxt = FormatUtils.applyBoldColor(
                    getString(R.string.pin_standby_text),
                    ContextCompat.getColor(this, R.color.black),
                    getString(R.string.pin_standby_text_highlight_1),
                    getString(R.string.pin_standby_text_highlight_2),
                    getString(R.string.pin_standby_text_highlight_3),
                    getString(R.string.pin_standby_text_highlight_4));
            mErrorText.setText(spanTxt);

            // Unlike its neighbours, this case forces the call-center button to be visible.
            mCallCenterButton.setVisibility(View.VISIBLE);
            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeCity) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_standby_status);
            mErrorTitle.setText(R.string.tem_not_allowed_engine);
            mBackButton.setText(R.string.return_back);

            Spannable spanTxt = FormatUtils.applyBoldColor(
                    getString(R.string.term_not_allowed_engine_text),
                    ContextCompat.getColor(this, R.color.black),
                    getString(R.string.term_not_allowed_engine_highlight_1),
                    getString(R.string.term_not_allowed_engine_highlight_2),
                    getString(R.string.term_not_allowed_engine_highlight_3),
                    getString(R.string.term_not_allowed_engine_highlight_4));
            mErrorText.setText(spanTxt);

            autoDismiss = true;
            restartAlertTimer();
        } else if ("scooter".equals(vehicleType) &&
                errorType == Macros.Extra.requestCodeStation) {
            // Scooter standby uses the same title and text as the car case, but as plain text
            // without highlights.
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_standby_status);
            mErrorTitle.setText(R.string.tem_not_allowed_standby);
            mErrorText.setText(R.string.term_vehicle_standby);

            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeFuel) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.refuel_not_allowed_position);
            mErrorTitle.setText(R.string.refuel_not_allowed_position_title);
            mErrorText.setText(R.string.refuel_not_allowed_position_text);

            // Relabels the second button; onClick sends its tap to the nearest-station map because
            // errorType is requestCodeFuel here.
            mCallCenterButton.setText(R.string.show_nearest_enistation);
            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeCard) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.refuel_error_fuel_level);
            mErrorTitle.setText(R.string.refuel_not_allowed_no_voucher_title);
            mErrorText.setText(getString(R.string.refuel_not_allowed_no_voucher_text));

            // This case and the promo, receipt and reward cases hide the second button, leaving
            // only the back button.
            mCallCenterButton.setVisibility(View.GONE);
            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeOffer) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.ic_alert_2);
            mErrorTitle.setText(R.string.refuel_not_allowed_user_black_list_title);
            mErrorText.setText(R.string.refuel_not_allowed_user_black_list_text);

            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodePromo) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.img_standby_status);
            mErrorTitle.setText(R.string.refuel_not_allowed_standby);
            mErrorText.setText(R.string.refuel_vehicle_standby);

            mCallCenterButton.setVisibility(View.GONE);
            mBackButton.setText(R.string.return_back);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeReceipt) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.ic_alert_2);
            mErrorTitle.setText(R.string.refuel_not_allowed_vehicle_title);
            mErrorText.setText(getString(R.string.refuel_not_vehicle_text));

            mCallCenterButton.setVisibility(View.GONE);
            // The back button is labelled to continue the rental but still calls navigateToMain
            // through onClick.
            mBackButton.setText(R.string.refuel_continue_rental);

            autoDismiss = true;
            restartAlertTimer();
        } else if (errorType == Macros.Extra.requestCodeReward) {
            setToolbarActionIcon(R.drawable.ic_menu_help);
            backNavigationEnabled = false;

            mErrorImage.setImageResource(R.drawable.user_not_enabled_image);
            mErrorTitle.setText(R.string.refuel_not_allowed_user_title);

            mCallCenterButton.setVisibility(View.GONE);
            mBackButton.setText(R.string.return_back);

            // When the settings give a fidelity threshold, FormatUtils.formatFraction formats it
            // with the euro string and the factor 100 and it goes into the message; otherwise a
            // message without an amount is shown.
            if (UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD != null) {
                mErrorText.setText(getString(R.string.refuel_not_allowed_user_text,
                        FormatUtils.formatFraction(UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD,
                                getString(R.string.euro), 100)));
            } else {
                mErrorText.setText(getString(R.string.refuel_not_allowed_user_no_amount_text));
            }

            autoDismiss = true;
            restartAlertTimer();
        }
    }
}
