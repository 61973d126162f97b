package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.SelectDispenserDialog;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionResponseBody;
import com.garsalio.stubserver.RefuelFixture;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J37-J40: the refuel during a rental, from the refuel info the rental map hands on after the
 * backend verified the car at a station (ReservationMapActivity's VerifyRefuellingListener and
 * RefuelRewardListener fill it the same way).
 */
@RunWith(RobolectricTestRunner.class)
public class RefuelFlowTest {
    private static final String REFUEL_INFO = "com.garsalio.enjoy.REFUEL_INFO";
    /** The post-paid station of stubs/server-data.json, and the pre-paid one. */
    private static final String MILANO = "\"latitude\": 45.495, \"longitude\": 9.14";
    private static final String TORINO = "\"latitude\": 45.078, \"longitude\": 7.64";

    private String ticket;
    private int reservationId;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The screens close and the rental ends, so that the car is free again for the tests after. */
    @After
    public void endRental() throws Exception {
        RentalScreens.closeAll();
        if (reservationId != 0) {
            call("endReservationService", "");
        }
        RefuelFixture.restoreFuel();
    }

    /** A running rental of a car low on fuel, at the given station: the refuel info the map hands on. */
    private RefuelInfo verifiedAt(String mail, String station) throws Exception {
        ticket = RentalScreens.signIn(mail);
        RentalScreens.startRental(ticket, RefuelFixture.freeCarWithFuel(15));
        reservationId = RentalScreens.currentReservation().getReservationID();
        call("pinInsertionService", "\"pin\": \"" + RentalScreens.PIN + "\"");
        JsonObject verified = call("verifyRefuellingService", station);
        RefuelInfo info = new RefuelInfo();
        info.setReservationID(reservationId);
        info.setCarPlate(RentalScreens.currentReservation().getCarPlate());
        info.setIdStation(verified.get("idStation").getAsInt());
        info.setStationName(verified.get("stationName").getAsString());
        info.setStationAddress(verified.get("stationAddress").getAsString());
        info.setPumpIdList(ints(verified, "pumpIdsList"));
        info.setPumpIdsHVavailable(ints(verified, "pumpIdsHVavailable"));
        info.setRefuelType(verified.get("refuelType").getAsInt());
        return info;
    }

    /** The pump enabled for the refuel (as the enable screen asks it), followed by the given status polls. */
    private void enabled(RefuelInfo info, int pump, int polls) throws Exception {
        call("refuellingEnableRequestService", "\"idStation\": " + info.getIdStation() + ", \"pumpId\": " + pump);
        for (int i = 0; i < polls; i++) {
            call("currentRefuellingStatusService", "");
        }
        info.setPumpId(pump);
        info.setRefuelStatus(polls == 0 ? 1 : 2);
    }

    private JsonObject call(String operation, String arguments) throws Exception {
        return RentalFixture.call(ticket, operation, "{\"reservationID\": " + reservationId + (arguments.isEmpty() ? "" : ", " + arguments) + "}");
    }

