package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * J50: a voucher is added by its code, typed or scanned; a code already stored is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherAddActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void clearCamera() {
        CameraSource.showCode(null);
    }

    private static boolean dialogShown(Activity activity) {
        for (Fragment fragment : ((VoucherAddActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTypedCodeIsStoredOnceAndRefusedTheSecondTime() throws Exception {
        PromoTestSupport.signIn("voucher@example.com");
        VoucherAddActivity activity = Robolectric.buildActivity(VoucherAddActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.activity_voucher_add_code);
        Button add = activity.findViewById(R.id.activity_voucher_add_button);

        code.setText(" WELCOME10 ");
        add.performClick();
        PromoTestSupport.waitFor("the voucher stored", () -> dialogShown(activity));
        assertEquals(Collections.singletonList("WELCOME10"), Customers.voucherCodes("voucher@example.com"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", code.getText().toString());

        VoucherAddActivity again = Robolectric.buildActivity(VoucherAddActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.activity_voucher_add_code)).setText("welcome10");
        again.findViewById(R.id.activity_voucher_add_button).performClick();
        PromoTestSupport.waitFor("the refusal", () -> dialogShown(again));
        assertEquals(Collections.singletonList("WELCOME10"), Customers.voucherCodes("voucher@example.com"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void theScannerReturnsTheCodeInFrontOfTheCameraOnceItMayUseIt() throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        SurfaceView surface = scan.findViewById(R.id.activity_scan_surfaceview);
        CameraSource.showCode("SPRING5");
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // without the camera permission the camera is asked for, and nothing is read
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(scan).getLastRequestedPermission().requestedPermissions));
        assertTrue(!scan.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SPRING5", result.getStringExtra("com.garsalio.enjoy.VOUCHER_CODE"));
    }
}
