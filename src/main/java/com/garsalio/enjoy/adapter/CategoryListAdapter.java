/*
 * Shows a list of strings, each with an optional prefix, and puts a check mark on the one selected
 * row. A tap reports the row index to the listener but does not move the check mark; the caller
 * has to call setSelectedPosition for that. Each setter triggers a full rebind.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {

    /**
     * Null until setPrefix is called, and while it is null the titles are shown without a prefix.
     */
    private String prefix;
    private List<String> items;
    /**
     * Null means no row is checked.
     */
    private Integer selectedPosition;
    private final ViewHolderClicks listener;

    public CategoryListAdapter(List<String> items, Integer selectedPosition, ViewHolderClicks listener) {
        this.items = items;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryListViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_category, viewGroup, false));
    }

    public void bindItem(@NonNull CategoryListViewHolder holder, int i) {
        String item = items.get(i);
        if (prefix != null)
          holder.titleText.setText(prefix + item);
        else
            holder.titleText.setText(item);
        // The lambda captures the index at bind time. The setters here rebind every row, so the
        // captured index is renewed whenever the data changes through them.
        holder.itemLayout.setOnClickListener((v) -> listener.onItemClick(i));
        // Example: with selectedPosition 2, only row 2 shows the check. Every other row is set to
        // GONE, which also clears a check left on a recycled view.
        if (selectedPosition != null && i == selectedPosition) {
            holder.mCheckView.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckView.setVisibility(View.GONE);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public interface ViewHolderClicks {
        void onItemClick(int index);
    }

    public class CategoryListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView mCheckView;
        public ConstraintLayout itemLayout;

        public CategoryListViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.item_text);
            mCheckView = view.findViewById(R.id.image_check);
            itemLayout = (ConstraintLayout) view.findViewById(R.id.item_layout);
        }
    }
}
