/*
 * Shows a partner sharing promotion, where the user reveals a personal code, copies it to the
 * clipboard and can open the links in the terms text. promoStatus comes from the intent or,
 * failing that, from RentalPromoListener, which picks the status with a fixed promo code and
 * requests the CMS promos. onPromosExecuted then matches the landing, reads the code and builds
 * the view. RetrievePromoCodeListener fetches codes in two modes: READ during setup and ASSOCIATE
 * when the user taps to reveal. User actions are reported through sendClickMonitoring, whose
 * successful replies are ignored.
 */
package com.garsalio.enjoy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.cms.CmsListener;
import com.garsalio.enjoy.service.cms.PromoLanding;
import com.garsalio.enjoy.service.cms.PromosResponse;
import com.garsalio.enjoy.service.message.ClickMonitoringRequest;
import com.garsalio.enjoy.service.message.ClickMonitoringResponse;
import com.garsalio.enjoy.service.message.RentalPromoRequest;
import com.garsalio.enjoy.service.message.RentalPromoRequestBody;
import com.garsalio.enjoy.service.message.RentalPromoResponse;
import com.garsalio.enjoy.service.message.RetrievePromoCodeRequest;
import com.garsalio.enjoy.service.message.RetrievePromoCodeResponse;
import com.garsalio.enjoy.service.system.model.ClickMonitoringRequestBody;
import com.garsalio.enjoy.service.system.model.RetrievePromoCodeRequestBody;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;
import com.squareup.picasso.Picasso;

public class PromoESeaSharingActivity extends BaseEnjoyActivity implements View.OnClickListener, CmsListener {

    @BindView(R.id.no_active_promo) View mNoActivePromo;
    @BindView(R.id.activity_esea_sharing_image) AppCompatImageView mBannerImage;
    @BindView(R.id.activity_esea_sharing_title) AppCompatTextView mTitle;
    @BindView(R.id.activity_esea_sharing_text) AppCompatTextView mText;
    @BindView(R.id.esea_sharing_view_code) View mViewCode;
    @BindView(R.id.esea_sharing_code) AppCompatTextView mCode;
    @BindView(R.id.esea_sharing_copy_action) View mCopyAction;
    @BindView(R.id.esea_sharing_copied) View mViewCopied;
    @BindView(R.id.esea_sharing_tnc) AppCompatTextView mTandC;

    /**
     * Promo being shown; set from the intent extra or by RentalPromoListener, and it later carries
     * the CMS landing.
     */
    private RentalPromoStatus promoStatus;
    /**
     * Last code returned by the service; the copy action puts it on the clipboard.
     */
    private String shareCode;
    /**
     * Set when RentalPromoListener finds the matching status; it decides whether the no-promo view
     * and hidden terms are applied after the scan.
     */
    private boolean codeAvailable = false;

    class RentalPromoListener extends NetworkRequestListener {
        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            handleSuccess((RentalPromoResponse) responseBody);
        }

        @Override
        public void onResponseError(String resultCode, ResponseBodyWrapper responseBody) {
            handleError(resultCode, (RentalPromoResponse) responseBody);
        }

        /**
         * Takes the first status whose promo code equals the fixed literal, hides the no-promo
         * view, shows the terms and requests the CMS promos. Loading is shown again so it stays up
         * for that request. A null response, an empty list or no match leaves codeAvailable false
         * and shows the no-promo view instead.
         */
        public void handleSuccess(RentalPromoResponse response) {
            if (response != null && response.getPayload() != null && response.getPayload().getRentalPromoStatusList() != null) {
                if (response.getPayload().getRentalPromoStatusList().size() > 0) {
                    for (RentalPromoStatus rentalPromoStatus : response.getPayload().getRentalPromoStatusList()) {
                        if (rentalPromoStatus.getPromoCode().equals("ESEASHARING")) {

                            mNoActivePromo.setVisibility(View.GONE);
                            mTandC.setVisibility(View.VISIBLE);
                            promoStatus = rentalPromoStatus;
                            showLoading();
                            requestCmsContent("promos", null); // to get promo banner

                            codeAvailable = true;
                            break;
                        }
                    }
                }
            }
            if (!codeAvailable) {
                mNoActivePromo.setVisibility(View.VISIBLE);
                mTandC.setVisibility(View.GONE);
            }

        }

