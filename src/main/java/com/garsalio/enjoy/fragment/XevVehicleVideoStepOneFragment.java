/*
 * Shows the first step of a vehicle video flow: a screen whose continue button tells the
 * registered callback that the user wants to watch the video. The callback is supplied from
 * outside through setCallback, and if none is set, taps do nothing. Views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class XevVehicleVideoStepOneFragment extends BaseFragment {

	@BindView(R.id.fragment_xev_vehicle_video_step_one_continue_button)
	Button mContinueButton;

	private Callback callback;

	private Unbinder unbinder;

	// Initialize the UI element listeners
	private void setUpListeners() {
		// Continue button click
		mContinueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback != null){
					callback.onWatchVideoClicked();
				}
			}
		});
	}

	public static XevVehicleVideoStepOneFragment newInstance() {
		XevVehicleVideoStepOneFragment fragment = new XevVehicleVideoStepOneFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments bundle is empty, and the value read here is not kept.
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xev_vehicle_video_step_one, container, false);
		unbinder = ButterKnife.bind(this, view);
		setUpListeners();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check covers the case where no view was ever created.
		if(unbinder != null){
			unbinder.unbind();
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		public void onWatchVideoClicked();
	}
}
