/*
 * Shows the user's share promotion: it finds the promo status, attaches its CMS landing content
 * and lists the convention codes the user can share. If the intent carries a non-null
 * RentalPromoStatus, codes are loaded and the banner drawn at once. Otherwise RentalPromoListener
 * picks the status whose promo id is SHAREPROMO, stores it in promoStatus and asks the CMS for
 * "promos", and onPromosExecuted then matches the landing and loads the codes. promoStatus is the
 * state shared by both listeners and the CMS callbacks, so code loading may only start once it is
 * set. Tapping share on a listed code opens the system share sheet.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.PromoShareCodeAdapter;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.cms.CmsListener;
import com.garsalio.enjoy.service.cms.PromoLanding;
import com.garsalio.enjoy.service.cms.PromosResponse;
import com.garsalio.enjoy.service.message.ConventionCodeRequest;
import com.garsalio.enjoy.service.message.ConventionCodeRequestBody;
import com.garsalio.enjoy.service.message.ConventionCodeResponse;
import com.garsalio.enjoy.service.message.RentalPromoRequest;
import com.garsalio.enjoy.service.message.RentalPromoRequestBody;
import com.garsalio.enjoy.service.message.RentalPromoResponse;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.garsalio.enjoy.utility.CommonUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromoCodiceConvenzioneActivity extends BaseEnjoyActivity implements CmsListener, PromoShareCodeAdapter.ShareCodeListener {

    /**
     * Placeholder for the no-promo state; both listeners switch it on or off depending on what the
     * service returned.
     */
    @BindView(R.id.no_active_promo) View mNoActivePromo;
    @BindView(R.id.activity_codice_convenzione_image) AppCompatImageView mBannerImage;
    @BindView(R.id.activity_codice_convenzione_title) AppCompatTextView mTitle;
    @BindView(R.id.activity_codice_convenzione_text) AppCompatTextView mText;
    @BindView(R.id.activity_codice_convenzione_code_list) RecyclerView mCodeList;

    /**
     * Promo being shown; null until it comes from the intent extra or from RentalPromoListener.
     * matchPromoLanding later attaches its CMS landing to it.
     */
    private RentalPromoStatus promoStatus;

    /**
     * Listener for the rental-promo request: it shows loading while the call runs and casts the
     * bodies to RentalPromoResponse for the typed handlers below.
     */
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
         * Takes the first status with promo id SHAREPROMO, keeps it and requests the CMS promos,
         * so that onPromosExecuted can attach the banner before codes are loaded. Only a null
         * response, payload or list reaches the else branch and shows the no-promo view.
         */
        public void handleSuccess(RentalPromoResponse response) {
            if (response != null && response.getPayload() != null && response.getPayload().getRentalPromoStatusList() != null) {
                if (response.getPayload().getRentalPromoStatusList().size() > 0) {
                    for (RentalPromoStatus rentalPromoStatus : response.getPayload().getRentalPromoStatusList()) {
                        if (rentalPromoStatus.getPromoId().equals("SHAREPROMO")) {
                            mNoActivePromo.setVisibility(View.GONE);
                            promoStatus = rentalPromoStatus;
                            // Loading is shown again so the indicator stays up while the CMS
                            // request that follows is pending.
                            showLoading();

                            requestCmsContent("promos", null); // to get promo banner
                            break;
                        }
                    }
                }
            } else {
                mNoActivePromo.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The base listener handles the error first; then the activity shows its error for
         * resultCode and the no-promo view.
         */
        public void handleError(String resultCode, RentalPromoResponse response) {
            super.onResponseError(resultCode, response);
            PromoCodiceConvenzioneActivity.this.showError(resultCode);

            mNoActivePromo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listener for the convention-code request. A non-empty code list fills the RecyclerView; an
     * empty list or a null response, payload or list shows the no-promo view.
     */
    class ConventionCodeListener extends NetworkRequestListener {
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
            handleSuccess((ConventionCodeResponse) responseBody);
        }

        @Override
        public void onResponseError(String resultCode, ResponseBodyWrapper responseBody) {
            handleError(resultCode, (ConventionCodeResponse) responseBody);
        }

        public void handleSuccess(ConventionCodeResponse response) {
            if (response != null && response.getPayload() != null && response.getPayload().getConventionCodeList() != null) {
                if (response.getPayload().getConventionCodeList().size() > 0) {
                    showCodeList(response.getPayload().getConventionCodeList());
                    mNoActivePromo.setVisibility(View.GONE);

                } else {
                    mNoActivePromo.setVisibility(View.VISIBLE);
                }
            } else {
                mNoActivePromo.setVisibility(View.VISIBLE);
            }
        }

        public void handleError(String resultCode, ConventionCodeResponse response) {
            super.onResponseError(resultCode, response);
            PromoCodiceConvenzioneActivity.this.showError(resultCode);

            mNoActivePromo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views must be bound before any listener touches them. With a non-null status extra the
     * rental-promo and CMS lookups are skipped and the status is used as passed. A null extra
     * starts the rental-promo lookup and registers this activity for the CMS callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_codice_convenzione);
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        if (getIntent().hasExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS")) {
            promoStatus = (RentalPromoStatus) getIntent().getSerializableExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS");
            if (promoStatus != null) {
                loadConventionCodes();
                refreshViews();
            } else {
                loadRentalPromo();
                setCmsListener(this);
            }
        }
    }

    /**
     * Android calls this after onCreate on every start, so the same branch runs again here with
     * the current promoStatus.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (promoStatus != null) {
            loadConventionCodes();
            refreshViews();
        } else {
            loadRentalPromo();
            setCmsListener(this);
        }
    }

    /**
     * Requests the user's rental promos in the locale's request code; the result goes to
     * RentalPromoListener.
     */
    private void loadRentalPromo() {
        RentalPromoRequest request = new RentalPromoRequest();
        RentalPromoRequestBody payload = new RentalPromoRequestBody();
        payload.setLanguageID(CommonUtility.localeRequestCode());
        request.setPayload(payload);

        serviceRequester.executeRentalPromoRequest(request, new RentalPromoListener());
    }

    /**
     * Asks for the convention codes of promoStatus's promo id, so promoStatus must be non-null
     * when this is called.
     */
    private void loadConventionCodes() {
        ConventionCodeRequest request = new ConventionCodeRequest();
        ConventionCodeRequestBody payload = new ConventionCodeRequestBody();
        payload.setPromoId(promoStatus.getPromoId());
        request.setPayload(payload);

        serviceRequester.executeConventionCodeRequest(request, new ConventionCodeListener());
    }

    private void refreshViews() {
        updatePromoView();
    }

    /**
     * Fills the banner image, title and HTML body from the CMS landing. It does nothing until
     * matchPromoLanding has attached a landing.
     */
    private void updatePromoView() {
        if (promoStatus != null && promoStatus.getCmsPromoLanding() != null) {

            Picasso.get()
                .load(promoStatus.getCmsPromoLanding().getImage().getUrl())
                .into(mBannerImage);
            mTitle.setText(promoStatus.getCmsPromoLanding().getTitle());
            mText.setText(Html.fromHtml(promoStatus.getCmsPromoLanding().getText(), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Each call installs a fresh vertical layout manager and adapter, which replaces any earlier
     * list. The activity is passed as the share listener, so taps on a code reach onShareClick.
     */
    private void showCodeList(ArrayList conventionCodeList) {
        mCodeList.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mCodeList.setLayoutManager(layoutManager);

        // Create adapter
        PromoShareCodeAdapter adapter = new PromoShareCodeAdapter(this, conventionCodeList, this);
        mCodeList.setAdapter(adapter);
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

    @Override public void onPromosExecuted(PromosResponse response) {
        matchPromoLanding(response);
    }

    /**
     * If the CMS request fails, the screen goes on anyway: the error is shown and codes are loaded
     * for promoStatus, and refreshViews draws no banner because no landing is attached.
     */
    @Override public void onError() {
        showError(null);

        loadConventionCodes();
        refreshViews();
    }

    /**
     * Attaches the first landing whose promo id equals promoStatus's promo code, with both
     * non-empty, then loads codes and redraws. The match uses the status's promo code, not its
     * promo id. With no match, no landing is attached and no codes are requested from here.
     */
    public void matchPromoLanding(PromosResponse response) {
        for (PromoLanding promoLanding: response.getPromoLandingList()) {
            if (promoStatus.getPromoCode() != null && !promoStatus.getPromoCode().isEmpty() &&
                    promoLanding.getPromoId() != null && !promoLanding.getPromoId().isEmpty() &&
                    promoStatus.getPromoCode().equals(promoLanding.getPromoId())) {
                promoStatus.setCmsPromoLanding(promoLanding);

                loadConventionCodes();
                refreshViews();
                break;
            }
        }
    }

    /**
     * Builds a text/plain ACTION_SEND intent with the code formatted into the share text resource,
     * and opens a chooser without a title.
     */
    @Override
    public void onShareClick(String code) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.convention_code_share_text), code));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.convention_code_share_title));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }
}
