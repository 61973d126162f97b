/*
 * Assigns the name text view and the TextSwitcher of MapSettingsVehicleOptionalAdapter$ViewHolder
 * from a row view, and sets both back to null on unbind.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class MapSettingsVehicleOptionalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MapSettingsVehicleOptionalAdapter$ViewHolder target;

    @UiThread
    public MapSettingsVehicleOptionalAdapter$ViewHolder_ViewBinding(MapSettingsVehicleOptionalAdapter$ViewHolder target, View source) {
        this.target = target;
        // Either lookup throws, naming the field, if its id is missing from source or the view is
        // not of the requested type.
        target.optionalName = Utils.findRequiredViewAsType(source, R.id.list_item_map_settings_vehicle_optional_name, "field 'optionalName'", TextView.class);
        target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.list_item_map_settings_vehicle_optional_textswitcher, "field 'textSwitcher'", TextSwitcher.class);
    }

    @Override
    public void unbind() {
        MapSettingsVehicleOptionalAdapter$ViewHolder target = this.target;
        // The target reference is cleared first, so unbinding twice throws instead of clearing
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.optionalName = null;
            target.textSwitcher = null;
        }
    }
}
