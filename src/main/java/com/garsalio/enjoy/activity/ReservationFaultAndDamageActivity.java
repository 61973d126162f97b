/*
 * Runs a reservation's vehicle-condition flow: up to four guided photos, an optional cargo-van
 * compartment check, and a list of fault and damage items the user can select. Each screen is
 * chosen by one of the show methods, and each of them sets all seven sections itself. Server
 * replies pass through handleReportResponse, which replaces the damage list, sets the step string,
 * picks the next screen and may start the photo countdown. Photos come from launchCamera and are
 * encoded by addPhotoToBundle; once four are held, showUploading posts them. The fields step,
 * photoList, photoBundles, photoUri and cargoVanChecked are shared and changed by click handlers,
 * dialog callbacks and network callbacks alike.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ReservationFaultAndDamageBinding;
import app.support.AppUtils;
import app.support.ErrorLogger;
import app.support.FormatUtils;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.FaultAndDamageAdapter;
import com.garsalio.enjoy.adapter.OtherDamageAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.command.model.FaultAndDamageData;
import com.garsalio.enjoy.service.command.model.FaultAndDamageReportingRequestBody;
import com.garsalio.enjoy.service.command.model.PhotoBundleData;
import com.garsalio.enjoy.service.message.FaultAndDamageReportingServiceRequest;
import com.garsalio.enjoy.service.message.FaultAndDamageReportingServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.Gson;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermissions;
import com.linearlistview.LinearListView;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for photos and fault reports on a reservation. It implements click handling for its
 * buttons, item clicks for the damage list and the Bluetooth listener, and it reads
 * reservationData and serviceManager from its polling superclass.
 */
