package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment box of a checkout takes a customer without a card to the payment methods page
 * the portal's settings name, and one with a card to the list of his cards.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /** The screen the checkout's payment box opens, once the customer's cards are read. */
    private static Intent paymentBox(String mail, String shown) throws InterruptedException {
        PromoTestSupport.signIn(mail);
        if (shown == null) {
            Customers.withCard(mail);
        }
        SubscriptionCheckoutActivity checkout = RentalScreens.start(SubscriptionCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionCheckoutActivity.class));
        TextView pan = checkout.findViewById(R.id.activity_subscription_checkout_payment_method_pan);
        TextView brand = checkout.findViewById(R.id.activity_subscription_checkout_payment_method_circuito);
        RentalScreens.await(() -> shown == null ? pan.getText().toString().endsWith("1111") : brand.getText().toString().equals(shown));
        checkout.findViewById(R.id.activity_subscription_checkout_payment_method_box).performClick();
        return RentalScreens.nextScreen(checkout);
    }

    @Test
    public void thePaymentBoxOpensThePaymentMethodsPageOrTheCards() throws Exception {
        // the launcher reads the portal's settings
        SplashscreenActivityTest.launch();
        Intent page = paymentBox("nocard@example.org", RuntimeEnvironment.getApplication().getString(R.string.subscription_no_payment_method_label));
        assertEquals(WebContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/payment-methods", page.getStringExtra("com.garsalio.enjoy.webcontent_url"));

        Intent cards = paymentBox("card@example.org", null);
        assertEquals(CarValetPaymentMethodActivity.class.getName(), cards.getComponent().getClassName());
    }
}
