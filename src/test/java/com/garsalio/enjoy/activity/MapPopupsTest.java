/*
 * Robolectric tests of what the home map shows over itself. These are the server's dynamic popup
 * with its don't-show-again box, layer banners and the unpaid-cart banner, and the popup and promo
 * button the customer's backend settings turn on. They also cover the marketing initiative dialog
 * across recreation and the payment-deadline reminders. Most tests use openMap, which signs in,
 * stores the customer's settings on the stub server, runs the launcher and starts the map from the
 * intent it returns. Dialogs are found by fragment tag. refresh lets a test see what a second
 * round of server messages brings. Screens are closed after each test.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.Covid19Dialog;
import com.garsalio.enjoy.fragment.DynamicPopupDialog;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.ui.LoyaltyBottomSheet;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The information popups and layer banners the server sends for the map, the promo
 * button and the marketing initiatives' popup, and the payment-deadline reminders the map shows (after a login too).
 */
@RunWith(RobolectricTestRunner.class)
public class MapPopupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    private static String day(int fromToday) {
        // Formats a day relative to now as dd/MM/yyyy in the default locale: day(-10) is ten days
        // of 86,400,000 ms before now and day(20) is twenty ahead. The long literal keeps the
        // product from overflowing int, which would happen past about 24 days either way.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Signs in (with the settings the backend holds for the customer), starts the launcher and opens the map. */
    private static MapActivity openMap(String mail, String... settings) throws InterruptedException {
        RentalScreens.signIn(mail);
        // Settings are passed as alternating keys and values, such as POPUP_COVID followed by
        // true; with none given, no pairs are sent.
        Customers.withSettings(mail, settings);
        Intent next = SplashscreenActivityTest.launch();
        return RentalScreens.start(MapActivity.class, next);
    }

    private static DynamicPopupDialog popup(MapActivity map) {
        // null until the map adds the dialog, and null again once it is dismissed.
        return (DynamicPopupDialog) map.getSupportFragmentManager().findFragmentByTag("dynamicPopup");
    }

    /** The map's messages asked again; returns once they are back. */
    private static void refresh(MapActivity map) throws InterruptedException {
        // The field is cleared first so that the wait below can only end when a fresh response
        // sets it, not on the previous one.
        ReflectionHelpers.setField(map, "informations", null);
        map.findViewById(R.id.activity_map_refresh_button).performClick();
        RentalScreens.await(() -> ReflectionHelpers.getField(map, "informations") != null);
    }

