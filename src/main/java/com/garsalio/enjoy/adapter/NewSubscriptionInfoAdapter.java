/*
 * Renders CMS steps as rows of an image fetched by Picasso and a text, inflated from
 * layout_new_subscription_info. The step list is fixed at construction and read by position from
 * the inner holder's bindStep. RecyclerView binds through onBindViewHolder, then bindItem, then
 * bindStep. Every row shares one view type.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.cms.CmsStep;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewSubscriptionInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<CmsStep> steps;

    public NewSubscriptionInfoAdapter(List<CmsStep> steps)
    {
        this.steps = steps;
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.ViewIds.item_new_subscription_info_img)
        AppCompatImageView img;
        @BindView(R.ViewIds.item_new_subscription_info_text)
        AppCompatTextView text;

        public NormalViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The image URL is loaded asynchronously. Picasso drops a pending request for the same
         * ImageView when a new one starts, so a recycled row settles on this step's picture.
         */
        public void bindStep(int position)
        {
            final CmsStep step = steps.get(position);
            Picasso.get().load(step.getImage().getUrl()).into(img);
            text.setText(step.getTesto());
        }
    }

    public void bindItem(NormalViewHolder holder, int position)
    {
        holder.bindStep(position);
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_new_subscription_info, parent, false);

        return new NewSubscriptionInfoAdapter.NormalViewHolder(itemView);
    }

    @Override
    public int getItemCount()
    {
        // Treats a missing list as having no rows; otherwise the row count equals the number of
        // steps.
        if (steps == null)
        {
            return 0;
        }

        if (steps.size() == 0)
        {
            return 0;
        }

        return steps.size();
    }

    /**
     * The inherited default type is used for all rows, so a single holder kind is created.
     */
    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((NormalViewHolder) holder, position);
    }
}
