/*
 * Renders a list of strings as clickable popup rows and highlights at most one selected row.
 * Clicks are reported by position to the ViewHolderClicks passed in. The caller decides what is
 * selected and pushes it back through setSelectedPosition, which redraws every row.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

import java.util.List;

public class PopupListAdapter extends RecyclerView.Adapter  {

    private List items;
    private final ViewHolderClicks clickListener;
    /**
     * Position of the highlighted row, or null when no row is highlighted.
     */
    private Integer selectedPosition;

    public PopupListAdapter(List items, Integer selectedPos, ViewHolderClicks clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        selectedPosition = selectedPos;
    }

    public void bindItem(PopupViewHolder holder, int position) {
        String text = (String) items.get(position);

        holder.text.setText(text);

        // The lambda captures the position at bind time, so the reported index is the one this row
        // was last bound for.
        holder.background.setOnClickListener(v -> clickListener.onItemClick(position));

        // Both branches set a colour because row views are recycled. With selectedPosition 2, row
        // 2 gets popup_selected and every other row gets white. With null, all rows are white.
        if (selectedPosition != null && position == selectedPosition){
            holder.background.setBackgroundColor(ContextCompat.getColor(holder.background.getContext(), R.color.popup_selected));
        }
        else {
            holder.background.setBackgroundColor(ContextCompat.getColor(holder.background.getContext(), R.color.white));
        }
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_item, parent, false);
        return new PopupViewHolder(view);
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the previously highlighted row and the new one
        // must be rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PopupViewHolder) holder, position);
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public LinearLayout background;

        public PopupViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.ViewIds.popup_item_text);
            background = itemView.findViewById(R.ViewIds.background_layout);
        }
    }

    public interface ViewHolderClicks {
        void onItemClick(int position);
    }
}
