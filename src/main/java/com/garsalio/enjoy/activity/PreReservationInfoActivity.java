package com.garsalio.enjoy.activity;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.CommonUtility;

public class PreReservationInfoActivity extends LocationAwareActivity implements View.OnClickListener, BluetoothCommonV2Activity.BluetoothListener {
    @BindView(R.id.activity_pre_reservation_info_close_button)
    Button mCloseButton;
    @BindView(R.id.pre_reservation_info_car_1)
    TextView mLine1Text;
    @BindView(R.id.pre_reservation_info_car_2)
    TextView mLine2Text;
    @BindView(R.id.pre_reservation_info_car_3)
    TextView mLine3Text;
    @BindView(R.id.pre_reservation_info_car_4)
    TextView mLine4Text;
    @BindView(R.id.activity_pre_reservation_info_frame)
    FrameLayout mFrameLayout;

    /**
     * Assigned only in onCreate from the intent extra; bindInfoTexts dereferences it, so it must
     * be set before that call.
     */
    private ReservationHistoryData reservation;

    /**
     * Stays false until the close button is clicked, so listener callbacks that arrive earlier do
     * not leave the screen.
     */
    private boolean closeRequested = false;

    /**
     * Method used to bind text views
     */
    private void bindInfoTexts() {
        mCloseButton.setOnClickListener(this);

        // Resource strings are parsed as HTML in legacy mode so that markup inside them renders as
        // styled text.
        mLine1Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_1), Html.FROM_HTML_MODE_LEGACY));

        mLine3Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_3), Html.FROM_HTML_MODE_LEGACY));


        // The cargo check comes first, so a cargo-sharing reservation gets the cargo texts even
        // when its car name would match containsYoyo.
        if (reservation.isCargoSharing()) {
            mLine2Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_2_cargo), Html.FROM_HTML_MODE_LEGACY));
            mLine4Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_4_cargo), Html.FROM_HTML_MODE_LEGACY));
        } else if (CommonUtility.containsYoyo(reservation.getCarName())) {
            mLine2Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_2_500), Html.FROM_HTML_MODE_LEGACY));
            mLine4Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_4_500), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mLine2Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_2_500), Html.FROM_HTML_MODE_LEGACY));
            mLine4Text.setText(Html.fromHtml(getString(R.string.pre_reservation_info_car_4_500), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public void onReady() {
        if (closeRequested) {
            navigateToMain(true, false, true, -1);
        }
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onEndRentalReady() {
        if (closeRequested) {
            navigateToMain(true, false, true, -1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the main screen is also opened, but only while the
        // Bluetooth adapter state is STATE_ON.
        if (getBluetoothState() == BluetoothAdapter.STATE_ON) {
            navigateToMain(true, false, true, -1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_pre_reservation_info_close_button) {
            closeRequested = true;
            // When needsPermissionRequest() returns true the screen navigates immediately;
            // otherwise the dialog is shown and navigation waits for onReady or onEndRentalReady,
            // which rely on closeRequested set just above.
            if (needsPermissionRequest()) {
                navigateToMain(true, false, true, -1);
            } else {
                buildPermissionDialog(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_reservation_info);

        // Binding must come before bindInfoTexts, because the view fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        setupToolbar();

        // setup listeners
        setReceiverRegistered(true);
        // Registering this activity as the listener is what lets onReady, onDenied and
        // onEndRentalReady be called on it.
        setListener(this);

        // Without the extra the activity finishes and never calls bindInfoTexts, so the null
        // reservation is never dereferenced.
        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            reservation = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
            bindInfoTexts();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is consumed by returning true, and none triggers an action.
        return true;
    }
}
