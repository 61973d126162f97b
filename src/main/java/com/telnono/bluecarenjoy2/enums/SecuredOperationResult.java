package com.telnono.bluecarenjoy2.enums;

/**
 * Outcome passed with a SecureOperationType to onSecuredOperationResult.
 */
public enum SecuredOperationResult {
	
	FAILED,

	INVALID_PIN,  //  (unlock engine only)

	SUCCESS,

	TO,

}
