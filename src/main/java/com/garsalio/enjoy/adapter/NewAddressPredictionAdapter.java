/*
 * Lists address predictions, optionally preceded by a "my location" row, and reports which row the
 * user tapped. When a location is supplied, getItemCount adds one row and onBindViewHolder shifts
 * every prediction down by one. It passes null for row 0, so ItemViewHolder.bind draws the
 * location entry there. Each holder carries the adapter's location and callback, so a tap goes
 * straight from the row to NewAddressPredictionCallback. updatePredictions refills the held list
 * in place and redraws all rows.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.api.model.Prediction;
import com.garsalio.enjoy.wrapper.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NewAddressPredictionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Context context;
    private final LayoutInflater inflater;
    private final NewAddressPredictionCallback callback;
    private List<Prediction> predictions;
    private final LatLng myLocation;

    public NewAddressPredictionAdapter(Context context, List<Prediction> predictions, LatLng myLocation, NewAddressPredictionCallback callback)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.predictions = predictions;
        this.myLocation = myLocation;
        this.callback = callback;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.ViewIds.list_item_address_prediction)
        TextView text;
        @BindView(R.ViewIds.list_item_address_prediction_img)
        AppCompatImageView icon;

        private final LatLng location;
        private final NewAddressPredictionCallback callback;

        ItemViewHolder(View view, LatLng location, NewAddressPredictionCallback callback)
        {
            super(view);
            ButterKnife.bind(this, view);
            this.location = location;
            this.callback = callback;
        }

        /**
         * A null prediction means the location row. If the location is also null, neither branch
         * runs and the row keeps its previous text and listener. The icon is shown on the location
         * row and hidden on prediction rows, because holders are recycled between both kinds.
         */
        public void bind(Context ctx, Prediction prediction)
        {
            if (prediction == null && this.location != null) {
                text.setText(ctx.getString(R.string.my_location));
                text.setOnClickListener(view -> {
                    // The callback may be null, in which case the tap does nothing.
                    if (callback != null) {
                        callback.onMyLocationClick(location);
                    }
                });
                icon.setVisibility(View.VISIBLE);
            } else if (prediction != null) {
                // The description is parsed as HTML, so markup in it is rendered as styling rather
                // than shown as literal tags.
                text.setText(Html.fromHtml(prediction.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                text.setOnClickListener(view -> {
                    if (callback != null) {
                        callback.onPredictionClick(prediction);
                    }
                });
                icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears and refills the list object the adapter already holds. If a non-null list was passed
     * to the constructor, that caller's list is the one changed. A null argument leaves the list
     * empty, so only the location row, if any, remains.
     */
    public void updatePredictions(List<Prediction> predictions) {
        if (this.predictions == null) {
            this.predictions = new ArrayList<>();
        }
        this.predictions.clear();
        if (predictions != null) {
            this.predictions.addAll(predictions);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 predictions with a location give 4 rows, and 3 predictions without one give
        // 3.
        int c = predictions != null ? predictions.size() : 0;
        if (myLocation != null) c++;
        return c;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a location, row 0 is the location and row n shows predictions.get(n - 1). For
        // example, with 3 predictions, row 3 shows index 2.
        if (this.myLocation != null) {
            // the first row shows the current location
            if (position == 0) {
                ((ItemViewHolder) holder).bind(this.context, null);
                return;
            } else {
                ((ItemViewHolder) holder).bind(this.context, predictions.get(position - 1));
                return;
            }
        }
        ((ItemViewHolder) holder).bind(this.context, predictions.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View itemView = this.inflater.inflate(R.layout.list_item_new_address_prediction, parent, false);
        // Every holder gets the same location and callback, which are fixed once the adapter is
        // built.
        return new ItemViewHolder(itemView, this.myLocation, this.callback);
    }

    public interface NewAddressPredictionCallback
    {
        void onPredictionClick(Prediction prediction);
        void onMyLocationClick(LatLng location);
    }
}
