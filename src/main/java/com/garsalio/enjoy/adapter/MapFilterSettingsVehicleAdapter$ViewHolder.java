package com.garsalio.enjoy.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Row holder for one vehicle filter entry. Both fields are set only by the matching view binding,
 * not by this constructor.
 */
class MapFilterSettingsVehicleAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView
    AppCompatTextView mVehicleFilterName;
    @BindView
    AppCompatImageView mVehicleFilterClear;

    protected MapFilterSettingsVehicleAdapter$ViewHolder() {
        super(null);
    }
}
