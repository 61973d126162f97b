/*
 * Lets a user find a car by entering a plate and a four-character identifier, then starts its
 * reservation. onCreateView binds the views and calls initViews. initViews makes every edit rerun
 * validateInput(false), which enables or disables the search button. A search click either hands
 * the input to the host through onStationSearch or runs searchCar. searchCar matches the input
 * against MapActivity's car list and attaches the car's parking. For a logged-in user it then
 * requests a tariff plan, whose result reaches the Callback through handleTariffSuccess or
 * handleTariffError. selectedCar is the state shared between the search and the tariff response,
 * and onResume clears the form each time.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.MapActivity;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.TariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.TariffPlanResponseBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.validator.InputUtils;

import java.util.List;

import app.support.IdentifierBoxKeyListener;
import app.support.IdentifierBoxTextWatcher;
import com.garsalio.enjoy.validator.LengthValidator;

public class ReservationOnFlyFragment extends SlidingUpPanelFragment implements View.OnClickListener, TextWatcher
{
    // PUBLIC -----------------------------------------------------------------------------------------------------------------------------

    public static String TAG = "ReservationOnFlyFragmentTAG";

    /**
     * Hooks the host implements; every call site checks reservationCallback for null, so without a
     * callback a search ends after the dialogs and loading overlay.
     */
    public interface Callback
    {
        void onElectricCarSelected(CarData car);

        /**
         * Receives the raw package list taken from the tariff response body.
         */
        void onPackagesAvailable(CarData car, List packageList);

        /**
         * The host runs the request and reports through the listener; selectedCar is stored first
         * so handleTariffSuccess can read it when the response arrives.
         */
        void requestTariffPlan(CarData car, NetworkRequestListener networkRequestListener);

        void onReservationReady();

        /**
         * Fired only when MapActivity has no car or station list, not when a plate or identifier
         * fails to match.
         */
        void onSearchFailed();

        /**
         * Used instead of searchCar when reservationType is "STATION_BASED"; gets the trimmed
         * plate and the four boxes joined in order.
         */
        void onStationSearch(String plate, String identifier);
    }

    /**
     * The arguments bundle stays empty; callback, type and lists are given through setters after
     * creation.
     */
    public static ReservationOnFlyFragment newInstance()
    {
        ReservationOnFlyFragment fragment = new ReservationOnFlyFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each setText fires the attached text watchers, so afterTextChanged runs again and the search
     * button becomes disabled.
     */
    public void clearIdentifierBoxes()
    {
        mCarIdentifierBox1.setText("");
        mCarIdentifierBox2.setText("");
        mCarIdentifierBox3.setText("");
        mCarIdentifierBox4.setText("");

        mCarIdentifierBox1.requestFocus();
    }

    /**
     * Shows the first child of the flipper, forgets the found car and empties all inputs; called
     * from onResume and the toolbar close item.
     */
    public void resetState()
    {
        mViewSwitcher.setDisplayedChild(0);

        selectedCar = null;
        mCarPlateText.setText("");
        clearIdentifierBoxes();
    }

    public void searchCar(String carPlate, String carIdentifier)
    {
        // Search car and parking from memory
        carList = ((MapActivity) getBaseActivity()).getCars();
        parkingList = ((MapActivity) getBaseActivity()).getStations();

        // This is the only failure path that also notifies the callback.
        if (carList == null || parkingList == null) {
            getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.reservation_on_fly_not_found_error), getString(R.string.close), null, null, null, false);

            if (reservationCallback != null) {
                reservationCallback.onSearchFailed();
            }
            return;
        }

        CarData car = null;
        SystemParkingData parking = null;

        // Check if a car with the provided plate exists
        for (CarData currentCar : carList) {
            if (currentCar.getCarPlate().equalsIgnoreCase(carPlate)) {
                car = currentCar;
                break;
            }
        }

        if (car == null) {
            getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.reservation_on_fly_not_found_error), getString(R.string.close), null, null, null, false);
            return;
        }

        // Check if the provided identifier matches the car we found
        if (!carIdentifier.endsWith(car.getCarIdentifier())) {
            getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.reservation_on_fly_identifier_error), getString(R.string.close), null, null, null, false);
            return;
        }

        // Get the car parking data
        parking = SystemProvinceData.getParkingById(parkingList, car.getParkingId());

        // No parking means the method returns with no dialog and no callback.
        if (parking == null) {
            return;
        }

        // The found car object carries its parking data into the callbacks that follow.
        car.setSystemParkingData(parking);

        // Logged-in users go through the tariff request; other users get onReservationReady
        // directly and no tariff is fetched.
        if (UserSessionManager.getAppSession().isLoggedIn()) {
            if (reservationCallback != null) {
                selectedCar = car;
                reservationCallback.requestTariffPlan(car, new NetworkRequestListener()
                {
                    @Override
                    public void onNetworkRequestStarted()
                    {
                        // The loading overlay covers the network request and is hidden again when
                        // onNetworkRequestFinished runs.
                        getBaseActivity().showLoading();
                    }

                    @Override
                    public void onNetworkRequestFinished()
                    {
                        getBaseActivity().hideLoading();
                    }

                    @Override
                    public void onResponseError(String requestTag, ResponseBodyWrapper responseBodyWrapper)
                    {
                        // The listener's own error handling runs before the tariff-unavailable
                        // dialog is shown.
                        super.onResponseError(requestTag, (TariffPlanServiceResponse) responseBodyWrapper);

                        handleTariffError();
                    }

                    @Override
                    public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper)
                    {
                        // The success body is cast to TariffPlanServiceResponse before its payload
                        // is read.
                        handleTariffSuccess((TariffPlanServiceResponse) responseBodyWrapper);
                    }
                });
            }

        } else {
            if (reservationCallback != null) {
                reservationCallback.onReservationReady();
            }
        }
    }

    /**
     * Touches the bound fields, so it must run after ButterKnife.bind; onCreateView keeps that
     * order.
     */
    public void initViews()
    {
        SystemActiveCityData cityInfo = UserSessionManager.getSessionData().getCurrentActiveCity();

        if (cityInfo != null && cityInfo.getSigla() != null) {
            // The label shows the current city's code, or stays empty when the city or its code is
            // missing.
            mCarIdentifierCity.setText(cityInfo.getSigla());
        } else {
            mCarIdentifierCity.setText("");
        }

        // Attach watchers here
        mCarIdentifierBox1.addTextChangedListener(new IdentifierBoxTextWatcher(mCarIdentifierBox1, mCarIdentifierBox2, mCarIdentifierBox1));
        mCarIdentifierBox2.addTextChangedListener(new IdentifierBoxTextWatcher(mCarIdentifierBox2, mCarIdentifierBox3, mCarIdentifierBox1));
        mCarIdentifierBox3.addTextChangedListener(new IdentifierBoxTextWatcher(mCarIdentifierBox3, mCarIdentifierBox4, mCarIdentifierBox2));
        mCarIdentifierBox4.addTextChangedListener(new IdentifierBoxTextWatcher(mCarIdentifierBox4, mCarIdentifierBox4, mCarIdentifierBox3));

        // Each of boxes 2 to 4 gets a key listener pointing back to the box before it; box 1 has
        // none.
        mCarIdentifierBox2.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox1));
        mCarIdentifierBox3.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox2));
        mCarIdentifierBox4.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox3));

        // The fragment watches all five fields as well, so every edit re-runs validation through
        // afterTextChanged.
        mCarIdentifierBox1.addTextChangedListener(this);
        mCarIdentifierBox2.addTextChangedListener(this);
        mCarIdentifierBox3.addTextChangedListener(this);
        mCarIdentifierBox4.addTextChangedListener(this);
        mCarPlateText.addTextChangedListener(this);

        mSearchButton.setEnabled(false);

        // Tapping any box wipes all four and moves focus to box 1, so entry restarts from the
        // first box.
        mCarIdentifierBox1.setOnClickListener(v -> clearIdentifierBoxes());
        mCarIdentifierBox2.setOnClickListener(v -> clearIdentifierBoxes());
        mCarIdentifierBox3.setOnClickListener(v -> clearIdentifierBoxes());
        mCarIdentifierBox4.setOnClickListener(v -> clearIdentifierBoxes());

        mSearchButton.setOnClickListener(this);
        mSearchButton.setEnabled(false);

        // reservationType is read here, so setReservationType must be called before the view is
        // created; the default "FREE_FLOATING" keeps the city label visible.
        if (reservationType.equals("STATION_BASED")) {
            mCarIdentifierCity.setVisibility(View.GONE);
        } else {
            mCarIdentifierCity.setVisibility(View.VISIBLE);
        }

        mToolbar.inflateMenu(R.menu.activity_web_content_menu_close);
        // Close resets the form and then goes back; returning false leaves the menu click
        // unconsumed.
        mToolbar.setOnMenuItemClickListener(item ->
                                            {
                                                resetState();
                                                requireActivity().onBackPressed();

                                                return false;
                                            });
    }

    public void setCallback(Callback callback)
    {
        this.reservationCallback = callback;
    }

    public void setReservationType(String reservationType)
    {
        this.reservationType = reservationType;
    }

    /**
     * Both lists are replaced with MapActivity's lists the next time searchCar runs.
     */
    public void setCarsAndParkings(List<CarData> carList, List<SystemProvinceData> parkingList)
    {
        this.carList = carList;
        this.parkingList = parkingList;
    }

    /**
     * Checks the plate first and then the identifier, so at most one dialog appears; with
     * showErrorMessages false it only reports validity.
     */
    public boolean validateInput(boolean showErrorMessages)
    {
        // The plate must be exactly 7 characters according to LengthValidator(7, 7).
        if (!InputUtils.validate(mCarPlateText, new LengthValidator(7, 7))) {

            if (showErrorMessages) {
                getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.reservation_on_fly_empty_plate_error), getString(R.string.close), null, null, null, false);
            }
            return false;
        }

        // The lengths add up across the boxes: "12", "3", "4" and "" give 4, which passes; the
        // text is not trimmed here.
        int identifierBoxesLength = (mCarIdentifierBox1.getText().toString() + mCarIdentifierBox2.getText().toString()
                + mCarIdentifierBox3.getText().toString() + mCarIdentifierBox4.getText().toString()).length();

        if (identifierBoxesLength != 4) {
            if (showErrorMessages) {
                getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.reservation_on_fly_empty_identifier_error), getString(R.string.close), null, null, null, false);
            }
            return false;
        }

        return true;
    }

    @BindView(R.ViewIds.fragment_reservation_on_fly_scrollview)
    ScrollView mScrollView;

    @BindView(R.ViewIds.toolbar)
    Toolbar mToolbar;

    @BindView(R.ViewIds.fragment_reservation_on_fly_switcher)
    ViewFlipper mViewSwitcher;

    @BindView(R.ViewIds.fragment_reservation_on_fly_plate_search_button)
    Button mSearchButton;

    @BindView(R.ViewIds.fragment_reservation_on_fly_plate_text)
    EditText mCarPlateText;

    @BindView(R.ViewIds.fragment_reservation_on_fly_identifier_box_city)
    TextView mCarIdentifierCity;

    @BindView(R.ViewIds.fragment_reservation_on_fly_identifier_box_1)
    EditText mCarIdentifierBox1;

    @BindView(R.ViewIds.fragment_reservation_on_fly_identifier_box_2)
    EditText mCarIdentifierBox2;

    @BindView(R.ViewIds.fragment_reservation_on_fly_identifier_box_3)
    EditText mCarIdentifierBox3;

    @BindView(R.ViewIds.fragment_reservation_on_fly_identifier_box_4)
    EditText mCarIdentifierBox4;

    // === DATA MEMBERS ===============================================================================================================

    private String reservationType = "FREE_FLOATING";

    private List<CarData> carList;

    private List<SystemProvinceData> parkingList;

    private Unbinder unbinder;

    private Callback reservationCallback;

    /**
     * Set just before the tariff request, read by handleTariffSuccess, and cleared by resetState.
     */
    private CarData selectedCar;

    private List packageList;

    // === PRIVATE METHODS ============================================================================================================

    protected void handleTariffSuccess(TariffPlanServiceResponse response)
    {
        // Checks in order: a null or empty package list goes to the activity's empty-list handler;
        // otherwise an electric car that passes isElectricMinLevel goes to onElectricCarSelected;
        // any other car goes to onPackagesAvailable with the list.
        TariffPlanResponseBody tariffPlanResponse = response.getPayload();

        packageList = tariffPlanResponse.getPackageList();

        // The empty check comes first, so an electric car with no packages still takes the
        // empty-list path.
        if (packageList == null || packageList.size() == 0) {
            getBaseActivity().handleEmptyPackageList();
        } else if (selectedCar.isElectric() && selectedCar.isElectricMinLevel()) {
            if (reservationCallback != null) {
                reservationCallback.onElectricCarSelected(selectedCar);
            }
        } else {
            if (reservationCallback != null) {
                reservationCallback.onPackagesAvailable(selectedCar, packageList);
            }
        }
    }

    /**
     * Runs for any of the five watched fields, keeping the button state in line with
     * validateInput(false).
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        if(validateInput(false)){
            mSearchButton.setEnabled(true);
        } else {
            mSearchButton.setEnabled(false);
        }
    }

    protected void handleTariffError()
    {
        getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.tariff_not_available_error), getString(R.string.close), null, null,
               null, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Validates with dialogs shown; the plate is trimmed, and the identifier is joined from the
     * four boxes and then trimmed.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.ViewIds.fragment_reservation_on_fly_plate_search_button:

                if (validateInput(true)) {
                    String plate = mCarPlateText.getText().toString().trim();
                    String identifierBoxesString = (mCarIdentifierBox1.getText().toString() + mCarIdentifierBox2.getText().toString()
                            + mCarIdentifierBox3.getText().toString() + mCarIdentifierBox4.getText().toString()).trim();

                    if (reservationType.equals("STATION_BASED")) {
                        if (reservationCallback != null) {
                            reservationCallback.onStationSearch(plate, identifierBoxesString);
                        }
                    } else {
                        searchCar(plate, identifierBoxesString);
                    }
                }
                break;

            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_reservation_on_fly, null);

        // Binding has to come before initViews, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Unbinding sets every bound view field to null, so they must not be used after the view
        // is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Every resume shows an empty form on the first flipper child, even when returning from
        // another screen.
        resetState();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
