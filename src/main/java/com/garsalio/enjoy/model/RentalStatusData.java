/*
 * Gson-mapped rental status that nests the other model types: GeoJsonPoint positions for the user
 * and the vehicle, a BluetoothStatus block, a RentalState block read from the key rentalData, and
 * the two addresses as text. Gson builds each nested object from the matching JSON object and
 * leaves the field null when the key is absent.
 */
package com.garsalio.enjoy.model;

import com.google.gson.annotations.SerializedName;

public class RentalStatusData {

    @SerializedName("userPositionData")
    GeoJsonPoint mUserPositionData;

    @SerializedName("vehiclePositionData")
    GeoJsonPoint mVehiclePositionData;

    @SerializedName("bluetoothStateData")
    BluetoothStatus mBluetoothStateData;

    /**
     * The field name differs from its key; the JSON must carry rentalData for this to be filled.
     */
    @SerializedName("rentalData")
    RentalState mRentalEndRentalData;

    @SerializedName("userAddress")
    String mUserAddress;

    @SerializedName("vehicleAddress")
    String mVehicleAddress;

    /**
     * A primitive double, so an absent key leaves 0.0 rather than null.
     */
    @SerializedName("personStateID")
    private double personStateID;

    public void setPersonStateID(double personStateID) {
        this.personStateID = personStateID;
    }

    public void setBluetoothStateData(BluetoothStatus bluetoothStateData) {
        this.mBluetoothStateData = bluetoothStateData;
    }

    public void setRentalEndRentalData(RentalState rentalEndRentalData) {
        this.mRentalEndRentalData = rentalEndRentalData;
    }

    public void setUserAddress(String userAddress) {
        this.mUserAddress = userAddress;
    }

    public void setUserPositionData(GeoJsonPoint userPositionData) {
        this.mUserPositionData = userPositionData;
    }

    public void setVehiclePositionData(GeoJsonPoint vehiclePositionData) {
        this.mVehiclePositionData = vehiclePositionData;
    }
}
