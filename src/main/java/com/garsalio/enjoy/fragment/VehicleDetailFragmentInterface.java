/*
 * Declares what a vehicle detail fragment offers its host (refresh, a selection update and a shown
 * notice). It also declares the Callback the host implements to hear about vehicle selection,
 * actions, state changes, confirmation and cancellation.
 */
package com.garsalio.enjoy.fragment;

import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;

public interface VehicleDetailFragmentInterface {

    interface Callback {
        void onVehicleSelected(CarData d);

        void onVehicleAction(String action, CarData car, SystemParkingPoiLayerData poi);

        void onFragmentAction(VehicleDetailFragmentInterface fragment, int state);

        void onVehicleChanged(CarData d);

        void onConfirm();

        void onCancel();
    }

    void onRefresh();

    void updateSelection(int selection, Integer fallbackSelection);

    void onShown();

}
