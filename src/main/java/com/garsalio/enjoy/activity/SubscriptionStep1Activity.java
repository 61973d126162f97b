/*
 * Runs the first step of buying or changing a subscription, in one of two modes chosen by whether
 * the launch extras carry a SubscriptionData. With an existing subscription it lists subscription
 * types from session CMS data. Picking a type arms the confirm button, which fetches tariff plans
 * filtered to that type. Tapping a tariff is then handled by SubscriptionTariffClickListener,
 * which arms an UPDATE. Without a subscription it fetches tariffs at once, and a tariff tap sends
 * an INSERT whose success opens the next step. The fields subscription, subscriptionType,
 * selectedTariff and subscriptionBanners are shared state that the listeners and that click
 * listener read and write.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.NewSubscriptionTypeAdapter;
import com.garsalio.enjoy.adapter.SubscriptionAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.cms.SubscriptionBulletList;
import com.garsalio.enjoy.service.cms.SubscriptionBuyChangeData;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.message.SubscriptionTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffPlanRequestBody;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionStep1Activity extends BaseEnjoyActivity implements NewSubscriptionTypeAdapter.ViewHolderClicks {
    @BindView(R.id.activity_subscription_step1_list)
    RecyclerView mList;
    @BindView(R.id.activity_subscription_step1_list_type)
    RecyclerView mListType;
    @BindView(R.id.activity_subscription_step1_modifying_view)
    View mModifyingView;
    @BindView(R.id.activity_subscription_step1_cancel_view)
    View mCancelView;
    @BindView(R.id.activity_subscription_step1_disabled_info)
    View mDisabledEdit;
    @BindView(R.id.activity_subscription_step1_confirm)
    AppCompatButton mConfirm;
    @BindView(R.id.activity_subscription_step1_cancel)
    AppCompatButton mCancel;
    @BindView(R.id.activity_subscription_step1_cancel_title)
    AppCompatTextView mCancelTitle;
    @BindView(R.id.activity_subscription_step1_cancel_description)
    AppCompatTextView mCancelDescription;
    @BindView(R.id.activity_subscription_step1)
    View mSteps;
    @BindView(R.id.no_active_subscription)
    View mNoSubscription;
    @BindView(R.id.activity_subscription_step1_container)
    View mSubscriptionContainer;
    private SubscriptionAdapter subscriptionAdapter;
    private NewSubscriptionTypeAdapter subscriptionTypeAdapter;
    /**
     * Existing subscription from the launch extras; null means a new purchase. It picks the mode
     * for view setup, the menu and tariff taps, and only its id is forwarded in UPDATE and DELETE
     * requests.
     */
    SubscriptionData subscription;
    /**
     * Type chosen in the type list or passed in the extras; when set, tariffs are kept only if
     * their type equals its IdAbbonamento.
     */
    private SubscriptionBulletList subscriptionType;
    /**
     * Tariff tapped for a new purchase; set before subscribe so the INSERT success handler can
     * pass it to the next step.
     */
    SubscriptionTariffData selectedTariff;
    /**
     * Banner strings read from the extras and forwarded unchanged to the next step.
     */
    private String[] subscriptionBanners;

    /**
     * Shows progress for the lifetime of the tariff-plan request; an error and a result that is
     * empty after filtering both fall back to the no-subscription view.
     */
    class TariffPlanListener extends NetworkRequestListener<SubscriptionTariffPlanServiceResponse> {
        @Override
        public void onNetworkRequestStarted() {
            SubscriptionStep1Activity.this.showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            SubscriptionStep1Activity.this.hideProgress();
        }

        @Override
        public void onResponseError(String errorCode, SubscriptionTariffPlanServiceResponse response) {
            super.onResponseError(errorCode, response);
            SubscriptionStep1Activity.this.showErrorForCode(errorCode);
            SubscriptionStep1Activity.this.showNoSubscription();
        }

        @Override
        public void onResponseSuccess(SubscriptionTariffPlanServiceResponse response) {
            // Filtering happens here too, so a response whose packages all have other types counts
            // as empty; e.g. with type id X and package types X, Y and null, only the X package
            // reaches showTariffs.
            if (response == null || response.getPayload() == null || response.getPayload().getPackageList() == null
                    || response.getPayload().getPackageList().size() <= 0 || filterTariffs(response.getPayload().getPackageList()).size() <= 0) {
                SubscriptionStep1Activity.this.showNoSubscription();
            } else {
                showTariffs(filterTariffs(response.getPayload().getPackageList()));
            }
        }
    }

    /**
     * Handles create, update and delete responses; the action given at construction, not the
     * response, decides what success means.
     */
    class SubscriptionRequestListener extends NetworkRequestListener<SubscriptionServiceResponse> {
        private final String action;

        public SubscriptionRequestListener(String action) {
            this.action = action;
        }

        @Override
        public void onNetworkRequestStarted() {
            SubscriptionStep1Activity.this.showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            SubscriptionStep1Activity.this.hideProgress();
        }

        @Override
        public void onResponseError(String errorCode, SubscriptionServiceResponse response) {
            super.onResponseError(errorCode, response);
            SubscriptionStep1Activity.this.showErrorForCode(errorCode);
        }

        @Override
        public void onResponseSuccess(SubscriptionServiceResponse response) {
            // INSERT moves on to the next step; any other action sent from this screen (UPDATE or
            // DELETE) closes the activity. An INSERT response without a subscription list changes
            // nothing on screen.
            if (action.equals("INSERT")) {
                if (response != null && response.getPayload() != null && response.getPayload().getSubscriptionList() != null
                        && response.getPayload().getSubscriptionList().size() > 0) {
                    // Only the first returned subscription is used; its id becomes the
                    // SubscriptionData handed to the next step.
                    Integer subscriptionId = response.getPayload().getSubscriptionList().get(0).getSubscriptionId();
                    Bundle bundle = new Bundle(2);
                    // selectedTariff was stored by the tariff click listener just before
                    // subscribe, so it is the tariff that was bought.
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_TARIFF_DATA", selectedTariff);
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", new SubscriptionData(subscriptionId));
                    bundle.putStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER", subscriptionBanners);
                    SubscriptionStep1Activity.this.openNextSubscriptionStep(bundle);
                }
            } else {
                SubscriptionStep1Activity.this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_step1);

        ButterKnife.bind(this);

        setupToolbar();
        // restoreState already calls setupViews when extras exist, so setupViews runs exactly once
        // here either way.
        if (!restoreState(getIntent().getExtras())) {
            setupViews();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close item appears only for a new purchase; showTariffs calls invalidateOptionsMenu
        // so this check runs again.
        if (subscription == null) {
            getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
        // Rebuilds state and views from the new intent's extras; when they are null nothing is
        // reset and the current screen stays.
        restoreState(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through the normal back handling; any other item, such as close, finishes the
        // activity. Both report the event as handled.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Starts a new purchase: the request carries only a SubscriptionData built from the campaign
     * id and the INSERT operation.
     */
    final void subscribe(String campaignId) {
        SubscriptionServiceRequest request = new SubscriptionServiceRequest();
        SubscriptionRequestBody payload = new SubscriptionRequestBody();
        payload.setSubscriptionData(new SubscriptionData(campaignId));
        payload.setOperation("INSERT");
        request.setPayload(payload);
        serviceRequester.executeSubscriptionRequest(request, new SubscriptionRequestListener("INSERT"));
    }

    /**
     * Sends a fresh SubscriptionData holding just the source's id, plus the tariff's campaign id
     * as the new campaign when a tariff is given; DELETE passes no tariff. With a null source the
     * payload carries only the operation.
     */
    final void sendSubscriptionRequest(String action, SubscriptionData source, SubscriptionTariffData tariff) {
        SubscriptionServiceRequest request = new SubscriptionServiceRequest();
        SubscriptionRequestBody payload = new SubscriptionRequestBody();
        if (source != null) {
            SubscriptionData subscriptionData = new SubscriptionData(source.getSubscriptionId());
            if (tariff != null) {
                subscriptionData.setNewCampaignId(tariff.getCampaignId());
            }
            payload.setSubscriptionData(subscriptionData);
        }
        payload.setOperation(action);
        request.setPayload(payload);
        serviceRequester.executeSubscriptionRequest(request, new SubscriptionRequestListener(action));
    }

    /**
     * Fetches the tariff catalogue with the current locale's language code; each call makes a new
     * TariffPlanListener, whose success path runs filterTariffs.
     */
    private void requestTariffPlans() {
        SubscriptionTariffPlanServiceRequest request = new SubscriptionTariffPlanServiceRequest();
        SubscriptionTariffPlanRequestBody payload = new SubscriptionTariffPlanRequestBody();
        payload.setLanguageID(CommonUtility.localeRequestCode());
        payload.setVersion("1.0");
        request.setPayload(payload);
        serviceRequester.executeSubscriptionTariffPlanRequest(request, new TariffPlanListener());
    }

    /**
     * Reads subscription, type and banners from the extras and rebuilds the views, returning true;
     * absent keys leave those fields null. With no extras it changes nothing and returns false.
     */
    private boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            subscription = (SubscriptionData) savedInstanceState.getSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA");
            subscriptionType = (SubscriptionBulletList) savedInstanceState.getSerializable("com.garsalio.enjoy.SUBSCRIPTION_TYPE");
            subscriptionBanners = savedInstanceState.getStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER");
            setupViews();
            return true;
        }
        return false;
    }

    /**
     * Swaps the type list for the tariff list; confirm starts disabled until a tariff tap enables
     * it.
     */
    private void showTariffs(List<SubscriptionTariffData> tariffs) {
        mConfirm.setEnabled(false);
        mNoSubscription.setVisibility(View.GONE);
        mSubscriptionContainer.setVisibility(View.VISIBLE);
        mListType.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        mList.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mList.setLayoutManager(layoutManager);
        subscriptionAdapter = new SubscriptionAdapter(tariffs, subscriptionType, subscription, new SubscriptionTariffClickListener(this));
        mList.setAdapter(subscriptionAdapter);
        // For an existing subscription a tariff tap only arms confirm, so confirm is shown; for a
        // new purchase the tap subscribes directly, so confirm is hidden.
        if (subscription != null) {
            mCancelView.setVisibility(View.GONE);
            mConfirm.setText(getString(R.string.confirm));
            mConfirm.setVisibility(View.VISIBLE);
        } else {
            mModifyingView.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.GONE);
        }

        invalidateOptionsMenu();
    }

    private void showNoSubscription() {
        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
        mNoSubscription.setVisibility(View.VISIBLE);
        mSubscriptionContainer.setVisibility(View.GONE);
    }

    /**
     * Returns a new list: with no type chosen every tariff is kept, otherwise only tariffs whose
     * type equals the type's id, and tariffs with a null type are dropped.
     */
    private List<SubscriptionTariffData> filterTariffs(List<SubscriptionTariffData> tariffs) {
        List<SubscriptionTariffData> allowedTariffs = new ArrayList<>();
        if (subscriptionType != null) {
            for (SubscriptionTariffData tariff : tariffs) {
                if (tariff.getType() != null && tariff.getType().equals(subscriptionType.getIdAbbonamento())) {
                    allowedTariffs.add(tariff);
                }
            }
        } else {
            allowedTariffs.addAll(tariffs);
        }
        return allowedTariffs;
    }

    /**
     * Existing subscription: shows the type list from session CMS data with this activity as its
     * click callback, and wires the cancel dialog. New purchase: requests tariffs at once. Both
     * paths then set the button and cancel texts from CMS data.
     */
    private void setupViews() {
        if (subscription != null) {
            setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
            mSteps.setVisibility(View.GONE);
            List<SubscriptionBulletList> subscriptionVariants = UserSessionManager.getSessionData().getSubscriptionCMSData().getHpDataV2();
            mListType.setVisibility(View.VISIBLE);
            mListType.setHasFixedSize(false);
            mListType.setLayoutManager(new LinearLayoutManager(this));
            subscriptionTypeAdapter = new NewSubscriptionTypeAdapter(subscriptionVariants, subscription, this);
            mListType.setAdapter(subscriptionTypeAdapter);
            mModifyingView.setVisibility(View.VISIBLE);
            mDisabledEdit.setVisibility(View.GONE);
            // Cancelling asks first; only the dialog's confirm button sends DELETE, and its
            // success finishes the activity.
            mCancel.setOnClickListener(c -> {
                String title = getString(R.string.subscription_delete_title);
                String description = getString(R.string.subscription_delete_description);
                String confirmLabel = getString(R.string.confirm);
                String cancelLabel = getString(R.string.cancel_);
                MessageDialog.SingleButtonCallback ok = msgDialog -> {
                    sendSubscriptionRequest("DELETE", subscription, null);
                    return true;
                };
                showMessageDialog(R.drawable.ic_alert_2, title, description, confirmLabel,
                        ok, cancelLabel, null, false);
            });
            // Editing is locked while the subscription is in one of these states
            if (subscription.getSubStatus() != null && (subscription.getSubStatus().equals("IN_RENEWAL") || subscription.getSubStatus().equals("IN_RENEWAL_KO") || subscription.getSubStatus().equals("PAYMENT_OK") || subscription.getSubStatus().equals("RENEWAL_KO") || subscription.getSubStatus().equals("CANCELLED_BLOCKED_USER"))) {
                // Disables confirm and detaches this activity from the type adapter so no change
                // can start; cancel stays usable for PAYMENT_OK and RENEWAL_KO but not for the
                // other three states.
                mConfirm.setEnabled(false);
                mDisabledEdit.setVisibility(View.VISIBLE);
                subscriptionTypeAdapter.setClickListener(null);
                if (subscription.getSubStatus().equals("IN_RENEWAL") || subscription.getSubStatus().equals("IN_RENEWAL_KO") || subscription.getSubStatus().equals("CANCELLED_BLOCKED_USER")) {
                    mCancel.setEnabled(false);
                }
            }
        } else {
            requestTariffPlans();
        }
        // Runs in both modes and disables confirm again, so even an unlocked subscription needs a
        // type selection first. For existing subscriptions showTariffs later replaces this confirm
        // label.
        SubscriptionBuyChangeData buyChangeData = UserSessionManager.getSessionData().getSubscriptionCMSData().getSubscriptionBuyChangeDataV2();
        mConfirm.setText(buyChangeData.getCtaModifica());
        mConfirm.setEnabled(false);
        mCancel.setText(buyChangeData.getCtaDisdetta());
        mCancelTitle.setText(buyChangeData.getTitoloDisdetta());
        mCancelDescription.setText(buyChangeData.getDescrizioneDisdetta());
    }

    /**
     * Called by the type adapter. Each selection replaces the stored type, so the last one tapped
     * is the one filterTariffs uses after confirm fetches the tariffs.
     */
    @Override
    public void onSubscriptionSelected(SubscriptionBulletList data) {
        subscriptionType = data; // Tariff plans are requested again when confirm is clicked
        mConfirm.setEnabled(true);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestTariffPlans();
            }
        });
    }
}
