/*
 * Checks which vouchers the wallet lists and what it sums, using three vouchers and a saved cart
 * seeded straight into the stub backend before the screen is built. The screen loads them on
 * creation, so the test waits for the list's adapter and then for the cart banner.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet lists the vouchers the server holds for the customer with their credit; a used up or
 * expired one is not valid and counts for nothing; a cart left unpaid shows its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void onlyTheValidVouchersAreListedAndSummedAndASavedCartShowsItsBanner() throws Exception {
        // Signs the customer in through the promotions helper before any seeding, so the screen
        // finds a session when it loads.
        PromoTestSupport.signIn("wallet@example.com");
        // The state id is set on the session's user data before the screen is built, so the wallet
        // reads this value.
        UserSessionManager.getSessionData().getUserData().setPersonStateId(1);
        // Three vouchers with different numbers: only WELCOME10 is expected to stay in the list,
        // the other two are expected to be left out.
        Customers.withVoucher("wallet@example.com", "WELCOME10", 10.0, 7.5, 1);
        Customers.withVoucher("wallet@example.com", "SPRING5", 5.0, 0.0, 1);
        Customers.withVoucher("wallet@example.com", "OLD20", 20.0, 20.0, 0);
        Customers.savedCart("wallet@example.com", true);
        // Built straight with Robolectric rather than through the map, since every input comes
        // from the seeded backend and session.
        VoucherListActivity activity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.activity_voucher_list_history);
        PromoTestSupport.waitFor("the vouchers", () -> list.getAdapter() != null);
        // One row: SPRING5 and OLD20 are both left out by the screen.
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, new FrameLayout(activity)).findViewById(R.id.list_item_voucher_name);
        // The row's name is the code followed by the word credit.
        assertEquals("WELCOME10 credit", name.getText().toString());
        // The total matches WELCOME10's 7.5 written with a comma decimal separator, 7,50, so the
        // two vouchers left out add nothing to it.
        assertEquals(true, ((TextView) activity.findViewById(R.id.activity_voucher_list_amount_text)).getText().toString().contains("7,50"));
        // The banner for the unpaid cart appears asynchronously, after the saved cart has been
        // read.
        PromoTestSupport.waitFor("the cart banner", () -> activity.findViewById(R.id.activity_map_shopping_cart_banner).getVisibility() == View.VISIBLE);
        // its close control goes with it
        assertEquals(activity.findViewById(R.id.activity_map_shopping_cart_banner_close_cta),
                activity.findViewById(R.id.activity_map_shopping_cart_banner).findViewById(R.id.activity_map_shopping_cart_banner_close_cta));
    }
}
