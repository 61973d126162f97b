package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the home map: a link to the station-based information opens "how it works", as many pages of the
 * portal as the settings count for the app's language, numbered from 01.
 */
@RunWith(RobolectricTestRunner.class)
public class HowItWorksActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void theStationBasedInformationShowsThePagesTheSettingsCount() throws Exception {
        RentalScreens.signIn("howitworks@example.com");
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        // the pages are the city's: the user reaches them once the map has its city
        RentalScreens.await(() -> UserSessionManager.getSessionData().getCurrentActiveCity() != null);
        MapDrawerTest.tapBannerLinking(map, "STATION_BASED_INFO");
        // the link brings the map back on top, on the section
        Intent section = RentalScreens.nextScreen(map);
        assertEquals(MapActivity.class.getName(), section.getComponent().getClassName());
        assertTrue((section.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        RentalScreens.bringBack(map, section);
        HowItWorksActivity screen = SectionScreens.follow(map, HowItWorksActivity.class);

        assertEquals(2, ((ViewPager) screen.findViewById(R.id.activity_how_it_works_pager)).getAdapter().getCount());
        List<String> shown = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            shown.add(shadowOf((WebView) page.getView().findViewById(R.id.fragment_webcontent_webview)).getLastLoadedUrl());
        }
        assertEquals(Arrays.asList("https://portal.example/how-it-works/ff/01", "https://portal.example/how-it-works/ff/02"), shown);
    }
}
