package com.garsalio.enjoy.fragment;

import android.os.Bundle;

import com.garsalio.enjoy.service.reservation.model.ValetReservationData;

/**
 * Host-side callbacks for the car valet flow. A booked reservation is reported with its MID.
 */
public interface CarValetListener {

    void onStepChanged(int step);

    void onBookingStarted(Bundle data);

    void onReservationBooked(String MID, ValetReservationData reservationData);

    /** Starts a booking from the first step (CAR_VALET_RESERVATION_DATA_MIN_TARIFF). */
    void openReservation(Bundle data);

    /** Shows the given city (or parking) on the map. */
    void selectCity(Integer cityId);

    /** Sends the operation (READ, DELETE) for the user's booking, null for all of them. */
    void updateReservation(String operation, ValetReservationData reservationData);
}
