package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class ReservationEndReservationActivity extends BluetoothReservationPollingActivity
{
	// #region Event Methods
	// ------------------------------------------------------------------------
	// Event Methods
	// ------------------------------------------------------------------------
	@Override
	public void onReservationUpdated()
	{
		// Resume polling at the short interval if it has been stopped.
		if (isTimeoutEnabled() && !isPollingEnabled())
		{
			setPollInterval(1000L);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_end_reservation_noscore);

		// Enable the timeout.
		setTimeoutEnabled(true);

		// Initialize ButterKnife.
		ButterKnife.bind(this);

		// Setup primary toolbar.
		setupToolbar();

		// Setup help toolbar option.
		setToolbarActionIcon(R.drawable.ic_menu_help);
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

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Nothing more to do once the reservation is in state 4.
		if ((reservationData != null) && (reservationData.getReservationStateId() == 4))
		{
			// While the reservation state id is 4, the poll interval and polling flag are left as
			// they are.
			return;
		}

		if (isTimeoutEnabled() && isPollingEnabled())
		{
			// A resume with polling on slows polling to 5 s and switches it off.
			// onReservationUpdated then restores the 1 s interval while the timeout is still
			// enabled.
			setPollInterval(5000L);
			setPollingEnabled(false);
		}
		else
		{
			setPollInterval(1000L);
		}
	}

	// #endregion
}
