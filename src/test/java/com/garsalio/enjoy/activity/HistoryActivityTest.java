package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The history lists a rental the backend holds as ended, under the user's driving
 * score, and a tap on it shows its ticket; an invoice of the invoices tab is downloaded to a PDF
 * file that a viewer is asked to open through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    /** A rental of the car, from the launcher through its screens to its end confirmed on the rental map; its id. */
    static int endedRental(String mail, String plate) throws Exception {
        ReservationEndReservationConfirmActivity confirm = RentalScreens.endTapped(RentalScreens.drive(mail, plate));
        confirm.mConfirmButton.performClick();
        Intent waitTicket = RentalScreens.handedOn(confirm);
        // The app sends the dates of the range to the second: the history is asked in a later
        // second than the one the rental was reserved in.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        return ((ReservationHistoryData) waitTicket.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getReservationID();
    }

    /** Whether a request of the app is still on its way to an answer (the filter cancels none; one cancelled answers no screen). */
    private static boolean requestsLeft() {
        boolean[] left = new boolean[1];
        com.garsalio.enjoy.service.VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> {
            left[0] |= !request.isCanceled();
            return false;
        });
        return left[0];
    }

    private static HistoryActivity openHistory() {
        return RentalScreens.start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
    }

    @Test
    public void anEndedRentalIsListedUnderTheScoreAndOpensItsTicket() throws Exception {
        int id = endedRental("history@example.org", "FX101AA");
        HistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.fragment_reservation_history_list);
        // the score header, then the rental
        RentalScreens.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        TextView score = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_score_value);
        assertTrue(score.getText().toString().matches("\\d+,\\d"));
        // the row's tapped part holds the rental's number and car
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_item_content);
        assertTrue(((TextView) row.findViewById(R.id.list_item_reservation_history_reservation_number)).getText().toString().contains(String.valueOf(id)));
        assertTrue(((TextView) row.findViewById(R.id.list_item_reservation_history_vehicle_info)).getText().toString().contains("FX101AA"));

        row.performClick();
        Intent ticketIntent = RentalScreens.nextScreen(history);
        assertEquals(ReservationTicketActivity.class.getName(), ticketIntent.getComponent().getClassName());
        assertEquals(String.valueOf(id), ticketIntent.getStringExtra("com.garsalio.enjoy.RESERVATION_ID"));

        ReservationTicketActivity ticket = RentalScreens.start(ReservationTicketActivity.class, ticketIntent);
        ListView lines = ticket.findViewById(R.id.reservation_dynamic_ticket_activity_list);
        RentalScreens.await(() -> lines.getAdapter() != null);
        // the reservation's header, then its unlock and driving lines
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals(String.valueOf(id), ((TextView) ticket.findViewById(R.id.reservation_dynamic_ticket_header_reservation_id_value)).getText().toString());
    }

    @Test
    public void withoutRentalsTheHistoryShowsItsEmptyViewAndNoLongerWaits() throws Exception {
        RentalScreens.signIn("norental@example.org");
        HistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.fragment_reservation_history_list);
        // the reservations are asked last, after the scores; the backend has none (USR-MNGTIK-300). The
        // invoices' answer hides the progress in between: it is gone for good once no request is left
        RentalScreens.await(() -> history.getSupportFragmentManager().findFragmentByTag("progress") == null && !requestsLeft());
        TextView empty = history.findViewById(R.id.fragment_reservation_history_empty_view);
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
        assertEquals(history.getString(R.string.fragment_reservation_history_empty_view), empty.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(history.getString(R.string.fragment_invoice_history_empty_view),
                ((TextView) history.findViewById(R.id.fragment_invoice_history_empty_view)).getText().toString());
    }

    @Test
    public void anInvoiceIsSavedAsPdfAndOpenedThroughTheFileProvider() throws Exception {
        int id = endedRental("invoice@example.org", "FX102AA");
        HistoryActivity history = openHistory();
        ListView invoices = history.findViewById(R.id.fragment_invoice_history_list);
        RentalScreens.await(() -> invoices.getAdapter() != null && invoices.getAdapter().getCount() == 1);

        invoices.performItemClick(null, 0, 0);
        Intent viewer = RentalScreens.nextScreen(history);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri pdf = viewer.getData();
        assertEquals("content", pdf.getScheme());
        assertEquals("com.garsalio.enjoy.provider", pdf.getAuthority());

        File file = new File(history.getExternalFilesDir(null), pdf.getLastPathSegment());
        assertTrue(file.getName().startsWith("INV-" + id + "_"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
