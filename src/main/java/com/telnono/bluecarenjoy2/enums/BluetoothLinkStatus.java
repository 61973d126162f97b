package com.telnono.bluecarenjoy2.enums;

/**
 * This enumeration defines the states related to the connection between Application and Bluecar.
 * 
 */
public enum BluetoothLinkStatus  {
	
	/**
	 * discovery in progress
	 */
	DISCOVERING,
	
	/**
	 * connected the Bluecar
	 */
	CONNECTED,
	
	/**
	 * disconnected from the Bluecar
	 */
	DISCONNECTED,
	
	/**
	 * the Bluecar discovery has failed
	 */
	DISCOVERY_FAIL,

	/**
	 * Bluetooth is disabled
	 */
	BLUETOOTH_DISABLED,
}
