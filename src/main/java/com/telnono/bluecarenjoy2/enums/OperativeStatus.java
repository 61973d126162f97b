package com.telnono.bluecarenjoy2.enums;

/**
 * Enumeration defines RentalInfo operation status info
 *
 */
public enum OperativeStatus {

	/**
	 * Undefined operative status
	 */
	UNDEFINED,

	/**
	 * Indicates whether the rental is in  RUNNING
	 */
	RUNNING,

	/**
	 * Indicates whether the rental is in  PARKING
	 */
	PARKING,

	/**
	 * Indicates whether the rental is in  WAIT_UNLOCK_ENGINE
	 */
	WAIT_UNLOCK_ENGINE,

	/**
	 * Indicates whether the rental is in  RELEASING
	 */
	RELEASING,

	/**
	 * Indicates whether the rental is IDLE
	 */
	IDLE
}
