/*
 * Shows a row of swipeable web pages, one WebContentFragment per URL, with a tab indicator above
 * them. onCreate first installs an adapter over an empty list, then loadPageUrls reads the page
 * count from the session's system settings, keyed by language, "default" and the vehicle type. It
 * then picks a city context, builds a base URL for that city, and appends each page number from 1
 * to the count after formatting it with FormatUtils.padTwoDigits. A new adapter is installed once
 * the list is filled. The toolbar's up button acts as back.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.WebContentFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.support.AppUtils;
import app.support.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HowItWorksActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Raw list of URL strings that both adapter methods read. getCount treats null as zero pages.
     */
    private List pageUrls;
    private PagesAdapter pagerAdapter;
    /**
     * Always "car" here. It is part of the key that picks the page count.
     */
    private String vehicleType = "car";

    @BindView(R.id.activity_how_it_works_pager) ViewPager mPager;
    @BindView(R.id.activity_how_it_works_indicator) SmartTabLayout mViewPagerIndicator;

    private class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * @override
         */
        @Override
        public int getCount() {
            return pageUrls != null ? pageUrls.size() : 0;
        }

        /**
         * @override
         */
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so
            // getItem runs only for positions that have none yet.
            return WebContentFragment.newInstance((String) pageUrls.get(position));
        }
    }

    /**
     * @override
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void loadPageUrls() {
        String languageId = com.garsalio.enjoy.utility.CommonUtility.languageCode();
        AppUtils.getCurrentContext();
        int pageCount;
        String baseUrl;

        pageUrls = new ArrayList<>();

        pageCount = UserSessionManager.getSessionData().getSystemSettings().getPageCountData().getMuoversiConEnjoyPageCount(languageId, "default", vehicleType);

        String context_str = null;
        // The current active city's context wins. Without one, the name of the first active city
        // is used, and with no cities the base URL is built with a null context.
        if (UserSessionManager.getSessionData().getCurrentActiveCity() != null) {
            context_str = UserSessionManager.getSessionData().getCurrentActiveCity().getContext();
        }
        else if (UserSessionManager.getSessionData().getActiveCityList() != null) {
            if (UserSessionManager.getSessionData().getActiveCityList().size() > 0)
                context_str = UserSessionManager.getSessionData().getActiveCityList().get(0).getName();
        }

        baseUrl = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_MUOVERSI_CON_ENJOY_URL, context_str, null);
        for (int i = 1; i <= pageCount; i++) {
            // A page count of 0 or less adds no URLs, leaving the pager empty.
            pageUrls.add(baseUrl + FormatUtils.padTwoDigits(i));
        }

        // Setup pager and indicator
        pagerAdapter = new PagesAdapter(getSupportFragmentManager());
        // A fresh adapter makes the pager rebuild with the new page count. The indicator is
        // attached again so its tabs follow the new adapter.
        mPager.setAdapter(pagerAdapter);
        mViewPagerIndicator.setViewPager(mPager);
    }


    /**
     * @override
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        // Until loadPageUrls runs, the first adapter reports zero pages.
        pageUrls = new ArrayList<>();

        // Setup pager, pager adapter and indicator
        pagerAdapter = new PagesAdapter(getSupportFragmentManager());

        // Keeps up to three pages on each side of the current one alive, so nearby web content is
        // not rebuilt when swiping back.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(pagerAdapter);
        mViewPagerIndicator.setViewPager(mPager);

        loadPageUrls();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home: {
                // The toolbar up button behaves like back, and the item is still passed on to the
                // base handling below.
                super.onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }
}
