/*
 * Outcome of a rental command, passed to onRentalCommandResult with its command type.
 */
package com.telnono.bluecarenjoy2.enums;

public enum RentalCommandResult {
	
	FAILED,

	SUCCESS, // engine locked

	TO,

}
