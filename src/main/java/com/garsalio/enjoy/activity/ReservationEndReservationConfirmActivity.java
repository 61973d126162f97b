package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.EndReservationRequestBody;
import com.garsalio.enjoy.service.message.EndReservationServiceRequest;
import com.garsalio.enjoy.service.message.EndReservationServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.BtActivityStatus;
import com.telnono.bluecarenjoy2.enums.RentalCommandResult;
import com.telnono.bluecarenjoy2.enums.RentalCommandType;
import com.telnono.bluecarenjoy2.manager.BluecarManager;

import app.support.BaseLogger;

/**
 * Confirmation screen for ending a reservation. When the vehicle link is up, the end command goes
 * over Bluetooth; otherwise it goes to the end reservation API.
 */
public class ReservationEndReservationConfirmActivity extends BluetoothSessionActivity implements View.OnClickListener
{
	// #region Private Members
	private ReservationHistoryData reservationData;

	// #endregion

	// #region Private Methods
	/**
	 * Configure required views.
	 */
	private void configureViews()
	{
		setFirstTimeConnected(false);

		// Assign click listeners for onscreen buttons.
		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);

		// Show the car check layout and hide the scooter one.
		mCarCheckLayout.setVisibility(View.VISIBLE);
		mScooterCheckLayout.setVisibility(View.GONE);

		// Hide the stopover Price
		mStopOverPriceText.setVisibility(View.GONE);

		// Show the electric bullet layout if applicable.
		if (!CommonUtility.containsYoyo(reservationData.getCarName()))
		{
			mElectricBulletLayout.setVisibility(View.GONE);
		}
		else
		{
			mElectricBulletLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs non-null reservationData; onClick checks this before calling.
	 */
	private void submitEndReservation()
	{
		// Construct the request body.
		EndReservationRequestBody body = new EndReservationRequestBody();
		body.setReservationID(reservationData.getReservationID());

		// Construct the request.
		EndReservationServiceRequest request = new EndReservationServiceRequest();
		request.setPayload(body);

		// Execute the request.
		serviceRequester.executeEndReservationRequest(request, new EndReservationConfirmListener());
	}

	// #endregion

	// #region Event Methods
	@Override
	public void onReservationUpdated()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reservation_end_reservation_confirm);

		// Initialize ButterKnife.
		ButterKnife.bind(this);

		// Initialize the Toolbar.
		setupToolbar();
		setToolbarActionIcon(R.drawable.ic_menu_help);

		// Reset before the intent check, so it is set even when the activity finishes early.
		busy = false;

