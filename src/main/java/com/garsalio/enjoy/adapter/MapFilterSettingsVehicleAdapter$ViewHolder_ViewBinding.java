/*
 * Looks up the name text view and the image view of MapFilterSettingsVehicleAdapter$ViewHolder in
 * a row view, assigns them to the holder, and clears them again on unbind.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class MapFilterSettingsVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MapFilterSettingsVehicleAdapter$ViewHolder target;

    @UiThread
    public MapFilterSettingsVehicleAdapter$ViewHolder_ViewBinding(MapFilterSettingsVehicleAdapter$ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from source or the view found has
        // another type, and the quoted field name appears in that error.
        target.mVehicleFilterName = Utils.findRequiredViewAsType(source, R.id.list_overlay_scrollable_filter_map_car_model_text, "field 'mVehicleFilterName'", AppCompatTextView.class);
        target.mVehicleFilterClear = Utils.findRequiredViewAsType(source, R.id.list_overlay_scrollable_filter_map_clear, "field 'mVehicleFilterClear'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        MapFilterSettingsVehicleAdapter$ViewHolder target = this.target;
        // unbind works only once: target is cleared before the fields, so a second call finds null
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVehicleFilterName = null;
            target.mVehicleFilterClear = null;
        }
    }
}
