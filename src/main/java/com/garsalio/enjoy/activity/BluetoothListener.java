/*
 * Declares a top-level interface with no methods, separate from BluetoothCommonV2Activity's nested
 * BluetoothListener.
 */
package com.garsalio.enjoy.activity;

public interface BluetoothListener {
    }
