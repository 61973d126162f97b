package com.telnono.bluecarenjoy2.enums;

/**
 * Enumeration defines the end rental status
 *
 */
public enum EndRentalStatus {

	/**
	 * Out of Area
	 */
	OUT_OF_AREA,

	/**
	 * No Fix
	 */
	NO_FIX,

	/**
	 * Unauthorized
	 */
	UNAUTHORIZED,

	/**
	 * Authorized
	 */
	AUTHORIZED
}
