/*
 * Opens the partner's sharing screen directly, for a signed-in customer with a null promotion
 * status, and follows the code from masked to revealed to copied. Each step waits on the code's
 * text through PromoTestSupport.waitFor before asserting, since that text changes after setup. The
 * clipboard is then read from the system service the activity returns.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/**
 * The partner's promo code stays masked until the customer asks for it; then it is shown and copied.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoESeaSharingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theCodeIsRevealedOnRequestAndCopied() throws Exception {
        PromoTestSupport.signIn("esea@example.com");
        Intent intent = new Intent().putExtra("com.garsalio.enjoy.RENTAL_PROMO_STATUS", (Serializable) null);
        PromoESeaSharingActivity activity = Robolectric.buildActivity(PromoESeaSharingActivity.class, intent).setup().get();

        TextView viewCode = activity.findViewById(R.id.esea_sharing_view_code);
        TextView code = activity.findViewById(R.id.esea_sharing_code);
        // Seven asterisks is the masked form; once it appears, the screen has its answer and is
        // hiding the code.
        PromoTestSupport.waitFor("the masked code", () -> code.getText().toString().equals("*******"));
        assertEquals(View.VISIBLE, viewCode.getVisibility());
        assertEquals(activity.getString(R.string.esea_sharing_view_code), viewCode.getText().toString());

        viewCode.performClick();
        // A revealed code starts with "SEA-", which tells it apart from the mask.
        PromoTestSupport.waitFor("the code", () -> code.getText().toString().startsWith("SEA-"));
        activity.findViewById(R.id.esea_sharing_copy_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must equal the text on screen, so what was copied is the revealed
        // code and not the mask.
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextView copied = activity.findViewById(R.id.esea_sharing_copied_code);
        assertEquals(View.VISIBLE, copied.getVisibility());
        // After the copy, a confirmation text becomes visible with the copied-code string.
        assertEquals(activity.getString(R.string.esea_sharing_copied_code), copied.getText().toString());
    }
}
