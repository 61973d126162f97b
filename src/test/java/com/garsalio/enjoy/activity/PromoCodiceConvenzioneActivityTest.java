/*
 * Reaches the share promotion the way a customer does: from the launcher, through the map's drawer
 * to the promotions, then the first card of the ENJOY grid. It then reads the convention codes the
 * screen lists. Rows are made by creating and binding a view holder directly, so any position can
 * be read without a layout pass. The test opens the screen for one customer, closes everything,
 * opens it again for a second customer and compares their codes. Finally it taps a share action
 * and checks the chooser intent and its text.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher: the map's promotions open the share promotion, which lists the customer's
 * own convention codes; one is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoCodiceConvenzioneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /** The share promotion of the customer, once the server's codes are listed. */
    private static PromoCodiceConvenzioneActivity sharePromotionOf(String mail) throws InterruptedException {
        PromoActivity promotions = PromoTestSupport.promotionsFromTheMap(mail);
        PromoCodiceConvenzioneActivity share = RentalScreens.start(PromoCodiceConvenzioneActivity.class,
                PromoTestSupport.tapCard(promotions, R.id.fragment_promo_enjoy_grid, 0));
        RecyclerView codes = share.findViewById(R.id.activity_codice_convenzione_code_list);
        // Waits for the adapter, then requires exactly two codes, so callers can read positions 0
        // and 1.
        RentalScreens.await(() -> codes.getAdapter() != null);
        assertEquals(2, codes.getAdapter().getItemCount());
        return share;
    }

    /** The row the code list shows at the position. */
    private static View codeRow(PromoCodiceConvenzioneActivity share, int position) {
        RecyclerView codes = share.findViewById(R.id.activity_codice_convenzione_code_list);
        // The holder is created and bound outside the list, so each call returns a fresh view
        // rather than a child of the RecyclerView. View type 0 is used for every position.
        RecyclerView.ViewHolder row = codes.getAdapter().createViewHolder(codes, 0);
        codes.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * Each call binds a new row, so two reads of the same position give two separate views with
     * the same text.
     */
    private static String code(PromoCodiceConvenzioneActivity share, int position) {
        return ((TextView) codeRow(share, position).findViewById(R.id.share_promo_code)).getText().toString();
    }

    @Test
    public void eachCustomerGetsItsOwnConventionCodesAndSharesOne() throws Exception {
        String others = code(sharePromotionOf("convention-other@example.com"), 0);
        // The first customer's screens are closed before the second signs in, so the second share
        // promotion is not opened on top of the first.
        RentalScreens.closeAll();

        PromoCodiceConvenzioneActivity share = sharePromotionOf("convention@example.com");
        assertNotEquals(code(share, 0), code(share, 1));
        // The first code must differ from the other customer's first code, and the two codes of
        // one customer must differ from each other.
        assertNotEquals(others, code(share, 0));
        String shared = code(share, 1);
        TextView shareAction = codeRow(share, 1).findViewById(R.id.share_promo_action);
        assertEquals(share.getString(R.string.share_promo_action), shareAction.getText().toString());
        // The share action starts a chooser that wraps a text intent. The inner intent is read
        // from EXTRA_INTENT, and its text must be the share string formatted with the code of the
        // row tapped.
        shareAction.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.convention_code_share_text, shared), text.getStringExtra(Intent.EXTRA_TEXT));
    }
}
