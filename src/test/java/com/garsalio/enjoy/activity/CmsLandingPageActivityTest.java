package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.VanSharingLandingResponse;
import com.garsalio.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J53: the van sharing landing page shows the CMS landing and continue goes on to van sharing with the
 * screen's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLandingPageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void continueOpensVanSharingWithTheLandingsExtras() {
        PromoTestSupport.signIn("van@example.com");
        UserSessionManager.getSessionData().setVanSharingLanding(new Gson().fromJson("{\"vansharingLanding\": {\"isActive\": true,"
                + " \"isExternal\": false, \"titolo\": \"Van sharing\", \"sottotitolo\": \"Vans by the minute\", \"testo\": \"Carry it all.\","
                + " \"linkText\": \"More\", \"linkUrl\": \"/how-to\", \"immagine\": {\"url\": \"https://portal.example/img/van.png\"}}}",
                VanSharingLandingResponse.class));
        Intent intent = new Intent().putExtra("com.garsalio.enjoy.car_data", "VAN-1");
        CmsLandingPageActivity activity = Robolectric.buildActivity(CmsLandingPageActivity.class, intent).setup().get();

        assertEquals("Van sharing", ((TextView) activity.findViewById(R.id.activity_landing_title)).getText().toString());
        activity.findViewById(R.id.activity_landing_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garsalio.enjoy.activity.PriceInfoActivity", next.getComponent().getClassName());
        assertEquals("VAN-1", next.getStringExtra("com.garsalio.enjoy.car_data"));
        assertTrue(activity.isFinishing());
    }
}
