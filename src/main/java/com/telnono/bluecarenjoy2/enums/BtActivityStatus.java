package com.telnono.bluecarenjoy2.enums;

/**
 * This enumeration defines the statuses of the ActivityKeepAlive
 *
 */
public enum BtActivityStatus {

	/**
	 * The ActivityKeepAlive is in stopped state
	 */
	STOPPED,

	/**
	 * The ActivityKeepAlive is in started state
	 */
	STARTED

}
