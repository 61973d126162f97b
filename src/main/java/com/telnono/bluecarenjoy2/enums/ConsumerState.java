package com.telnono.bluecarenjoy2.enums;

/**
 * App lifecycle states; APP_LOCKSCREEN is foreground with the screen locked.
 */
public enum ConsumerState {

	/**
	 * the app is in foreground
	 */
	APP_IN_FOREGROUND,

	/**
	 * the app is in background
	 */
	APP_IN_BACKGROUND,

	/**
	 * the app is exiting
	 */
	APP_EXITING,

	/**
	 * the app is in foreground but the user has locked the screen
	 */
	APP_LOCKSCREEN

}
