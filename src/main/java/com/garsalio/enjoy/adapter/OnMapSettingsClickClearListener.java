/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.garsalio.enjoy.adapter;

public interface OnMapSettingsClickClearListener {
}