    private static List<Integer> ints(JsonObject object, String key) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement element : object.getAsJsonArray(key)) {
            list.add(element.getAsInt());
        }
        return list;
    }

    private static Intent with(Class<?> screen, RefuelInfo info) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(REFUEL_INFO, info);
    }

    private static Intent opened(Intent next, Class<?> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int refuelStatus(int reservationId) {
        return RefuelFixture.refuel(reservationId).get("status").getAsInt();
    }

    /** Picks a pump in a dispenser list the way a tap on its row does. */
    private static void pickPump(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    private static void clickLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void j37_theCustomerConfirmsTheRewardPicksAPumpAndItIsEnabled() throws Exception {
        RefuelInfo info = verifiedAt("j37@example.org", MILANO);
        info.setRewardAmount(call("userRefuellingForeseenRewardService", "").get("rewardAmount").getAsInt());
        assertEquals(100, info.getRewardAmount().intValue());

        ReservationRefuelConfirmActivity confirm = RentalScreens.start(ReservationRefuelConfirmActivity.class,
                with(ReservationRefuelConfirmActivity.class, info).putExtra("com.garsalio.enjoy.IS_CORPORATE", false));
        assertEquals(app.support.FormatUtils.formatFraction(100, confirm.getString(R.string.euro), 100), confirm.binding.rewardText.getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        assertTrue(confirm.isFinishing());

        Intent next = opened(RentalScreens.nextScreen(confirm), ReservationRefuelEnabledActivity.class);
        ReservationRefuelEnabledActivity enabled = RentalScreens.start(ReservationRefuelEnabledActivity.class, next);
        assertEquals("Fuel station Viale Certosa", ((TextView) enabled.findViewById(R.id.station_name)).getText().toString());
        enabled.findViewById(R.id.pump_spinner).performClick();
        RentalScreens.await(() -> enabled.getSupportFragmentManager().findFragmentByTag("reward-dialog-info") != null);
        SelectDispenserDialog dialog = (SelectDispenserDialog) enabled.getSupportFragmentManager().findFragmentByTag("reward-dialog-info");
        RentalScreens.await(() -> dialog.getView() != null);
        pickPump(dialog.getView().findViewById(R.id.dispenser_list), 1);
        assertEquals("2", ((TextView) enabled.findViewById(R.id.pump_spinner_pump_number)).getText().toString());

        enabled.findViewById(R.id.start_button).performClick();
        Intent status = opened(RentalScreens.nextScreen(enabled), ReservationRefuelInProgressActivity.class);
        assertEquals(2, ((RefuelInfo) status.getSerializableExtra(REFUEL_INFO)).getPumpId());
        assertEquals(2, RefuelFixture.refuel(reservationId).get("pumpId").getAsInt());
    }

    @Test
    public void j38_theRefuelInProgressFollowsThePumpUntilItIsCompleted() throws Exception {
        RefuelInfo info = verifiedAt("j38@example.org", TORINO);
        enabled(info, 1, 0);

        ReservationRefuelInProgressActivity progress = RentalScreens.start(ReservationRefuelInProgressActivity.class,
                with(ReservationRefuelInProgressActivity.class, info));
        assertEquals("1", progress.mPumpNumber.getText().toString());
        assertEquals(View.GONE, progress.mRefuellingCompleted.getVisibility());

        Intent next = opened(RentalScreens.nextScreen(progress), ReservationRefuelCompletedActivity.class);
        assertEquals(4, refuelStatus(reservationId));
        ReservationRefuelCompletedActivity completed = RentalScreens.start(ReservationRefuelCompletedActivity.class, next);
        assertEquals(completed.getString(R.string.end_refuel_title), completed.mTitle.getText().toString());
    }

    @Test
    public void aPostPaidRefuelCancelledAtThePumpHasNoTransactionAndStartsAgain() throws Exception {
        RefuelInfo info = verifiedAt("cancel@example.org", MILANO);
        enabled(info, 1, 1);

        ReservationRefuelInProgressActivity progress = RentalScreens.start(ReservationRefuelInProgressActivity.class,
                with(ReservationRefuelInProgressActivity.class, info));
        progress.mRefuellingCancel.performClick();
        RentalScreens.await(() -> progress.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && progress.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        progress.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();
        Intent next = opened(RentalScreens.nextScreen(progress), ReservationRefuelNoTransactionActivity.class);
        assertEquals(3, refuelStatus(reservationId));

        ReservationRefuelNoTransactionActivity none = RentalScreens.start(ReservationRefuelNoTransactionActivity.class, next);
        none.mChangeDispenser.performClick();
        opened(RentalScreens.nextScreen(none), ReservationRefuelEnabledActivity.class);
    }

    @Test
    public void j39_aDeclinedTransactionLetsTheCustomerPickAnotherPumpForANewOne() throws Exception {
        RefuelInfo info = verifiedAt("j39@example.org", MILANO);
        enabled(info, 2, 1);

        ReservationRefuelInProgressActivity progress = RentalScreens.start(ReservationRefuelInProgressActivity.class,
                with(ReservationRefuelInProgressActivity.class, info));
        progress.mRefuellingCompleted.performClick();
        Intent next = opened(RentalScreens.nextScreen(progress), ReservationRefuelConfirmTransactionActivity.class);
        assertEquals(2, ((PostPayRefuellingTransactionResponseBody) next.getSerializableExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO")).getPumpId().intValue());

        ReservationRefuelConfirmTransactionActivity transaction = RentalScreens.start(ReservationRefuelConfirmTransactionActivity.class, next);
        assertEquals("2", transaction.mTransactionPumpNumber.getText().toString());
        transaction.mChangeDispenser.performClick();
        next = opened(RentalScreens.nextScreen(transaction), ReservationRefuelChangeDispenserActivity.class);

        ReservationRefuelChangeDispenserActivity change = RentalScreens.start(ReservationRefuelChangeDispenserActivity.class, next);
        assertFalse(change.mConfirm.isEnabled());
        pickPump(change.mDispenserList, 2);
        assertTrue(change.mConfirm.isEnabled());
        change.mConfirm.performClick();
        next = opened(RentalScreens.nextScreen(change), ReservationRefuelConfirmTransactionActivity.class);
        assertEquals(3, ((PostPayRefuellingTransactionResponseBody) next.getSerializableExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO")).getPumpId().intValue());
        assertEquals(10, refuelStatus(reservationId));
    }

    @Test
    public void j40_aClaimOnTheTransactionIsSentAndTheRentalGoesOn() throws Exception {
        RefuelInfo info = verifiedAt("j40@example.org", MILANO);
        enabled(info, 4, 1);
        call("postPayRefuellingTransactionService", "\"pumpId\": 4");
        info.setRefuelStatus(10);

        ReservationRefuelConfirmTransactionActivity transaction = RentalScreens.start(ReservationRefuelConfirmTransactionActivity.class,
                with(ReservationRefuelConfirmTransactionActivity.class, info));
        RentalScreens.await(() -> "4".contentEquals(transaction.mTransactionPumpNumber.getText()));
        clickLink(transaction.mGetAssistance);
        Intent next = opened(RentalScreens.nextScreen(transaction), ReservationRefuelAssistanceActivity.class);
        assertTrue(next.getBooleanExtra("com.garsalio.enjoy.REFUEL_CLAIM_REQUESTED", false));

        ReservationRefuelAssistanceActivity claim = RentalScreens.start(ReservationRefuelAssistanceActivity.class, next);
        assertEquals(info.getCarPlate(), claim.mClaimPlate.getText().toString());
        claim.mClaimDispenser.setText("4");
        claim.mClaimAmount.setText("41.3");
        assertFalse(claim.mSubmit.isEnabled());
        claim.mClaimQuantity.setText("22.5");
        claim.mSubmit.performClick();

        assertEquals("com.garsalio.enjoy.activity.ReservationMapActivity", RentalScreens.nextScreen(claim).getComponent().getClassName());
        assertEquals(5, refuelStatus(reservationId));
        assertTrue(RefuelFixture.refuel(reservationId).get("claim").getAsString().contains("41.3"));
    }
}
