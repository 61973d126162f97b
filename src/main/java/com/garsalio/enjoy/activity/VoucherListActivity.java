/*
 * Shows the user's valid vouchers with their summed remaining credit, and manages a banner for a
 * pending voucher shopping cart. Each resume requests marketplace services, and both the success
 * and the error path of that request then request the user's vouchers, so the campaign-offer flag
 * is set before setupViews reads it. Every voucher response builds a new adapter and calls
 * setupViews, which attaches it, labels the add button and shows or hides the prepaid info box.
 * Resume also reads the shopping cart, and updateShoppingCartBanner turns each cart result into
 * banner visibility and the dialogs behind the banner.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.VoucherListAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RetrieveMarketPlaceResponse;
import com.garsalio.enjoy.service.message.RetrieveMarketPlaceServicesRequest;
import com.garsalio.enjoy.service.message.RetrieveUserVoucherServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveUserVoucherServiceResponse;
import com.garsalio.enjoy.service.message.ShoppingCartRequest;
import com.garsalio.enjoy.service.message.ShoppingCartResponse;
import com.garsalio.enjoy.service.system.model.ShoppingCartRequestBody;
import com.garsalio.enjoy.service.user.model.RetrieveMarketPlaceServicesRequestBody;
import com.garsalio.enjoy.service.user.model.RetrieveUserVoucherRequestBody;
import com.garsalio.enjoy.service.user.model.RetrieveUserVoucherResponseBody;
import com.garsalio.enjoy.service.user.model.ShoppingCartInfo;
import com.garsalio.enjoy.service.user.model.UserVoucherData;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.AppUtils;
import app.support.FormatUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VoucherListActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Views are bound in onCreate by ButterKnife.bind. They are package-private because the
     * generated binding class assigns them directly.
     */
    @BindView(R.id.activity_voucher_list_history)
    ListView mVoucherListview;
    @BindView(R.id.activity_voucher_list_empty)
    View mEmptyView;
    @BindView(R.id.activity_voucher_list_amount_text)
    TextView mAmountText;
    @BindView(R.id.fragment_voucher_info_date_text)
    AppCompatTextView mVoucherDateText;
    @BindView(R.id.fragment_enjoy_point_plus_detail_assistance)
    AppCompatTextView mAssistanceText;
    @BindView(R.id.info_prepaid_detail_container)
    LinearLayout mInfoPrepaidContainer;
    @BindView(R.id.activity_add_voucher_button)
    Button mAddVoucherButton;
    @BindView(R.id.activity_map_shopping_cart_banner)
    CardView mShoppingCartBanner;
    @BindView(R.id.activity_map_shopping_cart_banner_close_cta)
    AppCompatImageView mShoppingCartBannerCloseCta;
    @BindView(R.id.activity_voucher_list_alert_soglia_minima)
    CardView mAlertSogliaMinimaVoucher;

    /**
     * Rebuilt on every voucher success and holds only the vouchers whose isValid returns true.
     */
    List voucherList;
    /**
     * Sum of the remaining credit of the vouchers in voucherList, reset to 0 on every voucher
     * success. For example, valid vouchers with 10.0 and 5.5 plus an invalid one with 20.0 give
     * 15.5.
     */
    private Double totalCredit;

    private VoucherListAdapter adapter;

    /**
     * Set by the marketplace listener before the voucher request is sent. It is read together with
     * IS_SHOW_VOUCHER_CAMPAIGN by both setupViews and onClick.
     */
    private boolean hasCampaignOffers = false;

    public VoucherListActivity() {
    }

    /*
        SHOPPING CART
     */

    private void loadShoppingCart() {
        // A guest has no cart, so no request is sent. READ with openWebUrl false sends the result
        // to updateShoppingCartBanner.
        if (!UserSessionManager.getAppSession().isLoggedIn())
            return;
        sendShoppingCartRequest("READ", false);
    }

    private void deleteShoppingCart() {
        if (!UserSessionManager.getAppSession().isLoggedIn())
            return;
        // Reached only from the confirm button of the close-icon dialog. DELETE shows progress
        // while running, and on success hides the banner.
        logEvent("ConfermaCancellazioneCarrello");
        sendShoppingCartRequest("DELETE", false);
    }

    /**
     * Offers two choices: enter a voucher through openAddVoucher, or buy one on the web page at
     * WEB_VOUCHER_URL.
     */
    private void showAddVoucherDialog(){

        View enableEmailView = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.layout_add_voucher, null);

        Button btnEnable = (Button) enableEmailView.findViewById(R.id.layout_add_voucher_enable);
        Button btnBuy= (Button) enableEmailView.findViewById(R.id.layout_add_voucher_buy);
        // The returned dialog may be null, which is why both buttons check it before dismissing.
        MessageDialog dialog = showCustomMessageDialog( -1, null, null, null, null, null, null, enableEmailView, true, false, false);

        btnEnable.setOnClickListener((v) -> {
            openAddVoucher();
            if(dialog!=null){
                dialog.dismiss();
            }
        });

        btnBuy.setOnClickListener((v) -> {

            Intent intent = new Intent(this, WebContentActivity.class);
            // With CLEAR_TOP, an existing WebContentActivity in the task is brought forward and
            // the activities above it are finished, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String springURL = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_VOUCHER_URL, null, null);
            intent.putExtra("com.garsalio.enjoy.webcontent_url", springURL);

            startActivity(intent);

            if(dialog!=null){
                dialog.dismiss();
            }

        });
    }

    /**
     * READ shows the banner for any non-null status and hides it for null. DELETE always hides it,
     * and any other operation changes nothing. The click listeners are replaced on every READ, so
     * they always use the latest status.
     */
    private void updateShoppingCartBanner(String status, String operation) {

        if (operation.equals("READ")) {

            if (status != null) {
                logEvent("VisualizzazioneCerrelloVoucher");
                mShoppingCartBanner.setVisibility(View.VISIBLE);
            } else {
                mShoppingCartBanner.setVisibility(View.GONE);
            }

            mShoppingCartBanner.setOnClickListener((v) -> {

                String title;
                String message;
                String positiveBtnTitle;
                String negativeBtnTitle;
                MessageDialog.SingleButtonCallback positiveButton;
                MessageDialog.SingleButtonCallback negativeButton;

                title = getString(R.string.complete_purchase_title);
                message = getString(R.string.complete_purchase_text);
                positiveBtnTitle = getString(R.string.continue_shopping);
                negativeBtnTitle = getString(R.string.start_over);

                // Default dialog: continue resumes the pending purchase at
                // WEB_PENDING_VOUCHER_URL, and start over deletes the cart.
                positiveButton = d -> {
                    logEvent("ContinuaAcquisto");
                    Intent intent = new Intent(VoucherListActivity.this, WebContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String springURL = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_PENDING_VOUCHER_URL, null, null);
                    intent.putExtra("com.garsalio.enjoy.webcontent_url", springURL);
                    startActivity(intent);

                    return true;
                };

                negativeButton = d -> {
                    logEvent("IniziaNuovoAcquisto");
                    // openWebUrl true makes the success handler open WEB_VOUCHER_URL instead of
                    // updating the banner.
                    sendShoppingCartRequest("DELETE", true);
                    return true;
                };

                // An INVALID cart cannot be continued. The start-over action moves onto the only
                // remaining button, and the second button is dropped.
                if (status != null && (status.equals("INVALID"))) {
                    title = getString(R.string.expired_cart_title);
                    message = getString(R.string.expired_cart_text);
                    positiveBtnTitle = getString(R.string.start_over);
                    negativeBtnTitle = null;
                    positiveButton = negativeButton;
                    negativeButton = null;
                }

                logEvent("RecuperaCarrelloVoucher");

                showCustomMessageDialog(R.drawable.dialog_gift_card_image, title, message, positiveBtnTitle, positiveButton, negativeBtnTitle, negativeButton, null, true, true, false);
            });

            // Confirming calls deleteShoppingCart. The close button has no callback, so it only
            // dismisses the dialog.
            mShoppingCartBannerCloseCta.setOnClickListener((v) -> {

                MessageDialog.SingleButtonCallback callback = d -> {
                    deleteShoppingCart();
                    return true;
                };

                logEvent("CancellazioneCarrelloVoucher");
                showMessageDialog(R.drawable.ic_alert_2, getString(R.string.shopping_cart_delete_title), getString(R.string.shopping_cart_delete_text),
                        getString(R.string.confirm), callback, getString(R.string.close), null, false);

            });

        } else if (operation.equals("DELETE")) {
            mShoppingCartBanner.setVisibility(View.GONE);
        }

    }

    /*
        SETUP VIEW
    */
    private void setupViews() {
        // Runs after every voucher response, success or error, with the adapter created just
        // before. When that adapter has no items, the list shows mEmptyView.
        mVoucherListview.setAdapter(adapter);
        mVoucherListview.setEmptyView(mEmptyView);

        // This is the same condition onClick uses to choose between the offer dialog and a direct
        // openAddVoucher, so the label always matches what the click does.
        if(hasCampaignOffers && UserSessionManager.getSessionData().getSystemSettings().IS_SHOW_VOUCHER_CAMPAIGN) {
            mAddVoucherButton.setText(getString(R.string.wallet_buy_add_credit));
        } else {
            mAddVoucherButton.setText(getString(R.string.wallet_add_credit));
        }
        mAddVoucherButton.setVisibility(View.VISIBLE);
        mAddVoucherButton.setOnClickListener(this);

        Date date1 = UserSessionManager.getSessionData().getSystemSettings().T1_DATE;
        Date date2 = UserSessionManager.getSessionData().getSystemSettings().T2_DATE;

        // The box shows only when both dates are set and the current time lies strictly between
        // them. For example, with T1 01/03, T2 31/03 and today 15/03, the box shows "01/03".
        if(date2!=null && date1!=null){
            DateFormat df = new SimpleDateFormat("dd/MM", Locale.getDefault());
            Date d = new Date();

            String availabilityPrepaid = df.format(date1);
            if(d.after(date1) && d.before(date2)){
                mInfoPrepaidContainer.setVisibility(View.VISIBLE);
                mVoucherDateText.setText(Html.fromHtml(getString(R.string.blu_box_text, availabilityPrepaid), Html.FROM_HTML_MODE_LEGACY));
            } else{
                mInfoPrepaidContainer.setVisibility(View.GONE);
            }


        }else{
            mInfoPrepaidContainer.setVisibility(View.GONE);
        }

        // Re-applied on every setupViews call. A tap on the client-service text calls
        // openCustomerService(false).
        ClickSpan.linkTextView(mAssistanceText, getString(R.string.client_service), getColor(R.color.enjoy_red), () -> openCustomerService(false));
    }

    /*
        SERVICE
     */

    public void fetchMarketPlace() {
        RetrieveMarketPlaceServicesRequest request = new RetrieveMarketPlaceServicesRequest();
        RetrieveMarketPlaceServicesRequestBody marketPlaceRequestBody = new RetrieveMarketPlaceServicesRequestBody();
        marketPlaceRequestBody.setLanguageID(CommonUtility.localeRequestCode());

        request.setPayload(marketPlaceRequestBody);
        // Marketplace success and error both chain into fetchUserVouchers.
        serviceRequester.executeRetrieveMarketPlaceRequest(request, new RetrieveMarketPlaceListener());
    }

    public void sendShoppingCartRequest(String operation, boolean openWebUrl) {
        ShoppingCartRequest request = new ShoppingCartRequest();
        ShoppingCartRequestBody requestBody = new ShoppingCartRequestBody();

        // Final copy captured by the anonymous listener. Only DELETE shows and hides progress, so
        // the background READ on resume does not block the screen.
        String cartOps = operation;

        requestBody.setOperation(operation);
        request.setPayload(requestBody);

        NetworkRequestListener listener = new NetworkRequestListener() {
            public void onShoppingCartError(String code, ShoppingCartResponse response) {
                // Calls the base NetworkRequestListener handling directly. Calling the overridden
                // onResponseError would route straight back here. The banner is left as it was.
                super.onResponseError(code, response);
            }

            @Override
            public void onNetworkRequestFinished() {
                if (cartOps.equals("DELETE"))
                    hideProgress();
            }

            public void onShoppingCartSuccess(ShoppingCartResponse shoppingCartResponse) {

                ShoppingCartInfo cartInfo = shoppingCartResponse.getPayload().getShoppingCartInfo();

                // Stays null when the response has no cart info, and on READ that hides the
                // banner.
                String status = null;

                if (cartInfo != null) {
                    status = cartInfo.getStatus();
                }

                if (openWebUrl) {
                    Intent intent = new Intent(VoucherListActivity.this, WebContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    String springURL = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_VOUCHER_URL, null, null);
                    intent.putExtra("com.garsalio.enjoy.webcontent_url", springURL);

                    startActivity(intent);
                } else {
                    updateShoppingCartBanner(status, cartOps);
                }
            }
            @Override
            public void onNetworkRequestStarted() {
                if (cartOps.equals("DELETE"))
                    showProgress();
            }

            @Override
            public void onResponseError(String requestOperation, ResponseBodyWrapper response) {
                // The base callbacks hand over a ResponseBodyWrapper, which is cast to the cart
                // response type before delegating.
                this.onShoppingCartError(requestOperation, (ShoppingCartResponse) response);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper body) {
                this.onShoppingCartSuccess((ShoppingCartResponse)body);
            }
        };

        serviceRequester.executeShoppingCartRequest(request, listener);
    }

    public void fetchUserVouchers() {
        RetrieveUserVoucherRequestBody requestBody = new RetrieveUserVoucherRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveUserVoucherServiceRequest request = new RetrieveUserVoucherServiceRequest();
        request.setPayload(requestBody);
        // Only called from RetrieveMarketPlaceListener, after hasCampaignOffers has been decided.
        serviceRequester.executeRetrieveUserVoucherRequest(request, new RetrieveUserVoucherListener());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_add_voucher_button) {

            if(hasCampaignOffers && UserSessionManager.getSessionData().getSystemSettings().IS_SHOW_VOUCHER_CAMPAIGN) {
                showAddVoucherDialog();
            }else{
                openAddVoucher();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
    }

    /*
        Menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * All data is reloaded on every resume, so returning from the web purchase page refreshes both
     * the vouchers and the cart banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchMarketPlace();

        loadShoppingCart();

        // The minimum-threshold alert follows the session flag each time the screen resumes.
        if (UserSessionManager.getAppSession().isVoucherNearThreshold()) {
            mAlertSogliaMinimaVoucher.setVisibility(View.VISIBLE);
        } else {
            mAlertSogliaMinimaVoucher.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class so it can write hasCampaignOffers and call the activity's
     * progress and fetch methods.
     */
    class RetrieveMarketPlaceListener extends NetworkRequestListener {

        @Override
        public void onResponseSuccess(ResponseBodyWrapper body) {
            this.onMarketPlaceSuccess((RetrieveMarketPlaceResponse) body);
        }

        @Override
        public void onResponseError(String requestOperation, ResponseBodyWrapper responseBodyWrapper) {
            this.onMarketPlaceError(requestOperation, (RetrieveMarketPlaceResponse) responseBodyWrapper);
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        public void onMarketPlaceSuccess(RetrieveMarketPlaceResponse marketPlaceResponse) {

            // The flag becomes true only for a non-empty b2c offers list. A null response or
            // payload leaves the previous value unchanged, and the vouchers are requested in every
            // case.
            if(marketPlaceResponse!=null && marketPlaceResponse.getPayload()!=null) {
                if(marketPlaceResponse.getPayload().getB2cOffers()!=null && marketPlaceResponse.getPayload().getB2cOffers().size()>0){
                    hasCampaignOffers = true;
                }else{
                    hasCampaignOffers = false;
                }
            }

            fetchUserVouchers();
        }

        public void onMarketPlaceError(String errorCode, RetrieveMarketPlaceResponse response) {

            // After the base error handling, the flag falls back to no offers, so the add button
            // gets the plain label and opens openAddVoucher directly.
            super.onResponseError(errorCode, response);

            hasCampaignOffers = false;
            fetchUserVouchers();
        }
    }

    class RetrieveUserVoucherListener extends NetworkRequestListener {

        @Override
        public void onResponseSuccess(ResponseBodyWrapper body) {
            this.onVoucherSuccess((RetrieveUserVoucherServiceResponse)body);
        }

        @Override
        public void onResponseError(String requestOperation, ResponseBodyWrapper response) {
            this.onVoucherError(requestOperation, (RetrieveUserVoucherServiceResponse) response);
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        /**
         * Replaces the list, total, adapter and views on each success instead of merging with
         * earlier results.
         */
        public void onVoucherSuccess(RetrieveUserVoucherServiceResponse userVoucherResponse) {
            voucherList = new ArrayList();
            totalCredit = 0d;

            RetrieveUserVoucherResponseBody responseBody = userVoucherResponse.getPayload();

            for (UserVoucherData voucher : responseBody.getVoucherDataList()) {
                if (voucher.isValid()) {
                    voucherList.add(voucher);
                    totalCredit += voucher.getRemainingCredit();
                }
            }

            // Total formatted with the euro string as prefix, e.g. 15.5 with that prefix.
            mAmountText.setText(FormatUtils.formatWithPrefix(totalCredit, VoucherListActivity.this.getString(R.string.euro)));

            adapter = new VoucherListAdapter();
            adapter.setItems(voucherList);
            adapter.notifyDataSetChanged();

            setupViews();
        }

        public void onVoucherError(String errorCode, RetrieveUserVoucherServiceResponse userVoucherResponse) {
            super.onResponseError(errorCode, userVoucherResponse);
            // Code USR-VOUCHER-300 is handled silently, and any other code, including null, shows
            // an error. The amount text keeps its previous value, and the empty adapter makes the
            // list show the empty view.
            if (errorCode == null || !errorCode.equals("USR-VOUCHER-300")) {
                showErrorForCode(errorCode);
            }
            adapter = new VoucherListAdapter();
            setupViews();
        }
    }
}
