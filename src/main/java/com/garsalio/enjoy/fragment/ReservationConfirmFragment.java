/*
 * Marked deprecated; this sliding-panel fragment shows a car's name and address with confirm and
 * cancel buttons. onCreate reads the car from the arguments, and onCreateView binds the views with
 * ButterKnife and then fills them. Confirm checks the distance between the user's last known
 * location and the car, asks the user first when the car is far away or the distance is unknown,
 * and then opens booking-time selection or the reservation screen, depending on whether a booking
 * time is already chosen.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Deprecated
@Instrumented
public class ReservationConfirmFragment extends SlidingUpPanelFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView through the matching _ViewBinding class.
     */
    @BindView(R.id.fragment_reservation_confirm_pre_payment_layout) ViewGroup mPrePaymentLayout;
    @BindView(R.id.fragment_reservation_confirm_pre_payment_amount) TextView mPrePaymentAmount;
    @BindView(R.id.fragment_reservation_confirm_pre_payment_text) TextView mPrePaymentText;

    @BindView(R.id.fragment_reservation_confirm_confirm_button) Button mConfirmButton;
    @BindView(R.id.fragment_reservation_confirm_cancel_button) Button mCancelButton;
    @BindView(R.id.fragment_reservation_confirm_name) TextView mVehicleName;
    @BindView(R.id.fragment_reservation_confirm_address) TextView mVehicleAddress;
    @BindView(R.id.fragment_reservation_confirm_pricing_text) TextView mPricingText;
    @BindView(R.id.fragment_reservation_confirm_distance) TextView mVehicleDistance;

    /**
     * Parcelable read from the arguments in onCreate; populateViews and checkDistanceAndConfirm
     * use it directly, so callers must pass it under the car_data key.
     */
    private CarData car;
    private UserData user;

    private void populateViews() {
        // If the session has no booking time for the car's category, the activity is asked to
        // refresh booking times.
        if (UserSessionManager.getSessionData().getSystemSettings().getCategoryBookingTime(car.getCarCategoryID()) == null)
            getBaseActivity().refreshBookingTimes();
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mVehicleName.setText(car.getCarName());
        mVehicleAddress.setText(car.getLocationData().getAddress());

        // The session's user data is cached here each time the views are filled.
        user = UserSessionManager.getSessionData().getUserData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_reservation_confirm_confirm_button:
                // Confirm does nothing unless the app session allows an action.
                if (UserSessionManager.getAppSession().canPerformAction()) {
                    checkDistanceAndConfirm();
                }
                break;
            case R.id.fragment_reservation_confirm_cancel_button:
                // Cancel forwards to the inherited panel callback only when one is set.
                if (callback != null) {
                    callback.onPanelExpanded();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The car is read only when arguments exist and contain the key; otherwise it stays null.
        if (getArguments() != null && getArguments().containsKey("com.garsalio.enjoy.car_data"))
            car = (CarData) getArguments().getParcelable("com.garsalio.enjoy.car_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before populateViews, which uses the bound buttons and text
        // views.
        View view = inflater.inflate(R.layout.fragment_reservation_confirm, null);
        ButterKnife.bind(this, view);
        getBaseActivity().setSectionCode("03", true);
        populateViews();
        return view;
    }

    public void checkDistanceAndConfirm() {
        LatLng currentLatLng = UserSessionManager.getSessionData().getLastUserLocation();
        LatLng carLatLng =
                car.getLocationData() != null ?
                        new LatLng(car.getLocationData().getLat(), car.getLocationData().getLon()) : null;
        // A missing car location gives a null car position, and a null distance is handled the
        // same as a far one.
        Double distanceMeters = CommonUtility.haversineDistanceMeters(currentLatLng, carLatLng);

        // The dialog appears when the distance is unknown or at least CITY_CENTER_DISTANCE; with a
        // threshold of 5000, a distance of 5000 asks first, while 4999 proceeds at once. The
        // positive button proceeds; the negative one has no callback.
        if (distanceMeters == null ||
                distanceMeters >= UserSessionManager.getSessionData().getSystemSettings().CITY_CENTER_DISTANCE) {
            MessageDialog.SingleButtonCallback confirmCallback = new MessageDialog
                    .SingleButtonCallback() {
                @Override
                public boolean onButtonClick(MessageDialog dialog) {
                    proceedWithReservation(car);
                    return true;
                }
            };
            getBaseActivity().showMessageDialog(-1, null, getString(R.string.reservation_user_car_distance),
                    getString(R.string.reservation_user_car_distance_positive), confirmCallback,
                    getString(R.string.reservation_user_car_distance_negative), null, false);
        } else {
            proceedWithReservation(car);
        }
    }

    /**
     * The arguments carry the car with IS_RESERVE_AND_PICKUP false; with no booking time selected
     * yet, the user picks one first, otherwise the reservation opens directly.
     */
    public void proceedWithReservation(CarData car) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.garsalio.enjoy.car_data", car);
        arguments.putBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false);

        if (UserSessionManager.getUserSession().getSelectedBookingTime() == null) {
            getBaseActivity().openBookingTimeSelection(arguments);
        } else {
            getBaseActivity().openReservation(arguments);
        }
    }

    public interface Callback {  }
}
