/*
 * Drives the corporate-sharing terms screen with terms built locally from JSON, keyed to a
 * language id chosen per test. The first test signs in, opens the terms in the device's own
 * language, and ticks the checkbox so that continuing launches MapActivity. It then starts that
 * map and waits until the terms screen is finishing. The second test passes terms whose only
 * translation is in another language and checks that the screen finishes at once.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The corporate-sharing terms in the user's language; accepting them opens the map on the
 * terms' popup, and the map closes the terms screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationCorporateCrTermsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /**
     * Builds terms with a single translation in languageId, so the screen has text only when that
     * id matches the user's. The idPopup value INFO1 is what the map intent must carry back.
     */
    private static Intent terms(int languageId) {
        SubCategoryData terms = GsonFactory.defaultGson().fromJson("{\"idPopup\": \"INFO1\", \"translations\": [{\"languageId\": "
                + languageId + ", \"header\": \"Corporate sharing\", \"checkBoxText\": \"I accept\", \"pdfLink\": \"https://portal.example/terms\","
                + " \"pdfLinkLabel\": \"Terms\"}]}", SubCategoryData.class);
        return new Intent(RuntimeEnvironment.getApplication(), ReservationCorporateCrTermsActivity.class).putExtra("data", terms);
    }

    @Test
    public void acceptingTheTermsOpensTheMapOnTheirPopupWhichClosesThem() throws InterruptedException {
        RentalScreens.signIn("corporate-terms@example.org");
        ReservationCorporateCrTermsActivity screen = RentalScreens.start(ReservationCorporateCrTermsActivity.class,
                terms(CommonUtility.localeRequestCode()));
        // The title comes from the matching translation's header.
        assertEquals("Corporate sharing", screen.binding.title.getText().toString());
        // Continue stays disabled until the terms checkbox is ticked.
        assertFalse(screen.binding.continueButton.isEnabled());

        screen.binding.termsCheckbox.setChecked(true);
        screen.binding.continueButton.performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The popup id passed to the map is the terms' own idPopup.
        assertEquals("INFO1", map.getStringExtra("popUpId"));

        // The terms screen only finishes once the map has actually started, so the test starts it
        // and waits.
        RentalScreens.start(MapActivity.class, map);
        RentalScreens.await(screen::isFinishing);
    }

    @Test
    public void termsWithoutTheUsersLanguageCloseAtOnce() {
        RentalScreens.signIn("corporate-terms-lang@example.org");
        // Picks a language id that is sure to differ from the user's: for example, a locale code
        // of 10001 gives 10002, and any other code gives 10001.
        int other = CommonUtility.localeRequestCode() == 10001 ? 10002 : 10001;
        assertTrue(RentalScreens.start(ReservationCorporateCrTermsActivity.class, terms(other)).isFinishing());
    }
}
