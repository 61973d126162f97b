package com.fenbebex.androidpinnumber;

/**
 * Told when a digit is typed into a PIN box or taken out of one.
 */
public interface PinNumberCallback {
    void onPinEntered();

    void onPinDeleted();
}
