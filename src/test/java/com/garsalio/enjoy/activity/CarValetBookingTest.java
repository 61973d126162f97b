/*
 * Drives the car valet booking through its screens under Robolectric, against a stub server
 * started once for the class. toAddressStep walks the shared path: it opens the home map's third
 * footer section as the customer, waits for its text and the session's city list, then presses
 * book now. On step 1 it picks the day by calling the calendar's listener directly and the 10:00
 * slot from the hour list. On step 2 it picks Milano, a tariff and the "your position" address.
 * Each test then checks what step 2 does with the customer's position, and @After turns the
 * payment authorisation back off so one test's setting does not carry into the next.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * From the home map's footer: the car valet section (the CMS's page, the valet tariffs) books a delivery slot
 * and an address of the city, paid after the pre-authorisation: it reaches the thank-you page; an address out of
 * the service area is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CarValetBookingTest {

    /**
     * Started once before any test of the class; every screen the tests open relies on the stub
     * backend it serves.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * The first test sets the pre-authorisation to authorised, so it is reset here together with
     * closing every screen the test opened.
     */
    @After
    public void refusePayments() {
        Backend.setPsd2Authorised(false);
        RentalScreens.closeAll();
    }

    /** Clicks the item of the list that shows the text. */
    private static void pick(RecyclerView list, String text) {
        // A RecyclerView creates its rows only during layout, so the list is measured at an exact
        // 1080 by 1920 and laid out before its children are read; without this getChildCount can
        // be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are matched by prefix and the last match wins, so an empty text matches every row
        // and picks the last one laid out.
        TextView item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView candidate = list.getChildAt(i).findViewById(R.id.carValetItemTextView);
            if (candidate.getText().toString().startsWith(text)) {
                item = candidate;
            }
        }
        // If no laid-out row matches, item is still null here and the click throws, failing the
        // test.
        item.performClick();
    }

    /**
     * The customer at the position books from the footer's section: the day (three days ahead) at 10:00, then
     * Milano, its tariff and the customer's position as the delivery address. Returns the address step.
     */
    private static CarValetStep2Activity toAddressStep(String mail, LatLng position, Calendar day) throws Exception {
        // Signs in as the customer on the home map and opens the footer's third button, the
        // section whose title is asserted as "Car valet" below.
        MapActivity map = SectionScreens.openSection(SectionScreens.openMap(mail), R.id.layout_footer_menu_button_3);
        // Stored in the session before step 2, where the "your position" address row stands for
        // this position.
        UserSessionManager.getSessionData().setLastUserLocation(position);
        // Waiting until this description contains "5,00" shows that the section's text has loaded.
        TextView noShow = map.findViewById(R.id.activity_car_valet_info_description3);
        // the booking's cities are the map's: the user books once the map has them
        RentalScreens.await(() -> noShow.getText().toString().contains("5,00") && UserSessionManager.getSessionData().getActiveCityList() != null);
        assertEquals("Car valet", ((TextView) map.findViewById(R.id.activity_car_valet_title)).getText().toString());
        TextView book = map.findViewById(R.id.activity_car_valet_book_now);
        assertEquals(map.getString(R.string.activity_car_valet_book_now), book.getText().toString());
        book.performClick();

        CarValetStep1Activity step1 = SectionScreens.follow(map, CarValetStep1Activity.class);
        step1.findViewById(R.id.activity_car_valet_step1_select_date).performClick();
        // the calendar tells the screen the day tapped
        CalendarView calendar = step1.findViewById(R.id.activity_car_valet_step1_calendarView);
        // The date listener is read by reflection out of the CalendarView's private delegate and
        // called directly, as a tap would call it; this ties the test to the framework's internal
        // field names.
        CalendarView.OnDateChangeListener tapped = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Calendar.MONTH is zero-based, which is also what the listener expects, so the month
        // passes through unchanged.
        tapped.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        step1.findViewById(R.id.activity_car_valet_step1_select_hour).performClick();
        RecyclerView hours = step1.findViewById(R.id.activity_car_valet_step1_hourView);
        // pick searches only rows that are laid out, so the hour list is first scrolled toward
        // position 20 to bring the 10:00 row among them.
        hours.scrollToPosition(20);
        pick(hours, "10:00");
        step1.findViewById(R.id.activity_car_valet_step1_continue).performClick();

        CarValetStep2Activity step2 = SectionScreens.follow(step1, CarValetStep2Activity.class);
        step2.findViewById(R.id.activity_car_valet_step2_select_city).performClick();
        pick(step2.findViewById(R.id.activity_car_valet_step2_select_city_list), "Milano");
        RecyclerView tariffs = step2.findViewById(R.id.activity_car_valet_step2_select_tariff_list);
        RecyclerView places = step2.findViewById(R.id.activity_car_valet_step2_select_poi_list);
        // The tariff and address lists get their adapters only after the city is picked and its
        // data arrives, so the test waits before opening them.
        RentalScreens.await(() -> tariffs.getAdapter() != null && places.getAdapter() != null);
        step2.findViewById(R.id.activity_car_valet_step2_select_tariff).performClick();
        // An empty prefix matches every row, so this picks the last tariff laid out.
        pick(tariffs, "");
        step2.findViewById(R.id.activity_car_valet_step2_select_address).performClick();
        // The address is chosen by the localised "your position" label, so the delivery point
        // becomes the position the test put in the session.
        pick(places, step2.getString(R.string.your_position));
        return step2;
    }

    @Test
    public void aSlotPickedAndAnAddressOfTheCityGoToTheRecapAndThePaidBookingReachesTheThankYouPage() throws Exception {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over the month's end: from the 30th of a 31-day month it
        // becomes the 2nd of the next month.
        day.add(Calendar.DAY_OF_MONTH, 3);
        CarValetStep2Activity step2 = toAddressStep("valet@example.com", new LatLng(45.4641, 9.1919), day);
        View goOn = step2.findViewById(R.id.activity_car_valet_step2_continue);
        // Step 2 enables continue only once the address has been checked, so the test waits for it
        // rather than clicking at once.
        RentalScreens.await(goOn::isEnabled);
        goOn.performClick();
        Intent recap = RentalScreens.nextScreen(step2);
        assertEquals(CarValetCheckoutActivity.class.getName(), recap.getComponent().getClassName());
        ValetReservationData picked = (ValetReservationData) recap.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION");
        // The expected value is the picked day formatted as yyyy-MM-dd in the Italian locale,
        // followed by the 10:00 slot and a fixed Z suffix.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).format(day.getTime()) + "T10:00:00.000Z", picked.getDeliveryTime());
        // The Milano position handed to toAddressStep is expected to come back as this address.
        assertEquals("Piazza del Duomo, Milano", picked.getAddress());
        // back from the recap the customer books again: the new booking, the newest, goes to the recap
        Long first = picked.getReservationId();
        goOn.performClick();
        recap = RentalScreens.nextScreen(step2);
        assertNotEquals(first, ((ValetReservationData) recap.getSerializableExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION")).getReservationId());

        // the recap, paid with the default card once the payment provider authorises it
        CarValetCheckoutActivity checkout = RentalScreens.start(CarValetCheckoutActivity.class, recap);
        TextView total = checkout.findViewById(R.id.activity_car_valet_checkout_carvalet_total_price);
        TextView card = checkout.findViewById(R.id.activity_car_valet_checkout_payment_method_pan);
        // The card number and total are filled in asynchronously, so the test waits until both
        // have text before confirming.
        RentalScreens.await(() -> card.getText().length() > 0 && total.getText().length() > 0);
        checkout.findViewById(R.id.activity_car_valet_checkout_confirm).performClick();
        Intent preAuthIntent = RentalScreens.nextScreen(checkout);
        assertEquals(CarValetReservationPreAuthActivity.class.getName(), preAuthIntent.getComponent().getClassName());

        // Authorisation is turned on only now, so the pre-auth screen started next sees the
        // payment as authorised; @After turns it off again.
        Backend.setPsd2Authorised(true);
        CarValetReservationPreAuthActivity preAuth = RentalScreens.start(CarValetReservationPreAuthActivity.class, preAuthIntent);
        Intent thanks = RentalScreens.nextScreen(preAuth);
        assertEquals(CarValetTyPageActivity.class.getName(), thanks.getComponent().getClassName());
        // The pre-auth screen finishes as it opens the thank-you page, so back does not return to
        // it.
        assertTrue(preAuth.isFinishing());
    }

    @Test
    public void aPositionOutsideTheServiceAreaIsRefusedAndTheBookingCannotGoOn() throws Exception {
        // 17 km north of the centre of Milano: the valet does not reach it
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // Same path as the booking test; only the position differs, and the address step then
        // shows the error.
        CarValetStep2Activity step2 = toAddressStep("valet-far@example.com", new LatLng(45.62, 9.19), day);
        TextView error = step2.findViewById(R.id.activity_car_valet_step2_select_address_error);
        // The error appears only once step 2 has checked the position, so the test waits for it to
        // become visible.
        RentalScreens.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(step2.getString(R.string.carvalet_pickup_point_error), error.getText().toString());
        // With the address refused, continue stays disabled, so the booking cannot reach the
        // recap.
        assertFalse(step2.findViewById(R.id.activity_car_valet_step2_continue).isEnabled());
    }
}