@Instrumented
public class ReservationFaultAndDamageActivity extends BluetoothReservationPollingActivity
        implements View.OnClickListener, LinearListView.OnItemClickListener, BluetoothCommonV2Activity.BluetoothListener {

    /**
     * Feeds the LinearListView stepOtherList; handleReportResponse hands it the same list object
     * as otherDamageAdapter, so a status toggled through either view is the value that gets
     * posted.
     */
    private FaultAndDamageAdapter faultAndDamageAdapter;
    /**
     * Backs the RecyclerView reportsList on the report screen; its click lambda in initViews
     * toggles items and gates the end-rent button.
     */
    private OtherDamageAdapter otherDamageAdapter;

    /**
     * Inflated in onCreate; every show and update method reads it, so none of them may run before
     * onCreate.
     */
    ReservationFaultAndDamageBinding binding;
    /**
     * Makes the cargo timeout beep, vibration and dialog in updateActionState fire at most once
     * per activity instance, even though polling calls it repeatedly.
     */
    boolean timeoutWarningShown = false;

    /**
     * Values used by updateDamageButtons: 0 means neither icon is lit, 1 means the ok icon is lit
     * and 2 means the nok icon is lit.
     */
    private int internalDamageState = 0;
    private int externalDamageState = 0;

    /**
     * Replaced by the server's list in handleReportResponse; the local status flags are then
     * toggled by clicks and sent back in every post.
     */
    private List<FaultAndDamageData> faultAndDamageList = new ArrayList<>();
    /**
     * Its size drives photo numbering: size + 1 is the next photo step, and reaching 4 starts the
     * upload.
     */
    private List<Uri> photoList = new ArrayList<>();
    /**
     * Grows in step with photoList, one encoded photo per entry; sendPhotos posts it whole.
     */
    private List<PhotoBundleData> photoBundles = new ArrayList<>();
    private String photoPath;
    /**
     * Seconds after the sub-state start date allowed for photos; stays null until a response
     * carries a non-zero delay.
     */
    private Integer photoDelay;
    /**
     * Stays null until showPhotoCountdown computes it; photo step 1 shows the info box only once
     * it is set.
     */
    private Integer remainingMinutes;
    /**
     * Content URI the camera writes into. launchCamera sets it and addPhotoToBundle clears it, and
     * the photo callback adds nothing while it is null.
     */
    private Uri photoUri;
    /**
     * Holds one of "foto", "segnalazioni" or "uploading" here, though the server may send another
     * value. It decides the home-button behaviour and whether the call-center menu item is
     * inflated.
     */
    private String step = "foto";

    /**
     * Once true, server steps no longer route to the cargo-van check. It is set by the continue
     * button or when the photo time runs out.
     */
    private boolean cargoVanChecked = false;
    /**
     * Set just before the camera opens so that the resulting onPause does not log a background
     * event; onPause and onResume both clear it.
     */
    private boolean cameraLaunched = false;
    /**
     * Single pending photo callback; each launchCamera call replaces it, so only the latest
     * request gets the result.
     */
    private ValueCallback<Boolean> photoCallback;

    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires. The TakePicture contract writes the image into the given Uri and returns whether
     * it was saved.
     */
    ActivityResultLauncher cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    dispatchResult((Boolean) result);
                }

                // Does nothing when no callback has been stored yet.
                public void dispatchResult(Boolean granted) {
                    if (photoCallback != null) {
                        photoCallback.onReceiveValue(granted);
                    }
                }
            });

    // ──────────────────────────────────────────────────────────────
    // Countdown foto
    // ──────────────────────────────────────────────────────────────
    private void showPhotoCountdown(boolean show) {
        // The deadline needs the delay, the sub-state start and the server reference date; without
        // any one of them the screen is left unchanged.
        if (photoDelay == null || reservationData == null || reservationData.getStartDateSubState() == null
                || reservationData.getReferenceDate() == null) {
            return;
        }
        // Deadline = sub-state start + photoDelay seconds, measured against the server's reference
        // date rather than the device clock. Example: start 10:00:00 with delay 600 gives
        // 10:10:00; with a reference of 10:07:30 the difference is 150000 ms.
        Calendar limitDate = Calendar.getInstance();
        limitDate.setTime(reservationData.getStartDateSubState());
        limitDate.add(Calendar.SECOND, photoDelay);
        Date referenceDate = reservationData.getReferenceDate();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(referenceDate);
        long timeDifferenceInMillis = limitDate.getTimeInMillis() - currentDate.getTimeInMillis();

        if (timeDifferenceInMillis <= 0) {
            // Expiry acts only once: after step becomes "segnalazioni" later polls skip this
            // block. Taken photos are dropped, and the report is fetched again.
            if (!reservationData.endRentPhotoTimeout() && !step.equalsIgnoreCase("segnalazioni")) {
                // Tempo scaduto → passa direttamente alle segnalazioni
                photoList = new ArrayList<>();
                photoBundles = new ArrayList<>();
                requestFaultAndDamageReport();
                // Set right after the asynchronous request is issued but before its reply can
                // arrive, so handleReportResponse sees it true and goes straight to the report
                // list instead of the cargo check.
                cargoVanChecked = true;
                step = "segnalazioni";
                showReportList();
            }
        } else if (show) {
            // Rounds up to whole minutes: 150000 ms / 60000 = 2.5, which becomes 3. The guard that
            // follows keeps the shown value at one minute or more.
            remainingMinutes = (int) Math.ceil((float)timeDifferenceInMillis / 60000F);
            if (remainingMinutes == 0) {
                remainingMinutes = 1;
            }
            // The plural resource picks its form from the same count, so 1 and 3 get different
            // wording.
            String minutesText = remainingMinutes + " "
                    + getResources().getQuantityString(R.plurals._minutes, remainingMinutes);
            // The time hint is shown only before the first photo; after that it stays hidden.
            if (photoList.isEmpty()) {
                binding.photoInfoView.setVisibility(remainingMinutes != null ? View.VISIBLE : View.GONE);
            } else {
                binding.photoInfoView.setVisibility(View.GONE);
            }
            binding.photoInfoText.setText(Html.fromHtml(getString(R.string.photo_acquisition_info_time, minutesText), 0));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Init views
    // ──────────────────────────────────────────────────────────────
    private void initViews() {
        // Chooses the first screen from local reservation data alone, before any server reply.
        hideAllSections();
        if (reservationData != null) {
            if (reservationData.isPhotoRequested()) {
                // photoList is still empty here, so this opens photo step 1.
                showPhotoScreen(photoList.size() + 1);
            } else {
                showReportList();
            }
            // The report is only fetched up front in action state 2. With no reservation data
            // there is no ID to fetch it with.
            // Otherwise the first screen comes from reservationData alone.
            if (reservationData.getUserActionStateId() == 2) {
                requestFaultAndDamageReport();
            }
        } else {
            requestFaultAndDamageReport();
        }
        updateActionState();

        // End rent stays disabled until a report item is selected, and both cargo buttons stay
        // disabled until the checkbox is ticked; the checkbox listener enables and disables them
        // together.
        binding.endRentButton.setEnabled(false);
        binding.cargoVanContinueButton.setEnabled(false);
        binding.cargoVanCancelButton.setEnabled(false);
        binding.cargoVanCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.cargoVanContinueButton.setEnabled(isChecked);
            binding.cargoVanCancelButton.setEnabled(isChecked);
        });

        // Both checks start as ok (1), so the step continue buttons open only after a nok choice
        // through updateDamageButtons.
        internalDamageState = 1;
        externalDamageState = 1;
        binding.step1ContinueButton.setOnClickListener(this);
        binding.step2ContinueButton.setOnClickListener(this);
        binding.cargoVanCancelButton.setOnClickListener(this);
        binding.step1CancelButton.setOnClickListener(this);
        binding.step2CancelButton.setOnClickListener(this);
        binding.cargoVanContinueButton.setOnClickListener(this);

        faultAndDamageAdapter = new FaultAndDamageAdapter();
        binding.stepOtherList.setAdapter(faultAndDamageAdapter);
        binding.stepOtherList.setOnItemClickListener(this);

        // Toggles the clicked item, then rescans the whole list: end rent is enabled if any item
        // is selected. Example: selecting two items and then clearing one leaves it enabled;
        // clearing both disables it.
        otherDamageAdapter = new OtherDamageAdapter(faultAndDamageList, position -> {
            faultAndDamageList.get(position).setStatus(!faultAndDamageList.get(position).isStatus());
            otherDamageAdapter.notifyItemChanged(position);
            binding.endRentButton.setEnabled(false);
            for (FaultAndDamageData item : faultAndDamageList) {
                if (item.isStatus()) {
                    binding.endRentButton.setEnabled(true);
                    break;
                }
            }
        });
        binding.reportsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding.reportsList.setAdapter(otherDamageAdapter);

        binding.okExternalImage.setOnClickListener(this);
        binding.nokExternalImage.setOnClickListener(this);
        binding.okInternalImage.setOnClickListener(this);
        binding.nokInternalImage.setOnClickListener(this);
        binding.startRentButton.setOnClickListener(this);
        binding.endRentButton.setOnClickListener(this);
        binding.takePhotoButton.setOnClickListener(this);
    }

    // ──────────────────────────────────────────────────────────────
    // Foto
    // ──────────────────────────────────────────────────────────────
    private void addPhotoToBundle() {
        // The photo is added to photoList first so that the new size gives its position: the first
        // photo gets type "ADX", the fourth "PSX", and a fifth would get no type.
        photoList.add(photoUri);
        PhotoBundleData photoBundle = new PhotoBundleData();
        String encodedImage;
        try {
            // Compresses to JPEG with 1000000L as the size argument; if the compressor reports
            // FileNotFoundException, the file is encoded unchanged instead.
            encodedImage = CommonUtility.compressImageToBase64(
                    getApplicationContext(), photoUri, 1000000L, Bitmap.CompressFormat.JPEG);
        } catch (FileNotFoundException ex) {
            encodedImage = CommonUtility.encodeFileToBase64(photoUri);
        }
        photoBundle.setPhoto(encodedImage);
        switch (photoList.size()) {
            case 1:
                photoBundle.setType("ADX");
                break;
            case 2:
                photoBundle.setType("ASX");
                break;
            case 3:
                photoBundle.setType("PDX");
                break;
            case 4:
                photoBundle.setType("PSX");
                break;
        }
        photoBundles.add(photoBundle);
        // Cleared so that a stray later callback cannot add the same file twice; the next
        // launchCamera call creates a new one.
        photoUri = null;
    }

    // ──────────────────────────────────────────────────────────────
    // Service calls
    // ──────────────────────────────────────────────────────────────
    private void sendFaultAndDamageReport(boolean shouldEndRental) {
        // Logged before the null check, so the event is recorded even when there is no reservation
        // to report.
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                "CHIUDI_NOLEGGIO_X", null);
        if (reservationData == null) return;

        // Only when the cargo-van check is cancelled on a cargo reservation: every item whose type
        // is 4 is marked selected before posting.
        if (shouldEndRental && reservationData.isCargoSharing()) {
            for (FaultAndDamageData item : faultAndDamageList) {
                if (item.getType().intValue() == 4) {
                    item.setStatus(true);
                }
            }
        }
        FaultAndDamageReportingRequestBody requestBody = new FaultAndDamageReportingRequestBody();
        requestBody.setReservationID(reservationData.getReservationID());
        // Posts the selected items with acceptRefuseReservation false. EndRentalListener(false)
        // then only refreshes the history and does not open the reservation detail.
        requestBody.setPostData(true);
        requestBody.setAcceptRefuseReservation(false);
        requestBody.setFaultAndDamage(faultAndDamageList);
        requestBody.setVersion("2.0");
        FaultAndDamageReportingServiceRequest serviceRequest = new FaultAndDamageReportingServiceRequest();
        serviceRequest.setPayload(requestBody);
        serviceManager.executeFaultAndDamageReportingRequest(serviceRequest, new EndRentalListener(false));
    }

    /**
     * Read-only fetch (postData false) with the locale code; FaultReportListener passes the reply
     * to handleReportResponse, which drives the screens.
     */
    private void requestFaultAndDamageReport() {
        if (reservationData == null) return;
        FaultAndDamageReportingRequestBody requestBody = new FaultAndDamageReportingRequestBody();
        requestBody.setReservationID(reservationData.getReservationID());
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        requestBody.setVersion("2.0");
        requestBody.setPostData(false);
        FaultAndDamageReportingServiceRequest serviceRequest = new FaultAndDamageReportingServiceRequest();
        serviceRequest.setPayload(requestBody);
        serviceManager.executeFaultAndDamageReportingRequest(serviceRequest, new FaultReportListener());
    }

    /**
     * Start-rental path: posts the items with acceptRefuseReservation true, logs the full request
     * as JSON, and EndRentalListener(true) opens the reservation detail on success.
     */
    private void sendReportAndStartRental() {
        FaultAndDamageReportingRequestBody requestBody = new FaultAndDamageReportingRequestBody();
        requestBody.setReservationID(reservationData.getReservationID());
        requestBody.setPostData(true);
        requestBody.setAcceptRefuseReservation(true);
        requestBody.setFaultAndDamage(faultAndDamageList);
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        requestBody.setVersion("2.0");
        FaultAndDamageReportingServiceRequest serviceRequest = new FaultAndDamageReportingServiceRequest();
        serviceRequest.setPayload(requestBody);
        String requestString = GsonInstrumentation.toJson(new Gson(), serviceRequest);
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                "INVIO_SEGNALAZIONI", requestString);
        serviceManager.executeFaultAndDamageReportingRequest(serviceRequest, new EndRentalListener(true));
    }

    /**
     * Posts only the photo bundles. PhotoSendListener shows no progress dialog because the
     * uploading section is already on screen, and its error dialogs can call this again with the
     * same bundles.
     */
    private void sendPhotos() {
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                "INVIO_FOTO", null);
        if (reservationData == null) return;
        FaultAndDamageReportingRequestBody requestBody = new FaultAndDamageReportingRequestBody();
        requestBody.setReservationID(reservationData.getReservationID());
        requestBody.setPostData(true);
        requestBody.setPhotoBundle(photoBundles);
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        requestBody.setVersion("2.0");
        requestBody.setAcceptRefuseReservation(true);
        FaultAndDamageReportingServiceRequest serviceRequest = new FaultAndDamageReportingServiceRequest();
        serviceRequest.setPayload(requestBody);
        serviceManager.executeFaultAndDamageReportingRequest(serviceRequest, new PhotoSendListener());
    }

    /**
     * Order matters: the list is replaced first, then the step picks a screen, then a changed
     * delay restarts the countdown, which may itself switch to the report list if time has run
     * out.
     */
    private void handleReportResponse(FaultAndDamageReportingServiceResponse response) {
        if (response == null || response.getPayload() == null) return;

        if (response.getPayload().getFaultAndDamage() != null) {
            // The list is taken by reference and passed to both adapters, so both show and change
            // the same item objects.
            faultAndDamageList = response.getPayload().getFaultAndDamage();
            faultAndDamageAdapter.setItems(faultAndDamageList);
            faultAndDamageAdapter.notifyDataSetChanged();
            otherDamageAdapter.setItems(faultAndDamageList);
        }
        if (response.getPayload().getStep() != null) {
            step = response.getPayload().getStep();
            if (step.equalsIgnoreCase("foto")) {
                // On a cargo reservation, both known steps stop at the van check until its
                // continue button sets cargoVanChecked; a step value other than "foto" or
                // "segnalazioni" is stored but shows no screen.
                if (reservationData.isCargoSharing() && !cargoVanChecked) {
                    showCargoVanCheck();
                } else {
                    showPhotoScreen(photoList.size() + 1);
                }
            } else if (step.equalsIgnoreCase("segnalazioni")) {
                if (reservationData.isCargoSharing() && !cargoVanChecked) {
                    showCargoVanCheck();
                } else {
                    ErrorLogger.recordEvent(getApplicationContext(),
                            "enjoyPhotoVehicleLog", "SCHERMATA_SEGNALAZIONI", null);
                    showReportList();
                }
            }
        }
        // A delay of 0 is ignored, and an unchanged delay is ignored too, so repeated responses do
        // not recompute or redraw the countdown.
        if (response.getPayload().getPhotoDelay() != 0) {
            if (photoDelay == null || photoDelay.intValue() != response.getPayload().getPhotoDelay()) {
                photoDelay = response.getPayload().getPhotoDelay();
                showPhotoCountdown(true);
            }
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Request listeners
    // ──────────────────────────────────────────────────────────────
    private class FaultReportListener extends NetworkRequestListener<FaultAndDamageReportingServiceResponse> {

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseError(String errorCode, FaultAndDamageReportingServiceResponse response) {
            super.onResponseError(errorCode, response);
            showErrorForCode(errorCode);
        }

        @Override
        public void onResponseSuccess(FaultAndDamageReportingServiceResponse response) {
            handleReportResponse(response);
        }
    }

    /**
     * Photo upload replies: success goes through handleReportResponse like a fetch, and each
     * failure is logged with its code before a dialog is shown.
     */
    private class PhotoSendListener extends NetworkRequestListener<FaultAndDamageReportingServiceResponse> {

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseError(String errorCode, FaultAndDamageReportingServiceResponse response) {
            super.onResponseError(errorCode, response);
            ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                    "ERRORE_INVIO_FOTO", "{\"error\": \"" + errorCode + "\"}");
            // "SER-ERR-500" offers to restart the photos or end the rental; any other code offers
            // a retry of the same upload.
            if (errorCode.equals("SER-ERR-500")) {
                showPhotoErrorAlert();
                ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                        "POPUP_ERRORE_INVIO", null);
            } else {
                showConnectionErrorAlert();
                ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                        "POPUP_ERRORE_INVIO", null);
            }
        }

        @Override
        public void onResponseSuccess(FaultAndDamageReportingServiceResponse response) {
            handleReportResponse(response);
        }
    }

    /**
     * The endRental flag decides whether success also opens the reservation detail; start-rental
     * passes true and the other posts pass false.
     */
    private class EndRentalListener extends NetworkRequestListener<FaultAndDamageReportingServiceResponse> {
        private final boolean endRental;
        public EndRentalListener(boolean endRental) {
            this.endRental = endRental;
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseError(String errorCode, FaultAndDamageReportingServiceResponse response) {
            super.onResponseError(errorCode, response);
            showErrorForCode(errorCode);
        }

        @Override
        public void onResponseSuccess(FaultAndDamageReportingServiceResponse response) {
            // The history is always refreshed; only the start-rental post then opens the detail
            // screen for this reservation.
            requestReservationHistoryWithProgress();
            if (endRental) {
                openReservationDetail(reservationData.getReservationID(), reservationData.getCarPlate(), true);
            }
        }
    }

    // ──────────────────────────────────────────────────────────────
    // UI state switches
    // ──────────────────────────────────────────────────────────────
    public void hideAllSections() {
        binding.stepTitle.setVisibility(View.GONE);
        binding.cargoView.setVisibility(View.GONE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.GONE);
        binding.photoAcquisitionView.setVisibility(View.GONE);
        binding.photoUploadingView.setVisibility(View.GONE);
        binding.photoSuccessView.setVisibility(View.GONE);
    }

    /**
     * Cargo gate screen; its warning text includes the dirty-compartment penalty from system
     * settings, formatted with the euro string and 100.
     */
    public void showCargoVanCheck() {
        binding.stepTitle.setVisibility(View.VISIBLE);
        binding.stepTitle.setText(R.string.other_damage);
        binding.cargoView.setVisibility(View.VISIBLE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.GONE);
        binding.photoAcquisitionView.setVisibility(View.GONE);
        binding.photoUploadingView.setVisibility(View.GONE);
        binding.photoSuccessView.setVisibility(View.GONE);
        binding.cargoVanInfoText.setText(getString(R.string.van_check_warning_text,
                FormatUtils.formatFraction(
                        UserSessionManager.getSessionData().getSystemSettings().DIRTY_STORAGE_COMPARTMENT_PENALITY,
                        getString(R.string.euro), 100)));
    }

    public void showOtherDamageOnly() {
        binding.stepTitle.setVisibility(View.VISIBLE);
        binding.stepTitle.setText(R.string.other_damage);
        binding.cargoView.setVisibility(View.GONE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.VISIBLE);
        binding.photoAcquisitionView.setVisibility(View.GONE);
        binding.photoUploadingView.setVisibility(View.GONE);
        binding.photoSuccessView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the toolbar and menu so that the call-center item matches the current step; the
     * body shows the uploaded-photos panel or the no-photo panel depending on whether any photo
     * was taken.
     */
    public void showReportList() {
        binding.stepTitle.setVisibility(View.GONE);
        binding.cargoView.setVisibility(View.GONE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.GONE);
        binding.photoAcquisitionView.setVisibility(View.GONE);
        binding.photoUploadingView.setVisibility(View.GONE);
        binding.photoSuccessView.setVisibility(View.VISIBLE);
        setupToolbar();
        invalidateOptionsMenu();
        if (!photoList.isEmpty()) {
            binding.photoUploadedContainer.setVisibility(View.VISIBLE);
            binding.successTitle.setVisibility(View.VISIBLE);
            binding.noPhotoContainer.setVisibility(View.GONE);
        } else {
            binding.photoUploadedContainer.setVisibility(View.GONE);
            binding.successTitle.setVisibility(View.GONE);
            binding.noPhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter is a 1-based photo number and hides the step field, which this method leaves
     * unchanged.
     */
    public void showPhotoScreen(int step) {
        binding.stepTitle.setVisibility(View.GONE);
        binding.cargoView.setVisibility(View.GONE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.GONE);
        binding.photoAcquisitionView.setVisibility(View.VISIBLE);
        binding.photoUploadingView.setVisibility(View.GONE);
        binding.photoSuccessView.setVisibility(View.GONE);
        showPhotoStepText(step);
        setToolbarActionIcon(R.drawable.ic_menu_close);
    }

    /**
     * Showing this screen also starts the upload, so each call sends the photos once.
     */
    public void showUploading() {
        binding.stepTitle.setVisibility(View.GONE);
        binding.cargoView.setVisibility(View.GONE);
        binding.damageView.setVisibility(View.GONE);
        binding.otherView.setVisibility(View.GONE);
        binding.photoAcquisitionView.setVisibility(View.GONE);
        binding.photoUploadingView.setVisibility(View.VISIBLE);
        binding.photoSuccessView.setVisibility(View.GONE);
        setupToolbar();
        invalidateOptionsMenu();
        sendPhotos();
    }

    /**
     * Maps each state to icons: 0 lights neither icon, 1 lights ok and 2 lights nok. Both continue
     * buttons are enabled as soon as either check is nok.
     */
    public void updateDamageButtons() {
        if (externalDamageState == 0) {
            binding.okExternalImage.setImageResource(R.drawable.ic_damage_ok_off);
            binding.nokExternalImage.setImageResource(R.drawable.ic_damage_nok_off);
        } else if (externalDamageState == 1) {
            binding.okExternalImage.setImageResource(R.drawable.ic_damage_ok_on);
            binding.nokExternalImage.setImageResource(R.drawable.ic_damage_nok_off);
        }
        if (externalDamageState == 2) {
            binding.okExternalImage.setImageResource(R.drawable.ic_damage_ok_off);
            binding.nokExternalImage.setImageResource(R.drawable.ic_damage_nok_on);
        }
        if (internalDamageState == 0) {
            binding.okInternalImage.setImageResource(R.drawable.ic_damage_ok_off);
            binding.nokInternalImage.setImageResource(R.drawable.ic_damage_nok_off);
        } else if (internalDamageState == 1) {
            binding.okInternalImage.setImageResource(R.drawable.ic_damage_ok_on);
            binding.nokInternalImage.setImageResource(R.drawable.ic_damage_nok_off);
        }
        if (internalDamageState == 2) {
            binding.okInternalImage.setImageResource(R.drawable.ic_damage_ok_off);
            binding.nokInternalImage.setImageResource(R.drawable.ic_damage_nok_on);
        }
        if (internalDamageState == 2 || externalDamageState == 2) {
            binding.step1ContinueButton.setEnabled(true);
            binding.step2ContinueButton.setEnabled(true);
        } else {
            binding.step1ContinueButton.setEnabled(false);
            binding.step2ContinueButton.setEnabled(false);
        }
    }

    /**
     * Logs the step number and updates the counter for any value. Only steps 1 to 4 change text
     * and image, and only step 1 shows the privacy link and the time hint.
     */
    private void showPhotoStepText(int step) {
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                "SCHERMATA_FOTO_N_" + step, null);
        binding.photoAcquisitionStep.setText(getString(R.string.photo_acquisition_stepper, step));
        switch (step) {
            case 1:
                binding.photoAcquisitionText.setText(Html.fromHtml(getString(R.string.photo_acquisition_text_step_1), 0));
                binding.photoAcquisitionImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.photo_acquisition_1));
                binding.photoInfoView.setVisibility(remainingMinutes != null ? View.VISIBLE : View.GONE);
                binding.privacyText.setVisibility(View.VISIBLE);
                ClickSpan.linkTextView(
                        binding.privacyText,
                        getString(R.string.photo_acquisition_privacy_info),
                        getColor(R.color.red),
                        this::openPrivacyLink);
                break;
            case 2:
                binding.photoAcquisitionText.setText(Html.fromHtml(getString(R.string.photo_acquisition_text_step_2), 0));
                binding.photoAcquisitionImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.photo_acquisition_2));
                binding.privacyText.setVisibility(View.INVISIBLE);
                binding.photoInfoView.setVisibility(View.GONE);
                break;
            case 3:
                binding.photoAcquisitionText.setText(Html.fromHtml(getString(R.string.photo_acquisition_text_step_3), 0));
                binding.photoAcquisitionImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.photo_acquisition_3));
                binding.privacyText.setVisibility(View.INVISIBLE);
                binding.photoInfoView.setVisibility(View.GONE);
                break;
            case 4:
                binding.photoAcquisitionText.setText(Html.fromHtml(getString(R.string.photo_acquisition_text_step_4), 0));
                binding.photoAcquisitionImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.photo_acquisition_4));
                binding.privacyText.setVisibility(View.INVISIBLE);
                binding.photoInfoView.setVisibility(View.GONE);
                break;
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Alert helpers
    // ──────────────────────────────────────────────────────────────
    private void showExitAlert() {
        // Continue only closes the dialog. Ending posts the current items through
        // sendFaultAndDamageReport(false) without marking the cargo items.
        showChoiceDialog(
                R.drawable.ic_alert_circle,
                getString(R.string.photo_acquisition_alert_exit_title),
                getString(R.string.photo_acquisition_alert_exit_text),
                getString(R.string.photo_acquisition_alert_continue),
                (dialog -> true),
                getString(R.string.photo_acquisition_alert_exit_end_rental),
                (dialog -> {
                    sendFaultAndDamageReport(false);
                    return true;
                }),
                false, false);
    }

    private void showConnectionErrorAlert() {
        showChoiceDialog(
                R.drawable.ic_alert_triangle,
                getString(R.string.photo_acquisition_connection_error_title),
                getString(R.string.photo_acquisition_connection_error_text),
                getString(R.string.photo_acquisition_connection_error_retry_cta),
                (dialog -> {
                    // Retries with the photoBundles already held, without taking the photos again.
                    sendPhotos();
                    return true;
                }),
                null, null, false, true);
    }

    private void showPhotoErrorAlert() {
        showChoiceDialog(
                R.drawable.ic_alert_triangle,
                getString(R.string.photo_acquisition_error_title),
                getString(R.string.photo_acquisition_error_text),
                getString(R.string.photo_acquisition_error_restart_cta),
                (dialog -> {
                    // Restart resets all photo state and reruns the countdown. If time has already
                    // run out, the countdown switches step to "segnalazioni", and the check that
                    // follows then keeps the photo screen from reopening.
                    photoList = new ArrayList<>();
                    photoBundles = new ArrayList<>();
                    photoUri = null;
                    step = "foto";
                    showPhotoCountdown(true);
                    if (step.equalsIgnoreCase("foto")) {
                        showPhotoScreen(1);
                        invalidateOptionsMenu();
                    }
                    return true;
                }),
                getString(R.string.photo_acquisition_error_exit_cta),
                (dialog -> {
                    sendFaultAndDamageReport(false);
                    return true;
                }),
                false, false);
    }

    /**
     * Asks for confirmation before posting; shouldEndRental is passed through unchanged, so only
     * the cargo cancel path marks type-4 items.
     */
    private void showEndRentalConfirm(boolean shouldEndRental) {
        MessageDialog.SingleButtonCallback onConfirm = (dialog) -> {
            sendFaultAndDamageReport(shouldEndRental);
            return true;
        };
        showMessageDialog(
                R.drawable.ic_alert_2, null,
                getString(R.string.end_rental_confirm_title),
                getString(R.string.confirm), onConfirm,
                getString(R.string.cancel_), null,
                false);
    }

    // ──────────────────────────────────────────────────────────────
    // Listeners / lifecycle
    // ──────────────────────────────────────────────────────────────
    @Override
    public void onReservationUpdated() {
        // Called on polling updates: the countdown runs with show false, so an expired deadline
        // still moves to the report list but the minutes text is not redrawn.
        if (reservationData != null) {
            updateActionState();
            showPhotoCountdown(false);
        }
    }

    private void updateActionState() {
        if (reservationData == null) return;
        // Action state 2 hides the counter buttons and may warn about the cargo timeout once, when
        // isTimeoutExpiringIn(60) holds. States 3 to 5 show the counter buttons, and any other
        // state leaves visibility unchanged.
        switch (reservationData.getUserActionStateId()) {
            case 2:
                binding.counterButtonLayout.setVisibility(View.GONE);
                if (reservationData.isCargoSharing() && isTimeoutExpiringIn(60) && !timeoutWarningShown) {
                    AppUtils.playBeep(this);
                    AppUtils.vibrate(this);
                    showMessageDialog(R.drawable.ic_alert_2, null,
                            getString(R.string.warning_timeout_cargo),
                            getString(R.string.close), null, null, null, false);
                    timeoutWarningShown = true;
                }
                break;
            case 3:
            case 4:
            case 5:
                binding.counterButtonLayout.setVisibility(View.VISIBLE);
                break;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        // The layout's view ids select the action; each damage icon sets its state and redraws all
        // icons.
        switch (v.getId()) {
            case R.id.ok_external:
                externalDamageState = 1;
                updateDamageButtons();
                break;
            case R.id.nok_external:
                externalDamageState = 2;
                updateDamageButtons();
                break;
            case R.id.ok_internal:
                internalDamageState = 1;
                updateDamageButtons();
                break;
            case R.id.nok_internal:
                internalDamageState = 2;
                updateDamageButtons();
                break;
            case R.id.step_1_continue:
                showOtherDamageOnly();
                break;
            case R.id.step_1_cancel:
            case R.id.step_2_cancel:
            case R.id.button_end_rent:
                showEndRentalConfirm(false);
                break;
            case R.id.button_take_photo:
                cameraLaunched = true;
                ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog",
                        "BTN_SCATTA_FOTO", null);
                // granted is null when the image file or a permission failed and false when the
                // camera saved nothing; in both cases nothing is added and the current photo
                // screen stays.
                launchCamera((granted) -> {
                    if (granted != null && granted && photoUri != null) {
                        addPhotoToBundle();
                        // The fourth photo moves to "uploading" and starts the upload at once;
                        // earlier photos advance to the next step screen.
                        if (photoList.size() >= 4) {
                            step = "uploading";
                            showUploading();
                        } else {
                            showPhotoScreen(photoList.size() + 1);
                        }
                    }
                });
                break;
            case R.id.step_2_continue:
            case R.id.button_start_rent:
                // The report is posted first, then the session is flagged to connect from this
                // reservation.
                sendReportAndStartRental();
                BlueCarSession.getInstance().setConnectFromReservation(true);
                break;
            case R.id.cargo_van_check_cancel:
                // Passing true makes the confirmed post mark the cargo items of type 4 as
                // selected.
                showEndRentalConfirm(true);
                break;
            case R.id.cargo_van_check_continue:
                // From here on, server steps skip the van check; this resumes the photos or shows
                // the report list, depending on the current step.
                cargoVanChecked = true;
                if (step.equalsIgnoreCase("foto")) {
                    showPhotoScreen(photoList.size() + 1);
                } else {
                    ErrorLogger.recordEvent(getApplicationContext(),
                            "enjoyPhotoVehicleLog", "SCHERMATA_SEGNALAZIONI", null);
                    showReportList();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before the toolbar setup, and reservationData must be read from
        // the intent before initViews, which picks the first screen from it.
        super.onCreate(savedInstanceState);
        binding = ReservationFaultAndDamageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_close);

        setReceiverRegistered(true);
        setListener(this);

        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            this.reservationData = (ReservationHistoryData) getIntent()
                    .getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        }
        ErrorLogger.recordEvent(getApplicationContext(), "enjoyPhotoVehicleLog", "STATE_FAULT_N_DAMAGE", null);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The reopen menu is only for scooter reservations; the call-center item appears once
        // photos are finished or being uploaded.
        if (reservationData != null && reservationData.isScooterSharing()) {
            getMenuInflater().inflate(R.menu.activity_reservation_reopen_menu, menu);
        }
        if (step.equalsIgnoreCase("segnalazioni") || step.equalsIgnoreCase("uploading")) {
            getMenuInflater().inflate(R.menu.activity_reservation_call_center_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the exit alert only during photos. Returning true consumes every item, so no
        // other handling runs.
        if (item.getItemId() == android.R.id.home && step.equalsIgnoreCase("foto")) {
            showExitAlert();
        }
        if (item.getItemId() == R.id.activity_reservation_menu_call_center) {
            startActivity(AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL));
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving for the camera does not count as going to the background; the flag is reset
        // either way so the next pause is judged on its own.
        if (!cameraLaunched) {
            ErrorLogger.recordEvent(getApplicationContext(),
                    "enjoyPhotoVehicleLog", "BACKGROUND_APP", null);
        }
        cameraLaunched = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the camera flag on return and sets the poll interval to 1000 each time the screen
        // resumes.
        cameraLaunched = false;
        setPollInterval(1000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Same toggle-and-rescan rule as the report list, but for the step continue buttons: they
        // stay enabled while any item is selected.
        faultAndDamageList.get(position).setStatus(!faultAndDamageList.get(position).isStatus());
        faultAndDamageAdapter.notifyDataSetChanged();
        binding.step1ContinueButton.setEnabled(false);
        binding.step2ContinueButton.setEnabled(false);
        for (FaultAndDamageData item : faultAndDamageList) {
            if (item.isStatus()) {
                binding.step1ContinueButton.setEnabled(true);
                binding.step2ContinueButton.setEnabled(true);
                break;
            }
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Camera launching
    // ──────────────────────────────────────────────────────────────
    public void launchCamera(ValueCallback<Boolean> callback) {
        // Order: store the callback, create the file and its content URI, check permissions, then
        // launch the camera with photoUri. If no camera app resolves, no file is made and photoUri
        // keeps its previous value.
        this.photoCallback = callback;
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = CommonUtility.createImageFile(this);
                takePhotoIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
                ErrorLogger.logException(ex);
            }
            // A failed file creation ends here with null, which the click handler treats as no
            // photo.
            if (photoFile == null) {
                photoCallback.onReceiveValue(null);
                return;
            }
            photoPath = "file:" + photoFile.getAbsolutePath();
            photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.garsalio.enjoy.provider", photoFile);
        }

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // From Android 12 (S) on, only CAMERA is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Sotto Android 12 viene richiesto anche il permesso di scrittura sullo storage esterno.
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        PermissionManager permissionManager = PermissionManager.getInstance(getApplicationContext());
        permissionManager.checkPermissions(permissions, new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                // Below S, a denial opens this app's system settings page when a rationale applies
                // and calls no callback. From S on, an error dialog is shown and the callback gets
                // null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                } else {
                    showMessageDialog(
                            R.drawable.ic_alert_2,
                            getString(R.string.error_dialog_title),
                            getString(R.string.permission_error),
                            getString(R.string.close), null, null, null, false);
                    photoCallback.onReceiveValue(null);
                }
            }

            @Override
            public void onPermissionGranted() {
                // Runs only after every requested permission is granted; TakePicture writes into
                // the URI prepared above.
                cameraPermissionLauncher.launch(photoUri);
            }
        });
    }

    /**
     * The Bluetooth listener callbacks are required by the interface; this screen takes no action
     * on them.
     */
    @Override
    public void onReady() {
        // NOP
    }

    @Override
    public void onDenied() {
        // NOP
    }

    @Override
    public void onEndRentalReady() {
        // NOP
    }
}
