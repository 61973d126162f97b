/*
 * Drives refuels during a rental through the app's screens, against a stub server that holds the
 * rental and refuel state. Each test starts a rental of a car low on fuel and keeps its ticket and
 * reservation id. It then opens the rental map with the customer placed at a chosen location.
 * fromMap takes the screen the map opened and quiets the map; each later screen is started from
 * the intent the previous one fired and checked by opened. Steps a customer takes outside the app
 * are posted directly through call, and RefuelFixture reads back what the screens caused. After
 * each test the map is torn down, the rental ended and the fuel restored.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.SelectDispenserDialog;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.VolleySingleton;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionResponseBody;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.Macros;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.RefuelFixture;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The refuel during a rental, from the rental map: its refuel button, or its check of the
 * refuel already under way, which opens the screen for the refuel's state.
 */
@RunWith(RobolectricTestRunner.class)
public class RefuelFlowTest {
    /**
     * The screens pass the RefuelInfo under this key; the fleet test reads it back to check the
     * station the driver goes on with.
     */
    private static final String REFUEL_INFO = "com.garsalio.enjoy.REFUEL_INFO";
    /** The post-paid station of stubs/server-data.json, and the pre-paid one. */
    private static final LatLng MILANO = new LatLng(45.495, 9.14);
    private static final LatLng TORINO = new LatLng(45.078, 7.64);

    /**
     * The customer's user ticket, read from the session once the rental runs; call sends every
     * server request with it.
     */
    private String ticket;
    /**
     * The running rental's id. It stays 0 until rentalLowOnFuel sets it, and endRental reads 0 as
     * having no rental to end.
     */
    private int reservationId;
    /**
     * The intent the drive opened the rental map with; rentalMapAt builds each map from it.
     */
    private Intent rentalMap;
    /**
     * Controller of the map built by rentalMapAt, kept so endRental can take it down; it stays
     * null if the test built none.
     */
    private ActivityController<ReservationMapActivity> map;
    /**
     * True once fromMap has paused and stopped the map, so endRental only destroys it instead of
     * pausing and stopping it a second time.
     */
    private boolean mapBehind;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The screens close and the rental ends, so that the car is free again for the tests after. */
    @After
    public void endRental() throws Exception {
        // A map still in front goes through pause and stop before destroy, as the activity
        // lifecycle requires; one already behind is only destroyed.
        if (map != null) {
            (mapBehind ? map : map.pause().stop()).destroy();
        }
        RentalScreens.closeAll();
        // reservationId is still 0 if the test failed before the rental started, and then there is
        // nothing to end.
        if (reservationId != 0) {
            call("endReservationService", "");
        }
        // Runs whether or not a rental was started, so fuel levels changed by the fixture are put
        // back after every test.
        RefuelFixture.restoreFuel();
    }

