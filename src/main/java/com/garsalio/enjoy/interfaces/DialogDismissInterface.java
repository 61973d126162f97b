/*
 * Declares a single callback, onDismiss, that hands its implementer one String value.
 */
package com.garsalio.enjoy.interfaces;

public interface DialogDismissInterface {
    void onDismiss(String value);
}
