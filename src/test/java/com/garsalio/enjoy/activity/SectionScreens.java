package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.stubserver.Customers;

/**
 * What the tests of the home map's sections share: the map the launcher opens for a customer with
 * a card, its footer's sections and the screens they open.
 */
final class SectionScreens {
    private SectionScreens() {
    }

    /** The map the launcher opens for the customer, once it has read the sections' CMS contents. */
    static MapActivity openMap(String mail) throws InterruptedException {
        RentalScreens.signIn(mail);
        Customers.withCard(mail);
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        UserSessionManager.SessionData session = UserSessionManager.getSessionData();
        RentalScreens.await(() -> session.getSubscriptionCMSData() != null && session.getValetCMSData() != null
                && session.getStationBasedCMSData() != null && session.getVanSharingLanding() != null);
        return map;
    }

    /** The screen the activity opened next, started from its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = RentalScreens.nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return RentalScreens.start(screen, next);
    }

    /** A footer button tapped: its section's tutorial, skipped, brings the map back on the section. */
    static MapActivity openSection(MapActivity map, int footerButton) throws InterruptedException {
        map.findViewById(footerButton).performClick();
        CmsTutorialActivity tutorial = follow(map, CmsTutorialActivity.class);
        assertEquals(tutorial.getString(R.string.cms_tutorial_button_skip),
                ((android.widget.TextView) tutorial.findViewById(R.id.cms_tutorial_button_skip)).getText().toString());
        tutorial.findViewById(R.id.cms_tutorial_button_skip).performClick();
        return follow(tutorial, MapActivity.class);
    }

    /** The row at the position of the list, laid out on a phone's screen. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