    /** A running rental (PIN given) of a car low on fuel, reached through the app's screens. */
    private void rentalLowOnFuel(String mail) throws Exception {
        // Fuel level 15 is below the level of 25 the first test sets in the session settings, so
        // that test is offered the reward.
        rentalMap = RentalScreens.drive(mail, RefuelFixture.freeCarWithFuel(15));
        ticket = UserSessionManager.getSessionData().getUserTicket();
        // The id comes from the history data in the rental map's intent; call and refuelStatus
        // both key on it.
        reservationId = ((ReservationHistoryData) rentalMap.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getReservationID();
    }

    /** The rental map of the rental, the customer standing at the station with the GPS on. */
    private ReservationMapActivity rentalMapAt(LatLng station) throws Exception {
        // Set before the map is built, so the map's first refuel check, run during setup, already
        // sees the customer at the station.
        UserSessionManager.getSessionData().setLastUserLocation(station);
        // setup() runs create, start and resume, so the map's checks on setup and on resume have
        // both run by the time this returns.
        map = Robolectric.buildActivity(ReservationMapActivity.class, rentalMap).setup();
        return map.get();
    }

    /**
     * The screen the rental map opened; the map goes behind it (its reservation polls stop), and the
     * answers to its refuel checks still on their way are dropped. Its other openings of a status screen
     * (its start checks twice: setup, resume) go to the one in front as a new intent on a device;
     * Robolectric keeps no task, so they are only taken off here.
     */
    private Intent fromMap(Class<?> screen) throws Exception {
        // The opened screen is checked before the map is quieted, so a wrong screen fails here
        // with its class name.
        Intent next = opened(RentalScreens.nextScreen(map.get()), screen);
        map.pause().stop();
        mapBehind = true;
        // Every queued request is cancelled, so late answers to the map's refuel checks cannot
        // open more screens once the test moves on.
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
        // Takes off whatever else the map started, such as the second status screen from its
        // resume check, so a later nextScreen on the map finds none of it.
        while (shadowOf(map.get()).getNextStartedActivity() != null) {
        }
        return next;
    }

    /** A pump of the post-paid station enabled (as the enable screen asks it) and refuelling since the first poll. */
    private void enabled(int pump) throws Exception {
        // Enables the pump on station 1; the status request that follows is the first poll, and
        // after it the refuel is under way.
        call("refuellingEnableRequestService", "\"idStation\": 1, \"pumpId\": " + pump);
        call("currentRefuellingStatusService", "");
    }

    private JsonObject call(String operation, String arguments) throws Exception {
        // Builds the JSON body around the reservation id. With empty arguments only the id is
        // sent. For reservation 7 and enabled(2), the body is {"reservationID": 7, "idStation": 1,
        // "pumpId": 2}.
        return RentalFixture.call(ticket, operation, "{\"reservationID\": " + reservationId + (arguments.isEmpty() ? "" : ", " + arguments) + "}");
    }

    private static Intent opened(Intent next, Class<?> screen) {
        // Fails the test at once if another screen was opened; otherwise it returns the intent, so
        // steps can chain.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int refuelStatus(int reservationId) {
        // The refuel's status as the fixture keeps it; each path is checked against the number it
        // ends on.
        return RefuelFixture.refuel(reservationId).get("status").getAsInt();
    }

    /**
     * On the enable screen (showing the station's name) the customer picks the pump of the row in
     * the dispenser dialog and starts: the screen it opens.
     */
    private static Intent startAtPump(Intent enable, String station, int row) throws Exception {
        ReservationRefuelEnabledActivity enabled = RentalScreens.start(ReservationRefuelEnabledActivity.class, enable);
        // The station name shown confirms the enable screen received the station the refuel is
        // for.
        assertEquals(station, ((TextView) enabled.findViewById(R.id.station_name)).getText().toString());
        enabled.findViewById(R.id.pump_spinner).performClick();
        // The dispenser dialog is looked up under the tag "reward-dialog-info". The test waits
        // first for the dialog, then for its view, so the list exists before a row is picked.
        RentalScreens.await(() -> enabled.getSupportFragmentManager().findFragmentByTag("reward-dialog-info") != null);
        SelectDispenserDialog dialog = (SelectDispenserDialog) enabled.getSupportFragmentManager().findFragmentByTag("reward-dialog-info");
        RentalScreens.await(() -> dialog.getView() != null);
        pickPump(dialog.getView().findViewById(R.id.dispenser_list), row);
        // Start is pressed only after a pump is picked, so the screen it opens carries that pump.
        enabled.findViewById(R.id.start_button).performClick();
        return RentalScreens.nextScreen(enabled);
    }

    /** Picks a pump in a dispenser list the way a tap on its row does. */
    private static void pickPump(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound outside the list with view type 0, and its item view is
        // clicked. The row's click listener is what picks the pump.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    /**
     * Fires the first clickable span in the text, as a tap on the link would. The text must be a
     * Spanned with at least one ClickableSpan; otherwise the cast or the index throws.
     */
    private static void clickLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void atAStationTheCustomerConfirmsTheRewardPicksAPumpAndFollowsTheRefuelToItsEnd() throws Exception {
        rentalLowOnFuel("j37@example.org");
        // as the start screen's settings give it: a reward at or below this fuel level
        UserSessionManager.getSessionData().getSystemSettings().REFUEL_MIN_LEVEL = 25;
        // At the pre-paid station, with fuel under the minimum level, the map shows the reward
        // dialog before any button is pressed.
        ReservationMapActivity map = rentalMapAt(TORINO);
        // The reward text expected both in the map's dialog and on the confirm screen.
        String reward = app.support.FormatUtils.formatFraction(100, map.getString(R.string.euro), 100);
        RentalScreens.await(() -> map.getSupportFragmentManager().findFragmentByTag("reward-dialog-info") != null
                && map.getSupportFragmentManager().findFragmentByTag("reward-dialog-info").getView() != null);
        assertEquals(reward, ((TextView) map.getSupportFragmentManager().findFragmentByTag("reward-dialog-info").getView()
                .findViewById(R.id.reward_text)).getText().toString());
        map.mRefuelButton.performClick();

        Intent next = fromMap(ReservationRefuelConfirmActivity.class);
        ReservationRefuelConfirmActivity confirm = RentalScreens.start(ReservationRefuelConfirmActivity.class, next);
        assertEquals(reward, confirm.binding.rewardText.getText().toString());
        // the amount in its voucher, the first line above it
        assertEquals(reward, ((TextView) confirm.findViewById(R.id.reward_text)).getText().toString());
        // The first line of the confirm text is shown in the reward_amount view, above the reward.
        assertEquals(confirm.getString(R.string.reservation_confirm_text_line_1),
                ((TextView) confirm.findViewById(R.id.reward_amount)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        // Confirming finishes the confirm screen, so it is not left behind the enable screen.
        assertTrue(confirm.isFinishing());

        next = opened(RentalScreens.nextScreen(confirm), ReservationRefuelEnabledActivity.class);
        // Row 1 of the dispenser list at this station is pump 2, which the progress screen shows
        // next.
        next = opened(startAtPump(next, "Fuel station Corso Francia", 1), ReservationRefuelInProgressActivity.class);
        ReservationRefuelInProgressActivity progress = RentalScreens.start(ReservationRefuelInProgressActivity.class, next);
        assertEquals("2", progress.mPumpNumber.getText().toString());
        assertNotNull("the turning picture", progress.mImageAnimation.getDrawable());
        // The progress screen moves on to the completed screen by itself; at that point the
        // fixture holds the refuel at status 4.
        next = opened(RentalScreens.nextScreen(progress), ReservationRefuelCompletedActivity.class);
        assertEquals(4, refuelStatus(reservationId));
        ReservationRefuelCompletedActivity completed = RentalScreens.start(ReservationRefuelCompletedActivity.class, next);
        assertEquals(completed.getString(R.string.end_refuel_title), completed.mTitle.getText().toString());
        assertNotNull("the layout's default icon", completed.mIcon.getDrawable());
    }

    @Test
    public void awayFromAFuelStationTheRefuelOpensTheErrorScreenWithItsTexts() throws Exception {
        rentalLowOnFuel("away@example.org");
        // These coordinates are at neither station, so the map's refuel check fails with the
        // position error.
        rentalMapAt(new LatLng(45.4642, 9.19)).mRefuelButton.performClick();

        Intent next = fromMap(ReservationErrorActivity.class);
        // The error type extra selects the texts the error screen shows; 0 is what would be read
        // if the extra were absent.
        assertEquals(Macros.Extra.VERIFY_REFUELLING_405, next.getIntExtra("com.garsalio.enjoy.RESERVATION_CONNECTION_ERROR_TYPE", 0));
        ReservationErrorActivity error = RentalScreens.start(ReservationErrorActivity.class, next);
        assertEquals(error.getString(R.string.refuel_not_allowed_position_title), error.mErrorTitle.getText().toString());
        assertEquals(error.getString(R.string.refuel_not_allowed_position_text), error.mErrorText.getText().toString());
    }

    @Test
    public void aFleetDriverIsOfferedNoRewardAndGoesOnToThePumps() throws Exception {
        rentalLowOnFuel("fleet@example.org");
        // Setting the person type to the first of Macros.Trs.trsCodes sends this customer's refuel
        // to the fleet confirm screen, without a reward.
        UserSessionManager.getSessionData().getUserData().setPersonTypeId(Macros.Trs.trsCodes[0]);
        rentalMapAt(MILANO).mRefuelButton.performClick();

        Intent next = fromMap(ReservationRefuelConfirmFleetActivity.class);
        ReservationRefuelConfirmFleetActivity confirm = RentalScreens.start(ReservationRefuelConfirmFleetActivity.class, next);
        confirm.mConfirmButton.performClick();
        next = opened(RentalScreens.nextScreen(confirm), ReservationRefuelEnabledActivity.class);
        // The fleet path goes on with station 1, the post-paid station at MILANO.
        assertEquals(1, ((RefuelInfo) next.getSerializableExtra(REFUEL_INFO)).getIdStation().intValue());
    }

    /** The rental map finds the post-paid refuel at the pump and opens its progress. */
    private ReservationRefuelInProgressActivity refuellingAt(int pump) throws Exception {
        // The pump is enabled before the map is built, so the map's setup check finds the refuel
        // under way and opens its progress.
        enabled(pump);
        rentalMapAt(MILANO);
        Intent next = fromMap(ReservationRefuelInProgressActivity.class);
        return RentalScreens.start(ReservationRefuelInProgressActivity.class, next);
    }

    @Test
    public void aRefuelUnderWayIsOneScreenThoughTheRentalMapChecksItOnSetupAndOnResumeAndRefusesAnother() throws Exception {
        rentalLowOnFuel("once@example.org");
        enabled(1);
        ReservationMapActivity map = rentalMapAt(MILANO);
        // Setup and resume each check the refuel and each open the progress screen. Both intents
        // carry FLAG_ACTIVITY_SINGLE_TOP, so on a device the second goes to the screen already in
        // front instead of stacking a new one.
        Intent first = opened(RentalScreens.nextScreen(map), ReservationRefuelInProgressActivity.class);
        Intent again = opened(RentalScreens.nextScreen(map), ReservationRefuelInProgressActivity.class);
        assertTrue((first.getFlags() & again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        // the vehicle is refuelling: another refuel is refused for it
        map.mRefuelButton.performClick();
        // While the vehicle is refuelling, the refuel button opens the error screen with the
        // ticket error type instead of a new refuel.
        Intent refused = opened(RentalScreens.nextScreen(map), ReservationErrorActivity.class);
        assertEquals(Macros.Extra.TICKET_402, refused.getIntExtra("com.garsalio.enjoy.RESERVATION_CONNECTION_ERROR_TYPE", 0));
    }

    @Test
    public void aDeclinedTransactionLetsTheCustomerPickAnotherPumpForANewOne() throws Exception {
        rentalLowOnFuel("j39@example.org");
        ReservationRefuelInProgressActivity progress = refuellingAt(2);
        // Marking the refuel completed opens the transaction screen for pump 2, the pump enabled
        // for it.
        progress.mRefuellingCompleted.performClick();
        Intent next = opened(RentalScreens.nextScreen(progress), ReservationRefuelConfirmTransactionActivity.class);
        assertEquals(2, ((PostPayRefuellingTransactionResponseBody) next.getSerializableExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO")).getPumpId().intValue());

        ReservationRefuelConfirmTransactionActivity transaction = RentalScreens.start(ReservationRefuelConfirmTransactionActivity.class, next);
        assertEquals("2", transaction.mTransactionPumpNumber.getText().toString());
        transaction.mChangeDispenser.performClick();
        next = opened(RentalScreens.nextScreen(transaction), ReservationRefuelChangeDispenserActivity.class);

        ReservationRefuelChangeDispenserActivity change = RentalScreens.start(ReservationRefuelChangeDispenserActivity.class, next);
        // Confirm stays disabled until a pump is picked in the list.
        assertFalse(change.mConfirm.isEnabled());
        // Position 2 of the change list is pump 3, as the new transaction shows; the fixture then
        // holds the refuel at status 10.
        pickPump(change.mDispenserList, 2);
        assertTrue(change.mConfirm.isEnabled());
        change.mConfirm.performClick();
        next = opened(RentalScreens.nextScreen(change), ReservationRefuelConfirmTransactionActivity.class);
        assertEquals(3, ((PostPayRefuellingTransactionResponseBody) next.getSerializableExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO")).getPumpId().intValue());
        assertEquals(10, refuelStatus(reservationId));
    }

    @Test
    public void aPostPaidRefuelCancelledAtThePumpHasNoTransactionAndStartsAgainAtTheStationsOtherPump() throws Exception {
        rentalLowOnFuel("cancel@example.org");
        ReservationRefuelInProgressActivity progress = refuellingAt(1);
        // Cancel first asks in a message dialog; the dialog's positive button confirms it.
        progress.mRefuellingCancel.performClick();
        RentalScreens.await(() -> progress.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && progress.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        progress.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();
        Intent next = opened(RentalScreens.nextScreen(progress), ReservationRefuelNoTransactionActivity.class);
        // A refuel cancelled at the pump with no transaction is left at status 3.
        assertEquals(3, refuelStatus(reservationId));

        ReservationRefuelNoTransactionActivity none = RentalScreens.start(ReservationRefuelNoTransactionActivity.class, next);
        none.mChangeDispenser.performClick();
        next = opened(RentalScreens.nextScreen(none), ReservationRefuelEnabledActivity.class);
        // the station the refuel was at reaches the enable request: the pump is enabled there
        opened(startAtPump(next, "Fuel station Viale Certosa", 1), ReservationRefuelInProgressActivity.class);
        // The new refuel stays on station 1 and uses pump 2, which is row 1 of that station's list
        // and differs from the cancelled pump 1.
        assertEquals(1, RefuelFixture.refuel(reservationId).get("idStation").getAsInt());
        assertEquals(2, RefuelFixture.refuel(reservationId).get("pumpId").getAsInt());
    }

    @Test
    public void aClaimOnTheTransactionIsSentAndTheRentalGoesOn() throws Exception {
        rentalLowOnFuel("j40@example.org");
        // Pump 4 is enabled and a transaction posted for it before the map opens, so the map's
        // check goes straight to the transaction screen.
        enabled(4);
        call("postPayRefuellingTransactionService", "\"pumpId\": 4");
        rentalMapAt(MILANO);
        Intent next = fromMap(ReservationRefuelConfirmTransactionActivity.class);

        ReservationRefuelConfirmTransactionActivity transaction = RentalScreens.start(ReservationRefuelConfirmTransactionActivity.class, next);
        // The pump number appears only once the transaction has been read after the screen starts.
        RentalScreens.await(() -> "4".contentEquals(transaction.mTransactionPumpNumber.getText()));
        // The assistance link is a clickable span inside the text, so it is fired through
        // clickLink rather than performClick.
        clickLink(transaction.mGetAssistance);
        next = opened(RentalScreens.nextScreen(transaction), ReservationRefuelAssistanceActivity.class);
        assertTrue(next.getBooleanExtra("com.garsalio.enjoy.REFUEL_CLAIM_REQUESTED", false));

        ReservationRefuelAssistanceActivity claim = RentalScreens.start(ReservationRefuelAssistanceActivity.class, next);
        assertEquals(RentalScreens.currentReservation().getCarPlate(), claim.mClaimPlate.getText().toString());
        claim.mClaimDispenser.setText("4");
        claim.mClaimAmount.setText("41.3");
        // Submit stays disabled while the quantity is still empty.
        assertFalse(claim.mSubmit.isEnabled());
        claim.mClaimQuantity.setText("22.5");
        claim.mSubmit.performClick();

        next = opened(RentalScreens.nextScreen(claim), ReservationMapActivity.class);
        // Sending the claim leaves the refuel at status 5, and the stored claim holds the amount
        // typed.
        assertEquals(5, refuelStatus(reservationId));
        assertTrue(RefuelFixture.refuel(reservationId).get("claim").getAsString().contains("41.3"));

        // the claimed refuel is over for the rental map, which checks it on setup and on resume
        ReservationMapActivity rental = RentalScreens.start(ReservationMapActivity.class, next);
        // The map is left to run for three seconds of wall-clock time, so its setup and resume
        // checks can be answered and act.
        long until = System.currentTimeMillis() + 3000;
        RentalScreens.await(() -> System.currentTimeMillis() > until);
        // Every intent the map started in that time is taken and checked; none may open the
        // completed screen.
        for (Intent opened; (opened = shadowOf(rental).getNextStartedActivity()) != null; ) {
            assertNotEquals(ReservationRefuelCompletedActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void aClaimTypedWithDecimalCommasIsSentWithItsAmounts() throws Exception {
        rentalLowOnFuel("claim-comma@example.org");
        enabled(4);
        call("postPayRefuellingTransactionService", "\"pumpId\": 4");
        rentalMapAt(MILANO);
        ReservationRefuelConfirmTransactionActivity transaction = RentalScreens.start(ReservationRefuelConfirmTransactionActivity.class,
                fromMap(ReservationRefuelConfirmTransactionActivity.class));
        RentalScreens.await(() -> "4".contentEquals(transaction.mTransactionPumpNumber.getText()));
        clickLink(transaction.mGetAssistance);
        ReservationRefuelAssistanceActivity claim = RentalScreens.start(ReservationRefuelAssistanceActivity.class,
                opened(RentalScreens.nextScreen(transaction), ReservationRefuelAssistanceActivity.class));
        claim.mClaimDispenser.setText("4");
        // Amount and quantity are typed with decimal commas, so 41,3 must reach the server as
        // 41.3.
        claim.mClaimAmount.setText("41,3");
        claim.mClaimQuantity.setText("22,5");
        claim.mSubmit.performClick();

        opened(RentalScreens.nextScreen(claim), ReservationMapActivity.class);
        // The stored claim contains 41.3, so the comma was turned into a dot before the claim was
        // sent.
        assertTrue(RefuelFixture.refuel(reservationId).get("claim").getAsString().contains("41.3"));
    }
}
