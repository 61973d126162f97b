/*
 * Declares an empty interface with no methods or constants.
 */
package com.android.sdk.agiprima.utils;

public interface MarkerInterface {
}
