/*
 * Callback pair telling a listener that a map setting became checked or unchecked.
 */
package com.garsalio.enjoy.adapter;

public interface OnMapSettingsCheckedChangeListener {
    void onSettingsChecked();
    void onSettingsUnchecked();
}
