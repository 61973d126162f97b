/*
 * Drives a subscription purchase through the real screens against a local stub server, from the
 * home map's footer section to the pre-authorisation screen. buyFirstOffer carries each screen's
 * output intent into the next screen and checks each step on the way: two subscription types,
 * three offers, the card ending in 1111 and the enabled confirm button. Each test then starts the
 * pre-authorisation screen with that intent, and the result depends on Backend's PSD2 flag at that
 * moment. The flag is shared static state, so the @After method turns it off again after every
 * test.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the home map's footer: the subscription section's type of the CMS, its offers, the withdrawal terms
 * accepted and the card pre-authorised end on the summary of the subscription bought; a refused
 * pre-authorisation goes back to the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseTest {

    /**
     * The stub server is started once for the whole class, before any test opens a screen that
     * calls the backend.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void refusePayments() {
        // The flag lives in the stub backend and outlives a test, so it is reset here;
        // aRefusedPaymentGoesBackToTheCheckout never sets it and relies on this reset to get a
        // refusal.
        Backend.setPsd2Authorised(false);
        RentalScreens.closeAll();
    }

    /** From the footer to the payment page: returns the pre-authorisation screen's intent. */
    private static Intent buyFirstOffer(String mail) throws InterruptedException {
        // R.id.layout_footer_menu_button_2 is the footer entry of the subscription section;
        // openMap takes the mail to choose the customer whose map opens.
        MapActivity map = SectionScreens.openSection(SectionScreens.openMap(mail), R.id.layout_footer_menu_button_2);
        RecyclerView types = map.findViewById(R.id.activity_subscription_list);
        // Types are loaded from the server in the background, so the test polls until the adapter
        // exists and holds exactly two rows before it taps one.
        RentalScreens.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        // Taps the row at index 1 of the types list, which fills the section's buy button checked
        // on the next line.
        SectionScreens.row(types, 1).performClick();
        // The label is compared with the literal text, so a change to that string resource breaks
        // this assertion.
        assertEquals("Acquista", ((TextView) map.findViewById(R.id.activity_new_subscription_book_now)).getText().toString());
        map.findViewById(R.id.activity_new_subscription_book_now).performClick();

        // follow turns the started intent into the next activity, so the offers screen exists only
        // after the buy button has started it.
        SubscriptionStep1Activity offers = SectionScreens.follow(map, SubscriptionStep1Activity.class);
        RecyclerView list = offers.findViewById(R.id.activity_subscription_step1_list);
        // Three rows are expected in the offers list, and the offer at index 1 is the one bought.
        RentalScreens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // the offer's tapped box holds its name
        View offer = SectionScreens.row(list, 1).findViewById(R.id.subscription_container);
        // Only requires a non-empty name, so the test does not depend on the offer's wording.
        assertTrue(((TextView) offer.findViewById(R.id.subscription_item_name)).getText().length() > 0);
        offer.performClick();

        SubscriptionCheckoutActivity checkout = SectionScreens.follow(offers, SubscriptionCheckoutActivity.class);
        TextView pan = checkout.findViewById(R.id.activity_subscription_checkout_payment_method_pan);
        // The saved card's masked number arrives asynchronously; waiting for its last four digits
        // makes sure the payment method is loaded before confirming.
        RentalScreens.await(() -> pan.getText().toString().endsWith("1111"));
        ((CheckBox) checkout.findViewById(R.id.activity_subscription_checkout_reconsideration)).setChecked(true);
        // The confirm button is expected to become enabled only after the withdrawal-terms box is
        // checked, so the wait follows the setChecked call.
        RentalScreens.await(() -> checkout.findViewById(R.id.activity_subscription_checkout_confirm).isEnabled());
        checkout.findViewById(R.id.activity_subscription_checkout_confirm).performClick();

        // nextScreen returns the intent the checkout started, without opening that screen; the
        // caller starts it once the PSD2 flag is set as it needs.
        Intent preAuth = RentalScreens.nextScreen(checkout);
        assertEquals(SubscriptionPreAuthActivity.class.getName(), preAuth.getComponent().getClassName());
        // The pre-authorisation page's address travels as an intent extra and must point at the
        // services host the stub server answers.
        assertTrue(preAuth.getStringExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL").startsWith("https://services.example/"));
        return preAuth;
    }

    @Test
    public void anAuthorisedPaymentEndsOnTheSummaryOfTheSubscriptionBought() throws Exception {
        // the customer cancelled another offer's subscription before: the purchase is the new one
        RentalScreens.signIn("subscriber@example.com");
        // Customers seeds the stub backend directly, so the earlier subscription exists before any
        // screen asks for it.
        Customers.withCancelledSubscription("subscriber@example.com", "SUB300");
        Intent preAuthIntent = buyFirstOffer("subscriber@example.com");
        // Set after the checkout and before the pre-authorisation screen starts, so only the
        // payment step sees an authorised answer.
        Backend.setPsd2Authorised(true);
        SubscriptionPreAuthActivity preAuth = RentalScreens.start(SubscriptionPreAuthActivity.class, preAuthIntent);

        Intent summary = RentalScreens.nextScreen(preAuth);
        assertEquals(SubscriptionTyPageActivity.class.getName(), summary.getComponent().getClassName());
        // The summary screen gets the bought subscription as a Serializable extra, and the next
        // lines read its status and campaign.
        SubscriptionData bought = (SubscriptionData) summary.getSerializableExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA");
        assertNotNull(bought);
        assertEquals("ACTIVE", bought.getStatus());
        // SUB100 differs from the seeded SUB300, which shows the summary carries the new purchase
        // rather than the cancelled subscription.
        assertEquals("SUB100", bought.getCampaignId());

        // the section's edit entry opens the change of the subscription: its types' list, header first
        MapActivity map = SectionScreens.openSection(SectionScreens.openMap("subscriber@example.com"), R.id.layout_footer_menu_button_2);
        // Reopening the section now that the customer holds an active subscription, the edit entry
        // is expected in place of the buy flow and becomes visible asynchronously.
        TextView edit = map.findViewById(R.id.activity_subscription_edit_container);
        RentalScreens.await(edit::isShown);
        assertEquals(map.getString(R.string.activity_subscription_edit_container), edit.getText().toString());
        // The edit entry opens the same SubscriptionStep1Activity as a purchase, but its types
        // list is checked here rather than the offers list.
        edit.performClick();
        SubscriptionStep1Activity change = SectionScreens.follow(map, SubscriptionStep1Activity.class);
        RecyclerView types = change.findViewById(R.id.activity_subscription_step1_list_type);
        // The first row of the types list has its header label hidden (GONE), not just invisible.
        assertEquals(View.GONE, SectionScreens.row(types, 0).findViewById(R.id.header_subscription_label).getVisibility());
    }

    @Test
    public void aRefusedPaymentGoesBackToTheCheckout() throws Exception {
        // No sign-in or PSD2 change here: the default flag value refuses the pre-authorisation for
        // this customer.
        SubscriptionPreAuthActivity preAuth = RentalScreens.start(SubscriptionPreAuthActivity.class, buyFirstOffer("refused@example.com"));

        Intent back = RentalScreens.nextScreen(preAuth);
        assertEquals(SubscriptionCheckoutActivity.class.getName(), back.getComponent().getClassName());
        // The subscription comes back to the checkout with the DRAFT_PREADD_KO status, so the
        // checkout can show the refusal and let the user retry.
        assertEquals("DRAFT_PREADD_KO", ((SubscriptionData) back.getSerializableExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA")).getStatus());
        // The pre-authorisation screen finishes itself, so back from the checkout does not return
        // to it.
        assertTrue(preAuth.isFinishing());
    }
}
