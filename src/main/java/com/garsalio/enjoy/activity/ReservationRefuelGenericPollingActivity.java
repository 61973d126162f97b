/*
 * Shows a generic polling screen: onCreate sets the layout, binds mText and sets up the toolbar.
 * setupViews and refreshRefuelState are empty, so the text stays as the layout defines it and
 * state refreshes change nothing.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class ReservationRefuelGenericPollingActivity extends RefuelStatusActivity {
	@BindView(R.id.activity_reservation_generic_text)
	TextView mText;

	private void setupViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reservation_generic);
		ButterKnife.bind(this);

		setupToolbar();

		setupViews();
	}

	@Override
	public void refreshRefuelState() {
	}
}
