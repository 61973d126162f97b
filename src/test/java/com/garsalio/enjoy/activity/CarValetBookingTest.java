package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * J52: a car valet delivery slot is picked and the booking paid after the pre-authorisation: it reaches the
 * thank-you page.
 */
@RunWith(RobolectricTestRunner.class)
public class CarValetBookingTest {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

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

    @Test
    public void aSlotPickedGoesToTheAddressStepAndThePaidBookingReachesTheThankYouPage() throws Exception {
        PromoTestSupport.signIn("valet@example.com");
        Customers.withCard("valet@example.com");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String dayText = new SimpleDateFormat(DAY_FORMAT, Locale.ITALY).format(day.getTime());
        ValetReservationData booking = new Gson().fromJson(
                Customers.valetBooking("valet@example.com", dayText + "T18:00:00.000Z"), ValetReservationData.class);

        // the date and time step, opened on the booking: the 10:00 slot of its day
        Intent edit = new Intent().putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION", booking);
        CarValetStep1Activity step1 = Robolectric.buildActivity(CarValetStep1Activity.class, edit).setup().get();
        step1.findViewById(R.id.activity_car_valet_step1_select_hour).performClick();
        RecyclerView hours = step1.findViewById(R.id.activity_car_valet_step1_hourView);
        hours.scrollToPosition(20);
        hours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hours.layout(0, 0, 1080, 1920);
        TextView slot = null;
        for (int i = 0; i < hours.getChildCount(); i++) {
            TextView text = hours.getChildAt(i).findViewById(R.id.carValetItemTextView);
            if ("10:00".equals(text.getText().toString())) {
                slot = text;
            }
        }
        slot.performClick();
        step1.findViewById(R.id.activity_car_valet_step1_continue).performClick();
        Intent step2 = next(step1, "the address step");
        assertEquals("com.garsalio.enjoy.activity.CarValetStep2Activity", step2.getComponent().getClassName());
        ValetReservationData picked = (ValetReservationData) step2.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION");
        assertEquals(dayText + "T10:00:00.000Z", picked.getDeliveryTime());

        // the recap (after the address step), paid with the default card once the payment provider authorises it
        Intent recap = new Intent().putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION", picked)
                .putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", new Gson().fromJson(Customers.valetTariff(), PackageItem.class));
        CarValetCheckoutActivity checkout = Robolectric.buildActivity(CarValetCheckoutActivity.class, recap).setup().get();
        View confirm = checkout.findViewById(R.id.activity_car_valet_checkout_confirm);
        TextView total = checkout.findViewById(R.id.activity_car_valet_checkout_carvalet_total_price);
        PromoTestSupport.waitFor("the card and the tariff", () -> confirm.isEnabled() && total.getText().length() > 0);
        confirm.performClick();
        Intent preAuthIntent = next(checkout, "the payment page");
        assertEquals(CarValetReservationPreAuthActivity.class.getName(), preAuthIntent.getComponent().getClassName());

        Backend.setPsd2Authorised(true);
        CarValetReservationPreAuthActivity preAuth = Robolectric.buildActivity(CarValetReservationPreAuthActivity.class, preAuthIntent).setup().get();
        Intent thanks = next(preAuth, "the thank-you page");
        assertEquals(CarValetTyPageActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(preAuth.isFinishing());
    }
}
