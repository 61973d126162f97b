/*
 * Shows reservation points of interest as tappable text rows, using the same row layout as the
 * other car valet lists. bindPoi shows each point's name, shows the icon only for one point type,
 * and sends the tapped ReservationPoiData to ViewHolderClicks.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class CarValetPoiAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, and its elements must be ReservationPoiData for the cast in
     * bindPoi.
     */
    ArrayList items;
    private final ViewHolderClicks clicks;

    public CarValetPoiAdapter(ArrayList items, ViewHolderClicks clicks) {
        this.items = items;
        this.clicks = clicks;
    }

    public void bindPoi(PoiViewHolder holder, int position) {
        ReservationPoiData poi = (ReservationPoiData)items.get(position);
        // Type id 999 is the only value that shows the icon. Visibility is set in both branches
        // because holders are recycled.
        if(poi.getPoiTypeId() == 999)
            holder.icon.setVisibility(View.VISIBLE);
        else
            holder.icon.setVisibility(View.GONE);

        holder.text.setText(poi.getName());
        // The lambda captures the bound item rather than looking up a position at tap time.
        holder.text.setOnClickListener(v-> clicks.onPoiClick(poi));
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_car_valet_text, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoi((PoiViewHolder)holder, position);
    }

    public interface ViewHolderClicks {
        void onPoiClick(ReservationPoiData poi);
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {

        public AutofitTextView text;
        public AppCompatImageView icon;

        public PoiViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.carValetItemTextView);
            icon = itemView.findViewById(R.id.carValetItemImageView);
        }
    }
}
