/*
 * An empty interface with no methods; implementing it adds no behavior.
 */
package com.garsalio.enjoy.ui;

public interface RegistrationBottomSheetDialog$Callback {}
