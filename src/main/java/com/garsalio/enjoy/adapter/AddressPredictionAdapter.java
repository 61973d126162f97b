/*
 * RecyclerView adapter that lists address predictions as rows of text rendered from HTML. Tapping
 * a row passes its Prediction to the callback given at construction. updatePredictions copies new
 * items into the held list and refreshes the whole list.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.api.model.Prediction;

import java.util.ArrayList;
import java.util.List;

public class AddressPredictionAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final AddressPredictionCallback callback;
    /**
     * May be the caller's own list. updatePredictions clears and refills it in place, so a list
     * passed to the constructor changes too.
     */
    private List predictions;

    public AddressPredictionAdapter(Context context, List predictions, AddressPredictionCallback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.predictions = predictions;
        this.callback = callback;
    }

    /**
     * Null input empties the list. Example: a held list of 3 and a new list of 2 leave 2 items
     * after clear and addAll.
     */
    public void updatePredictions(List predictions) {
        if (this.predictions == null)
            this.predictions = new ArrayList<>();

        this.predictions.clear();
        if (predictions != null) {
            this.predictions.addAll(predictions);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return predictions != null ? predictions.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        ItemViewHolder item = (ItemViewHolder) holder;
        item.bind(context, (Prediction) predictions.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_address_prediction, parent, false);
        return new ItemViewHolder(view, callback);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_address_prediction)
        TextView text;

        private final AddressPredictionCallback callback;

        ItemViewHolder(View view, AddressPredictionCallback callback) {
            super(view);
            ButterKnife.bind(this, view);
            this.callback = callback;
        }

        public void bind(Context context, Prediction prediction) {
            text.setText(Html.fromHtml(prediction.getDescription(), Html.FROM_HTML_MODE_LEGACY));
            // The listener is reset on each bind, so a recycled row reports its current
            // prediction. With a null callback, taps do nothing.
            text.setOnClickListener((v) -> {
                if (callback != null)
                    callback.onPredictionSelected(prediction);
            });
        }
    }

    public interface AddressPredictionCallback {
        void onPredictionSelected(Prediction prediction);
    }
}
