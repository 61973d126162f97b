package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * J52: a car valet delivery slot and an address of the city are picked and the booking paid after the
 * pre-authorisation: it reaches the thank-you page.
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
        RentalScreens.closeAll();
    }

    private static Intent next(Activity activity, String what) throws InterruptedException {
        Intent[] started = new Intent[1];
        PromoTestSupport.waitFor(what, () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Clicks the item of the list that shows the text. */
    private static void pick(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView candidate = list.getChildAt(i).findViewById(R.id.carValetItemTextView);
            if (candidate.getText().toString().startsWith(text)) {
                item = candidate;
            }
        }
        item.performClick();
    }

    /** A customer with a card, at the position, once the home map has loaded the cities. */
    private static void signInAt(String mail, LatLng position) throws Exception {
        RentalScreens.signIn(mail);
        Customers.withCard(mail);
        RentalScreens.start(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        PromoTestSupport.waitFor("the cities", () -> UserSessionManager.getSessionData().getActiveCityList() != null);
        UserSessionManager.getSessionData().setLastUserLocation(position);
    }

    /** The address step: Milano, its tariff and the customer's position as the delivery address. */
    private static CarValetStep2Activity pickAddress(Intent intent) throws InterruptedException {
        CarValetStep2Activity step2 = RentalScreens.start(CarValetStep2Activity.class, intent);
        step2.findViewById(R.id.activity_car_valet_step2_select_city).performClick();
        pick(step2.findViewById(R.id.activity_car_valet_step2_select_city_list), "Milano");
        RecyclerView tariffs = step2.findViewById(R.id.activity_car_valet_step2_select_tariff_list);
        RecyclerView places = step2.findViewById(R.id.activity_car_valet_step2_select_poi_list);
        PromoTestSupport.waitFor("the tariffs and the places", () -> tariffs.getAdapter() != null && places.getAdapter() != null);
        step2.findViewById(R.id.activity_car_valet_step2_select_tariff).performClick();
        pick(tariffs, "");
        step2.findViewById(R.id.activity_car_valet_step2_select_address).performClick();
        pick(places, step2.getString(R.string.your_position));
        return step2;
    }

    @Test
    public void aSlotPickedAndAnAddressOfTheCityGoToTheRecapAndThePaidBookingReachesTheThankYouPage() throws Exception {
        signInAt("valet@example.com", new LatLng(45.4641, 9.1919));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String dayText = new SimpleDateFormat(DAY_FORMAT, Locale.ITALY).format(day.getTime());
        ValetReservationData booking = new ValetReservationData();
        booking.setDeliveryTime(dayText + "T18:00:00.000Z");

        // the date and time step, opened on the booking: the 10:00 slot of its day
        Intent edit = new Intent().putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION", booking);
        CarValetStep1Activity step1 = Robolectric.buildActivity(CarValetStep1Activity.class, edit).setup().get();
        step1.findViewById(R.id.activity_car_valet_step1_select_hour).performClick();
        RecyclerView hours = step1.findViewById(R.id.activity_car_valet_step1_hourView);
        hours.scrollToPosition(20);
        pick(hours, "10:00");
        step1.findViewById(R.id.activity_car_valet_step1_continue).performClick();
        Intent step2Intent = next(step1, "the address step");
        assertEquals(CarValetStep2Activity.class.getName(), step2Intent.getComponent().getClassName());

        // the address step: the customer in the centre of Milano has the car brought there
        CarValetStep2Activity step2 = pickAddress(step2Intent);
        View goOn = step2.findViewById(R.id.activity_car_valet_step2_continue);
        PromoTestSupport.waitFor("the address checked", goOn::isEnabled);
        goOn.performClick();
        Intent recap = next(step2, "the recap");
        assertEquals(CarValetCheckoutActivity.class.getName(), recap.getComponent().getClassName());
        ValetReservationData picked = (ValetReservationData) recap.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION");
        assertEquals(dayText + "T10:00:00.000Z", picked.getDeliveryTime());
        assertEquals("Piazza del Duomo, Milano", picked.getAddress());

        // the recap, paid with the default card once the payment provider authorises it
        CarValetCheckoutActivity checkout = Robolectric.buildActivity(CarValetCheckoutActivity.class, recap).setup().get();
        View confirm = checkout.findViewById(R.id.activity_car_valet_checkout_confirm);
        TextView total = checkout.findViewById(R.id.activity_car_valet_checkout_carvalet_total_price);
        TextView card = checkout.findViewById(R.id.activity_car_valet_checkout_payment_method_pan);
        PromoTestSupport.waitFor("the card and the tariff", () -> card.getText().length() > 0 && total.getText().length() > 0);
        confirm.performClick();
        Intent preAuthIntent = next(checkout, "the payment page");
        assertEquals(CarValetReservationPreAuthActivity.class.getName(), preAuthIntent.getComponent().getClassName());

        Backend.setPsd2Authorised(true);
        CarValetReservationPreAuthActivity preAuth = Robolectric.buildActivity(CarValetReservationPreAuthActivity.class, preAuthIntent).setup().get();
        Intent thanks = next(preAuth, "the thank-you page");
        assertEquals(CarValetTyPageActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(preAuth.isFinishing());
    }

    @Test
    public void aPositionOutsideTheServiceAreaIsRefusedAndTheBookingCannotGoOn() throws Exception {
        // 17 km north of the centre of Milano: the valet does not reach it
        signInAt("valet-far@example.com", new LatLng(45.62, 9.19));
        ValetReservationData booking = new ValetReservationData();
        booking.setDeliveryTime(new SimpleDateFormat(DAY_FORMAT, Locale.ITALY).format(Calendar.getInstance().getTime()) + "T10:00:00.000Z");

        CarValetStep2Activity step2 = pickAddress(new Intent().putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION", booking));
        TextView error = step2.findViewById(R.id.activity_car_valet_step2_select_address_error);
        PromoTestSupport.waitFor("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(step2.getString(R.string.carvalet_pickup_point_error), error.getText().toString());
        assertFalse(step2.findViewById(R.id.activity_car_valet_step2_continue).isEnabled());
    }
}
