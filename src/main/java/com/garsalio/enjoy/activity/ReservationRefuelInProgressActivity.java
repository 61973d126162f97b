/*
 * Runs the screen shown while a refuel is under way and keeps it in step with the parent's
 * refuelInfo. When the intent has a REFUEL_INFO extra, onCreate calls setupViews, which starts the
 * spinner, picks the reward and step-2 texts by user kind and fuel type, and then calls
 * refreshRefuelState. refreshRefuelState shows the pump, the loading overlay for status 10 and,
 * for refuel type 1, the post-pay step with its complete and cancel buttons. Both buttons call
 * postRefuelTransaction; on the completed path the response opens the transaction screen with the
 * transaction payload and refuelInfo.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionResponse;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;

import app.support.BaseLogger;

public class ReservationRefuelInProgressActivity extends RefuelStatusActivity {
	@BindView(R.id.activity_reservation_refuel_in_progress_pump_number)
	TextView mPumpNumber;
	@BindView(R.id.activity_reservation_refuel_in_progress_reward_amount)
	TextView mRewardText;
	@BindView(R.id.activity_reservation_refuel_in_progress_step_2_description)
	TextView mStep2Text;
	@BindView(R.id.activity_reservation_refuel_in_progress_image_animation)
	ImageView mImageAnimation;
	@BindView(R.id.activity_reservation_refuel_in_progress_loading_overlay)
	ViewGroup mLoadingOverlay;
	@BindView(R.id.activity_reservation_refuel_in_progress_refuelling_completed)
	Button mRefuellingCompleted;
	@BindView(R.id.activity_reservation_refuel_in_progress_refuelling_cancel)
	Button mRefuellingCancel;
	@BindView(R.id.activity_reservation_refuel_in_progress_step_3_description)
	TextView mStep3Text;
	@BindView(R.id.activity_reservation_refuel_in_progress_step_4)
	View mStep4;

	/**
	 * Posts the post-pay request for the current reservation; success=false sends pump id 0 in
	 * place of the real pump. The listener shows the loading UI while the request is in flight.
	 */
	private void postRefuelTransaction(boolean success) {
		PostPayRefuellingTransactionRequest request = new PostPayRefuellingTransactionRequest();
		PostPayRefuellingTransactionRequestBody body = new PostPayRefuellingTransactionRequestBody();
		body.setReservationID(refuelInfo.getReservationID());

		// Example: at pump 4, completed sends 4 and a confirmed cancel sends 0.
		if (success)
			body.setPumpId(refuelInfo.getPumpId());
		else
			body.setPumpId(0);
		request.setPayload(body);
		serviceRequester.executePostPayRefuellingTransactionService(request, new NetworkRequestListener() {
			public void handleError(String errorMessage, PostPayRefuellingTransactionResponse body) {
				super.onResponseError(errorMessage, body);
			}

			public void handleSuccess(PostPayRefuellingTransactionResponse responseBodyWrapper) {

				if (responseBodyWrapper != null && responseBodyWrapper.getPayload() != null) {

					// The cancel path gets no navigation after its response, so the screen stays
					// until another state update.
					if(success) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO", responseBodyWrapper.getPayload());
						bundle.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
						// Both extras go in one bundle so the next screen gets the transaction and
						// the refuel context together.
						openRefuelTransaction(bundle);
					}
				}
			}

			@Override
			public void onNetworkRequestFinished() {
				hideLoading();
			}

			@Override
			public void onNetworkRequestStarted() {
				showLoading();
			}

			// The generic callbacks cast to the post-pay response type and then delegate to the
			// typed handlers.
			@Override
			public void onResponseError(String errorMessage, ResponseBodyWrapper body) {
				handleError(errorMessage, (PostPayRefuellingTransactionResponse) body);
			}

			@Override
			public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
				handleSuccess((PostPayRefuellingTransactionResponse) responseBodyWrapper);
			}
		});
	}

	private void setupViews() {
		// Starts the rotation only when none has started, so a repeated setupViews call does not
		// restart it.
		if (mImageAnimation.getAnimation() == null || !mImageAnimation.getAnimation().hasStarted()) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
			mImageAnimation.startAnimation(animation);
			BaseLogger.logEnjoy("init" + refuelInfo.getPumpId());
		}

		// Fleet and customer users get separate string sets. In each set, a non-null default fuel
		// type other than "benzina" picks the diesel text, or the HVO text when refuelInfo.isHv();
		// a null fuel type gets the default text.
		if (UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
			// Fleet
			if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
				// Diesel
				if(refuelInfo != null && refuelInfo.isHv())
					mRewardText.setText(R.string.refuel_in_progress_reward_hvo_fleet_amount);
				else
					mRewardText.setText(R.string.refuel_in_progress_reward_diesel_fleet_amount);
			} else
				mRewardText.setText(R.string.refuel_in_progress_reward_fleet_amount);
			mStep2Text.setText(R.string.step_2_fleet_text);
		} else {
			// Customer
			if (UserSessionManager.getSessionData().getDefaultFuelType() != null && !UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("benzina")) {
				// Diesel
				if(refuelInfo != null && refuelInfo.isHv())
					mRewardText.setText(R.string.refuel_in_progress_reward_hvo_amount);
				else
					mRewardText.setText(R.string.refuel_in_progress_reward_diesel_amount);
			} else
				mRewardText.setText(R.string.refuel_in_progress_reward_amount);
			mStep2Text.setText(R.string.step_2_text);
		}

		// Runs last, so the pump number and post-pay controls are set after the texts above.
		refreshRefuelState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reservation_refuel_in_progress);
		ButterKnife.bind(this);

		setupToolbar();
		setToolbarActionIcon(R.drawable.ic_menu_help);

		if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
			// refuelInfo is already set by RefuelStatusActivity: the saved state, else this extra
			BaseLogger.logEnjoy("onCreate: " + refuelInfo.getPumpId());
			setupViews();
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

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void refreshRefuelState() {
		// With no refuelInfo the screen closes instead of showing stale data.
		if (refuelInfo == null) {
			finish();
		} else {
			BaseLogger.logEnjoy("onRefuelInfoUpdated: " + refuelInfo.getPumpId());
			// String.valueOf makes setText show the number rather than treat the int as a resource
			// id.
			mPumpNumber.setText(String.valueOf(refuelInfo.getPumpId()));

			// Status 10 covers the screen with the overlay; any other status hides it, so each
			// refresh resets it.
			if (refuelInfo.getRefuelStatus() == 10) {
				mLoadingOverlay.setVisibility(View.VISIBLE);
			} else {
				mLoadingOverlay.setVisibility(View.GONE);
			}

			// Post-paid refuel
			if(refuelInfo.getRefuelType() == 1) {

				getResources().getQuantityString(R.plurals.subscription_refunfed_minutes,
						UserSessionManager.getSessionData().getSystemSettings().REFUEL_POST_PAY_COMPLETE_TIMEOUT,
						UserSessionManager.getSessionData().getSystemSettings().REFUEL_POST_PAY_COMPLETE_TIMEOUT);

				// Refuel type 1 shows step 4 and both buttons; each refresh sets new listeners,
				// replacing the earlier ones.
				mStep4.setVisibility(View.VISIBLE);
				mStep3Text.setText(getString(R.string.step_3_text_postpaid));
				mRefuellingCompleted.setVisibility(View.VISIBLE);
				mRefuellingCompleted.setOnClickListener(view -> {
					postRefuelTransaction(true);
				});
				mRefuellingCancel.setVisibility(View.VISIBLE);
				mRefuellingCancel.setOnClickListener(view -> {

					// Only the dialog's confirm action sends the cancel request, which carries
					// pump 0.
					MessageDialog.SingleButtonCallback onPositiveCallback = dialog -> {
						postRefuelTransaction(false);
						return true;
					};

					// No callback is passed for the dialog's cancel button, so that choice leads
					// to no request.
					showMessageDialog(R.drawable.ic_alert_2, getString(R.string.refuel_transacion_cancel_title), "", getString(R.string.confirm), onPositiveCallback, getString(R.string.cancel), null, false);
				});
			} else {
				// Any other refuel type hides step 4 and both buttons and restores the step-3
				// text, undoing an earlier post-pay refresh.
				mStep4.setVisibility(View.GONE);
				mStep3Text.setText(getString(R.string.step_3_text));
				mRefuellingCompleted.setVisibility(View.GONE);
				mRefuellingCancel.setVisibility(View.GONE);
			}
		}
	}
}
