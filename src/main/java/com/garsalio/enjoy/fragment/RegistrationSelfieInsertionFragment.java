/*
 * Captures a selfie with the device camera app and turns it into a licence attachment for the
 * host. A click on either selfie view runs pickSelfie, which hands launchCamera a one-shot
 * ValueCallback; launchCamera builds an image-capture intent that writes to a FileProvider file,
 * checks permissions, and starts the camera once they are granted. onActivityResult turns the
 * outcome into a Uri array and passes it to that callback, which stores photoUri and refreshes the
 * view. The next button builds a LicenceAttachmentData holding one Base64 page on a background
 * thread and hands it to Callback.onDataReady on the UI thread.
 */
package com.garsalio.enjoy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.LicenceAttachmentData;
import com.garsalio.enjoy.service.licence.model.LicencePageData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermissions;

import app.databinding.FragmentRegistrationSelfieBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class RegistrationSelfieInsertionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Receives the finished attachment and save-enabled changes; updateView and the next-button
     * handler call it without a null check, so setCallback must run before a photo arrives or next
     * is pressed.
     */
    private Callback callback;
    private FragmentRegistrationSelfieBinding binding;
    /**
     * Uri of the captured selfie; null until a camera result is delivered, and updateView enables
     * the next button from it.
     */
    private Uri photoUri;

    /**
     * One-shot receiver for the camera result, set in launchCamera and cleared in onActivityResult
     * after it is called.
     */
    private ValueCallback filePathCallback;
    /**
     * Absolute path of the camera's output file with a "file:" prefix; onActivityResult falls back
     * to it when the camera returns no data string.
     */
    private String photoPath;

    /**
     * Builds a one-page list whose content is the file at photoUri encoded to Base64 by
     * CommonUtility; this reads the whole image, so it runs on the next button's background
     * thread.
     */
    private List<LicencePageData> createPageList() {
        List<LicencePageData> pages = new ArrayList<>();
        LicencePageData page = new LicencePageData();
        page.setType(3);
        page.setContent(CommonUtility.encodeFileToBase64(photoUri));
        pages.add(page);
        return pages;
    }

    public static RegistrationSelfieInsertionFragment newInstance() {
        RegistrationSelfieInsertionFragment fragment = new RegistrationSelfieInsertionFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores the result receiver first so onActivityResult can reach it, then prepares the capture
     * intent; the intent is launched only from the permission-granted branch.
     */
    private void launchCamera(ValueCallback valueCallback) {
        filePathCallback = valueCallback;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = CommonUtility.createImageFile(getBaseActivity());
                cameraIntent.putExtra("PhotoPath", photoPath);

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                photoPath = "file:" + photoFile.getAbsolutePath();
                // The content Uri lets the camera app write into the app's file; the authority
                // string must match a provider the app declares. This local shadows the photoUri
                // field, so the field keeps its old value until a result is delivered.
                Uri photoUri = FileProvider.getUriForFile(getBaseActivity().getApplicationContext(),
                        "com.garsalio.enjoy.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Extra keys that ask camera apps for the front lens; apps that do not read them
                // ignore them.
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            } else {
                cameraIntent = null;
            }
        }


        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);

        // Below Android 12 (S) storage write permission is requested as well; from S on only
        // CAMERA is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Copies the possibly reassigned intent into an effectively final local so the anonymous
        // listener can capture it.
        Intent finalCameraIntent = cameraIntent;
        PermissionManager.getInstance(getBaseActivity().getApplicationContext())
                .checkPermissions(permissions, new PermissionManager.PermissionRequestListener() {
                    @Override
                    public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                        // Below S, if the system would show a rationale for storage or, failing
                        // that, camera, the app's details screen in Settings opens so the user can
                        // grant it there.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getBaseActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);

                            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getBaseActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } else {
                            // From S on, shows an error dialog and answers the receiver with null,
                            // which pickSelfie's lambda ignores, so the current photo stays.
                            getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title),
                                    getString(R.string.permission_error),
                                    getString(R.string.close), null,
                                    null, null, false);
                            filePathCallback.onReceiveValue(null);
                        }
                    }

                    @Override
                    public void onPermissionGranted() {
                        // Request code 1; onActivityResult handles every result without checking
                        // the code.
                        startActivityForResult(finalCameraIntent, 1);
                    }
                });

    }

    /**
     * The attachment number is the issue date in epoch milliseconds; the issue date is ten years
     * before now and the expiry ten years after, so with now as t the dates are t-10y and t+10y.
     */
    private LicenceAttachmentData createAttachmentData() {
        LicenceAttachmentData data = new LicenceAttachmentData();
        data.setType(7);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -10);
        Date issueDate = calendar.getTime();

        // The calendar is reset to now before adding ten years; without this the +10 would apply
        // to the -10 date and give today.
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, 10);
        Date expiryDate = calendar.getTime();

        data.setNumber(String.valueOf(issueDate.getTime()));
        data.setIssueDate(issueDate);
        data.setExpiryDate(expiryDate);
        data.setPages(createPageList());
        return data;
    }

    /**
     * With a photo, swaps the placeholder for the preview and enables both next and save; without
     * one, only next is disabled and the host's save state is left alone.
     */
    private void updateView() {
        if (photoUri != null) {
            binding.selfieImage.setVisibility(View.GONE);
            binding.selfieImageCta.setVisibility(View.VISIBLE);
            binding.selfieImageCta.setImageURI(photoUri);
            binding.nextButton.setEnabled(true);
            callback.setSaveEnabled(true);
        } else {
            binding.nextButton.setEnabled(false);
        }
    }

    public void pickSelfie() {
        launchCamera(
                (ValueCallback<Uri[]>) (uris -> {
                    if (uris != null && uris.length > 0) {
                        photoUri = uris[0];
                        updateView();
                    }
                }));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        // Save is disabled as soon as a host attaches, until updateView sees a photo.
        callback.setSaveEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // On RESULT_OK a returned data string wins, otherwise the stored photoPath is used, since
        // a camera given an output file usually returns no data; any other result code delivers
        // null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || data.getDataString() == null) {
                if (photoPath != null) {
                    results = new Uri[]{Uri.parse(photoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

        }
        // The receiver is cleared after one use so a later result is not delivered to an old
        // request.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onClick(View view) {
        pickSelfie();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRegistrationSelfieBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Encoding the image is slow, so it runs on a new single-thread executor, one per click;
        // the progress view is shown before and hidden on the UI thread before the callback runs.
        binding.nextButton.setOnClickListener(view1 -> {
            getBaseActivity().showProgress();

            Executors.newSingleThreadExecutor().execute(() -> {
                LicenceAttachmentData data = createAttachmentData();
                getBaseActivity().runOnUiThread(() -> {
                    getBaseActivity().hideProgress();
                    callback.onDataReady(data);
                });
            });

        });

        binding.nextButton.setText(R.string.registration_selfie_save);

        // Both the placeholder and the preview open the camera through onClick.
        binding.selfieImage.setOnClickListener(this);
        binding.selfieImageCta.setOnClickListener(this);

        // Sets the initial state: next stays disabled until a photo exists.
        updateView();
    }

    /**
     * Implemented by the host that receives the attachment and mirrors the save-enabled state.
     */
    public interface Callback {
        void onDataReady(LicenceAttachmentData photo);

        void setSaveEnabled(boolean enabled);
    }
}
