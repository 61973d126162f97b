/*
 * Holds four Bluetooth status strings for a rental, each bound by Gson's @SerializedName to its
 * JSON key so Gson can fill or write the fields, while the setters let code build one by hand.
 */
package com.garsalio.enjoy.model;

import com.google.gson.annotations.SerializedName;

public class BluetoothStatus {

	/**
	 * The string in the annotation, not the field name, must match the JSON key; a field can be
	 * renamed freely, but changing the string breaks the mapping.
	 */
	@SerializedName("bluetoothLinkStatus")
    String mBluetoothLinkStatus;

	@SerializedName("bluetoothEngineStatus")
    String mBluetoothEngineStatus;

	@SerializedName("bluetoothEndRentalStatus")
    String mBluetoothEndRentalStatus;

	@SerializedName("bluetoothOperativeStatus")
    String mBluetoothOperativeStatus;

    public void setBluetoothEndRentalStatus(String bluetoothEndRentalStatus) {
        this.mBluetoothEndRentalStatus = bluetoothEndRentalStatus;
    }

    public void setBluetoothEngineStatus(String bluetoothEngineStatus) {
        this.mBluetoothEngineStatus = bluetoothEngineStatus;
    }

    public void setBluetoothLinkStatus(String bluetoothLinkStatus) {
        this.mBluetoothLinkStatus = bluetoothLinkStatus;
    }

    public void setBluetoothOperativeStatus(String bluetoothOperativeStatus) {
        this.mBluetoothOperativeStatus = bluetoothOperativeStatus;
    }
}
