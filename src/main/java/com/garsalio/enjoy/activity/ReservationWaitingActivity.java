/*
 * Shows a waiting message while the inherited polling from BluetoothReservationPollingActivity
 * checks the reservation. onCreate and onNewIntent read an optional valet tariff from the intent
 * and refresh the message. onResume sets the poll interval. The message depends on the inherited
 * reservationData and is refreshed only in those two places, never by onReservationUpdated.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.PackageItem;

public class ReservationWaitingActivity
        extends BluetoothReservationPollingActivity {

    @BindView(R.id.activity_reservation_waiting_text)
    TextView mText;

    private PackageItem carValetTariff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_waiting);
        ButterKnife.bind(this);
        setupToolbar();
        // The tariff extra is optional. If it is missing, carValetTariff stays null, and the text
        // is still refreshed below.
        if (getIntent().hasExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF")) {
            carValetTariff = (PackageItem) getIntent().getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");
        }
        updateWaitingText();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets polling to 1000 ms, once a second, again on every resume.
        setPollInterval(1000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent refreshes the text only when it carries the tariff extra. Otherwise both
        // the tariff and the text stay as they were.
        if (intent.hasExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF")) {
            carValetTariff = (PackageItem) intent.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");
            updateWaitingText();
        }
    }

    @Override
    public void onReservationUpdated() {
    }

    /**
     * Does nothing while reservationData is null, so the text keeps its layout state. Example: a
     * valet reservation hides the text. A non-valet one with a booking ID shows the booking
     * wording, and one without a booking ID shows the plain wording.
     */
    private void updateWaitingText() {
        if (reservationData != null) {
            if (reservationData.isValet()) {
                mText.setVisibility(View.GONE);
            } else if (reservationData.getBookingId() != null){
                mText.setVisibility(View.VISIBLE);
                mText.setText(getString(R.string.reservation_waiting_text_with_booking));
            }else{
                mText.setVisibility(View.VISIBLE);
                mText.setText(getString(R.string.reservation_waiting_text));
            }
        }

    }


}
