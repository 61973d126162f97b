/*
 * Shows a list of CmsStep entries as RecyclerView items, each an image with formatted text.
 * onCreateViewHolder inflates the item layout into a CarouselViewHolder, and onBindViewHolder
 * casts the holder back and delegates to bindStep. getItemCount reads the size of the list given
 * to the constructor.
 */
package com.garsalio.enjoy.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.cms.CmsStep;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CmsStepCarouselAdapter extends RecyclerView.Adapter {

    private final List<CmsStep> steps;

    public CmsStepCarouselAdapter(List<CmsStep> steps) {
        this.steps = steps;
    }

    /**
     * Loads the step's image URL into the holder's image view through Picasso, which loads
     * asynchronously. The text is parsed as HTML, so markup in getTesto() shows as styled text
     * rather than raw tags.
     */
    public void bindStep(CarouselViewHolder holder, int position) {
        CmsStep currStep = steps.get(position);
        Picasso.get()
                .load(currStep.getImage().getUrl())
                .into(holder.image);

        holder.text.setText(Html.fromHtml(currStep.getTesto(), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarouselViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carvalet_carousel_item, parent, false));
    }

    public class CarouselViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView text;
        public AppCompatImageView image;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.carousel_carvalet_text);
            image = itemView.findViewById(R.id.carousel_carvalet_image);
        }
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CarouselViewHolder
        // instances.
        bindStep((CarouselViewHolder) holder, position);
    }
}
