/*
 * Covers adding a voucher by typed code through the wallet and reading a code with the scanner
 * screen. The typed-code test walks from the map's promotions to the wallet, opens the add screen
 * twice through the same wallet instance and checks the stub backend's stored codes after each
 * try. The scanner test drives ScanActivity's surface callbacks and permission answer by hand,
 * with CameraSource told which code is in front of the camera. CameraSource's shown code and the
 * open screens are static state, so the @After method clears both.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;
import com.google.android.gms.vision.CameraSource;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/**
 * From the launcher: a voucher is added by its code, typed or scanned; an empty code shows the
 * field's error, a code already stored is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherAddActivityTest {

    /**
     * One stub server for the class; every backend call of both tests goes to it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void clearCamera() {
        // Clears the code the scanner test put in front of the camera, so a later test does not
        // read it.
        CameraSource.showCode(null);
        RentalScreens.closeAll();
    }

    /**
     * Takes a plain Activity but casts it to VoucherAddActivity, so it must only be given the add
     * screen.
     */
    private static boolean dialogShown(Activity activity) {
        // Any MessageDialog counts, whether it reports success or refusal; the tests tell the two
        // apart by result code and stored codes.
        for (Fragment fragment : ((VoucherAddActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog) {
                return true;
            }
        }
        return false;
    }

    /** From the launcher: the map's promotions, the N-rentals promotion and its way to the wallet. */
    private static VoucherListActivity walletFromTheMap(String mail) throws InterruptedException {
        // The promotions screen of the map for this customer, from the shared PromoTestSupport
        // helper.
        PromoActivity promotions = PromoTestSupport.promotionsFromTheMap(mail);
        Promo4RentalsActivity rentals = RentalScreens.start(Promo4RentalsActivity.class,
                PromoTestSupport.tapCard(promotions, R.id.fragment_promo_partner_grid, 0));
        // The N-rentals promotion's button starts the wallet, and nextScreen hands that intent to
        // start.
        rentals.findViewById(R.id.activity_rentals_promo_go_to_voucher).performClick();
        VoucherListActivity wallet = RentalScreens.start(VoucherListActivity.class, RentalScreens.nextScreen(rentals));
        // The history list's adapter is set only once the vouchers have been loaded, so the wallet
        // is returned only when it is usable.
        PromoTestSupport.waitFor("the vouchers", () -> ((android.widget.ListView) wallet.findViewById(R.id.activity_voucher_list_history)).getAdapter() != null);
        return wallet;
    }

    /** The wallet's add button; with the server's offers it asks whether to add a voucher or to buy credit. */
    private static VoucherAddActivity addVoucher(VoucherListActivity wallet) throws InterruptedException {
        wallet.findViewById(R.id.activity_add_voucher_button).performClick();
        // A one-element array lets the lambda below hand out the view it found, since a lambda
        // cannot assign a local variable.
        View[] add = new View[1];
        PromoTestSupport.waitFor("the choice", () -> wallet.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && (add[0] = wallet.getSupportFragmentManager().findFragmentByTag("message_dialog").getView().findViewById(R.id.layout_add_voucher_enable)) != null);
        // The dialog's add-voucher choice starts the add screen; buying credit is the other choice
        // and is not taken.
        add[0].performClick();
        // Each call starts a new VoucherAddActivity from the same wallet, so its result code
        // belongs to that attempt alone.
        return RentalScreens.start(VoucherAddActivity.class, RentalScreens.nextScreen(wallet));
    }

    @Test
    public void anEmptyCodeShowsTheFieldsErrorATypedOneIsStoredOnceAndRefusedTheSecondTime() throws Exception {
        VoucherListActivity wallet = walletFromTheMap("voucher@example.com");
        VoucherAddActivity activity = addVoucher(wallet);
        EditText code = activity.findViewById(R.id.activity_voucher_add_code);
        Button add = activity.findViewById(R.id.activity_voucher_add_button);
        assertEquals(activity.getString(R.string.activity_voucher_add_button), add.getText().toString());

        // A code of spaces only is treated as empty: it sets the field's error and sends nothing,
        // so no dialog appears.
        code.setText("   ");
        add.performClick();
        assertNotNull(code.getError());
        assertFalse(dialogShown(activity));

        // The surrounding spaces are trimmed before the code is sent, so WELCOME10 is what the
        // backend stores.
        code.setText(" WELCOME10 ");
        add.performClick();
        PromoTestSupport.waitFor("the voucher stored", () -> dialogShown(activity));
        // The backend's list holds exactly this one code, which proves one voucher was stored.
        assertEquals(Collections.singletonList("WELCOME10"), Customers.voucherCodes("voucher@example.com"));
        // RESULT_OK tells the wallet to reload; the field is emptied after success.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", code.getText().toString());

        // A second add screen from the same wallet, tried with the lowercase form of the stored
        // code.
        VoucherAddActivity again = addVoucher(wallet);
        ((EditText) again.findViewById(R.id.activity_voucher_add_code)).setText("welcome10");
        again.findViewById(R.id.activity_voucher_add_button).performClick();
        PromoTestSupport.waitFor("the refusal", () -> dialogShown(again));
        // The lowercase code counts as the one already stored, so the list still holds a single
        // entry.
        assertEquals(Collections.singletonList("WELCOME10"), Customers.voucherCodes("voucher@example.com"));
        // The refused attempt leaves RESULT_CANCELED, so the wallet has nothing new to reload.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void theScannerReturnsTheCodeInFrontOfTheCameraOnceItMayUseIt() throws Exception {
        // setup takes the scanner through create, start and resume, so its surface view exists.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        SurfaceView surface = scan.findViewById(R.id.activity_scan_surfaceview);
        // Set before the surface callbacks run, so the camera will read this code as soon as it
        // starts.
        CameraSource.showCode("SPRING5");
        // Robolectric never creates the surface, so each registered callback is told by hand that
        // it exists, which is when the scanner wants to start the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // without the camera permission the camera is asked for, and nothing is read
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(scan).getLastRequestedPermission().requestedPermissions));
        assertTrue(!scan.isFinishing());

        // Grants the permission in the shadow application first, so a later permission check by
        // the activity passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Answers the request as granted (0 is PackageManager.PERMISSION_GRANTED); the scanner
        // then reads the code and finishes at once.
        scan.onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The read code goes back to the caller in the VOUCHER_CODE extra with RESULT_OK.
        assertEquals("SPRING5", result.getStringExtra("com.garsalio.enjoy.VOUCHER_CODE"));
    }
}
