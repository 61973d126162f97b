/*
 * Shows a waiting screen with a single text and leaves all work to the parent's polling. onResume
 * sets the poll to 1000 ms, and reservation updates are ignored.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

/**
 * Schermata di attesa che mostra solamente un testo, aggiornando periodicamente lo stato della prenotazione.
 */

public class ReservationGenericPollingActivity extends BluetoothReservationPollingActivity {

    @BindView(R.id.activity_reservation_generic_text)
    TextView mText;

    private void setupGenericScreen() {
        // do nothing
    }

    @Override
    public void onReservationUpdated() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_generic);
        // Binding must follow setContentView so that mText can be found in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        setupGenericScreen();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is reapplied on every resume, so the 1000 ms interval holds whenever the screen
        // returns to the foreground.
        setPollInterval(1000L);
    }
}
