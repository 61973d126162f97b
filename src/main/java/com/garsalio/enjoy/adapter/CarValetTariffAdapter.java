/*
 * Shows tariff packages as tappable text rows. bindTariff builds each label from the package
 * description, its time-cap price with the euro unit, and the included kilometres. A tap reports
 * the PackageItem to ViewHolderClicks. Packages without user-category price data appear as blank
 * rows that ignore taps.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.PackageItem;

import app.support.FormatUtils;

import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class CarValetTariffAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as given, and its elements must be PackageItem for the cast in bindTariff.
     */
    List items;
    private final ViewHolderClicks clicks;

    public CarValetTariffAdapter(List items, ViewHolderClicks clicks) {
        this.items = items;
        this.clicks = clicks;
    }

    public void bindTariff(TariffViewHolder holder, int position) {
        PackageItem tariff = (PackageItem)items.get(position);
        // A tariff without user-category price data shows an empty row with no click listener.
        if(tariff.getUserCategoryPriceData() == null) {
            holder.text.setText("");
            // The text and the listener are both cleared because holders are reused. Otherwise a
            // blank row could keep an earlier tariff's label and click.
            holder.text.setOnClickListener(null);
            return;
        }

        String type = tariff.getDescription();
        String amount = FormatUtils.formatWithUnit(tariff.getUserCategoryPriceData().getTimeCAPPrice(), holder.text.getContext().getString(R.string.euro));
        // The kilometre threshold is placed into the carvalet_km_included format string using the
        // Italian locale.
        String text = String.format(Locale.ITALY, holder.text.getContext().getString(R.string.carvalet_km_included), tariff.getUserCategoryPriceData().getThresholdKm());

        // The label takes the form description, slash, formatted price, then the kilometre text in
        // brackets. A description "Base" gives "Base/" followed by the price and " (" km text ")".
        holder.text.setText(type + "/" + amount + " (" + text + ")");
        // The lambda captures this row's tariff, so a tap reports the package that was bound.
        holder.text.setOnClickListener(v-> clicks.onTariffClick(tariff));
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_car_valet_text, parent, false);
        return new TariffViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTariff((TariffViewHolder)holder, position);
    }

    public class TariffViewHolder extends RecyclerView.ViewHolder {

        public AutofitTextView text;

        public TariffViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.carValetItemTextView);
        }
    }

    public interface ViewHolderClicks {
        void onTariffClick(PackageItem tariff);
    }
}
