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

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.ReservationHistoryWarningAdapter;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.EndReservationRequestBody;
import com.garsalio.enjoy.service.message.EndReservationServiceRequest;
import com.garsalio.enjoy.service.message.EndReservationServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.Macros;
import com.linearlistview.LinearListView;

import java.util.List;

/**
 * Screen shown when ending a reservation needs attention. It keeps polling the reservation, and
 * the retry button chooses an action from the reservation's current state.
 */
public class ReservationEndReservationErrorActivity extends BluetoothReservationPollingActivity implements View.OnClickListener
{
	// #region Private Members
	private List warningResponses;
	private ReservationHistoryWarningAdapter warningAdapter;
	private String vehicleType;

	// #endregion

	// #region Private Methods
	private void sendEndReservation()
	{
		// Construct a service request.
		EndReservationRequestBody requestBody = new EndReservationRequestBody();
		// Needs non-null reservationData.
		requestBody.setReservationID(reservationData.getReservationID());
		EndReservationServiceRequest request = new EndReservationServiceRequest();
		request.setPayload(requestBody);

		// Execute request to end reservation.
		serviceRequester.executeEndReservationRequest(request, new EndReservationErrorListener());
	}

	private void configureViews()
	{
		// Attach a click listener for the retry button.
		mRetryButton.setOnClickListener(this);

		// Attach the warnings adapter.
		warningResponses = reservationData.getUserWarningResponses();
		warningAdapter = new ReservationHistoryWarningAdapter();
		// With null warnings the adapter is created but never attached to mWarningList. Later
		// updates set warnings on it and attach it once warnings are present.
		if (warningResponses != null)
		{
			warningAdapter.setWarnings(warningResponses);
			mWarningList.setAdapter(warningAdapter);
			warningAdapter.notifyDataSetChanged();
		}
	}

	// #endregion

	// #region Event Methods
	// ------------------------------------------------------------------------
	// Event Methods
	// ------------------------------------------------------------------------
	@Override
	public void onReservationUpdated()
	{
		// Handle the event.
		if (reservationData != null)
		{
			// If the user has been blocked, then inform them.
			if ((UserSessionManager.getSessionData().getUserData().getPersonStateId() != null)
			        && UserSessionManager.getSessionData().getUserData().getPersonStateId().equals(0))
			{
				// Show an alert and handle clicks on it.
				showAlert(getString(R.string.alert_blocked_user));
				// The alert responds to clicks only while the person state id equals 0; the other
				// branch removes the listener.
				mAlertLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						onUserBlocked();
					}
				});
			}
			else
			{
				// Hide the alert and show the title.
				mAlertLayout.setOnClickListener(null);
				// A null person state id also lands here, so the title is shown.
				showTitleLayout();
			}

			// Update the warnings adapter.
			warningResponses = reservationData.getUserWarningResponses();
			// Null until configureViews has run.
			if (warningAdapter != null)
			{
				// Update the warning adapter.
				warningAdapter.setWarnings(warningResponses);
				if (warningResponses != null)
				{
					mWarningList.setAdapter(warningAdapter);
				}
				warningAdapter.notifyDataSetChanged();
			}

			// Set the vehicle type based on whether car or scooter.
			vehicleType = reservationData.isCarSharing() ? "car" : "scooter";

			// Update toolbar.
			invalidateOptionsMenu();
		}
	}

	// #endregion

	// #region Public Methods
	public void showTitleLayout()
	{
		mAlertLayout.setVisibility(View.GONE);
		mTitleLayout.setVisibility(View.VISIBLE);
	}

	public void showAlert(String text)
	{
		// Show the layout and set the text.
		mAlertLayout.setVisibility(View.VISIBLE);
		mTitleLayout.setVisibility(View.GONE);
		mAlertText.setText(text);
	}

	// #endregion

	// #region OnClickListeners
	@Override
	public void onClick(View view)
	{
		// Handle the event.
		if (view.getId() == R.id.activity_reservation_end_reservation_error_retry_button)
		{
			// Either retry ending the reservation or start the flow matching
			// the reservation's state.
			if (reservationData.isEnabledTermRental())
			{
				// Send an end reservation request to the API.
				sendEndReservation();
			}
			else if (reservationData.getUserActionStateId() == 5)
			{
				// The checks run in this order: term rental, user action state 5, then release
				// status 4, 8, and 2 or 6. Any other combination does nothing. vehicleType is null
				// until the first onReservationUpdated.
				startReservationFlow(vehicleType, Macros.Extra.EXTRA_PAYMENT_FLOW);
			}
			else if (reservationData.getReleaseStatus() == 4)
			{
				startReservationFlow(vehicleType, Macros.Extra.EXTRA_SUMMARY_FLOW);
			}
			else if (reservationData.getReleaseStatus() == 8)
			{
				// Inform the user to turn off the vehicles engine.
				showMessageDialog(R.drawable.ic_alert_2, getString(R.string.alert_engine), null, getString(R.string.close), null, null, null, false);
			}
			else if (reservationData.getReleaseStatus() == 2
			        || reservationData.getReleaseStatus() == 6)
			{
				// Release status 2 and 6 both restart the end flow.
				startReservationFlow(vehicleType, Macros.Extra.EXTRA_END_FLOW);
			}
		}
	}

	// #endregion

	// #region Overridden Methods
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_end_reservation_error);

		// Initialize ButterKnife.
		ButterKnife.bind(this);

		// Initialize Toolbar.
		setupToolbar();
		setToolbarActionIcon(R.drawable.ic_menu_help);

		// Retrieve reservation data
		if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data"))
		{
			reservationData = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
		}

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

		// Returns true for every item, so the base class never handles menu selections here.
		return true;
	}

	// #endregion
	// #region Bind Views
	// ------------------------------------------------------------------------
	// Bound Views
	// ------------------------------------------------------------------------
	@BindView(R.id.activity_reservation_end_reservation_error_alert_text)
	TextView mAlertText;
	@BindView(R.id.activity_reservation_end_reservation_error_alert_layout)
	ViewGroup mAlertLayout;
	@BindView(R.id.activity_reservation_end_reservation_error_title_layout)
	ViewGroup mTitleLayout;
	@BindView(R.id.activity_reservation_end_reservation_error_list)
	LinearListView mWarningList;
	@BindView(R.id.activity_reservation_end_reservation_error_retry_button)
	Button mRetryButton;
	// #endregion

	// #region Helper Classes
	private class EndReservationErrorListener extends NetworkRequestListener
	{
		// #region Network Request Listener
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

		@Override
		public void onResponseSuccess(ResponseBodyWrapper response)
		{
			// The cast assumes the requester delivers an EndReservationServiceResponse to this
			// listener.
			handleSuccess((EndReservationServiceResponse) response);
		}

		@Override
		public void onResponseError(String status, ResponseBodyWrapper response)
		{
			// The base class error handling runs inside handleError before the error is shown.
			handleError(status, (EndReservationServiceResponse) response);
		}

		// #endregion

		// #region Private Methods
		public void handleError(String status, EndReservationServiceResponse response)
		{
			// Perform base error handling.
			super.onResponseError(status, response);

			// Show the appropriate error message.
			showError(status);
		}

		/**
		 * On success the screen stays open and reloads the reservation instead of ending the flow.
		 */
		public void handleSuccess(EndReservationServiceResponse response)
		{
			// Refresh the reservation data.
			requestReservationHistoryWithProgress();
		}

		// #endregion
	}

	// #endregion
}
