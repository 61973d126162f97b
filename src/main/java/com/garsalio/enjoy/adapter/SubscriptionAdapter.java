/*
 * Shows a header row followed by one row per subscription tariff. Position 0 is the header: it
 * uses view type 1 and is filled from the bullet list, with purchase or modify texts depending on
 * whether an existing subscription was passed in. Positions 1 to n show tariffs.get(position - 1).
 * The constructor finds the tariff that matches the subscription's campaign id. A click on a row
 * stores that tariff as selected, rebinds every row and then notifies the listener.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.cms.SubscriptionBulletList;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffData;
import com.garsalio.enjoy.ui.ListSpacingDecoration;

import app.support.FormatUtils;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to SubscriptionTariffData wherever they are read; the
     * adapter reports one more item than it holds, for the header.
     */
    List tariffs;
    /**
     * True exactly when a subscription was given; it picks the header texts and is the only case
     * in which the selected row gets highlighted.
     */
    private final boolean isModifying;
    private final SubscriptionData subscription;
    private final SubscriptionBulletList bulletList;
    /**
     * Set by the constructor's campaign-id match and by row clicks; stays null when no tariff
     * matches.
     */
    private SubscriptionTariffData selectedTariff;
    private ViewHolderClicks clickListener;

    /**
     * Returns at once on an empty list. With a subscription, the id is recomputed each pass but
     * never changes, and the first tariff with an equal campaign id wins. For example, campaign id
     * "A", new id "B" and tariffs with ids A then B select the second tariff.
     */
    private void selectTariff () {
        // Check if a tariff has been selected
        for (SubscriptionTariffData tariff : (List<SubscriptionTariffData>) tariffs) {
            // No subscription provided, so no tariff could be selected
            if (subscription == null) break;
            // Get the subscription's campaign id, preferring the new one
            String version = subscription.getCampaignId();
            if (subscription.getNewCampaignId() != null) version = subscription.getNewCampaignId();
            // If tariff match subscription, it is selected
            if (version.equals(tariff.getCampaignId())) {
                selectedTariff = tariff;
                break;
            }
        }
    }

    /**
     * All fields must be assigned before selectTariff runs, because it reads both tariffs and
     * subscription.
     */
    public SubscriptionAdapter(@NonNull List tariffs,SubscriptionBulletList bulletList, SubscriptionData subscription, ViewHolderClicks clickListener) {
        this.tariffs = tariffs;
        this.clickListener = clickListener;
        this.isModifying = subscription!=null;
        this.subscription = subscription;
        this.bulletList = bulletList;
        // Set selected tariff
        selectTariff();
    }

    @Override
    public int getItemCount() {
            // The extra item is the header at position 0, so an empty tariff list still shows one
            // row.
            return this.tariffs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every other position gets the base class's default type, which sends it to the tariff
        // layout in onCreateViewHolder.
        if (position == 0) return 1;
        return super.getItemViewType(position);
    }

    /**
     * Called with the tariff whose row was clicked, after the adapter has already stored it as
     * selected and rebound the rows.
     */
    public interface ViewHolderClicks {
        void onTariffClick(SubscriptionTariffData tariff);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed. The row then keeps whatever
        // the recycled holder last displayed.
        try {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindTariff(position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindHeader();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match the value returned for position 0 by getItemViewType.
        if(viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subscription_item_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subscription_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public abstract class BaseViewHolder  extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        AppCompatTextView titleView;
        AppCompatTextView textView;
        RecyclerView stepList;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.header_subscription_title);
            textView = itemView.findViewById(R.id.header_subscription_text);
            stepList = itemView.findViewById(R.id.header_subscription_list);
        }

        public void bindHeader() {
            // Without a bullet list the header keeps the texts and list state from its layout or
            // from an earlier bind.
            if(bulletList == null){
                return;
            }
            if(!isModifying){
                titleView.setText(bulletList.getTitoloAcquista());
                textView.setText(bulletList.getSottotitoloAcquista());
            } else {
                titleView.setText(bulletList.getTitoloModifica());
                textView.setText(bulletList.getSottotitoloModifica());
            }
            // This holder can be rebound, for example after notifyDataSetChanged. Each bind sets
            // up a fresh horizontal adapter, but the decoration is added only once, so the spacing
            // does not stack up.
            stepList.setHasFixedSize(true);
            LinearLayoutManager ll = new LinearLayoutManager(stepList.getContext(), LinearLayoutManager.HORIZONTAL, false);
            stepList.setLayoutManager(ll);
            NewSubscriptionHorizontalInfoAdapter adapter = new NewSubscriptionHorizontalInfoAdapter(bulletList.getStepList());
            stepList.setAdapter(adapter);
            if (stepList.getItemDecorationCount() == 0) {
                stepList.addItemDecoration(new ListSpacingDecoration(60));
            }
        }
    }

    public class ItemViewHolder extends BaseViewHolder {


        View containerView;
        View infoView;
        AppCompatTextView nameView;
        AppCompatTextView priceView;
        AppCompatTextView priceSuffixView;
        AppCompatTextView minutesView;
        View conditionsView;
        View monthlyView;
        AppCompatTextView monthlyTextView;

        View autoRenewalView;

        View vehicleListView;
        AppCompatImageView vehicleImageView;
        AppCompatTextView vehicleTextView;
        View passBadgeView;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id
                    .subscription_container);
            infoView = itemView.findViewById(R.id
                    .subscription_info);
            nameView = itemView.findViewById(R.id
                    .subscription_item_name);
            priceView = itemView.findViewById(R.id.subscription_item_price);
            priceSuffixView = itemView.findViewById(R.id.subscription_item_price_suffix);
            minutesView = itemView.findViewById(R.id.subscription_item_minutes_purchased);
            conditionsView = itemView.findViewById(R.id.activity_subscription_recap_conditions);
            monthlyView = itemView.findViewById(R.id.activity_subscription_recap_conditions_monthly);
            monthlyTextView = itemView.findViewById(R.id.activity_subscription_recap_conditions_monthly_text);
            autoRenewalView = itemView.findViewById(R.id.activity_subscription_recap_conditions_autorenewal);
            vehicleListView = itemView.findViewById(R.id.activity_subscription_recap_conditions_vehiclelist);
            vehicleImageView = itemView.findViewById(R.id.activity_subscription_recap_conditions_vehiclelist_img);
            vehicleTextView = itemView.findViewById(R.id.activity_subscription_recap_conditions_vehiclelist_text);
            passBadgeView = itemView.findViewById(R.id.activity_subscription_pass_badge);

        }

        public void bindTariff(int position) {
            // Subtracting one skips the header: position 1 maps to index 0.
            SubscriptionTariffData tariff = (SubscriptionTariffData) tariffs.get(position - 1);

            // Matching uses equals, so a tariff counts as selected only if it equals the stored
            // instance. Outside modify mode no row is highlighted.
            if (isModifying && selectedTariff != null && selectedTariff.equals(tariff)) {
                containerView.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                infoView.setVisibility(View.VISIBLE);
            } else {
                containerView.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
                infoView.setVisibility(View.GONE);
            }


            nameView.setText(tariff.getDescription());
            priceView.setText(FormatUtils.formatQuotient(tariff.getPrice(), priceView.getContext().getString(R.string.euro), 1));

            // A null type becomes "" because a switch on a null String throws. Types other than
            // exactly "Drive" or "Daily" leave the minutes text unset.
            switch (tariff.getType() != null ? tariff.getType() : "") {
                case "Drive": {
                    // The minute count serves both to choose the plural form and as the format
                    // argument. For example, 1 and 60 pick different plural entries.
                    if (tariff.isMonthly())
                        minutesView.setText(minutesView.getContext().getResources().getQuantityString(R.plurals.subscription_monthly_minutes, tariff.getMinutes(), tariff.getMinutes()));
                    else
                        minutesView.setText(minutesView.getContext().getResources().getQuantityString(R.plurals.subscription_total_minutes, tariff.getMinutes(), tariff.getMinutes()));
                }
                break;
                case "Daily": {
                    minutesView.setText(minutesView.getContext().getResources().getQuantityString(R.plurals.daily_minutes, tariff.getMinutes(), tariff.getMinutes()));
                }
                break;

            }


            // Every branch sets the badge, auto-renewal, suffix and duration views, because a
            // recycled holder may still show another tariff's state. The badge check ignores case,
            // unlike the switch above.
            if (tariff.isMonthly()) {
                if (tariff.isAutoRenewal()) {
                    passBadgeView.setVisibility(View.GONE);
                    autoRenewalView.setVisibility(View.VISIBLE);
                    priceSuffixView.setText(priceSuffixView.getContext().getResources().getString(R.string.subscription_monthly_label));
                    priceSuffixView.setVisibility(View.VISIBLE);
                    monthlyView.setVisibility(View.VISIBLE);
                    monthlyTextView.setText(monthlyTextView.getContext().getString(R.string.duration_monthly));
                } else {
                    if (tariff.getType() != null && tariff.getType().equalsIgnoreCase("Drive"))
                        passBadgeView.setVisibility(View.VISIBLE);
                    else passBadgeView.setVisibility(View.GONE);
                    autoRenewalView.setVisibility(View.GONE);
                    priceSuffixView.setVisibility(View.GONE);
                    monthlyView.setVisibility(View.VISIBLE);
                    monthlyTextView.setText(monthlyTextView.getContext().getString(R.string.usage_duration_monthly));
                }
            } else {
                // A positive day count takes priority over hiding everything. For example, a
                // duration of 30 with auto-renewal fills the price suffix and the duration text
                // from the day plurals, with 30 as count.
                if (tariff.getDuration() != null && tariff.getDuration() > 0) {
                    if (tariff.isAutoRenewal()) {
                        passBadgeView.setVisibility(View.GONE);
                        autoRenewalView.setVisibility(View.VISIBLE);
                        priceSuffixView.setText(priceSuffixView.getContext().getResources().getQuantityString(R.plurals._days, tariff.getDuration(), tariff.getDuration()));
                        priceSuffixView.setVisibility(View.VISIBLE);
                        monthlyView.setVisibility(View.VISIBLE);
                        monthlyTextView.setText(monthlyTextView.getContext().getResources().getQuantityString(R.plurals.duration_days, tariff.getDuration(), tariff.getDuration()));
                    } else {
                        // Without auto-renewal, only Drive tariffs show the badge, and the price
                        // suffix is hidden.
                        if (tariff.getType() != null && tariff.getType().equalsIgnoreCase("Drive"))
                            passBadgeView.setVisibility(View.VISIBLE);
                        else passBadgeView.setVisibility(View.GONE);
                        autoRenewalView.setVisibility(View.GONE);
                        priceSuffixView.setVisibility(View.GONE);
                        monthlyView.setVisibility(View.VISIBLE);
                        monthlyTextView.setText(monthlyTextView.getContext().getResources().getQuantityString(R.plurals.usage_duration_days, tariff.getDuration(), tariff.getDuration()));

                    }
                } else {
                    // Neither monthly nor given a positive duration, so all four duration-related
                    // views are hidden.
                    passBadgeView.setVisibility(View.GONE);
                    autoRenewalView.setVisibility(View.GONE);
                    priceSuffixView.setVisibility(View.GONE);
                    monthlyView.setVisibility(View.GONE);
                }
            }

            // A missing or empty vehicle list hides the whole vehicle row.
            if (tariff.getVehicleType() != null && tariff.getVehicleType().size() > 0) {
                vehicleListView.setVisibility(View.VISIBLE);
                StringBuilder values = new StringBuilder();
                // A single "all" entry, in any case, is replaced by the localized all-vehicles
                // label instead of being shown as it is.
                if(tariff.getVehicleType().size() == 1 && tariff.getVehicleType().get(0).equalsIgnoreCase("all")) {
                    vehicleTextView.setText(vehicleTextView.getContext().getResources().getString(R.string.vehicle_label, vehicleTextView.getContext().getResources().getString(R.string.vehicle_all)));
                } else {
                    // Each type gets a trailing slash, and the last slash is then cut off. For
                    // example, ["car", "scooter"] gives "car/scooter/" and then "car/scooter". The
                    // list is known to be non-empty here, so the cut stays in range.
                    for (String type : tariff.getVehicleType()) {
                        values.append(type).append("/");
                    }
                    vehicleTextView.setText(vehicleTextView.getContext().getResources().getString(R.string.vehicle_label, values.substring(0, values.length() - 1)));
                }
            } else {
                vehicleListView.setVisibility(View.GONE);
            }

           // Nothing happens when no listener was given. Otherwise the stroke gives immediate
           // feedback, the selection is stored, every row is rebound so the old highlight goes
           // away, and the listener is called last. After the rebind, the stroke stays only in
           // modify mode.
           containerView.setOnClickListener(v->{
                if (SubscriptionAdapter.this.clickListener != null) {
                    containerView.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                    selectedTariff = tariff;
                    notifyDataSetChanged();
                    clickListener.onTariffClick(tariff);
                }
            });
        }
    }
}
