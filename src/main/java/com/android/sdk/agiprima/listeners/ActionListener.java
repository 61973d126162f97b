/*
 * Declares an empty listener interface that defines no callback methods.
 */
package com.android.sdk.agiprima.listeners;

public interface ActionListener {
}
