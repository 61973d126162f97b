/*
 * Backs a list widget with a list of strings, one list_item_simple row each, with a divider under
 * every row except the last. A row is inflated and given a ViewHolder as its tag only when no old
 * view is handed in; otherwise the tagged holder is reused.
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

public class SimpleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List           items;

    public SimpleAdapter(final List items) {
        this.items = items;
    }

    @Override
    public int  getCount() {
        // A null list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object   getItem(int i) {
        return null;
    }

    @Override
    public long     getItemId(int i) {
        return 0;
    }

    @Override
    public boolean  isEnabled(int position) {
        return true;
    }

    @Override
    public View     getView(int pos, View layout, ViewGroup parent) {
        // Taken from the parent's context on every call, so the stored inflater is always the
        // latest one.
        this.inflater = LayoutInflater.from(parent.getContext());
        ViewHolder  holder;

        if (layout == null) {
            layout = this.inflater.inflate(R.layout.list_item_simple, parent, false);
            holder = new ViewHolder(layout);
            layout.setTag(holder);
        }
        else {
            holder = (ViewHolder) layout.getTag();
        }

        // Items must be Strings, or this cast throws.
        String item = (String) items.get(pos);
        holder.simpleText.setText(item);
        // Hides the divider on the last row only. For 3 items, pos 2 equals 3 - 1 and hides it,
        // while pos 0 and 1 show it.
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
     * A plain holder kept in the row's tag, with its two fields filled by ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.list_item_simple_text)
        TextView  simpleText;
        @BindView(R.id.list_item_simple_divider)
        View      divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
