/*
 * Lists dispenser numbers as tappable cards. Each row shows the number in a text and gets a
 * yellow-stroked background if it is the selected dispenser. An image is shown when the number is
 * in checkedDispensers. Tapping a row records it as selectedDispenser, redraws all rows so the old
 * choice loses its stroke, and reports the number through ViewHolderClicks.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

import app.databinding.ChangeDispenserBinding;

import java.util.List;

/**
 * Adapter for the refuelling dispensers list
 */
public class RefuellingDispenserAdapter extends RecyclerView.Adapter {
    List dispensers;
    List checkedDispensers;
    private final ViewHolderClicks listener;
    /**
     * Null until the first tap, so no row is highlighted at the start.
     */
    private       Integer          selectedDispenser;

    public RefuellingDispenserAdapter(final List dispensers, final List checkedDispensers, ViewHolderClicks listener) {
        this.dispensers = dispensers;
        this.checkedDispensers = checkedDispensers;
        this.listener = listener;
    }

    public void bindItem(final RefuellingViewHolder holder, int pos) {
        // The list must hold Integers. equals compares values, so two separate Integer objects
        // for, say, 3 still count as the same dispenser.
        Integer   dispenser = (Integer) this.dispensers.get(pos);
        if (selectedDispenser != null && selectedDispenser.equals(dispenser)) {
            holder.binding.container.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
        }
        else {
            holder.binding.container.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
        }
        holder.binding.text.setText(holder.binding.text.getContext()
                .getString(R.string.end_refuel_postpaid_dispenser_text, dispenser));
        // A null checked list simply shows no image on any row.
        boolean   checked   = this.checkedDispensers != null && this.checkedDispensers.contains(dispenser);
        holder.binding.hvoImage.setVisibility(checked ? View.VISIBLE : View.GONE);

        // With no listener, a tap is ignored entirely: nothing is highlighted or recorded.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null) {
                // Set right away so the tapped card changes before notifyDataSetChanged rebinds
                // it.
                holder.binding.container.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                selectedDispenser = dispenser;
                notifyDataSetChanged();
                // The Integer is unboxed to int for the callback.
                listener.onDispenserSelected(selectedDispenser);
            }
        });
    }

    @Override
    public RefuellingViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_change_dispenser, parent, false);
        return new RefuellingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dispensers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RefuellingViewHolder) holder, position);
    }

    public class RefuellingViewHolder extends RecyclerView.ViewHolder {
        public ChangeDispenserBinding binding;

        public RefuellingViewHolder(View itemView) {
            super(itemView);
            // The container, text and hvoImage fields used in bindItem come from this binding of
            // the inflated layout_change_dispenser view.
            binding = ChangeDispenserBinding.bind(itemView);
        }
    }

    public interface ViewHolderClicks {
        void onDispenserSelected(int selectedDispenser);
    }
}
