/*
 * Shows parking tariffs in a RecyclerView, one row per ParkingItem, with the name (plus any extra
 * information) as the title and the price as the description. onCreateViewHolder inflates the row
 * layout, and ViewHolder binds its two text views. onBindViewHolder casts the holder and passes it
 * to bindItem together with the position.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ParkingItem;

import java.util.List;

public class ParkingTariffListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List items;

    public ParkingTariffListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void bindItem(ViewHolder holder, int position) {

        // Elements of items must be ParkingItem instances, because this cast throws
        // ClassCastException for any other type.
        final ParkingItem item = (ParkingItem) items.get(position);

        holder.mTitle.setText(item.getParkingName());
        // Extra information is appended on a new line in parentheses only when it is non-null and
        // non-empty. For example, name "P1" with info "covered" gives "P1\n(covered)", and with
        // empty info the title stays "P1".
        if (item.getAdditionalInformation() != null && !item.getAdditionalInformation().isEmpty()) {
            holder.mTitle.setText(holder.mTitle.getText() + "\n(" + item.getAdditionalInformation() + ")");
        }
        holder.mDescription.setText(item.getParkingPrice());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_parking_tariff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.ViewIds.list_item_title)
        TextView mTitle;

        @BindView(R.ViewIds.list_item_description)
        TextView mDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
