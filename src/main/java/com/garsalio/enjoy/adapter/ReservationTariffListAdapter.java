/*
 * Shows booking tariffs as cards and tracks which one is chosen. bindTariff compares each tariff
 * with selectedTariff to set the stroke, info panel, alpha and elevation. A tap on a selectable
 * card makes it selectedTariff, tells the listener, and redraws every row so only the new choice
 * stays highlighted. getSelectedTariff returns the current choice to the caller.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;

import app.support.DrawableUtils;

import app.support.FormatUtils;

import java.util.List;

/**
 * Adapter for the tariff list
 */
public class ReservationTariffListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final PackageItem packageItem;
    private List tariffs;
    /**
     * Must not be null once rows bind, since equals and getBookingId are called on it. Taps
     * replace it.
     */
    private BookingTariffData selectedTariff;
    private ViewHolderClicks listener;

    private int selectedPosition = 0;

    public ReservationTariffListAdapter(Context context, final PackageItem packageItem, List tariffs, BookingTariffData selectedTariff) {
        this.context = context;
        this.tariffs = tariffs;
        this.selectedTariff = selectedTariff;
        this.packageItem = packageItem;
    }

    public BookingTariffData getSelectedTariff() {
        return selectedTariff;
    }

    public void bindTariff(final ViewHolder holder, int pos) {
        BookingTariffData tariff = (BookingTariffData) tariffs.get(pos);
        // equals decides the stroke and whether the info panel shows.
        if(selectedTariff.equals(tariff)) {
            holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
            holder.mInfoContainer.setVisibility(View.VISIBLE);
        }
        else {
            holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
            holder.mInfoContainer.setVisibility(View.GONE);
        }

        final String free = context.getString(R.string.free);
        // A null price shows the free string; any other price is formatted with the euro string by
        // FormatUtils.formatAmount.
        String price = tariff.getPrice() != null ? FormatUtils.formatAmount(tariff.getPrice(), context.getString(R.string.euro)) : free;

        holder.mPrice.setText(price);
        holder.mSelectedTariffLabel.setText(tariff.getTitle());

        // The subtitle is read as HTML markup.
        holder.mInfoText.setText(Html.fromHtml(tariff.getSubTitle(), Html.FROM_HTML_MODE_LEGACY));

        if(tariff.isPromo()) {
            holder.mPromo.setVisibility(View.VISIBLE);
        }
        else {
            holder.mPromo.setVisibility(View.GONE);
        }

        // This check matches on bookingId, not equals. For a tariff with another bookingId, the
        // setBackground call replaces the background set above. For example, a non-selectable one
        // gets alpha 0.5, the deselected shape and elevation 0, while a selectable one is opaque
        // with elevation 4.
        if(!tariff.getBookingId().equals(selectedTariff.getBookingId())) {
            holder.mContainer.setAlpha(tariff.isSelectable() ? 1 : 0.5f);
            holder.mContainer.setBackground(DrawableUtils.getDrawable(context, tariff.isSelectable() ? R.drawable.rounded_white_shape : R.drawable.rounded_white_deselected_shape));
            holder.mCard.setCardElevation(tariff.isSelectable() ? 4f : 0f);
        }
        else {
            // The matching tariff is set opaque and raised, and keeps the stroke set at the top.
            holder.mContainer.setAlpha(1);
            holder.mCard.setCardElevation(4f);
        }

        holder.mContainer.setOnClickListener(v -> {
            // Taps on non-selectable tariffs do nothing.
            if(tariff.isSelectable()) {
                holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                holder.mInfoContainer.setVisibility(View.VISIBLE);
                selectedTariff = tariff;
                if(listener != null) {
                    listener.onTariffSelected(tariff);
                }
                // The listener hears of the new tariff before the redraw rebinds every row against
                // it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reservation_tariff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tariffs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTariff(((ViewHolder) holder), position);
    }

    /**
     * May be set or cleared at any time; a null listener only skips the callback.
     */
    public void setListener(ViewHolderClicks listener) {
        this.listener = listener;
    }

    /**
     * An inner class tied to the adapter. Its annotated fields are filled by ButterKnife.bind in
     * the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_reservation_tariff_info_container)
        View mInfoContainer;
        @BindView(R.id.list_item_reservation_tariff_info)
        AppCompatTextView mInfoText;
        @BindView(R.id.list_item_reservation_tariff_label)
        AppCompatTextView mSelectedTariffLabel;
        @BindView(R.id.list_item_reservation_tariff_container)
        View mContainer;
        @BindView(R.id.list_item_reservation_tariff_price)
        AppCompatTextView mPrice;
        @BindView(R.id.list_item_reservation_tariff_promo_info)
        View mPromo;
        @BindView(R.id.list_item_reservation_tariff_card)
        CardView mCard;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ViewHolderClicks {
        void onTariffSelected(BookingTariffData tariffData);
    }
}
