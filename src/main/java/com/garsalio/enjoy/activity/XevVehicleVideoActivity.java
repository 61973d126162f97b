/*
 * Leads the user through a vehicle tutorial shown as fragments in one container. It starts with
 * step one; onWatchVideoClicked replaces it with a tutorial video, and onVideoEnded replaces that
 * with step two. Accepting terms sends an update-user request that sets the BEV terms flag.
 * Success shows an info dialog with STEP_END, and that dialog's result opens a new or changed
 * reservation with the intent's car and tariff data, then finishes.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.XevVehicleVideoStepOneFragment;
import com.garsalio.enjoy.fragment.XevVehicleVideoStepTwoFragment;
import com.garsalio.enjoy.fragment.YouTubePlayerFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.UpdateUserServiceRequest;
import com.garsalio.enjoy.service.message.UpdateUserServiceResponse;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.user.model.UpdateUserData;
import com.garsalio.enjoy.service.user.model.UpdateUserRequestBody;
import com.garsalio.enjoy.service.user.model.UserPrivacyData;
import com.garsalio.enjoy.utility.CommonUtility;

public class XevVehicleVideoActivity extends BaseEnjoyActivity
		implements XevVehicleVideoStepOneFragment.Callback, XevVehicleVideoStepTwoFragment.Callback, YouTubePlayerFragment.YoutubeVideoCallback {

	/**
	 * Dialog id passed to showInfoDialog on update success and matched in onDialogResult.
	 */
	private static final int STEP_END = 101;
	private BookingTariffData bookingTariff;

	private boolean isReserveAndPickup;

	private XevVehicleVideoStepOneFragment stepOneFragment;
	private PackageItem packageItem;
	private CarData carData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_xev_vehicle_video);
		ButterKnife.bind(this);

		setToolbarActionIcon(R.drawable.ic_ab_up_white);
		// These extras are only kept to be forwarded unchanged in onDialogResult.
		packageItem = (PackageItem) getIntent().getSerializableExtra("com.garsalio.enjoy.RESERVATION_TARIFF");
		bookingTariff = (BookingTariffData) getIntent().getSerializableExtra("com.garsalio.enjoy.BOOKING_TARIFF");

		carData = getIntent().getParcelableExtra("com.garsalio.enjoy.car_data");
		isReserveAndPickup = getIntent().getBooleanExtra("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false);
		// On recreation the fragment manager restores whichever step was showing, so only its
		// callback is set again. stepOneFragment stays null unless step one was the restored one.
		if (savedInstanceState == null) {
			showStepOneFragment();
		} else {
			Object restored = getSupportFragmentManager().findFragmentById(R.id.activity_xwv_vehicle_video_fragment_container);
			if (restored instanceof XevVehicleVideoStepOneFragment) {
				stepOneFragment = (XevVehicleVideoStepOneFragment) restored;
				stepOneFragment.setCallback(this);
			} else if (restored instanceof XevVehicleVideoStepTwoFragment)
				((XevVehicleVideoStepTwoFragment) restored).setCallback(this);
			else if (restored instanceof YouTubePlayerFragment)
				((YouTubePlayerFragment) restored).setCallback(this);
		}
	}

	private void acceptTermsConditions() {
		UpdateUserData updateUserData = new UpdateUserData();
		// Starts from the session's current privacy data, so the other privacy flags are sent as
		// read and only the BEV terms flag is set to true.
		UserPrivacyData userPrivacyData = UserSessionManager.getSessionData().getUserData().getUserPrivacyData();
		userPrivacyData.setTermsConditionsBev(true);
		updateUserData.setUserPrivacyData(userPrivacyData);
		UpdateUserServiceRequest serviceRequest = new UpdateUserServiceRequest();
		UpdateUserRequestBody updateUserRequestBody = new UpdateUserRequestBody();
		updateUserRequestBody.setUpdateUserData(updateUserData);
		serviceRequest.setPayload(updateUserRequestBody);
		// Progress, errors and the STEP_END dialog are handled by UpdateUserListener.
		serviceRequester.executeUpdateUserRequest(serviceRequest, new UpdateUserListener());
	}

	private void showStepOneFragment() {
		stepOneFragment = XevVehicleVideoStepOneFragment.newInstance();
		stepOneFragment.setCallback(this);
		// The first fragment is added; later steps use replace so only one fragment sits in the
		// container.
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.activity_xwv_vehicle_video_fragment_container, stepOneFragment)
				.commit();
	}

	private void showStepTwoFragment() {
		XevVehicleVideoStepTwoFragment stepTwoFragment = XevVehicleVideoStepTwoFragment.newInstance();
		stepTwoFragment.setCallback(this);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.activity_xwv_vehicle_video_fragment_container, stepTwoFragment)
				.commit();
	}

	private void showYoutubeVideo(String id) {
		YouTubePlayerFragment youTubePlayerFragment = YouTubePlayerFragment.newInstance(id);
		youTubePlayerFragment.setCallback(this);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.activity_xwv_vehicle_video_fragment_container, youTubePlayerFragment)
				.commit();
	}

	@Override
	public void onDialogResult(int result) {
		super.onDialogResult(result);
		// Other results are handled only by the superclass.
		if (STEP_END == result) {
			Bundle args = new Bundle();
			args.putParcelable("com.garsalio.enjoy.car_data", carData);
			args.putSerializable("com.garsalio.enjoy.RESERVATION_TARIFF", packageItem);
			args.putSerializable("com.garsalio.enjoy.BOOKING_TARIFF", bookingTariff);
			args.putBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false);

			// With a current reservation the change flow opens; otherwise a new reservation opens.
			// finish then removes this screen.
			if (UserSessionManager.getSessionData().getCurrentReservation() != null)
				openReservationChange(args);
			else
				openReservation(args);

			finish();
		}
	}

	@Override
	public void onAcceptTermsClicked() {
		acceptTermsConditions();
	}

	@Override
	public void onWatchVideoClicked() {
		String videoId = UserSessionManager.getSessionData().getSystemSettings().XEV_TUTORIAL_VIDEO_ID_ENG;
		// Uses XEV_TUTORIAL_VIDEO_ID_ITA when localeRequestCode returns 10002; otherwise it keeps
		// the _ENG id.
		if (CommonUtility.localeRequestCode() == 10002)
			videoId = UserSessionManager.getSessionData().getSystemSettings().XEV_TUTORIAL_VIDEO_ID_ITA;
		showYoutubeVideo(videoId);
	}

	@Override
	public void onVideoEnded() {
		showStepTwoFragment();
	}

	private class UpdateUserListener extends NetworkRequestListener {
		public void handleError(String s, UpdateUserServiceResponse payloadResponse) {
			super.onResponseError(s, payloadResponse);
			// Shows the error for the code. The user stays on the current step and can tap accept
			// again.
			showErrorForCode(s);
		}

		public void handleSuccess(UpdateUserServiceResponse updateUserServiceResponse) {
			// The dialog's result comes back through onDialogResult, which carries the flow
			// forward.
			showInfoDialog(STEP_END);
		}

		@Override
		public void onNetworkRequestStarted() {
			showProgress();
		}

		@Override
		public void onNetworkRequestFinished() {
			hideProgress();
		}

		@Override
		public void onResponseError(String s, ResponseBodyWrapper responseBodyWrapper) {
			// The request listener delivers a generic wrapper; it is cast to the update-user
			// response type here.
			handleError(s, (UpdateUserServiceResponse) responseBodyWrapper);
		}

		@Override
		public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
			handleSuccess((UpdateUserServiceResponse) responseBodyWrapper);
		}
	}
}
