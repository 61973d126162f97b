package com.garsalio.enjoy.adapter;

import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Both fields are set only by the matching view binding.
 */
class MapSettingsVehicleOptionalAdapter$ViewHolder {
    @BindView
    TextView optionalName;
    @BindView
    TextSwitcher textSwitcher;
}
