/*
 * Shows FAQ groups as a stacked list, with each title in Italian or English depending on
 * CommonUtility.isItalian. Each row's background depends on where the row sits (first, last or in
 * between) and on whether its group is the selected one, which gives six drawables. A tap stores
 * the group as selected, which rebinds every row, and then passes the group to the listener.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemFaqCategoryBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.FaqGroup;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.DrawableUtils;

import java.util.List;

public class FaqCategoryListAdapter extends RecyclerView.Adapter<FaqCategoryListAdapter.FaqCategoryViewHolder> {
    static class FaqCategoryViewHolder extends RecyclerView.ViewHolder {
        ListItemFaqCategoryBinding binding;

        public FaqCategoryViewHolder(ListItemFaqCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnCategoryFaqSelectListener {
        void onGroupSelected(FaqGroup group);
    }

    private final OnCategoryFaqSelectListener selectListener;
    private final Context context;

    private List<FaqGroup> groups;

    /**
     * Null until a group is selected. It is compared by id, so a different instance with the same
     * id in a new groups list still shows as selected.
     */
    private FaqGroup selectedGroup;

    public FaqCategoryListAdapter(Context context, List<FaqGroup> groups, OnCategoryFaqSelectListener selectListener) {
        this.context = context;
        this.groups = groups;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public FaqCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FaqCategoryViewHolder(ListItemFaqCategoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void bindItem(@NonNull FaqCategoryViewHolder holder, int i) {
        FaqGroup item = groups.get(i);

        String title = CommonUtility.isItalian() ? item.getTextIt() : item.getTextEn();
        // With a single group, row 0 is both top and bottom; isTop is tested first, so the top
        // drawable is used. Example with three groups: row 0 is top, row 1 is middle and row 2 is
        // bottom.
        boolean isTop = i == 0;
        boolean isBottom = i == groups.size() - 1;

        holder.binding.title.setText(title);
        // Selected rows use the drawables without a white background, and the other rows use their
        // white counterparts.
        if (selectedGroup != null && item.getId().equals(selectedGroup.getId())) {
            if(isTop)
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_top_lateral_grey));
            else if(isBottom)
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_bottom_lateral_grey_bg));
            else
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_lateral_grey));
        } else {
            if(isTop)
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_top_lateral_grey_white_bg));
            else if(isBottom)
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_bottom_lateral_grey_white_bg));
            else
                holder.binding.categoryContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.stroke_lateral_grey_white));
        }

        // The selection is updated before the listener runs, so the listener finds it already set.
        holder.binding.getRoot().setOnClickListener(v -> {
            setSelectedGroup(item);
            selectListener.onGroupSelected(item);
        });
    }

    public void setSelectedGroup(FaqGroup selectedGroup) {
        this.selectedGroup = selectedGroup;
        // A full refresh is needed because both the old and the new selected rows change their
        // background.
        notifyDataSetChanged();
    }

    public void setGroups(List<FaqGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FaqCategoryViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }
}
