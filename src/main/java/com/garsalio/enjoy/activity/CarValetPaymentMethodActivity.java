/*
 * Lists the user's saved payment cards from the session and lets the user make one the default or
 * add a new one. onCreate binds the views and then runs init, which wires the buttons, the list
 * and the adapter. Tapping a card sends an update-default request through networkService.
 * PaymentUpdateListener shows and hides loading and, on success, asks for a refresh with request
 * type 7493, which onResume also asks for. onRequestResult then reloads the cards from the session
 * into the adapter and sets whether the list container is visible and whether confirm is enabled.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.ListDividerDecoration;
import com.garsalio.enjoy.adapter.PaymentMethodAdapter;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.UpdateDeafultPaymentMethodServiceResponse;
import com.garsalio.enjoy.service.message.UpdateDefaultPaymentMethodRequest;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.service.user.model.UpdateDefaultPaymentMethodRequestBody;

import java.util.ArrayList;
import java.util.List;

public class CarValetPaymentMethodActivity extends NetworkActivity {

    private PaymentMethodAdapter adapter;
    /**
     * Latest snapshot of the session's card list; it can be null when the session holds no card
     * data.
     */
    private List<CardData> cards;

    @BindView(R.id.activity_car_valet_payment_method_list)
    RecyclerView mList;
    @BindView(R.id.activity_car_valet_payment_method_container)
    View mPaymentContainer;
    @BindView(R.id.activity_car_valet_payment_method_add)
    AppCompatButton mAdd;
    @BindView(R.id.activity_car_valet_payment_method_confirm)
    AppCompatButton mConfirm;

    private void init() {
        mAdd.setOnClickListener(v -> {
            openPaymentVerification();
        });
        mConfirm.setOnClickListener(v -> {
            finish();
        });

        // Item count changes after each refresh, so the list is not declared fixed-size.
        mList.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mList.setLayoutManager(llm);

        ListDividerDecoration itemDecoration = new ListDividerDecoration(
                ContextCompat.getDrawable(this, R.drawable.carvalet_payment_divider));
        mList.addItemDecoration(itemDecoration);

        // A null result is replaced by an empty list when the adapter is built, so the adapter
        // never starts without a list.
        cards = UserSessionManager.getAppSession().getCardData();

        // The adapter is always created on first load, so later refreshes can fill it through
        // setItems in onRequestResult.
        adapter = new PaymentMethodAdapter(cards != null ? cards : new ArrayList<>(), cardData -> {
            // The selected card becomes the default payment method
            UpdateDefaultPaymentMethodRequest request = new UpdateDefaultPaymentMethodRequest();
            UpdateDefaultPaymentMethodRequestBody body = new UpdateDefaultPaymentMethodRequestBody();
            body.setPaymentId(cardData.getPaymentId());
            // PayPal is flagged only when the brand equals "paypal" ignoring case, e.g. "PayPal"
            // gives true, "visa" gives false, and a null brand gives false without calling
            // equalsIgnoreCase.
            body.setFlagPaypal(cardData.getBrand() != null && cardData.getBrand().equalsIgnoreCase("paypal"));
            request.setPayload(body);
            // The new default is not shown locally; the listener's success callback triggers a
            // refresh that rebuilds the list from the session.
            networkService.executeUpdateDefaultPaymentMethodRequest(request,
                    new PaymentUpdateListener());
        });

        mList.setAdapter(adapter);

        // Confirm is enabled and the list container shown only with at least one card; a null or
        // empty list hides the container and disables confirm, so the user cannot confirm without
        // a card.
        if (cards != null && cards.size() > 0) {
            mPaymentContainer.setVisibility(View.VISIBLE);
            mConfirm.setEnabled(true);
        } else {
            mConfirm.setEnabled(false);
            mPaymentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestResult(int reqType) {
        super.onRequestResult(reqType);
        // Only the refresh type this screen requests reloads the cards; other results are left to
        // the base class.
        if (reqType == 7493) {
            cards = UserSessionManager.getAppSession().getCardData();
            // The adapter receives the session list as it is; the null guard covers a result
            // arriving before init has built it.
            if (adapter != null) adapter.setItems(cards);
            if (cards != null && cards.size() > 0) {
                mPaymentContainer.setVisibility(View.VISIBLE);
                mConfirm.setEnabled(true);
            } else {
                mPaymentContainer.setVisibility(View.GONE);
                mConfirm.setEnabled(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_valet_payment_method);
        // Views must be bound before init, because init uses every bound field.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_arrow_back);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume so that card changes made while another screen was in front
        // appear in the list.
        requestRefresh(7493);
    }

    class PaymentUpdateListener extends NetworkRequestListener<UpdateDeafultPaymentMethodServiceResponse> {
        @Override
        public void onResponseError(String errorMessage, UpdateDeafultPaymentMethodServiceResponse genericServiceResponse) {
            super.onResponseError(errorMessage, genericServiceResponse);
            showError(errorMessage);
        }

        @Override
        public void onResponseSuccess(UpdateDeafultPaymentMethodServiceResponse genericServiceResponse) {
            // Success does not touch the list directly; the reload happens when the refresh result
            // reaches onRequestResult.
            requestRefresh(7493);
        }

        @Override
        public void onNetworkRequestFinished() {
            // Runs after both success and error, so the loading indicator shown on start is always
            // hidden.
            hideLoading();
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }
    }
}
