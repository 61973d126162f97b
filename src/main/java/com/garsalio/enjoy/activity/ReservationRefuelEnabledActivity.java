/*
 * Lets the user choose a pump at the station of an enabled refuelling reservation and then start
 * refuelling. RefuelInfo comes from an intent extra, and without that extra the screen finishes.
 * setupViews shows the station and an info text that depends on the reward amount. The pump
 * spinner opens SelectDispenserDialog, which reports back through onPumpSelected. The start button
 * then sends the enable request, and EnableRequestListener moves on to the refuel status screen or
 * shows an error.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.databinding.ReservationRefuelEnabledBinding;
import app.support.FormatUtils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.SelectDispenserDialog;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.RefuellingEnableServiceRequest;
import com.garsalio.enjoy.service.message.RefuellingEnableServiceResponse;
import com.garsalio.enjoy.service.reservation.model.RefuellingEnableRequestBody;

import app.support.DrawableUtils;

public class ReservationRefuelEnabledActivity extends BaseEnjoyActivity implements View.OnClickListener, SelectDispenserDialog.SelectDispenserListener {

    private ReservationRefuelEnabledBinding binding;

    private RefuelInfo refuelInfo;
    /**
     * Stays null until a pump is chosen in the dialog; the start button checks it before sending.
     */
    private Integer pumpId;

    private class EnableRequestListener extends NetworkRequestListener<RefuellingEnableServiceResponse> {

        @Override
        public void onResponseError(String errorCode, RefuellingEnableServiceResponse responseBody) {
            super.onResponseError(errorCode, responseBody);
            // This error code is handled like success and opens the refuel status screen. Any
            // other code shows the service error, and the dialog button returns to the main
            // screen.
            if( errorCode.equals("COM-RAR-RES-405") ) {
                openRefuelStatus(refuelInfo.getReservationID(), refuelInfo.getCarPlate(), false);
            }
            else {
                MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        navigateToMain(true, false, false, -1);

                        return true;
                    }
                };

                showServiceError(errorCode, callback);
            }
        }

        @Override
        public void onResponseSuccess(RefuellingEnableServiceResponse responseBody) {

            openRefuelStatus(refuelInfo.getReservationID(), refuelInfo.getCarPlate(), false);
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }
    }

    private void setupViews() {
        binding.ackButton.setOnClickListener(this);
        binding.startButton.setOnClickListener(this);
        binding.pumpSpinner.setOnClickListener(this);

        binding.stationName.setText(refuelInfo.getStationName());
        binding.stationAddress.setText(refuelInfo.getStationAddress());
        binding.pumpSpinnerText.setText(R.string.select_pump);
        // The pump number stays hidden until a pump is chosen.
        binding.pumpNumber.setVisibility(View.GONE);

        Spannable string;
        // This branch runs only when a reward amount exists and is not zero. It then uses the HVO
        // text, with two highlighted parts in black instead of one in grey.
        if(refuelInfo.getRewardAmountGG()!= null && (refuelInfo.getRewardAmountGG() == null || refuelInfo.getRewardAmountGG() != 0)) {
            string = FormatUtils.applyBoldColor(getString(R.string.refuel_enabled_info_text_hvo), ContextCompat.getColor(this, R.color.font_black), getString(R.string.refuel_enabled_info_text_highlighted_hvo_2), getString(R.string.refuel_enabled_info_text_highlighted_hvo_1));
            binding.refuelEnabledInfo.setText(string);
            // The HVO station icon is used only when the user's default fuel is gasolio and the
            // station lists at least one pump with HVO.
            if(UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getDefaultFuelType() != null && UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("gasolio")  && refuelInfo.getPumpIdsHVavailable() != null && !refuelInfo.getPumpIdsHVavailable().isEmpty()) {
                binding.stationImage.setImageDrawable(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.marker_icon_station_hvo));
            }
        }
        else {
            string = FormatUtils.applyBoldColor(getString(R.string.refuel_enabled_info_text), ContextCompat.getColor(this, R.color.font_grey), getString(R.string.refuel_enabled_info_text_highlighted));
            binding.refuelEnabledInfo.setText(string);
        }
    }

    private void postRefuellingEnable() {

        RefuellingEnableServiceRequest request = new RefuellingEnableServiceRequest();

        RefuellingEnableRequestBody body = new RefuellingEnableRequestBody();
        // Sends the station, reservation and chosen pump. onClick calls this only when pumpId is
        // set.
        body.setIdStation(refuelInfo.getIdStation());
        body.setReservationID(refuelInfo.getReservationID());
        body.setPumpId(pumpId);

        request.setPayload(body);

        serviceRequester.executeRefuellingEnableRequest(request, new EnableRequestListener());
    }

    private void showSelectDispenserDialog() {
        SelectDispenserDialog dialog = SelectDispenserDialog.newInstance(refuelInfo);
        dialog.show(getSupportFragmentManager(), "reward-dialog-info");
    }

    // SelectDispenserDialog.SelectDispenserListener

    @Override
    public void onPumpSelected(Integer pumpId) {

        // The selection layout is hidden even when the dialog returns no pump; the pumpId chosen
        // before is then kept.
        binding.selectDispenserLayout.setVisibility(View.GONE);

        if( pumpId != null ) {
            this.pumpId = pumpId;
            binding.pumpSpinnerText.setText(R.string.pump_number);
            if(UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getDefaultFuelType() != null  && UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("gasolio")) {
                // The HVO mark shows only when the chosen pump is in the HVO list. For users whose
                // default fuel is not gasolio, its visibility is left unchanged.
                binding.hvoImage.setVisibility(refuelInfo.getPumpIdsHVavailable() != null && refuelInfo.getPumpIdsHVavailable().contains(pumpId) ? View.VISIBLE : View.GONE);
            }
            binding.pumpNumber.setText(String.valueOf(this.pumpId));
            binding.pumpNumber.setVisibility(View.VISIBLE);
        }
    }

    // View.OnClickListener

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ack_button:
                navigateToMain(true, false, false, -1);
                break;

            case R.id.pump_spinner:
                showSelectDispenserDialog();
                break;

            case R.id.start_button:
                // Without a chosen pump, a dialog says so and no request is sent.
                if( pumpId != null ) {
                    postRefuellingEnable();
                }
                else {
                    showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.refuel_no_pump_selected), getString(R.string.close), null, null, null, false);
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        binding = ReservationRefuelEnabledBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        setToolbarIcon(R.drawable.ic_menu_help);

        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO"))
        {
            // refuelInfo is set only here. Every later step reads it without a null check, so the
            // screen must finish when the extra is missing.
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");

            setupViews();
        }
        else
        {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }
}
