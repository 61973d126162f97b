/*
 * Shows progress in a rental-count promotion: a description and counter, up to four step images
 * tinted by progress, a completed-missions badge, and a greyed state when the user has a
 * subscription with minutes left. onCreate binds views, builds the step map and picks a request
 * from the intent. With a status object it first reads subscriptions, and SubscriptionCallback
 * then renders that status. With a null status it fetches promotions, and RentalPromoCallback
 * renders the one matching its promo code. Both callbacks share rentalPromoStatus and
 * hasActiveSubscription with showPromoStatus, and show and hide the loading indicator around each
 * request.
 */
package com.garsalio.enjoy.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RentalPromoRequest;
import com.garsalio.enjoy.service.message.RentalPromoRequestBody;
import com.garsalio.enjoy.service.message.RentalPromoResponse;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.HashMap;
import java.util.Locale;

public class Promo4RentalsActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.activity_rentals_promo_first_challenge_description)
    AppCompatTextView mChallengeDescription;
    @BindView(R.id.activity_rentals_promo_first_challenge_count)
    AppCompatTextView mChallengeCount;
    @BindView(R.id.activity_rentals_promo_first_challenge_step_1)
    AppCompatImageView mStep1;
    @BindView(R.id.activity_rentals_promo_first_challenge_step_2)
    AppCompatImageView mStep2;
    @BindView(R.id.activity_rentals_promo_first_challenge_step_3)
    AppCompatImageView mStep3;
    @BindView(R.id.activity_rentals_promo_first_challenge_step_4)
    AppCompatImageView mStep4;
    @BindView(R.id.activity_rentals_promo_completed_missions_container)
    View mCompletedMissionsContainer;
    @BindView(R.id.activity_rentals_promo_mission_number)
    AppCompatTextView mCompletedMissions;
    @BindView(R.id.activity_rentals_promo_go_to_voucher)
    AppCompatButton mGoToVoucherButton;
    @BindView(R.id.no_active_rentals_promo)
    View mNoRentalsPromo;
    @BindView(R.id.activity_4rentals_promo_challeng_container)
    View mPromoChallengeContainer;
    @BindView(R.id.activity_4rentals_promo_challenge_image)
    AppCompatImageView mPromoChallengeImage;
    @BindView(R.id.activity_4rentals_promo_challenge_info)
    View mPromoChallengeInfo;

    /**
     * Raw map from step number 1 to 4 to its image view. Lookups with an int autobox to the
     * Integer keys, and any step number outside 1 to 4 returns null.
     */
    private HashMap stepViews;

    /**
     * Status passed in the intent. Only the subscription path reads it, so it stays null when
     * promotions are fetched instead.
     */
    private RentalPromoStatus rentalPromoStatus;
    /**
     * Set only by SubscriptionCallback and never reset to false there. On the promotions path it
     * keeps its false default, so filled steps are tinted red rather than grey.
     */
    private boolean hasActiveSubscription = false;

    /**
     * Must run after ButterKnife.bind, since it stores the bound step views and registers this
     * activity as the voucher button's click listener.
     */
    private void setupViews() {
        stepViews = new HashMap<>();
        stepViews.put(1, mStep1);
        stepViews.put(2, mStep2);
        stepViews.put(3, mStep3);
        stepViews.put(4, mStep4);
        mGoToVoucherButton.setOnClickListener(this);
        // This request is built but never sent
        RentalPromoRequest rentalPromoRequest = new RentalPromoRequest();
        RentalPromoRequestBody requestBody = new RentalPromoRequestBody();
        rentalPromoRequest.setPayload(requestBody);
    }

    private void requestRentalPromo() {
        RentalPromoRequest rentalPromoRequest = new RentalPromoRequest();
        RentalPromoRequestBody requestBody = new RentalPromoRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        rentalPromoRequest.setPayload(requestBody);
        serviceRequester.executeRentalPromoRequest(rentalPromoRequest, new RentalPromoCallback());
    }

    private void requestSubscription() {
        SubscriptionServiceRequest subscriptionRequest = new SubscriptionServiceRequest();
        SubscriptionRequestBody subscriptionBody = new SubscriptionRequestBody();
        // The subscription request is sent with the operation READ, and its result only feeds the
        // hasActiveSubscription flag.
        subscriptionBody.setOperation("READ");
        subscriptionRequest.setPayload(subscriptionBody);
        serviceRequester.executeSubscriptionRequest(subscriptionRequest, new SubscriptionCallback());
    }

    private void showPromoStatus(RentalPromoStatus rentalPromoStatus) {
        int completedMissions = rentalPromoStatus.getCompletedMission();
        int missionRentals = rentalPromoStatus.getCurrentMissionRentals();
        int missionRentalsTarget = rentalPromoStatus.getMissionRentalsTarget();

        // Zero completed missions hides the badge with INVISIBLE rather than GONE, so its space in
        // the layout is kept.
        if (completedMissions > 0) {
            mCompletedMissionsContainer.setVisibility(View.VISIBLE);
            mCompletedMissions.setText(String.valueOf(completedMissions));
        } else {
            mCompletedMissionsContainer.setVisibility(View.INVISIBLE);
        }

        // The completion dialog appears whenever the current rental count equals the target,
        // including a target of 0 with 0 rentals, and again on every render in that state.
        if (missionRentals == missionRentalsTarget)
            showCustomMessageDialog(R.drawable.img_rentals_promo_dialog_header, getString(R.string.popup_completed_mission_title), getString(R.string.popup_completed_mission_description), getString(R.string.close), null, null, null, null, false, false, false);

        // Both numbers are formatted with the Italian locale, whatever the device locale is.
        mChallengeDescription.setText(String.format(Locale.ITALY, getString(R.string.complete_rentals), missionRentalsTarget));
        mChallengeCount.setText(String.format(Locale.ITALY, getString(R.string.promo_rentals_num), missionRentals, missionRentalsTarget));
        // An active subscription greys the whole challenge: a translucent white foreground over
        // the container, a grey filter on its image, and the info view shown.
        if (hasActiveSubscription) {
            mPromoChallengeInfo.setVisibility(View.VISIBLE);
            mPromoChallengeContainer.setForeground(new ColorDrawable(ContextCompat.getColor(this, R.color.alpha_white)));
            mPromoChallengeImage.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        } else {
            mPromoChallengeInfo.setVisibility(View.GONE);
        }

        AppCompatImageView v;
        // Steps 1 to target are tinted: filled ones red, or grey with a subscription, and the rest
        // grey_tint. For a target of 4 and 2 rentals, steps 1 and 2 get the filled colour and
        // steps 3 and 4 get grey_tint. Steps above 4 have no view and are skipped by the null
        // checks. With a target below 4, the steps past it keep their current tint.
        for (int i = 1; i <= missionRentalsTarget; i++) {
            v = (AppCompatImageView) stepViews.get(i);
            if (i <= missionRentals) {
                if (v != null) {
                    if (hasActiveSubscription)
                        v.setColorFilter(ContextCompat.getColor(this, R.color.grey));
                    else
                        v.setColorFilter(ContextCompat.getColor(this, R.color.enjoy_red));
                }
            } else {
                if (v != null)
                    v.setColorFilter(ContextCompat.getColor(this, R.color.grey_tint));
            }
        }


    }

    // Listeners

    @Override
    public void onClick(View view) {
        // Only the voucher button is registered with this listener, so other ids fall through.
        switch (view.getId()) {
            case R.id.activity_rentals_promo_go_to_voucher:
                openVoucher();
                break;
        }
    }

    // Callbacks

    class SubscriptionCallback extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        /**
         * Calls the base onResponseError directly, because this class's onResponseError override
         * delegates here and going through the override would recurse. Only an error message is
         * shown; the promo status is not rendered on this path.
         */
        public void handleError(String errorMessage, SubscriptionServiceResponse response) {
            super.onResponseError(errorMessage, response);
            Promo4RentalsActivity.this.showErrorForCode(errorMessage);
        }

        /**
         * A null response or payload, or an empty list, still renders the status with the flag
         * unchanged.
         */
        public void handleResponse(SubscriptionServiceResponse responseBodyWrapper) {
            if (responseBodyWrapper != null && responseBodyWrapper.getPayload() != null && responseBodyWrapper.getPayload().getSubscriptionList() != null && responseBodyWrapper.getPayload().getSubscriptionList().size() > 0) {
                // Only the first active subscription is checked
                for (SubscriptionData subscriptionData : responseBodyWrapper.getPayload().getSubscriptionList()) {
                    if (subscriptionData.getStatus() != null && subscriptionData.getStatus().equals("ACTIVE")) {
                        // The first ACTIVE subscription ends the search even when its remaining
                        // minutes are 0, and in that case the flag stays false.
                        if (subscriptionData.getRemainingMinutes() > 0) {
                            hasActiveSubscription = true;
                        }
                        break;
                    }
                }
            }
            // Renders the intent's status, which onCreate checked to be non-null before starting
            // this request.
            showPromoStatus(rentalPromoStatus);
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper responseBodyWrapper) {
            handleError(errorMessage, (SubscriptionServiceResponse) responseBodyWrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
            handleResponse((SubscriptionServiceResponse) responseBodyWrapper);
        }

    }

    class RentalPromoCallback extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        /**
         * Makes the same direct base call as SubscriptionCallback. The error dialog's button
         * finishes the activity.
         */
        public void handleError(String errorMessage, RentalPromoResponse rentalPromoResponseResponse) {
            super.onResponseError(errorMessage, rentalPromoResponseResponse);
            MessageDialog.SingleButtonCallback callback = dialog -> {
                activity().finish();
                return true;
            };
            showServiceError(errorMessage, callback);
        }

        public void handleResponse(RentalPromoResponse rentalPromoResponseResponse) {
            // A null response, payload or list shows the no-promotion view. An empty list, or one
            // with no entry for the promo code, changes no visibility at all, so the screen keeps
            // its layout state.
            if (rentalPromoResponseResponse != null && rentalPromoResponseResponse.getPayload() != null && rentalPromoResponseResponse.getPayload().getRentalPromoStatusList() != null) {
                if (rentalPromoResponseResponse.getPayload().getRentalPromoStatusList().size() > 0) {
                    for (RentalPromoStatus item : rentalPromoResponseResponse.getPayload().getRentalPromoStatusList()) {
                        // Only the first entry with this code is shown. showPromoStatus runs with
                        // hasActiveSubscription still false, since this path never requests
                        // subscriptions.
                        if (item.getPromoCode().equals("4NOLEGGI")) {
                            mNoRentalsPromo.setVisibility(View.GONE);
                            showPromoStatus(item);
                            break;
                        }
                    }
                }
            } else {
                mNoRentalsPromo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper responseBodyWrapper) {
            handleError(errorMessage, (RentalPromoResponse) responseBodyWrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
            handleResponse((RentalPromoResponse) responseBodyWrapper);
        }

        private Promo4RentalsActivity activity() {
            return Promo4RentalsActivity.this;
        }
    }

    // Activity Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_4rentals_promo);
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        setupViews();

        // Without the extra, no request is made and the bound views keep their layout content.
        if (getIntent().hasExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS")) {
            rentalPromoStatus = (RentalPromoStatus) getIntent().getSerializableExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS");
            // An extra that is present but null falls back to fetching all promotions.
            if (rentalPromoStatus != null)
                requestSubscription();
            else
                requestRentalPromo();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item closes the activity, whatever its id.
        closeActivity(true);
        return true;
    }
}
