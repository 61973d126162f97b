/*
 * Holds the name text view and the image view of one vehicle filter row in a RecyclerView; the
 * fields stay null until the matching _ViewBinding class assigns them.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garsalio.enjoy.R;

class MapFilterSettingsVehicleAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.list_overlay_scrollable_filter_map_car_model_text)
    AppCompatTextView mVehicleFilterName;
    @BindView(R.id.list_overlay_scrollable_filter_map_clear)
    AppCompatImageView mVehicleFilterClear;

    /**
     * The constructor only passes the row view to RecyclerView.ViewHolder and does not look up any
     * views itself.
     */
    protected MapFilterSettingsVehicleAdapter$ViewHolder(View view) {
        super(view);
    }
}
