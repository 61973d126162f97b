/*
 * Assigns the name text, toggle and optional list views of MapSettingsVehicleAdapter.ViewHolder
 * from a vehicle row, and clears all three on unbind.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public class MapSettingsVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MapSettingsVehicleAdapter.ViewHolder target;

    @UiThread
    public MapSettingsVehicleAdapter$ViewHolder_ViewBinding(MapSettingsVehicleAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing or the view is not of the requested
        // class, such as the LinearListView for the optional list. The quoted field name is used
        // in that error.
        target.vehicleName = Utils.findRequiredViewAsType(source, R.id.list_item_map_settings_vehicle_name, "field 'vehicleName'", TextView.class);
        target.vehicleToggle = Utils.findRequiredViewAsType(source, R.id.list_item_map_settings_vehicle_toggle, "field 'vehicleToggle'", ToggleButton.class);
        target.optionalList = Utils.findRequiredViewAsType(source, R.id.list_item_map_settings_vehicle_optional_list, "field 'optionalList'", LinearListView.class);
    }

    @Override
    public void unbind() {
        MapSettingsVehicleAdapter.ViewHolder target = this.target;
        // Because target is nulled before the fields, unbind can succeed only once; a later call
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.vehicleName = null;
            target.vehicleToggle = null;
            target.optionalList = null;
        }
    }
}
