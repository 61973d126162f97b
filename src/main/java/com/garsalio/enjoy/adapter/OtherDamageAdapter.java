/*
 * Lists fault and damage entries as rows with a name and a checkbox, hiding the container view of
 * entries whose type is 4. Rows are inflated through a view binding, and bindItem fills each row
 * from the item at its position. A tap on either the checkbox or the whole row passes that row's
 * position to DamageItemListener. The adapter itself never changes the items; setItems replaces
 * the list and redraws every row.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.service.command.model.FaultAndDamageData;

import app.databinding.ListItemOtherDamageBinding;

import java.util.List;

public class OtherDamageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaultAndDamageData> items;
    private ViewHolder.DamageItemListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemOtherDamageBinding binding;

        public ViewHolder(ListItemOtherDamageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public interface DamageItemListener {
            void onDamageItemClick(int position);
        }
    }

    public OtherDamageAdapter(List<FaultAndDamageData> items, ViewHolder.DamageItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindItem(ViewHolder holder, int position) {
        final FaultAndDamageData item = items.get(position);

        holder.binding.text.setText(item.getName());
        // The checkbox is set from the item's status on each bind, so a recycled row never keeps
        // an earlier item's tick.
        holder.binding.checkBox.setChecked(item.isStatus());

        // Visibility is set in both branches because holders are recycled between items of
        // different types.
        if (item.getType() == 4) {
            holder.binding.container.setVisibility(View.GONE);
        } else {
            holder.binding.container.setVisibility(View.VISIBLE);
        }

        // The position is the one captured at bind time. setItems calls notifyDataSetChanged,
        // which rebinds rows, so the captured position is renewed when the list is replaced.
        holder.binding.checkBox.setOnClickListener(v -> listener.onDamageItemClick(position));
        holder.binding.getRoot().setOnClickListener(v -> listener.onDamageItemClick(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemOtherDamageBinding binding = ListItemOtherDamageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public void setItems(List<FaultAndDamageData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No null check: items must be non-null from the constructor or setItems before the list
        // is laid out.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }
}
