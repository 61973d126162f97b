package com.telnono.bluecarenjoy2.enums;

/**
 * Enumeration defining the result of the context acquisition procedure.
 * 
 */
public enum ContextAcquisitionResult {

	/**
	 * Failed procedure
	 */
	FAILED,
	
	/**
	 * Successful procedure
	 */
	SUCCESS
}
