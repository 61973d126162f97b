/*
 * Supplies one row per vehicle model to a list: the model name, a toggle, and an optional list
 * that is visible only while the toggle is on. setSettingsAndVehicles must be called before rows
 * are drawn, because getView reads both settings and vehicles. setListener must be called before
 * any toggle changes, because the toggle handler calls the listener without a null check. mode
 * picks which sets in MapSettings the toggles read and edit: the station-based sets when it equals
 * STATION_BASED, the regular sets otherwise.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.model.SystemCarModelDataReFilter;
import com.linearlistview.LinearListView;

import java.util.List;

public class MapSettingsVehicleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List vehicles;
    private MapSettings settings;
    private OnMapSettingsCheckedChangeListener listener;
    private boolean showOptional = true;
    /**
     * Any value other than STATION_BASED, null included, selects the regular vehicle sets.
     */
    private String mode = "FREE_FLOATING";

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSettingsAndVehicles(final MapSettings settings, final List vehicles) {
        this.vehicles = vehicles;
        this.settings = settings;
    }

    public void setListener(OnMapSettingsCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setShowOptional(boolean showOptional) {
        this.showOptional = showOptional;
    }

    @Override
    public int getCount() {
        // A null vehicles list gives an empty adapter.
        return this.vehicles != null ? this.vehicles.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        // No item or id is exposed; getView reads vehicles by position itself.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is refreshed from the parent's context on every call.
        this.inflater = LayoutInflater.from(parent.getContext());
        MapSettingsVehicleAdapter.ViewHolder holder;
        // New rows are inflated and their holder stored as the view's tag, and recycled rows reuse
        // that tag, so every row view here carries a ViewHolder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_map_settings_vehicle, parent, false);
            holder = new MapSettingsVehicleAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MapSettingsVehicleAdapter.ViewHolder) convertView.getTag();
        }

        // Elements are cast to SystemCarModelDataReFilter.
        final SystemCarModelDataReFilter model = (SystemCarModelDataReFilter)this.vehicles.get(position);
        holder.vehicleName.setText(model.getModelName());
        final MapSettingsVehicleAdapter.ViewHolder itemHolder = holder;
        // A new listener replaces the old one on each bind, so a recycled toggle acts on this
        // position's model.
        holder.vehicleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds every sub-model name and the family name to the chosen sets and
                // shows the optional list; unchecking removes them and hides it. In station-based
                // mode both directions call onSettingsChecked, and in the other mode both call
                // onSettingsUnchecked.
                if (mode != null && mode.equals("STATION_BASED")) {
                    if (isChecked) {
                        for (String subModel : model.getSubModelName()) {
                            settings.addSbVehicleModel(subModel);
                        }
                        settings.addSbVehicleModelFamily(model.getModelName());

                        itemHolder.optionalList.setVisibility(View.VISIBLE);

                        listener.onSettingsChecked();
                    } else {
                        for (String subModel : model.getSubModelName()) {
                            settings.removeSbVehicleModel(subModel);
                        }
                        settings.removeSbVehicleModelFamily(model.getModelName());

                        itemHolder.optionalList.setVisibility(View.GONE);

                        listener.onSettingsChecked();
                    }
                } else {
                    if (isChecked) {
                        for (String subModel : model.getSubModelName()) {
                            settings.addVehicleModel(subModel);
                        }
                        settings.addVehicleModelFamily(model.getModelName());

                        itemHolder.optionalList.setVisibility(View.VISIBLE);

                        listener.onSettingsUnchecked();
                    } else {
                        for (String subModel : model.getSubModelName()) {
                            settings.removeVehicleModel(subModel);
                        }
                        settings.removeVehicleModelFamily(model.getModelName());

                        itemHolder.optionalList.setVisibility(View.GONE);

                        listener.onSettingsUnchecked();
                    }
                }
            }
        });
        // Starts from the regular family set and switches to the station-based one in that mode,
        // so the toggle reflects the same set its handler edits.
        boolean enabled = this.settings.getEnabledVehicleModelFamily().contains(model.getModelName());
        if (mode != null && mode.equals("STATION_BASED")) {
            enabled = settings.getSbEnabledVehicleModelFamily().contains(model.getModelName());
        }
        // The listener is already attached. If the recycled toggle's state differs, CompoundButton
        // fires it, and the handler repeats the same add or remove on settings and notifies the
        // listener.
        holder.vehicleToggle.setChecked(enabled);
        // Visibility is set in both directions because a recycled row may still carry the previous
        // model's state.
        if (enabled) {
            holder.optionalList.setVisibility(View.VISIBLE);
        } else {
            holder.optionalList.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.list_item_map_settings_vehicle_name)
        TextView vehicleName;
        @BindView(R.id.list_item_map_settings_vehicle_toggle)
        ToggleButton vehicleToggle;
        @BindView(R.id.list_item_map_settings_vehicle_optional_list)
        LinearListView optionalList;

        /**
         * The row's three views are bound by ButterKnife when the holder is constructed.
         */
        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
