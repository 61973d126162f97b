package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J51: an offer picked, the withdrawal terms accepted and the card pre-authorised: the subscription bought
 * shows on the thank-you page; a refused pre-authorisation goes back to the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void refusePayments() {
        Backend.setPsd2Authorised(false);
    }

    private static Intent next(Activity activity, String what) throws InterruptedException {
        Intent[] started = new Intent[1];
        PromoTestSupport.waitFor(what, () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** From the offers to the payment page: returns the pre-authorisation screen's intent. */
    private static Intent buyFirstOffer(String mail) throws InterruptedException {
        PromoTestSupport.signIn(mail);
        Customers.withCard(mail);
        PromoTestSupport.loadSubscriptionCms();
        SubscriptionStep1Activity offers = Robolectric.buildActivity(SubscriptionStep1Activity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.activity_subscription_step1_list);
        PromoTestSupport.waitFor("the offers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subscription_container).performClick();

        Intent checkoutIntent = next(offers, "the checkout");
        assertEquals(SubscriptionCheckoutActivity.class.getName(), checkoutIntent.getComponent().getClassName());
        SubscriptionCheckoutActivity checkout = Robolectric.buildActivity(SubscriptionCheckoutActivity.class, checkoutIntent).setup().get();
        android.widget.TextView pan = checkout.findViewById(R.id.activity_subscription_checkout_payment_method_pan);
        PromoTestSupport.waitFor("the card", () -> pan.getText().toString().endsWith("1111"));
        ((CheckBox) checkout.findViewById(R.id.activity_subscription_checkout_reconsideration)).setChecked(true);
        PromoTestSupport.waitFor("confirm enabled", () -> checkout.findViewById(R.id.activity_subscription_checkout_confirm).isEnabled());
        checkout.findViewById(R.id.activity_subscription_checkout_confirm).performClick();

        Intent preAuth = next(checkout, "the payment page");
        assertEquals(SubscriptionPreAuthActivity.class.getName(), preAuth.getComponent().getClassName());
        assertTrue(preAuth.getStringExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL").startsWith("https://services.example/"));
        return preAuth;
    }

    @Test
    public void anAuthorisedPaymentEndsOnTheSummaryOfTheSubscriptionBought() throws Exception {
        Intent preAuthIntent = buyFirstOffer("subscriber@example.com");
        Backend.setPsd2Authorised(true);
        SubscriptionPreAuthActivity preAuth = Robolectric.buildActivity(SubscriptionPreAuthActivity.class, preAuthIntent).setup().get();

        Intent summary = next(preAuth, "the summary");
        assertEquals(SubscriptionTyPageActivity.class.getName(), summary.getComponent().getClassName());
        SubscriptionData bought = (SubscriptionData) summary.getSerializableExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA");
        assertNotNull(bought);
        assertEquals("ACTIVE", bought.getStatus());
        assertEquals("SUB100", bought.getCampaignId());
    }

    @Test
    public void aRefusedPaymentGoesBackToTheCheckout() throws Exception {
        Intent preAuthIntent = buyFirstOffer("refused@example.com");
        SubscriptionPreAuthActivity preAuth = Robolectric.buildActivity(SubscriptionPreAuthActivity.class, preAuthIntent).setup().get();

        Intent back = next(preAuth, "the checkout again");
        assertEquals(SubscriptionCheckoutActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("DRAFT_PREADD_KO", ((SubscriptionData) back.getSerializableExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA")).getStatus());
        assertTrue(preAuth.isFinishing());
    }
}
