package com.garsalio.enjoy.utility;

/**
 * This interface is empty: it declares no constants, so implementing it adds nothing.
 */
public interface Macros$Bluetooth {
}
