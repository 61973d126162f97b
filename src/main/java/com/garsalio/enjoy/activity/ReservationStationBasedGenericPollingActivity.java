/*
 * Polling reservation screen with one text view. It sets a poll interval of 1000 on every resume.
 * When the reservation request fails with the RES-RET-HST-404 code, it lets the base class handle
 * the error and then closes itself.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ReservationStationBasedGenericPollingActivity extends ReservationPollingActivity {

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_generic_text)
    TextView mText;

    private void setupViews() {

    }

    @Override
    public void onReservationUpdated() {


    }

    @Override
    public void onReservationRequestError(String errorCode, int messageId) {
        super.onReservationRequestError(errorCode, messageId);

        // Do the following if the RES-RET-HST-404 error occurred.
        if (errorCode.equals("RES-RET-HST-404")) {
            // closeActivity is passed true, after the base class has already handled the error.
            closeActivity(true);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garsalio.enjoy.R.layout.activity_reservation_generic);
        ButterKnife.bind(this);
        setupToolbar();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set after super.onResume on every resume, so the interval is applied again each time the
        // screen returns to the foreground.
        setPollInterval(1000L);
    }

}
