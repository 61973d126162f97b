/*
 * Shows ticket reservation headers in a RecyclerView, one row per item. Each row is inflated from
 * list_item_reservation_history_old and filled by NoScoreViewHolder.bind with the date range,
 * reservation number, vehicle and plate, and an HTML price. The adapter passes its one click
 * listener to every holder it creates, and a tap on a row's content view reports that row's
 * position back. setItems replaces the list contents in place and redraws every row.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.TicketReservationHeaderData;

import app.support.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the history recyclerview
 */
public class RecyclerViewHistoryAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Holds TicketReservationHeaderData objects and may be null. It is the caller's own list, so
     * setItems changes the list that was passed to the constructor.
     */
    private List           items;
    private final RecyclerViewHolderClicks clickListener;

    public RecyclerViewHistoryAdapter(Context context, final List items, final RecyclerViewHolderClicks listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = listener;
    }

    /**
     * Sets the data
     * @param newitems
     */
    public void setItems(List newitems) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Copied first because newitems may be the very list held in items; clearing before
        // copying would then empty both. A null newitems throws here.
        List copy = new ArrayList(newitems);
        this.items.clear();
        this.items.addAll(copy);
        // Redraws every row; no finer change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound for it.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a NoScoreViewHolder, which is what makes
        // this cast hold.
        if (this.items != null && this.items.size() > 0) {
            ((NoScoreViewHolder) holder).bind(this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = this.inflater.inflate(R.layout.list_item_reservation_history_old, parent, false);
        return new NoScoreViewHolder(view, clickListener);
    }

    /**
     * The row holder's view fields are filled by ButterKnife.bind in the constructor, using the
     * ids in the annotations.
     */
    public static class NoScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_reservation_history_reservation_number)
        AppCompatTextView reservationNumber;
        @BindView(R.id.list_item_reservation_history_date)
        AppCompatTextView reservationDate;
        @BindView(R.id.list_item_reservation_history_vehicle_info)
        AppCompatTextView vehicleInfo;
        @BindView(R.id.list_item_reservation_history_amount_text)
        AppCompatTextView amount;
        @BindView(R.id.list_item_content)
        View content;

        private final RecyclerViewHolderClicks clickListener;

        NoScoreViewHolder(final View view, RecyclerViewHolderClicks listener) {
            super(view);
            ButterKnife.bind(this, view);
            clickListener = listener;
        }

        /**
         * rawItem must be a TicketReservationHeaderData, or the cast throws. Each view is set in
         * both branches of its check, so a reused row never keeps another reservation's values.
         */
        public void bind(Object rawItem, final int pos) {
            TicketReservationHeaderData item = (TicketReservationHeaderData) rawItem;
            String dateFrom = FormatUtils.formatDate(item.getReservedFrom());
            String dateTo = FormatUtils.formatDate(item.getReservedTill());
            // Compares the formatted strings. If from and till format the same, one date is shown;
            // otherwise both go into the from_to string.
            if (dateFrom.equals(dateTo)) {
                reservationDate.setText(dateFrom);
            }
            else {
                reservationDate.setText(this.reservationDate.getContext()
                        .getString(R.string.from_to, dateFrom, dateTo));
            }

            if (item.getReservationId() != null) {
                reservationNumber.setText(this.reservationNumber.getContext()
                        .getString(R.string.history_reservation_number, String.valueOf(item.getReservationId())));
                reservationNumber.setVisibility(View.VISIBLE);
            }
            else {
                // GONE also removes the line's space, so the rows below move up.
                reservationNumber.setVisibility(View.GONE);
            }

            if (item.getVehicle() != null && item.getPlateNumber() != null) {
                vehicleInfo.setText(this.vehicleInfo.getContext()
                        .getString(R.string.history_vehicle_info, item.getVehicle(), item.getPlateNumber()));
            }
            else {
                // Empty text instead of hiding, so the vehicle line keeps its place in the layout.
                vehicleInfo.setText("");
            }

            if (item.getTotalPrice() != null) {
                // The total price is treated as HTML markup, not plain text.
                amount.setText(Html.fromHtml(item.getTotalPrice(), Html.FROM_HTML_MODE_LEGACY));
                amount.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE hides the price but keeps its space, unlike the reservation number
                // above.
                amount.setVisibility(View.INVISIBLE);
            }

            // Replaced on every bind, so a reused row reports the pos of its latest bind. The
            // listener is checked for null only when the tap happens.
            content.setOnClickListener(v -> {
                if (this.clickListener != null) {
                    this.clickListener.onItemClick(v, pos);
                }
            });
        }
    }

    /**
     * Declares the seven views that its _ViewBinding fills, including the score text and the two
     * buttons.
     */
    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_reservation_history_reservation_number)
        AppCompatTextView reservationNumber;
        @BindView(R.id.list_item_reservation_history_date)
        AppCompatTextView reservationDate;
        @BindView(R.id.list_item_reservation_history_vehicle_info)
        AppCompatTextView vehicleInfo;
        @BindView(R.id.list_item_reservation_history_amount_text)
        AppCompatTextView amount;
        @BindView(R.id.list_item_reservation_history_score)
        AppCompatTextView score;
        @BindView(R.id.list_item_reservation_history_guide_style)
        AppCompatButton reservationGuideStyle;
        @BindView(R.id.list_item_reservation_history_detail)
        AppCompatButton reservationDetail;

        protected ScoreViewHolder() {
            super(null);
        }
    }

    /**
     * The position passed on is the adapter position captured when the row was bound.
     */
    public interface RecyclerViewHolderClicks {
        void onItemClick(View caller, int position);
    }
}
