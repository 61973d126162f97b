/*
 * Reads a barcode with the camera and returns its raw value to the calling activity as a result.
 * Each onResume rebuilds the detector and camera source, adds a surface callback, and starts the
 * camera at once if the surface is valid and camera permission is held. onPause releases the
 * camera and sets paused. If permission is missing, surfaceCreated asks for it with request code
 * 201, and onRequestPermissionsResult starts the camera only while the screen is not paused. The
 * first frame that contains a barcode ends the activity with RESULT_OK and the code under the
 * VOUCHER_CODE extra.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.support.BaseLogger;

import java.io.IOException;

public class ScanActivity extends BaseEnjoyActivity {

    /**
     * Stays empty until the first detection, which overwrites it with the barcode's raw value just
     * before the result is set.
     */
    String voucherCode = "";
    @BindView(R.id.activity_scan_surfaceview)
    SurfaceView surfaceView;
    private BarcodeDetector detector;
    private CameraSource cameraSource;
    /**
     * Set to true in onPause and to false in onResume. The permission callback reads it, so a
     * grant that arrives while paused does not start the camera.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.ic_arrow_back);
        prepareScanner();
    }


    private void prepareScanner() {

    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The camera source is released on every pause. This is balanced because onResume always
        // builds a new one before using it.
        cameraSource.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before the start call below, because it creates the cameraSource that start
        // uses.
        startScanning();
        paused = false;
        // When the surface already exists on resume, surfaceCreated may not fire again, so the
        // camera is started here. The permission check ensures the start happens only with CAMERA
        // granted.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }


    private void startScanning() {


        detector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();


        // Asks for a 1920×1080 preview with autofocus. The camera feeds its frames to the detector
        // built just above.
        cameraSource = new CameraSource.Builder(this, detector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts only if the CAMERA permission is already held. Otherwise
                    // it is requested with code 201, and the camera starts once it is granted and
                    // the screen is resumed.
                    if (ContextCompat.checkSelfPermission(ScanActivity.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScanActivity.this, new
                                String[]{Manifest.permission.CAMERA}, 201);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stops the preview when the surface goes away. The camera source itself is
                // released in onPause.
                cameraSource.stop();
            }
        });

        detector.setProcessor(new Detector.Processor() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections detections) {
                SparseArray barcodes = detections.getDetectedItems();

                // An empty frame is ignored. When several barcodes are found, only the one at
                // index 0 is used.
                if (barcodes.size() != 0) {
                    final Barcode barcode = (Barcode) barcodes.valueAt(0);
                    voucherCode = barcode.rawValue;
                    BaseLogger.logEnjoy("QRCODE letto: " + voucherCode);
                    Intent intent = new Intent();
                    intent.putExtra("com.garsalio.enjoy.VOUCHER_CODE", voucherCode);
                    // The result must be set before finish so the calling activity receives the
                    // code.
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                // An empty result array, as for a cancelled request, leaves the camera stopped.
                // Only CAMERA is requested under code 201, so at most one entry is checked.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {

                        if (result == PackageManager.PERMISSION_GRANTED) {
                            // If the grant arrives while paused, nothing starts here. The next
                            // onResume starts the camera itself when the surface is valid.
                            if (!paused && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) {

                                try {
                                    cameraSource.start(surfaceView.getHolder());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }
                }

                break;
        }
    }
}
