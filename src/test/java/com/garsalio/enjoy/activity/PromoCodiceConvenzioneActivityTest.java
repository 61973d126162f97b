package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/**
 * J47: the share promotion lists the convention codes the server holds for it, and one is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoCodiceConvenzioneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theConventionCodesAreListedAndOneIsShared() throws Exception {
        PromoTestSupport.signIn("convention@example.com");
        Intent intent = new Intent().putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", (Serializable) null);
        PromoCodiceConvenzioneActivity activity = Robolectric.buildActivity(PromoCodiceConvenzioneActivity.class, intent).setup().get();

        RecyclerView codes = activity.findViewById(R.id.activity_codice_convenzione_code_list);
        PromoTestSupport.waitFor("the convention codes", () -> codes.getAdapter() != null);
        assertEquals(2, codes.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = codes.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        codes.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.share_promo_action).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.convention_code_share_text, "CONV-0002"), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
