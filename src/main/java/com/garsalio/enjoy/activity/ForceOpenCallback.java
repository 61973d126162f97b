/*
 * Forwards the outcome of ReservationForceOpenFragment to the counter activity. A matched
 * identifier starts activation of the reservation, and running out of attempts opens the cancel
 * confirmation dialog instead.
 */
package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.fragment.ReservationForceOpenFragment;

class ForceOpenCallback implements ReservationForceOpenFragment.Callback {
    final ReservationStationBasedCounterActivity activity;

    ForceOpenCallback(ReservationStationBasedCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdentifierMatched() {
        // attempt to activate reservation
        activity.activateReservation();
    }

    @Override
    public void onAttemptsExhausted() {
        // cancel reservation
        activity.showCancelDialog();
    }
}
