/*
 * Shows one row per car model with a picture, the model name and an availability text in the right
 * plural form. A row gets the enabled layout (view type 1) only when no reservation history was
 * passed in and the model's count is above zero; otherwise it gets the disabled layout (type 0).
 * The same holder binds both layouts. A tap forwards the model, the POI list and the parking layer
 * to the click listener under the same two conditions.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;

import java.util.List;

/**
 * Lists the car models of a parking point with their availability.
 */
public class EnjoyPointVehicleTypeAdapter extends RecyclerView.Adapter {

    /**
     * Read by position at bind time and at click time, so it has to stay in step with what the
     * adapter last reported.
     */
    List<SystemCarModelData> carModels;
    private final List<ReservationPoiData> modelList;
    private final SystemParkingPoiLayerData parkingLayer;
    private final ReservationHistoryData reservationHistory;
    /**
     * Set through setClickListener. onClick calls it for an enabled row, so it has to be set
     * before such rows can be tapped.
     */
    private ViewHolderClicks clickListener;

    public interface ViewHolderClicks {
        void onVehicleTypeClick(SystemCarModelData carModel, List<ReservationPoiData> modelList, SystemParkingPoiLayerData parkingLayer);
    }

    public EnjoyPointVehicleTypeAdapter(List<SystemCarModelData> carModels, List<ReservationPoiData> modelList, SystemParkingPoiLayerData parkingLayer, ReservationHistoryData reservationHistory) {
        this.carModels = carModels;
        this.modelList = modelList;
        this.parkingLayer = parkingLayer;
        this.reservationHistory = reservationHistory;
    }

    public void setClickListener(ViewHolderClicks clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (carModels == null)
            return 0;
        if (carModels.size() == 0)
            return 0;
        return carModels.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (carModels == null)
            return 0;
        if (carModels.size() == 0)
            return 0;

        // Any reservation history forces every row to the disabled layout, whatever the count.
        if (reservationHistory != null)
            return 0; //force disabled

        // Example: a count of 3 gives type 1 and a count of 0 gives type 0.
        SystemCarModelData cm = carModels.get(position);
        if (cm.getCount() > 0)
            return 1; //enabled

        return 0; //disabled
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, so the row keeps whatever the
        // inflated or recycled view showed.
        try {
            if (holder instanceof VehicleTypeViewHolder) {
                ((VehicleTypeViewHolder) holder).bindVehicleType(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // getItemViewType only returns 0 or 1; any other value would also get the enabled layout
        // here.
        if (viewType == 0) {
            v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(
                                    R.layout.layout_enjoy_point_vehicle_type_disabled, parent, false);
        } else { //1
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_enjoy_point_vehicle_type, parent, false);
        }

        return new VehicleTypeViewHolder(v);
    }

    /**
     * An abstract base with no members of its own; the holder below extends it.
     */
    public abstract class BaseVehicleTypeViewHolder extends RecyclerView.ViewHolder {

        public BaseVehicleTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class VehicleTypeViewHolder extends BaseVehicleTypeViewHolder implements View.OnClickListener {

        View container;
        AppCompatImageView image;
        TextView name;
        AppCompatTextView availability;

        public VehicleTypeViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.vehicle_type_container);
            image = (AppCompatImageView) view.findViewById(R.id.vehicle_type_img);
            name = (TextView) view.findViewById(R.id.vehicle_type_name);
            availability = (AppCompatTextView) view.findViewById(R.id.vehicle_type_free_bay);
            view.setOnClickListener(this);
        }

        public void bindVehicleType(int position) {
            SystemCarModelData cm = carModels.get(position);
            name.setText(cm.getModelName());

            // The picture comes from the first substring that matches, checked in this order, so a
            // name containing 500 gets that image even if it also contains a later key. When
            // nothing matches, the image is left as it was.
            if (cm.getModelName().toUpperCase().contains("500"))
                image.setImageResource(R.drawable.img_500_veichle_model_sb);
            else if (cm.getModelName().toLowerCase().contains("doblò")
                    || cm.getModelName().toLowerCase().contains("doblo")
            )
                image.setImageResource(R.drawable.img_doblo_veichle_model);
            else if (cm.getModelName().toUpperCase().contains("YOYO"))
                image.setImageResource(R.drawable.img_xev_veichle_model);
            else if (cm.getModelName().toLowerCase().contains("yaris"))
                image.setImageResource(R.drawable.img_yaris_vehicle_model);
            else if (cm.getModelName().toLowerCase().contains("600"))
                image.setImageResource(R.drawable.img_600_vehicle_model);
            else if (cm.getModelName().toLowerCase().contains("pandina"))
                image.setImageResource(R.drawable.img_panda_vehicle_model);
            else if (cm.getModelName().toLowerCase().contains("clio"))
                image.setImageResource(R.drawable.img_clio_vehicle_model);

            int count = cm.getCount();
            // getQuantityString picks the plural form for count and also formats count into the
            // text; for example, a count of 1 selects the singular form where the locale has one.
            String availabilityText = availability.getContext().getResources()
                    .getQuantityString(R.plurals.sb_vehicle_availability, count, cm.getCount());
            availability.setText(availabilityText);
        }

        @Override
        public void onClick(View v) {
            // A negative position means the holder is not currently bound to an item, so the tap
            // is ignored.
            int position = getBindingAdapterPosition();
            if (position >= 0) {
                SystemCarModelData cm = carModels.get(position);
                // Same rule as the enabled view type, so a tap on a disabled row does nothing.
                if (cm.getCount() > 0)
                    if (reservationHistory == null)
                        clickListener.onVehicleTypeClick(cm, modelList, parkingLayer);
            }
        }
    }
}
