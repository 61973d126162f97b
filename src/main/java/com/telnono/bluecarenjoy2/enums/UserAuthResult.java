/*
 * Login outcome, passed to onLoginDone: either failure or success.
 */
package com.telnono.bluecarenjoy2.enums;

public enum UserAuthResult {
	
	FAILED,

	SUCCESS;

}
