package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.CmsTutorial;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J53: the subscription tutorial of the CMS is read to its last page; "don't show again" is kept and the
 * subscription section opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsTutorialActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theSubscriptionTutorialReadToTheEndOpensTheSubscriptionSection() throws Exception {
        PromoTestSupport.signIn("tutorial@example.com");
        PromoTestSupport.loadSubscriptionCms();
        CmsTutorial tutorial = UserSessionManager.getSessionData().getSubscriptionCMSData().getTutorial();
        Intent intent = new Intent()
                .putExtra("com.garsalio.enjoy.CMS_TUTORIAL", tutorial)
                .putExtra("com.garsalio.enjoy.APP_SECTION", "SUBSCRIPTION");
        CmsTutorialActivity activity = Robolectric.buildActivity(CmsTutorialActivity.class, intent).setup().get();

        ViewPager pages = activity.findViewById(R.id.cms_tutorial_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        View start = activity.findViewById(R.id.cms_tutorial_button_start);
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, start.getVisibility());

        ((CheckBox) activity.findViewById(R.id.cms_tutorial_checkbox)).setChecked(true);
        start.performClick();
        assertTrue(UserSessionManager.getSessionData().isSkipSubscriptionTutorial());
        Intent section = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garsalio.enjoy.activity.MapActivity", section.getComponent().getClassName());
        assertEquals("SUBSCRIPTION", section.getStringExtra("com.garsalio.enjoy.APP_SECTION"));
        assertTrue(activity.isFinishing());
    }
}
