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
}
