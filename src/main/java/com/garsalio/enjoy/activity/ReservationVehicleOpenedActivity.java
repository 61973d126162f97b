/*
 * Shows the vehicle-opened screen of a reservation and keeps it current while the base polling
 * activity refreshes the reservation. onCreate takes the reservation from the intent and renders
 * it, onResume sets the poll interval to 1000, and each onReservationUpdated renders again. What
 * is shown depends on the reservation sub-state. Sub-state 1 shows a reopen balloon and a reopen
 * menu item; any other sub-state hides both and shows the on-the-fly texts.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;

public class ReservationVehicleOpenedActivity extends BluetoothReservationPollingActivity implements View.OnClickListener{

    @BindView(R.id.activity_reservation_vehicle_opend_baloon)
    ViewGroup mBaloonContainer;

    @BindView(R.id.activity_reservation_vehicle_opend_baloon_text)
    TextView mBaloonText;

    @BindView(R.id.activity_reservation_vehicle_opend_baloon_close)
    ImageView mCloseButton;

    @BindView(R.id.activity_reservation_vehicle_opened_car_layout)
    ViewGroup mInfoCarLayout;

    @BindView(R.id.activity_reservation_vehicle_car_opened_title)
    TextView mCarTitle;

    @BindView(R.id.activity_reservation_vehicle_car_opened_text)
    TextView mCarText;

    @BindView(R.id.activity_reservation_vehicle_opened_scooter_layout)
    ViewGroup mInfoScooterLayout;

    @BindView(R.id.activity_reservation_vehicle_scooter_opened_title)
    TextView mScooterTitle;

    @BindView(R.id.activity_reservation_vehicle_scooter_opened_text)
    TextView mScooterText;

    /**
     * Set the first time the balloon is shown, so later polls do not bring it back after the user
     * closes it.
     */
    boolean balloonShown = false;


    private void showVehicleState() {

        // The car panel is always the one made visible here; the scooter texts below are still set
        // while their panel is hidden.
        mInfoCarLayout.setVisibility(View.VISIBLE);
        mInfoScooterLayout.setVisibility(View.GONE);

        mBaloonText.setText(R.string.baloon_reopen_car);

        if (reservationData != null && reservationData.getReservationSubStateId().intValue() == 1) {

            if (!balloonShown) {
                mBaloonContainer.setVisibility(View.VISIBLE);
                balloonShown = true;
            }

            // Forces onCreateOptionsMenu to run again, so the reopen item appears or disappears as
            // the sub-state changes.
            invalidateOptionsMenu();

            mCarTitle.setText(R.string.open_vehicle_new_title);
            mCarText.setText(R.string.reservation_waiting_state_open_text);

            mScooterTitle.setText(R.string.open_vehicle_new_title);
            mScooterText.setText(R.string.open_vehicle_timeout);

        } else {
            // Leaving sub-state 1 hides the balloon but keeps balloonShown, so the balloon does
            // not reappear if the sub-state returns to 1.
            mBaloonContainer.setVisibility(View.GONE);
            invalidateOptionsMenu();

            mCarTitle.setText(R.string.open_vehicle_on_fly_car_title);
            mCarText.setText(R.string.open_vehicle_on_fly_car_text);

            mScooterTitle.setText(R.string.open_vehicle_on_fly_scooter_title);
            mScooterText.setText(R.string.open_vehicle_on_fly_scooter_text);
        }
    }

    @Override
    public void onReservationUpdated() {
        // Skips rendering until a reservation is available, since showVehicleState reads its
        // sub-state.
        if (reservationData != null)
            showVehicleState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_vehicle_opened);
        ButterKnife.bind(this);

        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);

        // Without this extra, nothing is rendered until onReservationUpdated finds reservation
        // data.
        if (this.getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            reservationData = (ReservationHistoryData) this.getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
            showVehicleState();
        }

        mCloseButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The reopen item is inflated only in sub-state 1; invalidateOptionsMenu in
        // showVehicleState rebuilds the menu when the sub-state changes.
        if (reservationData != null && reservationData.getReservationSubStateId().intValue() == 1) {
            getMenuInflater().inflate(R.menu.activity_reservation_reopen_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeClicked();
                break;
            case R.ViewIds.activity_reservation_map_menu_reopen:
                if (reservationData != null)
                    reopenVehicle(reservationData);
                break;
        }

        // Every item is reported as handled, so the base class's own item handling is never
        // reached from here.
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.activity_reservation_vehicle_opend_baloon_close:
                // Only hides the balloon; balloonShown stays true, so polling updates keep it
                // hidden.
                mBaloonContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the interval holds each time the screen returns.
        setPollInterval(1000L);
    }
}
