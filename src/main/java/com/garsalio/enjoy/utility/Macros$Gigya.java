package com.garsalio.enjoy.utility;

/**
 * This interface is empty and declares no constants; implementing it adds nothing.
 */
public interface Macros$Gigya {
}