		// Ensure that reservation data has been supplied.
		if (!getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data"))
		{
			// Without the extra the activity closes here, so configureViews never runs with null
			// reservationData.
			finish();
			return;
		}

		// Extract the reservation data from the intent.
		reservationData = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");

		// Configure required views.
		configureViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				onHomeClicked();
			}
			break;
		}

		// Returns true for every item, so the base class never sees menu selections, unlike
		// ReservationEndReservationActivity.
		return true;
	}

	@Override
	public void onRentalCommandResult(RentalCommandType command, RentalCommandResult result)
	{
		// The base class handles every command result first. Here only a failed or timed-out
		// END_RENTAL shows an alert; other results show nothing.
		super.onRentalCommandResult(command, result);

		// Handle the event.
		if (command == RentalCommandType.END_RENTAL)
		{
			// If the request has failed, then inform the user.
			if (result == RentalCommandResult.FAILED)
			{
				showCustomMessageDialog(R.drawable.ic_alert_2, "", getString(R.string.bt_failed_error), getString(R.string.close), null, null, null, null,
				        false, false, false);
			}
			// If the request has timed out, then inform the user.
			else if (result == RentalCommandResult.TO)
			{
				showCustomMessageDialog(R.drawable.ic_alert_2, "", getString(R.string.bt_to_error), getString(R.string.close), null, null, null, null, false,
				        false, false);
			}
		}
	}

	@Override
	public void onResume()
	{
		// Registers this activity as the BluecarManager delegate on every resume, before the base
		// class resume runs.
		BluecarManager.getInstance().setDelegate(this);
		super.onResume();
	}

	// #endregion

	// #region OnClickListeners
	@Override
	public void onClick(View view)
	{
		// Handle the event.
		switch (view.getId())
		{
			// The Bluetooth path needs both a CONNECTED link and a STARTED activity status;
			// anything else falls through to the API.
			case R.id.activity_reservation_end_reservation_confirm_confirm_button:
			{
				// If the vehicle is currently connected, then send the end
				// rental command over bluetooth.
				if ((BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED)
				        && (BluecarManager.getInstance().getBtActivityStatus() == BtActivityStatus.STARTED))
				{
					// An exception from the dialog or the command is only logged. The API call is
					// not attempted in its place.
					try
					{
						// Start the busy dialog.
						showProgress();

						// Perform the bluetooth command.
						BluecarManager.getInstance().rentalCommand(RentalCommandType.END_RENTAL);
					}
					catch (Exception e)
					{
						// Log the exception.
						BaseLogger.logEnjoy(e.toString());
					}
				}
				// Otherwise call the API to end the reservation.
				else if ((reservationData != null))
				{
					// With no reservation data, a confirm click while Bluetooth is unavailable
					// does nothing.
					submitEndReservation();
				}
			}
			break;
			case R.id.activity_reservation_end_reservation_confirm_cancel_button:
			{
				// End the activity.
				finish();
			}
			break;
		}
	}
	// #endregion

	// #region Bind Views
	// ------------------------------------------------------------------------
	// Bound Views
	// ------------------------------------------------------------------------
	@BindView(R.id.activity_reservation_end_reservation_confirm_confirm_button)
	Button mConfirmButton;
	@BindView(R.id.activity_reservation_end_reservation_confirm_cancel_button)
	Button mCancelButton;
	@BindView(R.id.activity_reservation_end_reservation_car_check_layout)
	ViewGroup mCarCheckLayout;
	@BindView(R.id.activity_reservation_end_reservation_scooter_check_layout)
	ViewGroup mScooterCheckLayout;
	@BindView(R.id.activity_reservation_end_reservation_confirm_stopover_text)
	TextView mStopOverPriceText;
	@BindView(R.id.activity_reservation_end_reservation_confirm_electric_bullet)
	ViewGroup mElectricBulletLayout;
	// #endregion

	// #region Helper Classes
	/**
	 * {@link NetworkRequestListener} for responding to requests for ending a reservation.
	 */
	private class EndReservationConfirmListener extends NetworkRequestListener
	{
		// #region Private Methods
		/**
		 * Retrieve the outer activity instance.
		 * 
		 * @return The outer activity instance.
		 */
		private ReservationEndReservationConfirmActivity outerActivity() {
		    return ReservationEndReservationConfirmActivity.this;
		}

		public void handleError(String status, EndReservationServiceResponse response)
		{
			// Perform base error handling.
			super.onResponseError(status, response);

			final EndReservationConfirmListener listener = this;

			// Show the appropriate error message.
			MessageDialog.SingleButtonCallback callback = (dialog) -> {
				// Ending the flow waits until the user dismisses the dialog; returning true is
				// passed back to the dialog.
				listener.outerActivity().navigateToMain(true, false,false, -1);

				return true;
			};

			// status must be non-null here. Only "SER-ERR-500" is replaced with the backup key;
			// every other status is shown as received.
			if (status.equals("SER-ERR-500"))
			{
				showServiceError("SER-ERR-BACKUP-500", callback);
			}
			else
			{
				showServiceError(status, callback);
			}
		}

		public void handleSuccess(EndReservationServiceResponse response)
		{
			// Success ends the flow with the same arguments the error path uses after its dialog.
			navigateToMain(true, false,false, -1);
		}

		// #endregion

		// #region Network Request Listener
		@Override
		public void onResponseError(String status,
		        ResponseBodyWrapper response)
		{
			// The cast assumes the requester delivers an EndReservationServiceResponse to this
			// listener.
			handleError(status, (EndReservationServiceResponse) response);
		}

		@Override
		public void onResponseSuccess(ResponseBodyWrapper response)
		{
			handleSuccess((EndReservationServiceResponse) response);
		}

		@Override
		public void onNetworkRequestStarted()
		{
			// The progress dialog spans the request and is hidden in onNetworkRequestFinished.
			showProgress();
		}

		@Override
		public void onNetworkRequestFinished()
		{
			hideProgress();
		}
		// #endregion
	}
	// #endregion
}