    private static List<String> messageTitles(MapActivity map) {
        List<String> titles = new ArrayList<>();
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog) {
                // Each MessageDialog's private title field is read; the reminder tests compare
                // these titles with the reminder string resources.
                titles.add(ReflectionHelpers.getField(fragment, "title"));
            }
        }
        return titles;
    }

    @Test
    public void theServersPopupShowsOnTheMapUntilTheUserAsksNotToSeeItAgain() throws InterruptedException {
        MapActivity map = openMap("map-popup@example.org");
        // Both the fragment and its view must exist before the title and checkbox are read.
        RentalScreens.await(() -> popup(map) != null && popup(map).getView() != null);
        View view = popup(map).getView();
        assertEquals("Welcome", ((TextView) view.findViewById(R.id.dialog_dynamic_popup_title_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_dynamic_popup_not_show_check).getVisibility());

        // closed without the box ticked, it comes back with the next messages
        view.findViewById(R.id.dialog_dynamic_popup_close_cta).performClick();
        RentalScreens.await(() -> popup(map) == null);
        // Because the box was left unticked, the popup comes back in this new round.
        refresh(map);
        RentalScreens.await(() -> popup(map) != null && popup(map).getView() != null);

        // closed with the box ticked, it stays away
        View again = popup(map).getView();
        again.findViewById(R.id.dialog_dynamic_popup_not_show_check).performClick();
        again.findViewById(R.id.dialog_dynamic_popup_close_cta).performClick();
        RentalScreens.await(() -> popup(map) == null);
        refresh(map);
        // Idling flushes any pending fragment transaction, so a popup that was about to return
        // would already be added before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(popup(map));
    }

    @Test
    public void aLayerBannerOpensItsSectionAndOnceClosedForGoodStaysOffTheMap() throws InterruptedException {
        MapActivity map = openMap("map-banner@example.org");
        RecyclerView banners = map.mBannerRecyclerView;
        RentalScreens.await(() -> banners.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, map.mBannerContainer.getVisibility());
        // The list is measured and laid out at a fixed 480 by 800 so the holder at position 0
        // exists and can be read.
        banners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 480, 800);
        View banner = banners.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Free parking", ((TextView) banner.findViewById(R.id.activity_map_layer_mappa_banner_text)).getText().toString());

        banner.findViewById(R.id.activity_map_layer_mappa_banner_card).performClick();
        // The card tap starts PromoActivity at once, with the banner's section passed in the
        // APP_SECTION extra.
        android.content.Intent promo = shadowOf(map).getNextStartedActivity();
        assertEquals(PromoActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals("PROMOTIONS_PARTNER", promo.getStringExtra("com.garsalio.enjoy.APP_SECTION"));

        // The close takes effect immediately: the adapter empties and the container goes GONE. The
        // later refresh checks that the banner stays off.
        banner.findViewById(R.id.activity_map_layer_mappa_banner_close_cta).performClick();
        assertEquals(0, banners.getAdapter().getItemCount());
        assertEquals(View.GONE, map.mBannerContainer.getVisibility());
        refresh(map);
        assertEquals(0, banners.getAdapter().getItemCount());
    }

    @Test
    public void aCartLeftUnpaidHeadsTheBannersUntilItIsDeleted() throws InterruptedException {
        RentalScreens.signIn("map-cart@example.org");
        Customers.savedCart("map-cart@example.org", true);
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        RecyclerView banners = map.mBannerRecyclerView;
        // The cart banner joins the server's layer banner, so two items are expected, with the
        // cart banner first as view type 1.
        RentalScreens.await(() -> banners.getAdapter().getItemCount() == 2);
        assertEquals(1, banners.getAdapter().getItemViewType(0));

        // the cart banner's close, then the user confirms
        banners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 480, 800);
        banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_map_shopping_cart_banner_close_cta).performClick();
        // The close asks for confirmation in the dialog tagged message_dialog; the test waits for
        // its view before pressing the positive button.
        RentalScreens.await(() -> map.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && map.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        map.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();
        // After confirming, only the layer banner remains (view type 0), and the saved-cart check
        // on the stub server returns false.
        RentalScreens.await(() -> banners.getAdapter().getItemCount() == 1);
        assertEquals(0, banners.getAdapter().getItemViewType(0));
        assertFalse(Customers.savedCart("map-cart@example.org", false));
    }

    @Test
    public void aPopupTheSettingsTurnOnShowsAsTheMapOpens() throws InterruptedException {
        MapActivity map = openMap("map-covid@example.org", "POPUP_COVID", "true");
        // Idling lets the dialog the settings turned on be added as the map opens; it is looked up
        // by its settingsPopup tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment popup = map.getSupportFragmentManager().findFragmentByTag("settingsPopup");
        assertTrue(popup instanceof Covid19Dialog);
        popup.getView().findViewById(R.id.dialog_covid19_close_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("settingsPopup"));
    }

    @Test
    public void thePromoButtonTheSettingsTurnOnAndTheRunningInitiativesPopupShowOnTheMap() throws InterruptedException {
        MapActivity map = openMap("map-promo@example.org", "ISTANT_WIN", "true");
        // With ISTANT_WIN set to true, the promo button is expected to be visible as soon as the
        // map opens.
        assertEquals(View.VISIBLE, map.mPromoButton.getVisibility());
        map.mPromoButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("loyalty") instanceof LoyaltyBottomSheet);

        // The initiative dialog arrives on its own, so the test polls for it, view included, after
        // the loyalty sheet check.
        RentalScreens.await(() -> map.getSupportFragmentManager().findFragmentByTag("marketingInitiative") != null
                && map.getSupportFragmentManager().findFragmentByTag("marketingInitiative").getView() != null);
        View initiative = map.getSupportFragmentManager().findFragmentByTag("marketingInitiative").getView();
        assertEquals("Enjoy 10% off this weekend", ((TextView) initiative.findViewById(R.id.dialog_marketing_initiative_text)).getText().toString());
        // The button opens the initiative's link, which is read as the data string of the next
        // started intent.
        initiative.findViewById(R.id.dialog_marketing_initiative_button).performClick();
        assertEquals("https://portal.example/weekend", shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRunningInitiativesPopupComesBackWithItsTextAndLinkWhenTheMapIsRecreated() throws InterruptedException {
        RentalScreens.signIn("map-promo-turn@example.org");
        // No settings pairs are given: the initiative dialog is expected without the promo
        // setting.
        Customers.withSettings("map-promo-turn@example.org");
        // The controller is built directly, rather than through RentalScreens.start, so the test
        // can recreate the activity; setup drives it to resumed.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, SplashscreenActivityTest.launch()).setup();
        try {
            // The first instance must show the dialog before recreation, otherwise nothing would
            // be restored.
            RentalScreens.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("marketingInitiative") != null);
            // turning the device recreates the map and the popup it shows
            controller.recreate();
            // After recreate, controller.get() returns the new instance; a reference taken earlier
            // would point at the destroyed map.
            MapActivity map = controller.get();
            // The wait also checks the text, so it passes only once the restored dialog has its
            // text back, not merely once the fragment exists.
            RentalScreens.await(() -> map.getSupportFragmentManager().findFragmentByTag("marketingInitiative") != null
                    && map.getSupportFragmentManager().findFragmentByTag("marketingInitiative").getView() != null
                    && "Enjoy 10% off this weekend".equals(((TextView) map.getSupportFragmentManager().findFragmentByTag("marketingInitiative")
                    .getView().findViewById(R.id.dialog_marketing_initiative_text)).getText().toString()));
            View initiative = map.getSupportFragmentManager().findFragmentByTag("marketingInitiative").getView();
            initiative.findViewById(R.id.dialog_marketing_initiative_button).performClick();
            assertEquals("https://portal.example/weekend", shadowOf(map).getNextStartedActivity().getDataString());
        } finally {
            // Tearing down in finally means the recreated map does not outlive the test when an
            // assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aUserWhoseCardDeadlineHasPassedIsRemindedOnTheMapAfterTheLogin() throws InterruptedException {
        // card deadlines passed, PayPal's second one still to come
        String mail = LoginFlowTest.newCustomer("secret-13");
        // Both card deadlines are in the past; for PayPal the first is past and the second is
        // twenty days ahead. The test then expects the card's second-deadline reminder and
        // PayPal's first.
        Customers.withSettings(mail, "T1_DATE", day(-10), "T2_DATE", day(-2), "T1_DATE_PAYPAL", day(-10), "T2_DATE_PAYPAL", day(20));
        com.garsalio.enjoy.UserSessionManager.getSessionData().setOnboardingShown(true);
        SplashscreenUnifiedLoginActivity login = LoginFlowTest.atPassword(mail);
        LoginFlowTest.enterPassword(login, "secret-13");
        // The map is started from the intent the login produced, so the reminders checked are the
        // ones shown after a login.
        MapActivity map = RentalScreens.start(MapActivity.class, LoginFlowTest.next(login));
        RentalScreens.await(() -> messageTitles(map).contains(map.getString(R.string.t2_popup_title)));
        assertTrue(messageTitles(map).contains(map.getString(R.string.t1_popup_paypal_title)));
    }

    @Test
    public void noReminderBeforeTheDeadlinesNorForAUserWithout() throws InterruptedException {
        MapActivity early = openMap("map-early@example.org",
                "T1_DATE", day(5), "T2_DATE", day(10), "T1_DATE_PAYPAL", day(5), "T2_DATE_PAYPAL", day(10));
        // A non-null car list is taken as the sign that the map has loaded before dialogs are
        // counted; an empty list of titles means no reminder appeared.
        RentalScreens.await(() -> early.getCars() != null);
        assertEquals(new ArrayList<String>(), messageTitles(early));
        // Screens are closed between the two maps so the second map's dialogs are counted on their
        // own.
        RentalScreens.closeAll();

        MapActivity without = openMap("map-nodeadline@example.org");
        RentalScreens.await(() -> without.getCars() != null);
        assertEquals(new ArrayList<String>(), messageTitles(without));
    }
}
