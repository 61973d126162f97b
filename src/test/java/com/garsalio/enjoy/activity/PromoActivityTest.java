/*
 * Opens the promotions screen for a customer signed in through PromoTestSupport and checks the
 * partner grid. The test waits until the grid has an adapter and expects two cards from the stub
 * server's data. It then lays the grid out by hand so its first row exists, and taps that card to
 * find the N-rentals promotion screen started.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The promotions page lists the customer's rental promotions, the non-ENJOY ones on the partner page;
 * a card opens its promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theCustomersRentalPromotionIsListedOnThePartnerPageAndItsCardOpensIt() throws Exception {
        PromoTestSupport.signIn("promo@example.com");
        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class).setup().get();

        RecyclerView partnerGrid = activity.findViewById(R.id.fragment_promo_partner_grid);
        // A null adapter means the promotions are not in yet, so the item count is read only after
        // one is set.
        PromoTestSupport.waitFor("the partner promotions", () -> partnerGrid.getAdapter() != null);
        assertEquals(2, partnerGrid.getAdapter().getItemCount());
        // Without a layout pass the grid has no bound children, and
        // findViewHolderForAdapterPosition(0) would find no holder. An exact 480×800 size gives
        // the first card room to be laid out.
        partnerGrid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        partnerGrid.layout(0, 0, 480, 800);
        partnerGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.promo_card).performClick();
        assertEquals(Promo4RentalsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
