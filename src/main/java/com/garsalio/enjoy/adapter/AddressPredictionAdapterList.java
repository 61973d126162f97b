/*
 * BaseAdapter that also exposes a Filter, over a list of address predictions. The filter does no
 * matching: performFiltering returns the current list whatever the constraint. publishResults
 * installs that list, or a new empty list when the count is zero, then refreshes. Rows show each
 * Prediction's description rendered from HTML.
 */
package com.garsalio.enjoy.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.api.model.Prediction;

import java.util.ArrayList;
import java.util.List;

public class AddressPredictionAdapterList extends BaseAdapter implements Filterable {

    private List predictions;

    /**
     * Ends up holding the caller's list by reference; any previously held list is emptied first.
     * Observers are not notified here.
     */
    public void replacePredictions(List predictions) {
        if (this.predictions != null)
            this.predictions.clear();
        else
            this.predictions = new ArrayList();

        this.predictions = predictions;
    }


    @Override
    public int getCount() {
        return predictions != null ? predictions.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = predictions;
                results.count = predictions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results, a new empty list is swapped in rather than clearing the old
                // one, so a list shared with the caller stays intact.
                if (results.count == 0) {
                    predictions = new ArrayList<Prediction>();
                    notifyDataSetChanged();
                } else {
                    // If the results hold the same list object, it is not cleared and its items
                    // survive; a different old list is emptied before the results replace it.
                    if (predictions != null && predictions != results.values)
                        predictions.clear();
                    else
                        predictions = new ArrayList<Prediction>();

                    predictions = (List<Prediction>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_address_prediction_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.item.setText(Html.fromHtml(((Prediction) predictions.get(position)).getDescription(), Html.FROM_HTML_MODE_LEGACY));

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.list_item_address_prediction_text)
        AppCompatTextView item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
