/*
 * Fleet version of the refuel confirmation, with only confirm and cancel buttons and no reward
 * information. onCreate binds the buttons and reads the RefuelInfo extra. Click listeners are
 * attached only when that extra is present; otherwise the activity finishes. Confirm calls
 * startRefuel with the info and finishes; cancel navigates to the main screen.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.RefuelInfo;

/**
 * Manage the Refuel Confirm Fleet Screen
 * 
 */
public class ReservationRefuelConfirmFleetActivity extends BaseEnjoyActivity implements View.OnClickListener{

    @BindView(R.id.activity_reservation_refuel_confirm_back_button)
    Button mCancelButton;

    @BindView(R.id.activity_reservation_refuel_confirm_confirm_button)
    Button mConfirmButton;

    /**
     * Set only when the extra exists; the confirm handler passes it to startRefuel.
     */
    private RefuelInfo refuelInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_refuel_confirm_fleet);
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);
        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")){
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            // The listeners are attached only on this path, so a screen that is finishing cannot
            // start a refuel.
            setupClickListeners();
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupClickListeners() {
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Confirm finishes after starting the refuel. Back only navigates and leaves this activity
        // open.
        switch ( v.getId()) {
            case R.id.activity_reservation_refuel_confirm_confirm_button:
                startRefuel(refuelInfo);
                finish();
                break;
            case R.id.activity_reservation_refuel_confirm_back_button:
                navigateToMain(true, false, false, -1);
        }

    }
}
