/*
 * Shows promo cards in a RecyclerView, using one of two card layouts per item according to its
 * promo type. getItemViewType maps each RentalPromoStatus to a view type, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then dispatches to the shared bind,
 * which fills the title, the HTML subtitle, the banner image and the new badge, and forwards card
 * clicks to the adapter's ViewHolderClicks.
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
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PromoCardAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_ENJOY = 1;
    private static final int ITEM_TYPE_PARTNER = 2;
    List promos;

    private final ViewHolderClicks clickListener;

    public interface ViewHolderClicks {
        void onPromoClick(RentalPromoStatus promo);
    }

    public PromoCardAdapter(ArrayList promos, ViewHolderClicks clickListener) {
        this.promos = promos;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        return promos != null ? promos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        RentalPromoStatus i = (RentalPromoStatus) promos.get(position);

        // A promo type equal to the literal on the next line gives view type 1, and any other
        // non-null type gives view type 2. A null item or a null type falls back to the default
        // view type, which onCreateViewHolder handles like type 2.
        if (i != null && i.getPromoType() != null) {
            if (i.getPromoType().equals("ENJOY")) {
                return ITEM_TYPE_ENJOY;
            } else {
                return ITEM_TYPE_PARTNER;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception thrown while binding a row is printed and not rethrown, so that row keeps
        // whatever its views already showed.
        try {
            if (holder instanceof PartnerCardViewHolder)
                ((PartnerCardViewHolder) holder).bind(position);
            else if (holder instanceof EnjoyCardViewHolder) {
                ((EnjoyCardViewHolder) holder).bind(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Any view type other than 1, including the default, gets the partner layout and
        // PartnerCardViewHolder.
        if (viewType == ITEM_TYPE_ENJOY) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promo_enjoy_card, parent, false);
            return new EnjoyCardViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promo_partner_card, parent, false);
            return new PartnerCardViewHolder(v);

        }
    }

    /**
     * Holds the views shared by both card layouts. Each layout must contain every id looked up
     * here, or bind fails when it uses a missing view.
     */
    public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;
        public AppCompatTextView title;
        public AppCompatTextView subtitle;
        public View newBadge;
        private final View card;

        public BaseCardViewHolder(View v) {
            super(v);
            image = v.findViewById(R.ViewIds.promo_card_image);
            newBadge = v.findViewById(R.ViewIds.promo_card_new_text);
            subtitle = v.findViewById(R.ViewIds.promo_card_subtitle);
            title = v.findViewById(R.ViewIds.promo_card_title);
            card = v.findViewById(R.ViewIds.promo_card);
        }

        public void bind(int position){
            RentalPromoStatus status = (RentalPromoStatus) promos.get(position);
            // Title and subtitle are written only when non-null, so a recycled card keeps its
            // previous text when a field is missing.
            if(status.getPromoTitle() != null){
                title.setText(status.getPromoTitle());
            }
            if(status.getPromoDescription() != null){
                subtitle.setText(Html.fromHtml(status.getPromoDescription(), Html.FROM_HTML_MODE_LEGACY));
            }
            if(status.getCmsPromoLanding() != null){
                // The badge uses INVISIBLE rather than GONE, so it keeps its space in the layout.
                // Image and badge are left untouched when there is no landing data.
                Picasso.get().load(status.getCmsPromoLanding().getBannerImage().getUrl()).into(image);
                if(status.getCmsPromoLanding().isNew())
                    newBadge.setVisibility(View.VISIBLE);
                else
                    newBadge.setVisibility(View.INVISIBLE);
            }

            // The listener is read through the outer adapter on every click and may be null. The
            // status reported is the one captured at bind time.
            card.setOnClickListener(v -> {
                if(adapter().clickListener != null){
                    adapter().clickListener.onPromoClick(status);
                }
            });
        }

        private PromoCardAdapter adapter(){
            return PromoCardAdapter.this;
        }
    }

    public class EnjoyCardViewHolder extends BaseCardViewHolder{

        public EnjoyCardViewHolder(View v) {
            super(v);
        }

    }

    public class PartnerCardViewHolder extends BaseCardViewHolder {

        public PartnerCardViewHolder(View v) {
            super(v);
        }

    }
}