        /**
         * After the base error handling, a service error dialog is shown; its callback only
         * returns true.
         */
        public void handleError(String resultCode, RentalPromoResponse response) {
            super.onResponseError(resultCode, response);

            MessageDialog.SingleButtonCallback listener = dialog -> {
                return true;
            };
            PromoESeaSharingActivity.this.showServiceError(resultCode, listener);
        }
    }

    /**
     * Fetches the user's code. The operation, READ or ASSOCIATE, is kept so that errors can be
     * treated per mode.
     */
    class RetrievePromoCodeListener extends NetworkRequestListener {

        private final String operation;

        public RetrievePromoCodeListener(String operation) {
            super();
            this.operation = operation;
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            handleSuccess((RetrievePromoCodeResponse) responseBody);
        }

        @Override
        public void onResponseError(String resultCode, ResponseBodyWrapper responseBody) {
            handleError(resultCode, (RetrievePromoCodeResponse) responseBody);
        }

        /**
         * A non-null code replaces the masked text, swaps the reveal button for the copy action
         * and hides the no-promo view. A response without a code leaves the masked view unchanged.
         */
        public void handleSuccess(RetrievePromoCodeResponse response) {
            if (response != null && response.getPayload() != null &&
                    response.getPayload().getCode() != null) {

                shareCode = response.getPayload().getCode();
                mCode.setText(shareCode);
                mViewCopied.setVisibility(View.GONE);
                mCopyAction.setVisibility(View.VISIBLE);
                mViewCode.setVisibility(View.GONE);
                mNoActivePromo.setVisibility(View.GONE);
                mTandC.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only ASSOCIATE errors, which come from the user's tap, show an error to the user; READ
         * errors only go through the base listener.
         */
        public void handleError(String resultCode, RetrievePromoCodeResponse response) {
            super.onResponseError(resultCode, response);

            if (operation.equals("ASSOCIATE")) {
                PromoESeaSharingActivity.this.showError(resultCode);
            }
        }
    }

    /**
     * With a non-null status extra the code is read and the view built at once. A null extra
     * starts the rental-promo lookup and registers for the CMS callbacks, which build the view
     * later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_esea_sharing);
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        if (getIntent().hasExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS")) {
            promoStatus = (RentalPromoStatus) getIntent().getSerializableExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS");
            if (promoStatus != null) {
                retrievePromoCode("READ");
                showPromoView();
            } else {
                loadRentalPromo();
                setCmsListener(this);
            }
        }
    }

    private void loadRentalPromo() {
        RentalPromoRequest request = new RentalPromoRequest();
        RentalPromoRequestBody payload = new RentalPromoRequestBody();
        payload.setLanguageID(CommonUtility.localeRequestCode());
        request.setPayload(payload);

        serviceRequester.executeRentalPromoRequest(request, new RentalPromoListener());
    }

    /**
     * Reports a named click for the current promo and is skipped while promoStatus is null. The
     * anonymous listener does nothing on start, finish or success.
     */
    private void sendClickMonitoring(final String clickName) {
        if (promoStatus != null) {
            ClickMonitoringRequest request = new ClickMonitoringRequest();
            ClickMonitoringRequestBody payload = new ClickMonitoringRequestBody();
            payload.setPromoId(promoStatus.getPromoId());
            payload.setClickName(clickName);
            request.setPayload(payload);

            serviceRequester.executeClickMonitoringRequest(request, new NetworkRequestListener() {
                @Override public void onNetworkRequestStarted() {
                }

                @Override public void onNetworkRequestFinished() {
                }

                @Override public void onResponseSuccess(ResponseBodyWrapper responseBody) {
                    onClickMonitoringResponse((ClickMonitoringResponse) responseBody);
                }

                public void onClickMonitoringResponse(ClickMonitoringResponse response) {
                }
            });
        }
    }

    /**
     * Needs a non-null promoStatus; it sends the promo id and operation, and gives the operation
     * to the listener for its error handling.
     */
    private void retrievePromoCode(String operation) {
        RetrievePromoCodeRequest request = new RetrievePromoCodeRequest();
        RetrievePromoCodeRequestBody payload = new RetrievePromoCodeRequestBody();
        payload.setPromoId(promoStatus.getPromoId());
        payload.setOperation(operation);
        request.setPayload(payload);

        serviceRequester.executeRetrievePromoCodeRequest(request, new RetrievePromoCodeListener(operation));
    }

    /**
     * Resets the code area to its masked state with only the reveal button visible, attaches the
     * click handlers and both terms links, logs VIEW_PROMO and draws the CMS content.
     */
    private void showPromoView() {
        mViewCopied.setVisibility(View.GONE);
        mCopyAction.setVisibility(View.GONE);
        mViewCode.setVisibility(View.VISIBLE);
        mCode.setText("*******");

        mCopyAction.setOnClickListener(this);
        mViewCode.setOnClickListener(this);

        // Each call makes one substring of the terms text clickable in the brand red. The first
        // opens the store page of the partner app's package, the second opens the terms document.
        ClickSpan.linkTextView(mTandC, getString(R.string.esea_sharing_tc_clickable_part_1), getColor(R.color.enjoy_red), () -> {
            openStoreForPackage(PromoESeaSharingActivity.this, "com.eseasharingsrl.eSeaSharing");
        });

        ClickSpan.linkTextView(mTandC, getString(R.string.esea_sharing_tc_clickable_part_2), getColor(R.color.enjoy_red), () -> {
            openUrl("https://eseasharing.com/app/documenti/TerminiCondizioniRegolamento.pdf");
        });

        sendClickMonitoring("VIEW_PROMO");

        updatePromoView();
    }

    /**
     * A missing landing, as happens after a CMS failure, shows a generic error instead of the
     * banner.
     */
    private void updatePromoView() {
        if (promoStatus != null && promoStatus.getCmsPromoLanding() != null) {
            Picasso.get().load(promoStatus.getCmsPromoLanding().getImage().getUrl()).into(mBannerImage);
            mTitle.setText(promoStatus.getCmsPromoLanding().getTitle());
            mText.setText(Html.fromHtml(promoStatus.getCmsPromoLanding().getText(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            showError(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        closeActivity(true);
        return true;
    }

    /**
     * Hides the loading that RentalPromoListener left showing for the CMS request, then matches
     * the landing.
     */
    @Override public void onPromosExecuted(PromosResponse response) {
        hideLoading();
        matchPromoLanding(response);
    }

    /**
     * A failed CMS request still leads to the READ request and the masked view, so the code screen
     * shows without a banner. updatePromoView also reports the missing landing.
     */
    @Override public void onError() {
        showError(null);

        retrievePromoCode("READ");
        showPromoView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.esea_sharing_copy_action:
                // Copy shows the copied hint, hides both buttons and puts shareCode on the
                // clipboard as plain text. The Handler is created on the UI thread, so the delayed
                // restore after 3000 ms runs there too.
                mViewCopied.setVisibility(View.VISIBLE);
                mCopyAction.setVisibility(View.GONE);
                mViewCode.setVisibility(View.GONE);
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText ("label", shareCode);
                clipboard.setPrimaryClip(clip);

                // show the copy action again once the "copied" hint has been visible for a while
                new Handler().postDelayed(() -> {
                    mViewCopied.setVisibility(View.GONE);
                    mCopyAction.setVisibility(View.VISIBLE);
                    mViewCode.setVisibility(View.GONE);
                }, 3000);

                sendClickMonitoring("COPY_CODE");
                break;
            case R.id.esea_sharing_view_code:
                // Tapping the masked code asks the service to associate a code with the user;
                // RetrievePromoCodeListener then shows it, and SHOW_CODE is logged.
                retrievePromoCode("ASSOCIATE");
                sendClickMonitoring("SHOW_CODE");
                break;
        }
    }

    /**
     * Attaches the first landing whose promo id equals promoStatus's promo code, with both
     * non-empty, then reads the code and builds the view. With no match, the view is never built
     * from here.
     */
    public void matchPromoLanding(PromosResponse response) {
        for (PromoLanding promoLanding: response.getPromoLandingList()) {
            if (promoStatus.getPromoCode() != null && !promoStatus.getPromoCode().isEmpty() &&
                    promoLanding.getPromoId() != null && !promoLanding.getPromoId().isEmpty() &&
                    promoStatus.getPromoCode().equals(promoLanding.getPromoId())) {
                promoStatus.setCmsPromoLanding(promoLanding);

                retrievePromoCode("READ");
                showPromoView();
                break;
            }
        }
    }
}
