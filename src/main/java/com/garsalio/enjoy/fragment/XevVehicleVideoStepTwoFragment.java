/*
 * Shows the second step of the vehicle video flow: three recap lines rendered from HTML string
 * resources, a confirmation checkbox and a continue button. The button starts disabled and is
 * enabled only while the checkbox is checked, so the callback's onAcceptTermsClicked can fire only
 * after the user confirms. setUpViews runs after binding in onCreateView, so each new view starts
 * unchecked.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class XevVehicleVideoStepTwoFragment extends BaseFragment {

	@BindView(R.id.fragment_xev_vehicle_video_step_two_recap_list_1)
	AppCompatTextView mRecapText1;
	@BindView(R.id.fragment_xev_vehicle_video_step_two_recap_list_2)
	AppCompatTextView mRecapText2;
	@BindView(R.id.fragment_xev_vehicle_video_step_two_recap_list_3)
	AppCompatTextView mRecapText3;
	@BindView(R.id.fragment_xev_vehicle_video_step_two_continue_button)
	Button mContinueButton;
	@BindView(R.id.fragment_xev_vehicle_video_step_two_checkbox)
	AppCompatCheckBox mConfirmCheckbox;

	private Callback callback;

	private Unbinder unbinder;

	// Initialize the UI elements
	private void setUpViews() {
		// Continue Button
		mContinueButton.setEnabled( false );
		mContinueButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no callback registered, a tap on the enabled button does nothing.
				if(callback != null){
					callback.onAcceptTermsClicked();
				}
			}
		} );

		// Html.fromHtml turns any markup in the string resources into styled text.
		mRecapText1.setText(Html.fromHtml(getString(R.string.xev_video_recap_list_1), Html.FROM_HTML_MODE_LEGACY));
		mRecapText2.setText(Html.fromHtml(getString(R.string.xev_video_recap_list_2), Html.FROM_HTML_MODE_LEGACY));
		mRecapText3.setText(Html.fromHtml(getString(R.string.xev_video_recap_list_3), Html.FROM_HTML_MODE_LEGACY));

		// The checkbox is unchecked before the listener is attached, so this reset does not
		// trigger it; the button's state comes from the setEnabled(false) call above.
		mConfirmCheckbox.setChecked(false);
		mConfirmCheckbox.setOnCheckedChangeListener(new
				CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The button follows the checkbox: checking it enables the button, and
						// unchecking disables it again.
						if(isChecked){
							mContinueButton.setEnabled(true);
						}else{
							mContinueButton.setEnabled(false);
						}
					}
				});
	}

	public static XevVehicleVideoStepTwoFragment newInstance() {
		XevVehicleVideoStepTwoFragment fragment = new XevVehicleVideoStepTwoFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The empty arguments bundle is read and the result discarded.
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xev_vehicle_video_step_two, container, false);
		unbinder = ButterKnife.bind(this, view);
		setUpViews();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(unbinder != null){
			unbinder.unbind();
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		public void onAcceptTermsClicked();
	}
}
