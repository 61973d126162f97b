/*
 * Checks the CMS tutorial screens under Robolectric, each test starting from the home map as a
 * different customer. The subscription test opens the footer's second section, moves to the last
 * of the tutorial's two pages, ticks the checkbox and starts. The session then records the skip,
 * the section opens, and reopening it from the footer starts no new screen. The station-based
 * tests reach the tutorial either through RentalScreens.chooseStationBased or through the map's
 * tutorial button; the first stores its own skip flag, and the second shows the tutorial with a
 * hidden checkbox and a close button.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the home map: the footer's subscription section first shows the CMS's tutorial; read to its last
 * page with "don't show again" ticked, it opens the section, which the footer then opens without it. The
 * station-based tutorial button shows the CMS's station-based tutorial as a walkthrough.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsTutorialActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /**
     * Reads a page's heading from the pager child at that index, so it only works for pages the
     * ViewPager has created, by default the current page and its neighbours.
     */
    private static String title(CmsTutorialActivity tutorial, int page) {
        return ((TextView) ((ViewPager) tutorial.findViewById(R.id.cms_tutorial_viewpager)).getChildAt(page)
                .findViewById(R.id.cms_tutorial_title)).getText().toString();
    }

    @Test
    public void theSubscriptionTutorialReadToTheEndOpensTheSectionAndIsNotShownAgain() throws Exception {
        MapActivity map = SectionScreens.openMap("tutorial@example.com");
        map.findViewById(R.id.layout_footer_menu_button_2).performClick();
        CmsTutorialActivity tutorial = SectionScreens.follow(map, CmsTutorialActivity.class);

        ViewPager pages = tutorial.findViewById(R.id.cms_tutorial_viewpager);
        // The stub CMS serves two subscription pages, so page 1 is the last one.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Abbonamenti", title(tutorial, 0));
        View start = tutorial.findViewById(R.id.cms_tutorial_button_start);
        // Moving to the last page is where the start button has to be visible.
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, start.getVisibility());
        ((CheckBox) tutorial.findViewById(R.id.cms_tutorial_checkbox)).setChecked(true);
        start.performClick();
        // Ticking the box before start is what stores the skip flag in the session.
        assertTrue(UserSessionManager.getSessionData().isSkipSubscriptionTutorial());
        assertTrue(tutorial.isFinishing());

        // Starting the tutorial opens the map activity with the subscription section shown.
        MapActivity section = SectionScreens.follow(tutorial, MapActivity.class);
        assertNotNull(section.findViewById(R.id.activity_subscription_list));
        // Switching to the first footer section removes the subscription list, so coming back to
        // the second section can be observed.
        section.findViewById(R.id.layout_footer_menu_button_0).performClick();
        RentalScreens.await(() -> section.findViewById(R.id.activity_subscription_list) == null);
        section.findViewById(R.id.layout_footer_menu_button_2).performClick();
        RentalScreens.await(() -> section.findViewById(R.id.activity_subscription_list) != null);
        // No activity was started for the second visit, which shows the tutorial was skipped.
        assertNull(shadowOf(section).getNextStartedActivity());
    }

    @Test
    public void choosingTheStationBasedServiceShowsItsTutorialUntilItIsNotToBeShownAgain() throws Exception {
        MapActivity map = SectionScreens.openMap("sb-service-tutorial@example.com");
        CmsTutorialActivity tutorial = RentalScreens.chooseStationBased(map);
        assertEquals("Stazioni", title(tutorial, 0));
        CheckBox again = tutorial.findViewById(R.id.cms_tutorial_checkbox);
        // Unlike the walkthrough opened from the tutorial button, this tutorial shows its
        // checkbox.
        assertEquals(View.VISIBLE, again.getVisibility());
        again.setChecked(true);
        tutorial.findViewById(R.id.cms_tutorial_button_start).performClick();
        assertTrue(UserSessionManager.getSessionData().isSkipStationBasedTutorial());
        // Starting from this tutorial only closes it and opens no further screen.
        assertNull(shadowOf(tutorial).getNextStartedActivity());

        TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        // Switches the service tab away and back to tab 1; with the skip flag set, the map starts
        // no tutorial.
        services.selectTab(services.getTabAt(0));
        services.selectTab(services.getTabAt(1));
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void theStationBasedTutorialButtonShowsTheTutorialAsAWalkthrough() throws Exception {
        MapActivity map = SectionScreens.openMap("sb-tutorial@example.com");
        map.findViewById(R.id.activity_map_sb_tutorial).performClick();
        CmsTutorialActivity tutorial = SectionScreens.follow(map, CmsTutorialActivity.class);

        assertEquals("Stazioni", title(tutorial, 0));
        // In the walkthrough the checkbox is INVISIBLE, so it keeps its space but cannot be
        // ticked, and the start button reads "close".
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.cms_tutorial_checkbox).getVisibility());
        TextView close = tutorial.findViewById(R.id.cms_tutorial_button_start);
        assertEquals(tutorial.getString(R.string.close), close.getText().toString());
        close.performClick();
        // Close only finishes the tutorial and starts nothing.
        assertTrue(tutorial.isFinishing());
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }
}
