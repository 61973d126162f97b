/*
 * Shows FAQ questions one group at a time, filtered by vehicle type. onCreate reads the vehicle
 * type, defaulting to "all", and an optional group id. loadFaqResponse then takes the FAQ from
 * ReservationCache or, if nothing is cached, requests it from the server. Both paths pick the FAQ
 * for the current language and pass it to bindFaqGroups, which shows the requested or first group
 * and lets the user switch groups through a list dialog. While a reservation is in progress, back
 * and home return to the main screen.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.FaqQuestionAdapter;
import com.garsalio.enjoy.adapter.SimpleObjectAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.GetFaqServiceRequest;
import com.garsalio.enjoy.service.message.GetFaqServiceResponse;
import com.garsalio.enjoy.service.system.model.Faq;
import com.garsalio.enjoy.service.system.model.FaqGroup;
import com.garsalio.enjoy.service.system.model.FaqQuestion;
import com.garsalio.enjoy.service.system.model.FaqResponse;
import com.garsalio.enjoy.service.system.model.GetFaqRequestBody;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.AppUtils;
import app.support.ReservationCache;

import java.util.ArrayList;
import java.util.List;

public class ReservationFaqActivity extends BaseEnjoyActivity {
    /**
     * Never null after onCreate; showFaqGroup compares it with "car".
     */
    private String vehicleType;
    private String groupId;
    private FaqResponse faqResponse;
    private Faq selectedFaq;
    private FaqQuestionAdapter questionAdapter;

    @BindView(R.id.activity_faq_list)
    ListView mListview;
    @BindView(R.id.activity_faq_group_name)
    TextView mGroupName;
    @BindView(R.id.activity_faq_group_selector)
    ViewGroup mSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_faq);
        ButterKnife.bind(this);

        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_ab_up_white);

        // The extra must be a String, since the Serializable value is cast.
        if (getIntent().hasExtra("com.garsalio.enjoy.VEHICLE_TYPE"))
            vehicleType = (String) getIntent().getSerializableExtra("com.garsalio.enjoy.VEHICLE_TYPE");

        if (getIntent().hasExtra("com.garsalio.enjoy.FAQ_GROUP_ID"))
            groupId = getIntent().getStringExtra("com.garsalio.enjoy.FAQ_GROUP_ID");

        // A missing type becomes "all", which shows only questions marked "all".
        if(vehicleType == null) {
            vehicleType = "all";
        }

        loadFaqResponse();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_call_center_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both home and the call-center menu item still pass the event to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (UserSessionManager.getAppSession().isReservationInProgress())
                    navigateToMain(true, false, false, -1);
                else
                    handleBackPressed();
                break;
            case R.id.activity_call_center_menu:
                openCallCenter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same as the home button: with a reservation in progress, back goes to the main screen
        // instead of handleBackPressed.
        if (UserSessionManager.getAppSession().isReservationInProgress())
            navigateToMain(true, false, false, -1);
        else
            handleBackPressed();
    }

    private void loadFaqResponse() {
        faqResponse = ReservationCache.getReservationFaq();
        // A cache hit with no FAQ for the current language leaves the list empty and does not fall
        // back to the server.
        if (faqResponse == null) {
            fetchFaqFromServer();
        } else {
            selectedFaq = faqResponse.getFaq(CommonUtility.languageCode());
            if(selectedFaq != null) {
                bindFaqGroups();
            }
        }
    }

    private void bindFaqGroups() {
        // Does nothing when the FAQ has no groups, so the selector then gets no click listener.
        if (selectedFaq != null && selectedFaq.getFaqGroupList() != null
                && selectedFaq.getFaqGroupList().size() > 0) {
            FaqGroup group = selectedFaq.getFaqGroupList().get(0);
            // The loop has no break, so if several groups share groupId the last one wins; an
            // unmatched id keeps the first group.
            if (groupId != null) {
                for (FaqGroup group1 : selectedFaq.getFaqGroupList()) {
                    if (group1.getId().equals(groupId))
                        group = group1;
                }
            }

            showFaqGroup(group);

            mSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog lists the groups in list order, so the tapped index maps straight
                    // back into getFaqGroupList.
                    SimpleObjectAdapter faqAdapter = new SimpleObjectAdapter(selectedFaq.getFaqGroupList());
                    MessageDialog.ListCallback faqCallback = new MessageDialog.ListCallback() {
                        @Override
                        public boolean onItemClick(MessageDialog dialog, View view, int index) {
                            showFaqGroup(selectedFaq.getFaqGroupList().get(index));
                            return true;
                        }
                    };

                    showMessageDialog(null, null,
                            getString(R.string.close), null, null,
                            null, faqAdapter, faqCallback, false);
                }
            });
        }
    }

    public void showFaqGroup(FaqGroup group) {
        List<FaqQuestion> filteredQuestions = new ArrayList<>();
        // Questions marked "all" are always kept, and "car" questions only when the vehicle type
        // is "car"; any other marking is dropped. Example: with vehicle type "scooter" and
        // questions marked all, car and scooter, only the first is kept.
        for (FaqQuestion question : group.getFaqQuestion()) {
            if (question.getVehicleType().equals("all")) {
                filteredQuestions.add(question);
            } else if (question.getVehicleType().equals("car") && vehicleType.equals("car")) {
                filteredQuestions.add(question);
            }
        }

        mGroupName.setText(group.getTitle());
        // A new adapter is built on each group switch and replaces the list contents.
        questionAdapter = new FaqQuestionAdapter();
        questionAdapter.setQuestions(filteredQuestions);
        mListview.setAdapter(questionAdapter);
    }

    public void fetchFaqFromServer() {
        // The request body is empty; the URL is built from the FAQ URL in system settings.
        GetFaqRequestBody payload = new GetFaqRequestBody();
        GetFaqServiceRequest request = new GetFaqServiceRequest();
        request.setPayload(payload);

        String url = AppUtils.buildSiteUrl(UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_URL);
        serviceRequester.executeGetReservationFaqRequest(request, url, new FaqResponseListener());
    }

    class FaqResponseListener extends NetworkRequestListener {
        public void handleResponseError(String errorCode, GetFaqServiceResponse response) {
            // Errors are handed on to the base listener's onResponseError.
            super.onResponseError(errorCode, response);
        }

        public void handleFaqResponse(GetFaqServiceResponse response) {
            FaqResponse responsePayload = response.getPayload();

            // A null list ends here without touching the screen or the cache.
            List<Faq> faqList = responsePayload.getFaqList();
            if(faqList != null) {
                faqResponse = new FaqResponse();
                faqResponse.setFaqList(faqList);
                // The version stored with the cached copy comes from system settings, not from the
                // response.
                faqResponse.setVersion(UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION);

                ReservationCache.saveReservationFaq(faqResponse, UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION);

                selectedFaq = faqResponse.getFaq(CommonUtility.languageCode());

                bindFaqGroups();
            }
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
        public void onResponseSuccess(ResponseBodyWrapper wrapperResponse) {
            // Both callbacks cast the wrapper to GetFaqServiceResponse before handling it.
            handleFaqResponse((GetFaqServiceResponse) wrapperResponse);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper wrapperResponse) {
            handleResponseError(errorCode, (GetFaqServiceResponse) wrapperResponse);
        }
    }
}
