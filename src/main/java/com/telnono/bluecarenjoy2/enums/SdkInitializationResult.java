package com.telnono.bluecarenjoy2.enums;

/**
 * Passed to onSdkInitialized; only SUCCESS means initialization completed.
 */
public enum SdkInitializationResult {

	/**
	 * Bluetooth is unavailable on the device
	 */
	BLUETOOTH_UNAVAILABLE,

	/**
	 * GATT service is unavailable
	 */
	GATT_UNAVAILABLE,

	/**
	 * User is not authorized
	 */
	NOT_AUTHORIZED,

	/**
	 * SDK initialization was successful
	 */
	SUCCESS
	
}
