/*
 * Holds the name text view and the TextSwitcher of one optional row; with no constructor of its
 * own, its fields are assigned by the matching _ViewBinding class.
 */
package com.garsalio.enjoy.adapter;

import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import com.garsalio.enjoy.R;

class MapSettingsVehicleOptionalAdapter$ViewHolder {
    @BindView(R.id.list_item_map_settings_vehicle_optional_name)
    TextView optionalName;
    @BindView(R.id.list_item_map_settings_vehicle_optional_textswitcher)
    TextSwitcher textSwitcher;
}
