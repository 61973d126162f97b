/*
 * Opens the N-rentals promotion screen directly with Robolectric, for a customer signed in through
 * PromoTestSupport. The Customers fixture first gives that customer two ended rentals. The intent
 * carries a null promotion status, so what the screen shows depends on its answer from the server.
 * Each test therefore waits on the count text before asserting anything. One test checks the
 * visibility of the empty-state and completed containers, the other the tint of the progress
 * steps. Each test uses its own mail, so the rentals set for one customer cannot change the count
 * seen by the other.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/**
 * The N-rentals promotion's page shows the customer's progress as the server counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class Promo4RentalsActivityTest {

    /**
     * JUnit runs this once, before either test builds the screen.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theRentalsDoneSoFarAreCountedAgainstTheTarget() throws Exception {
        PromoTestSupport.signIn("fourrentals@example.com");
        Customers.withEndedRentals("fourrentals@example.com", 2);
        // The extra is present but null: the screen gets no status from its caller, and the count
        // awaited below has to come from the server.
        Intent intent = new Intent().putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", (Serializable) null);
        Promo4RentalsActivity activity = Robolectric.buildActivity(Promo4RentalsActivity.class, intent).setup().get();

        TextView count = activity.findViewById(R.id.activity_rentals_promo_first_challenge_count);
        // The text ends with the rentals done (two) and the target (four), so a suffix of "2 4"
        // shows the server's status has been applied.
        PromoTestSupport.waitFor("the promotion's status", () -> count.getText().toString().endsWith("2 4"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_active_rentals_promo).getVisibility());
        // INVISIBLE rather than GONE: the completed container keeps its space in the layout while
        // it is not shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_rentals_promo_completed_missions_container).getVisibility());
    }

    @Test
    public void withoutASubscriptionTheRentalsDoneAreRedAndTheOthersGrey() throws Exception {
        PromoTestSupport.signIn("fourrentals-steps@example.com");
        Customers.withEndedRentals("fourrentals-steps@example.com", 2);
        Intent intent = new Intent().putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", (Serializable) null);
        Promo4RentalsActivity activity = Robolectric.buildActivity(Promo4RentalsActivity.class, intent).setup().get();

        TextView count = activity.findViewById(R.id.activity_rentals_promo_first_challenge_count);
        PromoTestSupport.waitFor("the promotion's status", () -> count.getText().toString().endsWith("2 4"));
        // With two rentals done, step 2 is the last red one and step 3 the first grey one. The
        // assertion relies on two filters with the same colour and mode comparing equal.
        assertEquals(tint(activity, R.color.enjoy_red), ((ImageView) activity.findViewById(R.id.activity_rentals_promo_first_challenge_step_2)).getColorFilter());
        assertEquals(tint(activity, R.color.grey_tint), ((ImageView) activity.findViewById(R.id.activity_rentals_promo_first_challenge_step_3)).getColorFilter());
    }

    /** The filter ImageView.setColorFilter(int) sets for the colour. */
    private static PorterDuffColorFilter tint(Promo4RentalsActivity activity, int color) {
        // ContextCompat resolves the colour resource to its ARGB value for this activity, as the
        // screen does when it sets the tint.
        return new PorterDuffColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_ATOP);
    }
}
