/*
 * Shows the cars at one parking point as RecyclerView rows with plate, name, fuel percentage and a
 * refuelling badge. RecyclerView inflates each row in onCreateViewHolder. onBindViewHolder hands
 * the row to bindCarItem, which fills it from the CarData at that position. Whether the badge
 * shows depends on the session's active cities whose parking id matches this adapter's parking
 * layer. Tapping a row passes its car and the parking layer to the Callback given through
 * setListener.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarDynData;

import java.util.List;

public class CarModelSBAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Elements must be CarData; both bindCarItem and the click handler cast them. The list is kept
     * as given, not copied.
     */
    private List cars;
    private final SystemParkingPoiLayerData parkingLayer;
    private Callback listener;

    public CarModelSBAdapter(Context context, List carData, SystemParkingPoiLayerData parkingLayerData) {
        this.context = context;
        this.cars = carData;
        this.parkingLayer = parkingLayerData;
    }

    public void bindCarItem(ViewHolder holder, int position) {
        Context context = holder.mPlate.getContext();
        CarData carData = (CarData) cars.get(position);
        holder.mName.setText(carData.getCarName());
        // The plate is placed into the R.string.carplate format string rather than shown bare.
        holder.mPlate.setText(context.getString(R.string.carplate, new Object[] { carData.getCarPlate() }));
        holder.mFuelLevel.setText(carData.getFuelLevel() + "%");
        // The badge is hidden first, because holders are recycled and a previous car's visible
        // badge would otherwise stay on.
        holder.mRefuelling.setVisibility(View.GONE);

        // Show the refuelling badge when the car has the refuel option in this parking's city
        List<Integer> options = carData.getDynamicAttrs();
        // A null or empty attribute list leaves the badge hidden and reads no session data.
        if(options != null && options.size() > 0) {
            for(SystemActiveCityData city : UserSessionManager.getSessionData().getActiveCityList()) {
                if(city.getParkingID().equals(parkingLayer.getParkingID())) {
                    for (int j = 0; j < options.size(); j++) {
                        SystemCarDynData carAttr = city.getAttributeById(options.get(j));

                        // Attribute ids that the city cannot resolve return null and are skipped.
                        // Only an id equal to the settings' refuel value turns the badge on, and
                        // nothing here turns it off again.
                        if (carAttr != null && carAttr.getDynId() != UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_NO_SCREEN) {
                            if(carAttr.getDynId() == UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL)
                                holder.mRefuelling.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_enjoy_point_vehicle_detail, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(Callback callback) {
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarItem((ViewHolder)holder, position);
    }

    /**
     * The class is not static, so its click handler can read the adapter's cars, parkingLayer and
     * listener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fragment_vehicle_detail_plate) AppCompatTextView mPlate;
        @BindView(R.id.fragment_vehicle_detail_name) AppCompatTextView mName;
        @BindView(R.id.fragment_vehicle_detail_fuel_level) AppCompatTextView mFuelLevel;
        @BindView(R.id.fragment_vehicle_detail_refuelling) View mRefuelling;

        public ViewHolder(View view) {
            super(view);

            // The listener goes on the whole row view, so a tap anywhere in the row counts.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // getBindingAdapterPosition returns a negative value when the holder no longer maps to
            // an item, for example while it is being removed, so such taps are ignored.
            if(position >= 0) {
                CarData carData = (CarData) cars.get(position);
                // listener is used without a null check, so setListener must have been called
                // before a bound row can be tapped.
                listener.onCarClick(carData, parkingLayer);
            }
        }
    }

    public interface Callback {
        void onCarClick(CarData carData, SystemParkingPoiLayerData parkingLayerData);
    }
}
