/*
 * Callback that asks for directions to one reservation point of interest.
 */
package com.garsalio.enjoy.adapter;

import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;

public interface PoiDirectionListener {
    void onDirectionRequested(ReservationPoiData poi);
}
