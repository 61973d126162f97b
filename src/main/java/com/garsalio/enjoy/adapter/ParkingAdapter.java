/*
 * Shows parking points as RecyclerView rows with a name, an icon, an underlined address and a
 * free-bay count. onBindViewHolder delegates to bindParkingPoi, which casts each entry to
 * SystemParkingPoiLayerData. Tapping the address hands the point's name and coordinates to
 * NavigationUtils.openNavigation with the hosting activity.
 */
package com.garsalio.enjoy.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.BaseCommonActivity;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.utility.CommonUtility;

import app.databinding.ListItemOneWayBinding;

import app.support.NavigationUtils;

import java.util.List;

public class ParkingAdapter extends RecyclerView.Adapter {

    private List items;
    private final BaseCommonActivity activity;


    public ParkingAdapter(BaseCommonActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void bindParkingPoi(ParkingViewHolder holder, int position) {
        SystemParkingPoiLayerData item = (SystemParkingPoiLayerData) items.get(position);
        holder.binding.title.setText(item.getName());

        // Holders are recycled, so the else branch must restore the layout's own icon. Without it,
        // a row that once showed the plus marker would keep it for a regular point.
        if (CommonUtility.isPlusPoi(item)) {
            holder.binding.iconPv.setImageResource(R.drawable.marker_icon_ep_plus_oneway);
        } else {
            holder.binding.iconPv.setImageDrawable(holder.defaultIcon);
        }
        SpannableString content = new SpannableString(item.getAddress());
        // The underline spans the whole address, from 0 to its length, marking it as the tappable
        // element.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.binding.address.setText(content);
        holder.binding.address.setOnClickListener(view -> NavigationUtils.openNavigation(activity,
                item.getName(),
                item.getLatitude(),
                item.getLongitude()));
        // String.valueOf converts the free-bay value to its text form.
        holder.binding.availableStalls.setText(String.valueOf(item.getFreeBay()));
    }


    @Override
    public ParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParkingViewHolder(
                ListItemOneWayBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindParkingPoi((ParkingViewHolder) holder, position);
    }

    static class ParkingViewHolder extends RecyclerView.ViewHolder {
        ListItemOneWayBinding binding;
        /**
         * The icon defined in the layout, read once when the holder is created, before any bind
         * can replace it.
         */
        final Drawable defaultIcon;

        public ParkingViewHolder(ListItemOneWayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultIcon = binding.iconPv.getDrawable();
        }
    }
}
