/*
 * Shows an error screen for a refuel attempt, chosen by the status code in the intent's
 * REFUEL_INFO extra. onCreate binds the layout, reads that extra into refuelInfo2 and calls
 * showRefuelStatus, which sets the icon, title, body text and button action; without the extra the
 * activity finishes at once. The body text depends on whether the session user is a no-customer
 * type and on whether the session's default fuel type is something other than "benzina". Back
 * navigation and refreshRefuelState choose between deferring to RefuelStatusActivity and going
 * back to the main screen.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.RefuelInfo;

public class ReservationRefuelErrorActivity extends RefuelStatusActivity {
	@BindView(R.id.activity_reservation_refuel_error_button)
	Button mButton;
	@BindView(R.id.activity_reservation_refuel_error_icon)
	ImageView mErrorIcon;
	@BindView(R.id.activity_reservation_refuel_error_title)
	TextView mErrorTitle;
	@BindView(R.id.activity_reservation_refuel_error_text)
	TextView mErrorText;

	/**
	 * Status snapshot read once from the intent in onCreate; it is a separate field from the
	 * parent's refuelInfo and stays null when the extra is missing.
	 */
	private RefuelInfo refuelInfo2;

	/**
	 * Fills the four bound views from refuelInfo2's status, so it must run after ButterKnife.bind.
	 * Statuses 3, 5, 11, 7 and 8 are handled; any other code leaves the layout's defaults and
	 * gives the button no listener.
	 */
	private void showRefuelStatus() {
		switch (refuelInfo2.getRefuelStatus()) {
			// Refuel not allowed for the current rental
			case 3:
			case 5:
			case 11:
				mErrorIcon.setImageResource(R.drawable.ic_alert_2);
				mErrorTitle.setText(R.string.refuel_mp_error_title);

				if (UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
					mErrorText.setText(R.string.refuel_mp_error_fleet_text);
				} else {
					mErrorText.setText(R.string.refuel_mp_error_text);
				}
				mButton.setText(R.string.refuel_continue_rental);
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						navigateToMain(true, true, false, -1);
					}
				});
				break;
			// Wrong fuel type
			case 7:
				mErrorIcon.setImageResource(R.drawable.refuel_wrong_fuel_type);
				mErrorTitle.setText(R.string.refuel_wrong_fuel_type);


				if (UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
					// A null default fuel type falls to the else branch, as "benzina" does, so
					// only a non-null value other than "benzina" in any letter case picks the
					// diesel text; for example "BENZINA" gives the plain fleet text.
					if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
						mErrorText.setText(R.string.refuel_wrong_fuel_type_diesel_fleet_text);
					} else {
						mErrorText.setText(R.string.refuel_wrong_fuel_type_fleet_text);
					}
					// Fleet users get no action for a wrong fuel type: the button is hidden
					// instead of offering the call center.
					mButton.setVisibility(View.GONE);
				} else {
					if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
						mErrorText.setText(R.string.refuel_wrong_fuel_type_diesel_text);
					} else {
						mErrorText.setText(R.string.refuel_wrong_fuel_type_text);
					}
					mButton.setText(R.string.call_center_action_button);
					mButton.setOnClickListener(view -> openCallCenter());
				}
				break;
			// Special fuel type
			case 8:
				mErrorIcon.setImageResource(R.drawable.refuel_wrong_fuel_type);
				mErrorTitle.setText(R.string.refuel_special_fuel_type);

				if (UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
					if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
						mErrorText.setText(R.string.refuel_special_fuel_type_diesel_fleet_text);
					} else {
						mErrorText.setText(R.string.refuel_special_fuel_type_fleet_text);
					}
				} else {
					if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
						mErrorText.setText(R.string.refuel_special_fuel_type_diesel_text);
					} else {
						mErrorText.setText(R.string.refuel_special_fuel_type_text);
					}
				}
				// Unlike status 7, both user kinds share the continue-rental button here.
				mButton.setText(R.string.refuel_continue_rental);
				mButton.setOnClickListener(view ->
						navigateToMain(true, true, false, -1)
				);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// pollingEnabled comes from RefuelStatusActivity; when it is false, back goes to the main
		// screen with the same arguments as the continue button instead of returning to the
		// previous screen.
		if (pollingEnabled) {
			super.onBackPressed();
		} else {
			navigateToMain(true, true, false, -1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reservation_refuel_error);
		ButterKnife.bind(this);

		setupToolbar();
		setToolbarActionIcon(R.drawable.ic_menu_help);

		// The extra must hold a serialized RefuelInfo; the cast throws ClassCastException if
		// another type is stored under this key.
		if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
			refuelInfo2 = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
			showRefuelStatus();
		} else
			finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onHomeClicked();
				break;
			default:
				break;
		}

		// Home runs onHomeClicked and is then still passed to the superclass, so both handle it.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void refreshRefuelState() {
		// Only acts when no status was loaded; it then goes to main with the second flag false,
		// unlike the button and back paths. When a status is loaded, a refresh leaves the screen
		// unchanged.
		if (refuelInfo2 == null) {
			navigateToMain(true, false, false, -1);
		}
	}
}
