/*
 * Runs the checkout screen for a subscription plan. It reads tariff, subscription and banner
 * extras from the launching intent, fills the recap, price and terms views, and shows the user's
 * default card. Confirm is enabled only when a non-prepaid default card exists and the withdrawal
 * checkbox is ticked; two listeners share the flags that decide this. A click sends a PURCHASE
 * request, and the listener routes the reply by status: ACTIVE opens the summary, DRAFT_PREADD_KO
 * opens the payment-failure dialog, and any other status opens payment authorization. Each
 * onResume asks for refresh 7493, which comes back through onRequestResult to redraw the payment
 * method.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffData;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.FormatUtils;

public class SubscriptionCheckoutActivity extends BaseEnjoyActivity
{
    @BindView(R.id.activity_subscription_checkout_recap_box_name)
    AppCompatTextView mRecapName;

    @BindView(R.id.activity_subscription_checkout_recap_box_price)
    AppCompatTextView mRecapPrice;

    @BindView(R.id.activity_subscription_checkout_total_price)
    AppCompatTextView mTotalPrice;

    @BindView(R.id.activity_subscription_checkout_payment_method_label)
    AppCompatTextView mPaymentTitle;

    @BindView(R.id.activity_subscription_checkout_payment_method_circuito)
    AppCompatTextView mPaymentBrand;

    @BindView(R.id.activity_subscription_checkout_payment_method_pan)
    AppCompatTextView mPaymentPan;

    @BindView(R.id.activity_subscription_checkout_payment_method_img)
    AppCompatImageView mPaymentImage;

    @BindView(R.id.activity_subscription_checkout_confirm)
    AppCompatButton mConfirm;

    @BindView(R.id.activity_subscription_checkout_payment_method_box)
    View mGoToPaymentList;

    @BindView(R.id.activity_subscription_checkout_terms_label)
    AppCompatTextView mTerms;

    @BindView(R.id.activity_subscription_checkout_reconsideration)
    CheckBox mReconsiderationFlag;

    @BindView(R.id.activity_subscription_checkout_recap_type)
    AppCompatTextView mRecapType;

    @BindView(R.id.activity_subscription_checkout_recap_box_description)
    AppCompatTextView mRecapRenewalDescription;

    @BindView(R.id.activity_subscription_checkout_banner_title)
    AppCompatTextView mBannerTitle;

    @BindView(R.id.activity_subscription_checkout_banner_description)
    AppCompatTextView mBannerDescription;

    /**
     * Set by updatePaymentMethod and read by the checkbox listener, so confirm stays off until
     * both this and reconsiderationChecked are true, whichever becomes true last.
     */
    private boolean hasPaymentMethod = false;

    private boolean reconsiderationChecked = false;

    private SubscriptionTariffData tariffData;

    /**
     * Expected as title then description, both HTML; shown only when exactly two entries are
     * present, and passed on unchanged to payment authorization.
     */
    private String[] bannerTexts;

    /**
     * Starts from the intent extras and is replaced by the matching entry of a successful
     * response, so later status checks see the server's copy.
     */
    private SubscriptionData subscriptionData;

    /**
     * A prepaid default card counts as no payment method. Listeners are set again on every call,
     * and each set replaces the previous one, so repeated refreshes never stack click handlers.
     */
    private void updatePaymentMethod()
    {
        CardData card = UserSessionManager.getAppSession().getDefaultCard();
        if (card != null && !card.isPrepaid()) {
            mPaymentTitle.setText(getString(R.string.carvalet_your_payment_method));
            mPaymentPan.setText(CommonUtility.getMaskedPan(card));
            mPaymentBrand.setText(CommonUtility.getCardBrandName(SubscriptionCheckoutActivity.this, card));
            mPaymentImage.setImageResource(CommonUtility.getCardBrandIcon(card));
            hasPaymentMethod = true;
            // Follows the checkbox state already recorded, so a card that arrives after the box
            // was ticked enables confirm at once.
            mConfirm.setEnabled(reconsiderationChecked);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    submitSubscription("PURCHASE",subscriptionData);
                }
            });
        } else {
            mPaymentTitle.setText(getString(R.string.carvalet_no_payment_method));
            mPaymentBrand.setText(getString(R.string.subscription_no_payment_method_label));
            mPaymentPan.setText("");
            mPaymentImage.setImageResource(R.drawable.ic_no_card);
            hasPaymentMethod = false;
            mConfirm.setEnabled(false);
            mConfirm.setOnClickListener(null);
        }

        // With no cards, an empty list, or only prepaid cards, the user goes to payment
        // verification instead of the card list.
        mGoToPaymentList.setOnClickListener(v -> {
            boolean hasOnlyPrepaid = UserSessionManager.getAppSession().hasOnlyPrepaidCards();

            if (UserSessionManager.getAppSession().getCardData() == null || UserSessionManager.getAppSession().getCardData().isEmpty() || hasOnlyPrepaid) {
                openPaymentVerification();
                return;
            }

            openPaymentMethodList();
        });
    }

    /**
     * Only the subscription id is copied into a fresh SubscriptionData for the body. When data is
     * null, the body goes out without subscription data. The operation must be non-null because
     * equals is called on it.
     */
    private void submitSubscription(String operation, SubscriptionData data)
    {
        SubscriptionServiceRequest request = new SubscriptionServiceRequest();
        SubscriptionRequestBody body = new SubscriptionRequestBody();
        if (data !=null){
            SubscriptionData subscriptionData = new SubscriptionData(data.getSubscriptionId());
            body.setSubscriptionData(subscriptionData);
        }
         // Only PURCHASE carries the front-end return URLs, taken from the session's system
         // settings.
         if (operation.equals("PURCHASE")) {
            body.setUrlFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL);
            body.setUrlBackFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL_BACK);
        }
        body.setOperation(operation);
        request.setPayload(body);
        requestManager.executeSubscriptionRequest(request, new SubscriptionRequestListener(operation));
    }

    /**
     * Only code SPS-REQ-402 gets the dialog that offers editing the payment method or cancelling
     * the flow; every other code goes to showErrorForCode.
     */
    private void handleError(String errorCode)
    {
        if (errorCode.equals("SPS-REQ-402")) {
            showMessageDialog(R.drawable.ic_alert_error, getString(R.string.subscription_payment_ko_error_title), getString(R.string.subscription_payment_ko_error_description), getString(R.string.carvalet_edit_payment_method), dialog -> {
                openPaymentMethodList();
                return true;
            }, getString(R.string.cancel_), dialog -> {
                closeFlow();
                return true;
            },false);
        } else {
            showErrorForCode(errorCode);
        }
    }

    /**
     * Called from onCreate and onNewIntent. When extras are null, the fields keep their old values
     * and populateRecap is skipped, so the terms links and the checkbox listener are not attached.
     */
    private void loadSubscriptionState(Bundle args)
    {
        if (args != null) {
            tariffData = (SubscriptionTariffData) args.getSerializable("com.garsalio.enjoy.SUBSCRIPTION_TARIFF_DATA");
            subscriptionData = (SubscriptionData) args.getSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA");
            bannerTexts =  args.getStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER");
            populateRecap();
        }
    }

    /**
     * Nothing in the recap is set when tariffData is null. For a non-monthly plan with a null or
     * zero duration, the recap price is left untouched, but the total is still set.
     */
    private void populateRecap() {
        if (tariffData != null) {
            mRecapName.setText(tariffData.getDescription());
            if(tariffData.isMonthly()){
                if (tariffData.isAutoRenewal()) {
                    // A monthly auto-renew plan uses the per-month euro label; without renewal,
                    // the plain euro label is used.
                    mRecapPrice.setText(FormatUtils.formatQuotient(tariffData.getPrice(), getString(R.string.euro_month), 1));
                } else {
                    mRecapPrice.setText(FormatUtils.formatQuotient(tariffData.getPrice(), getString(R.string.euro), 1));
                }
            }else{
                if(tariffData.getDuration()!=null && tariffData.getDuration()>0) {
                    if (tariffData.isAutoRenewal()) {
                        // The label is the euro string followed by the plural for the duration.
                        // For example, a duration of 30 selects the quantity string for 30, which
                        // is also passed as its argument.
                        mRecapPrice.setText(FormatUtils.formatQuotient(tariffData.getPrice(), getString(R.string.euro) + getResources().getQuantityString(R.plurals._days, tariffData.getDuration(), tariffData.getDuration()), 1));
                    } else {
                        mRecapPrice.setText(FormatUtils.formatQuotient(tariffData.getPrice(), getString(R.string.euro), 1));
                    }
                }
            }
            mTotalPrice.setText(FormatUtils.formatQuotient(tariffData.getPrice(), getString(R.string.euro), 1));
            if(tariffData!=null && tariffData.getType()!=null) {
                mRecapType.setText((String.format(getString(R.string.new_subscription_your_plan), tariffData.getType())));
            }
            if(tariffData!=null && tariffData.isAutoRenewal()) {
                mRecapRenewalDescription.setText(getString(R.string.subscription_info_renew));
                mTerms.setText(getString(R.string.subscription_checkout_terms_label));
            } else {
                mRecapRenewalDescription.setText(getString(R.string.subscription_info_no_renew));
                mTerms.setText(getString(R.string.subscription_checkout_terms_label_noautorenew));
            }

            // Any other length, or null, leaves the banner views as the layout defines them.
            if(bannerTexts != null && bannerTexts.length ==2){
                mBannerTitle.setText(Html.fromHtml(bannerTexts[0],Html.FROM_HTML_MODE_LEGACY));
                mBannerDescription.setText(Html.fromHtml(bannerTexts[1],Html.FROM_HTML_MODE_LEGACY));
        }
        }

        // This runs even without tariff data, so a subscription loaded with status DRAFT_PREADD_KO
        // opens the payment-failure dialog as soon as the screen fills.
        if(subscriptionData!=null && subscriptionData.getStatus()!=null && subscriptionData.getStatus().equals("DRAFT_PREADD_KO")) {
            handleError("SPS-REQ-402");
        }

        // Links the two document phrases inside the terms text, which was set just above according
        // to auto-renewal.
        ClickSpan.linkTextView(mTerms, getString(R.string.subscription_checkout_terms_label_step1), getColor(R.color.font_black), () -> openDocument("/documenti/contratto"));
        ClickSpan.linkTextView(mTerms, getString(R.string.subscription_checkout_terms_label_step2), getColor(R.color.font_black), () -> openDocument("/documenti/regolamento"));
        ClickSpan.linkCheckBox(mReconsiderationFlag, getString(R.string.subscription_checkout_withdrawal_info_link), getColor(R.color.font_black), () -> openDocument("/documenti/ripensamento_abbonamento"));

        // The tick is stored so that updatePaymentMethod can respect it when the card changes
        // later.
        mReconsiderationFlag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            reconsiderationChecked = isChecked;
            mConfirm.setEnabled(isChecked && hasPaymentMethod);
        });
    }

    /**
     * Only request code 7493, the one issued in onResume, redraws the payment method.
     */
    @Override
    public void onRequestResult(int requestCode)
    {
        super.onRequestResult(requestCode);
        if (requestCode == 7493) {
            updatePaymentMethod();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_checkout);
        // Views must be bound before loadSubscriptionState, because populateRecap writes to them.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
        loadSubscriptionState(getIntent().getExtras());
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Storing the new intent makes getIntent return its extras below. A null intent reloads
        // the previous extras.
        if (intent != null) {
            setIntent(intent);
        }

        loadSubscriptionState(getIntent().getExtras());
    }

    /**
     * Home goes back. Any other item, such as the close entry from the inflated menu, ends the
     * whole flow. The method always reports the item as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (!(item.getItemId() == android.R.id.home)) {
            closeFlow();
        }
        else {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Asking on each resume lets the card shown be refreshed after the user returns from the
        // card list or verification.
        requestRefresh(7493);
    }

    /** REQUESTS LISTENERS **/

    class SubscriptionRequestListener extends NetworkRequestListener
    {

        private final String operation;

        public SubscriptionRequestListener(String operation)
        {
            this.operation = operation;
        }

        @Override
        public void onNetworkRequestStarted() {
            // Progress is shown for the duration of the request and hidden in
            // onNetworkRequestFinished, whatever the outcome.
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper payload) {
            handleErrorResponse(errorCode,(SubscriptionServiceResponse) payload);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper payload) {
            handleSuccessResponse((SubscriptionServiceResponse) payload);

        }

        /**
         * Error responses get the base handling, then go straight to showErrorForCode rather than
         * through handleError.
         */
        public void handleErrorResponse(String errorCode, SubscriptionServiceResponse payload)
        {
            super.onResponseError(errorCode, payload);
            showErrorForCode(errorCode);
        }

        /**
         * A null payload, or a null inner payload, does nothing further. When the list holds no
         * matching id, the local subscription is kept and its status decides the next step.
         */
        public void handleSuccessResponse(SubscriptionServiceResponse payload)
        {
            if (payload != null && payload.getPayload() != null)
            {
                if (payload.getPayload().getSubscriptionList() != null)
                {
                    for (SubscriptionData data : payload.getPayload().getSubscriptionList())
                    {
                        // Both ids must be non-null to match, and the first match wins.
                        if (data.getSubscriptionId() != null && subscriptionData != null && data.getSubscriptionId().equals(subscriptionData.getSubscriptionId()))
                        {
                            subscriptionData = data;
                            break;
                        }
                    }
                }

                // With no subscription, or no status, the screen simply finishes.
                if(subscriptionData != null && subscriptionData.getStatus()!=null) {
                    if (subscriptionData.getStatus().equals("ACTIVE")) {
                        Bundle bundle = new Bundle(1);
                        bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscriptionData);
                        openSubscriptionSummary(bundle);
                    } else if (subscriptionData.getStatus().equals("DRAFT_PREADD_KO")) {
                        handleError("SPS-REQ-402");
                    } else {
                        Bundle bundle = new Bundle(2);
                        bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscriptionData);
                        // The authorization screen receives the URL returned by this response,
                        // together with the subscription and the banner texts.
                        bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL", payload.getPayload().getUrlResponse());
                        bundle.putStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER", bannerTexts);
                        openPaymentAuthorization(bundle);
                    }
                }else{
                    finish();
                }
            }
        }


    }
}
