/*
 * Shows a list of nations, each as an uppercased name, a flag and a check mark. The check is
 * visible only on the row whose ISO code equals the code given at construction. RecyclerView calls
 * onCreateViewHolder to inflate a row and look up its three views once. It then calls
 * onBindViewHolder, which hands the holder to bindNation to fill it from the item at that
 * position. Tapping a name reports that nation to the ViewHolderClicks listener, and setItems
 * swaps the whole list and redraws every row.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;

import java.util.List;

public class NationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LicenceNationData> items;
    private String selectedIsoCode;
    private final ViewHolderClicks clickListener;

    public NationsListAdapter(List<LicenceNationData> nations, String selectedIsoCode, ViewHolderClicks clickListener) {
        items = nations;
        this.clickListener = clickListener;
        this.selectedIsoCode = selectedIsoCode;
    }

    /**
     * Every view is set on each bind, including hiding the check with GONE, because a recycled
     * holder keeps whatever an earlier nation left in it. A null selected code never equals a
     * String, so then no row shows a check.
     */
    public void bindNation(NationsListViewHolder holder, final int position) {
        final LicenceNationData nation = items.get(position);

        // toUpperCase() without an argument uses the device's default locale.
        holder.nameView.setText(nation.getName().toUpperCase());
        holder.nameView.setOnClickListener(v -> clickListener.onNationClick(nation));
        if (nation.getIsoCode().equals(selectedIsoCode)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.flagIcon.setImageResource(nation.getFlagRes());
    }

    @Override
    public NationsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nation, parent, false);
        return new NationsListViewHolder(itemView);
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, which rebinds every row
     * because no finer change is reported.
     */
    public void setItems(List<LicenceNationData> nations) {
        items = nations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns NationsListViewHolder instances.
        bindNation((NationsListViewHolder) holder, position);
    }

    public class NationsListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkIcon;
        public ImageView flagIcon;

        public NationsListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.ViewIds.item_country);
            checkIcon = itemView.findViewById(R.ViewIds.image_check);
            flagIcon = itemView.findViewById(R.ViewIds.country_flag);
        }
    }

    public interface ViewHolderClicks {
        void onNationClick(LicenceNationData nation);
    }
}
