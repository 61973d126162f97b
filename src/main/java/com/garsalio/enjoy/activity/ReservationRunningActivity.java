/*
 * Shows a running reservation as the vehicle's image plus a swipeable series of "how to" web
 * pages. setupViews reads reservationData from the base class and picks car or scooter content
 * depending on whether the reservation is car sharing. It takes the context of the active city
 * that owns the departure parking, falling back to AppUtils.getCurrentContext. The page count for
 * that language, context and type fixes how many numbered URLs are built, and PageAdapter turns
 * each URL into a WebContentFragment. The price texts are hidden, the reservation callbacks add
 * nothing, and every menu item is consumed without action.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.WebContentFragment;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.support.AppUtils;
import app.support.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationRunningActivity extends BluetoothReservationPollingActivity {

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_running_price)
    TextView mRunningPricesText;

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_stop_price)
    TextView mStopPricesText;

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_running_vehicle_image)
    ImageView mVehicleImage;

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_running_viewpager)
    ViewPager mViewPager;

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_running_indicator)
    SmartTabLayout mViewPagerIndicator;

    private String carType;
    /**
     * Raw list of page URLs held as strings. It stays null when reservationData is null, and in
     * that case no adapter is set.
     */
    private List pageUrls;

    private void setupViews() {

        // With no reservation data, no view is changed and the pager gets no adapter.
        ReservationHistoryData data = reservationData;
        if (data != null) {

            mVehicleImage.setImageResource(AppUtils.getCarImageResource(data.getCarName()));
            mRunningPricesText.setVisibility(View.GONE);
            mStopPricesText.setVisibility(View.GONE);
            pageUrls = new ArrayList<>();

            if (reservationData.isCarSharing()) {
                // carType keys both the page count lookup and the base URL, so the two always use
                // the same vehicle type.
                carType = "car";
            } else {
                carType = "scooter";
            }

            final String languageCode = CommonUtility.languageCode();
            String currentContext = AppUtils.getCurrentContext();
            // Matches the departure parking id against the session's active cities. A found city
            // overrides the default context; otherwise the default stays.
            SystemActiveCityData cityData = CommonUtility.findActiveCityByParkingId(UserSessionManager.getSessionData().getActiveCityList(), reservationData.getDepartureParkingID());
            if (cityData != null) {
                currentContext = cityData.getContext();
            }
            final int pageCount = UserSessionManager.getSessionData().getSystemSettings().getPageCountData().getHowToPageCount(languageCode, currentContext, carType);
            final String baseUrl = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_HOW_TO_URL, currentContext, carType);

            // One "how to" page per index, starting from 1
            for (int pageNum = 1; pageNum <= pageCount; pageNum++) {
                // Each URL is baseUrl plus the formatted index. With a page count of 3, indexes 1,
                // 2 and 3 are appended in that order and become pager positions 0, 1 and 2. A
                // count of 0 or less leaves the list empty.
                final String pageNumber = FormatUtils.padTwoDigits(pageNum);
                pageUrls.add(baseUrl + pageNumber);
            }

            mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
            // The indicator is attached after the adapter is set, since it builds its tabs from
            // the pager's pages.
            mViewPagerIndicator.setViewPager(mViewPager);
            // Keeps up to five pages on each side of the current one alive, so swiping back does
            // not recreate their fragments.
            mViewPager.setOffscreenPageLimit(5);
        }

    }

    @Override
    public void onReservationUpdated() {



    }

    @Override
    public void onReservationRequestError(String errorCode, int messageId) {
        super.onReservationRequestError(errorCode, messageId);

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garsalio.enjoy.R.layout.activity_reservation_running);
        ButterKnife.bind(this);
        setupToolbar();
        setupViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true without calling super consumes every item, home included.
        item.getItemId();

        return true;
    }

    /**
     * Creates one WebContentFragment per URL, reading pageUrls by position. The pager asks getItem
     * only for positions below getCount.
     */
    private class PageAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return WebContentFragment.newInstance((String) pageUrls.get(position));
        }

        @Override
        public int getCount() {
            // Reports zero pages when the list is null.
            if (pageUrls != null) {
                return pageUrls.size();
            }
            return 0;
        }
    }
}
