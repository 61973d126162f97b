package com.telnono.bluecarenjoy2.driver;

/**
 * Callbacks from the device driver for link changes, incoming messages, failures, RSSI updates,
 * GATT disconnection and completed characteristic writes.
 */
public interface IDriverCallback {
	/**
	 * invoked when the device is connected
	 */
	void onDeviceConnected();
	
	/**
	 * invoked when the device is not connected
	 */
	void onDeviceDisconnected();
	
	/**
	 * invoked when the device send a message
	 * @param message byte[]
	 */
	void onDeviceMessage(byte[] message);
	
	/**
	 * invoked when there is a device error
	 * @param errorCode byte
	 */
	void onDeviceFailure(byte errorCode);

	/**
	 * invoked when device RSSI is updated
	 * @param rssi int
	 */
	void onDeviceRSSIUpdated(int rssi);

	/**
	 * invoked to notify disconnection from GATT Server
	 */
	void onDisconnectGattServer();

	/**
	 * invoked when device characteristic has been written
	 */
	void onCharacteristicWrite();

}
