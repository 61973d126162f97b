/*
 * Backs a list widget with a list of any objects, each shown by its toString in a list_item_simple
 * row, with a divider under every row except the last. A new row is inflated and tagged with a
 * ViewHolder only when no old view is supplied; otherwise the tagged holder is reused.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

import java.util.List;

public class SimpleObjectAdapter extends BaseAdapter {
    private LayoutInflater  inflater;
    private List            items;

    public SimpleObjectAdapter(final List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long     getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View     getView(int pos, View layout, ViewGroup parent) {
        // Taken from the parent's context on each call; the stored inflater is just the last one
        // used.
        this.inflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder;

        if (layout == null) {
            layout = this.inflater.inflate(R.layout.list_item_simple, parent, false);
            holder = new ViewHolder(layout);
            layout.setTag(holder);
        }
        else {
            holder = (ViewHolder) layout.getTag();
        }

        // Any element type works through toString, but a null element throws here.
        holder.simpleText.setText(this.items.get(pos).toString());
        // Only the last row hides its divider. With 4 items, only pos 3 matches 4 - 1.
        if (pos == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            // recycled rows may carry the hidden divider of the last row
            holder.divider.setVisibility(View.VISIBLE);
        }

        return layout;
    }

    /**
     * Kept as the row's tag so reused rows skip the lookups; ButterKnife.bind fills both fields.
     */
    class ViewHolder {
        @BindView(R.id.list_item_simple_text)
        TextView    simpleText;
        @BindView(R.id.list_item_simple_divider)
        View        divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
