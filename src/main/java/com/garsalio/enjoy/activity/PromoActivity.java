/*
 * Shows promotions in two pager tabs, own promotions first and partner ones second, filled from
 * two requests made in sequence. onCreate reads the section that picks the opening tab, sets up
 * the pager and requests rental promo statuses. RentalPromoCallback splits those statuses by type
 * and then asks for CMS content, which returns through onPromosExecuted or onError. Data reaches
 * the fragments only through showDataIfReady, which waits until both fragments have reported
 * through onViewReady; otherwise it sets pendingShow so that a later report retries.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.PromoEnjoyFragment;
import com.garsalio.enjoy.fragment.PromoFragment;
import com.garsalio.enjoy.fragment.PromoPartnerFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.cms.CmsListener;
import com.garsalio.enjoy.service.cms.PromosResponse;
import com.garsalio.enjoy.service.message.RentalPromoRequest;
import com.garsalio.enjoy.service.message.RentalPromoRequestBody;
import com.garsalio.enjoy.service.message.RentalPromoResponse;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.garsalio.enjoy.utility.CommonUtility;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class PromoActivity extends BaseEnjoyActivity implements PromoFragment.Callback, CmsListener {

    @BindView(R.id.activity_promo_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.activity_promo_viewpager_indicator)
    SmartTabLayout mViewPagerIndicator;

    private PromoPartnerFragment partnerFragment;
    private PromoEnjoyFragment enjoyFragment;

    private PromosResponse promosResponse;
    /**
     * Raw lists rebuilt on each promotions response. They stay null until one arrives, and null is
     * what the fragments receive if data is shown earlier.
     */
    private ArrayList partnerPromoStatuses;
    private ArrayList enjoyPromoStatuses;

    private String appSection;

    private boolean partnerFragmentLoaded;
    private boolean enjoyFragmentLoaded;
    /**
     * Set when data arrived before both fragments were ready. Nothing resets it, so each later
     * onViewReady pushes the data again.
     */
    private boolean pendingShow;

    private void setupViewPager() {
        PromosPagerAdapter adapter = new PromosPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // FragmentPagerAdapter tags its pages as android:switcher plus the pager id and position.
        // After recreation, the restored fragments are therefore reused and given the callback,
        // instead of new instances that are never attached.
        Fragment restoredEnjoy = findPagerFragment(0);
        enjoyFragment = restoredEnjoy instanceof PromoEnjoyFragment ? (PromoEnjoyFragment) restoredEnjoy : PromoEnjoyFragment.newInstance();
        enjoyFragment.setCallback(this);
        Fragment restoredPartner = findPagerFragment(1);
        partnerFragment = restoredPartner instanceof PromoPartnerFragment ? (PromoPartnerFragment) restoredPartner : PromoPartnerFragment.newInstance();
        partnerFragment.setCallback(this);
        mViewPagerIndicator.setViewPager(mViewPager);

        // PROMOTIONS opens the first tab and PROMOTIONS_PARTNER the second. Any other or missing
        // section keeps the pager's current item.
        if (appSection != null) {
            if (appSection.equals("PROMOTIONS")) {
                mViewPager.setCurrentItem(0, true);
            } else if (appSection.equals("PROMOTIONS_PARTNER")) {
                mViewPager.setCurrentItem(1, true);
            }
        }
    }

    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }

    private void showDataIfReady() {
        // Both fragments must be ready; otherwise retry once the missing one reports back
        if (!partnerFragmentLoaded || !enjoyFragmentLoaded) {
            pendingShow = true;
            return;
        }

        if (partnerFragment != null) {
            partnerFragment.setPromosResponse(promosResponse);
            partnerFragment.updatePromos(partnerPromoStatuses);
        }

        if (enjoyFragment != null) {
            enjoyFragment.setPromosResponse(promosResponse);
            enjoyFragment.updatePromos(enjoyPromoStatuses);
        }

    }

    private void requestRentalPromos() {
        RentalPromoRequest rentalPromoRequest = new RentalPromoRequest();
        RentalPromoRequestBody requestBody = new RentalPromoRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        rentalPromoRequest.setPayload(requestBody);
        serviceRequester.executeRentalPromoRequest(rentalPromoRequest, new RentalPromoCallback());
    }

    // Listeners

    @Override
    public void onViewReady(Fragment fragment) {
        // Fragments of other types mark nothing but can still trigger a pending show.
        if (fragment instanceof PromoPartnerFragment)
            partnerFragmentLoaded = true;
        else if (fragment instanceof PromoEnjoyFragment)
            enjoyFragmentLoaded = true;
        if (pendingShow) {
            showDataIfReady();
        }
    }

    @Override
    public void onPromosExecuted(PromosResponse payload) {
        hideLoading();
        // The CMS payload is stored for both fragments. onError leaves the previous value in
        // place, which is null on the first load.
        promosResponse = payload;
        showDataIfReady();
    }

    @Override
    public void onError() {
        // The fragments are still updated after a CMS failure, with the promotion statuses and
        // whatever CMS response was stored before.
        showErrorForCode(null);
        hideLoading();
        showDataIfReady();
    }

    private class PromosPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public PromosPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fields assigned in setupViewPager, so they must be set before the pager
            // asks for pages. Position 0 is the own tab and any other position is the partner tab.
            return position == 0 ? enjoyFragment : partnerFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.enjoy_label) : getString(R.string.partner_label);
        }
    }

    // Callbacks

    class RentalPromoCallback extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        public void handleError(String errorMessage, RentalPromoResponse rentalPromoResponseResponse) {
            super.onResponseError(errorMessage, rentalPromoResponseResponse);
            // Dismissing the error still pushes data, so the fragments get the lists and CMS
            // response set so far, which can be null.
            MessageDialog.SingleButtonCallback callback = dialog -> {
                activity().showDataIfReady();
                return true;
            };
            showServiceError(errorMessage, callback);
        }

        public void handleResponse(RentalPromoResponse rentalPromoResponseResponse) {
            partnerPromoStatuses = new ArrayList();
            enjoyPromoStatuses = new ArrayList();
            // Every type other than an exact ENJOY goes to the partner list. A null or empty list
            // leaves both lists empty but still proceeds to the CMS request.
            if (rentalPromoResponseResponse != null && rentalPromoResponseResponse.getPayload() != null && rentalPromoResponseResponse.getPayload().getRentalPromoStatusList() != null && rentalPromoResponseResponse.getPayload().getRentalPromoStatusList().size() > 0) {
                for (RentalPromoStatus item : rentalPromoResponseResponse.getPayload().getRentalPromoStatusList()) {
                    if (item.getPromoType().equals("ENJOY"))
                        enjoyPromoStatuses.add(item);
                    else
                        partnerPromoStatuses.add(item);
                }
            }
            // Loading is shown again for the CMS request; onPromosExecuted or onError hides it.
            showLoading();
            requestCmsContent("promos", null);
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper responseBodyWrapper) {
            handleError(errorMessage, (RentalPromoResponse) responseBodyWrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
            handleResponse((RentalPromoResponse) responseBodyWrapper);
        }

        private PromoActivity activity() {
            return PromoActivity.this;
        }
    }

    // Activity Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
        // The CMS listener is registered before any request, so the promos reply reaches this
        // activity.
        setCmsListener(this);
        if (getIntent().hasExtra("com.garsalio.enjoy.APP_SECTION")) {
            appSection = getIntent().getStringExtra("com.garsalio.enjoy.APP_SECTION");
        }
        // The section must be read before setupViewPager, which uses it to choose the opening tab.
        setupViewPager();
        requestRentalPromos();
    }

}
