/*
 * Waiting screen for a station-based reservation that polls through the base activity and shows a
 * status text chosen from reservationData. onCreate sets the layout, binds mText and sets up the
 * toolbar, then stores any tariff PackageItem from the intent and fills the text; onNewIntent
 * repeats both steps only when the new intent carries that extra.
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

public class ReservationStationBasedWaitingActivity extends ReservationPollingActivity {






    // VALET
    private PackageItem packageItem ;

    // TEXT
    @BindView(R.id.activity_reservation_waiting_text)
    TextView mText;


    /**
     * Does nothing when reservationData is null; a valet reservation hides the text, otherwise it
     * is shown, using the booking variant when getBookingId is non-null.
     */
    private void updateWaitingText(){
        if(reservationData!=null) {
            if(reservationData.isValet()){
                mText.setVisibility(View.GONE);
            }
            else {
                if (reservationData.getBookingId() != null) {
                    mText.setVisibility(View.VISIBLE);
                    mText.setText(getString(R.string.reservation_waiting_text_with_booking));
                } else {
                    mText.setVisibility(View.VISIBLE);
                    mText.setText(getString(R.string.reservation_waiting_text));
                }
            }
        }
    }

    /**
     * Left empty, so poll results do not change the text; only onCreate and onNewIntent refresh
     * it.
     */
    @Override
    public void onReservationUpdated() {

    }


    @Override
    public void onReservationRequestError(String err, int statusCode) {
        super.onReservationRequestError(err, statusCode);
        // This history error code closes the screen after the base class has handled it.
        if (err.equals("RES-RET-HST-404")) {
            closeActivity(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_waiting);
        ButterKnife.bind(this);

        setupToolbar();

        if (getIntent().hasExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF")) {
            packageItem = (PackageItem) getIntent().getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");
        }
        updateWaitingText();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent.hasExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF")) {
            packageItem = (PackageItem) newIntent.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");
            updateWaitingText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPollInterval(1000L);
    }

}
