/*
 * Shows tariff packages as cards in a RecyclerView, with one package highlighted as selected and
 * its detail panel expanded. onBindViewHolder passes each position to bindTariff. bindTariff reads
 * the PackageItem and its UserCategoryPriceData to choose the icon, the headline price, the unlock
 * line and which detail rows are visible. It branches on tariff type 1, 2 or 4 and on whether a
 * subscription applies. selectedItem is shared state: a card tap replaces it and calls
 * notifyDataSetChanged, so every card is rebound against the new choice. The showBottomInfo flag
 * adds asterisked titles and an HTML footnote to the selected card, and the parking link reports
 * to ViewHolderClicks.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.user.model.UserCategoryPriceData;

import app.support.FormatUtils;

import java.util.List;

public class TariffListAdapter extends RecyclerView.Adapter<TariffListAdapter.ViewHolder> {

    /**
     * Used to resolve every string resource shown in the cards, including the currency and unit
     * suffixes passed to FormatUtils.
     */
    private final Context context;
    /**
     * The list reference is kept as given, not copied; getItemCount and bindTariff read it
     * directly, so it must be non-null.
     */
    private List<PackageItem> items;
    /**
     * Receives parking link taps; it is called without a null check, so it must be set whenever
     * that link can be tapped.
     */
    private final ViewHolderClicks clickListener;
    /**
     * When true, the selected card shows the footnote container and asterisked titles, and
     * unselected cards hide the footnote.
     */
    private boolean showBottomInfo;
    /**
     * Compared with each item through equals in bindTariff; it must be non-null, because
     * selectedItem.equals(item) is called on every bind.
     */
    private PackageItem selectedItem;

    /**
     * If selectedItem equals none of the packages, no card is highlighted until the user taps one.
     */
    public TariffListAdapter(Context context, List<PackageItem> packages, PackageItem selectedItem, boolean showBottomInfo, ViewHolderClicks clickListener) {
        this.context = context;
        this.items = packages;
        this.selectedItem = selectedItem;
        this.showBottomInfo = showBottomInfo;
        this.clickListener = clickListener;
    }

    /**
     * Returns the package from the last card tap, or the one passed to the constructor if no card
     * has been tapped.
     */
    public PackageItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Holders are recycled, so this method resets every row visibility it touches before the
     * type-specific branches turn individual rows back on.
     */
    public void bindTariff(ViewHolder holder, final int position) {
        final PackageItem item = items.get(position);
        // A nullable Boolean: null leaves the daily duration row hidden. Only the type 2 branch
        // reads it.
        final Boolean isMultiDayFlag = item.getUserCategoryPriceData().getMultiday();

        // The selected card gets the yellow stroke and its expanded panel; all others get the
        // plain background with the panel collapsed.
        if (selectedItem.equals(item)) {
            holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
            holder.mMoreInfoContainer.setVisibility(View.VISIBLE);
            if(showBottomInfo) {
                // Inside this branch selectedItem equals item, so its tariff type picks the title;
                // type 2 uses the per-day wording, and the asterisk variant points at the
                // footnote.
                holder.mMoreInfoMaxTariffTitle.setText(context.getString(Integer.valueOf(2).equals(selectedItem.getTariffType()) ? R.string.vehicle_detail_max_tariff_day_asterisk : R.string.vehicle_detail_max_tariff_asterisk));
                holder.mInfoBottomContainer.setVisibility(View.VISIBLE);
            }
            else {
                holder.mMoreInfoMaxTariffTitle.setText(context.getString(Integer.valueOf(2).equals(selectedItem.getTariffType()) ? R.string.vehicle_detail_max_tariff_day : R.string.vehicle_detail_max_tariff));
                holder.mInfoBottomContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
            holder.mMoreInfoContainer.setVisibility(View.GONE);
            // With showBottomInfo false, this branch leaves the footnote container's visibility as
            // it was.
            if(showBottomInfo) {
                holder.mInfoBottomContainer.setVisibility(View.GONE);
            }
        }

        // Default for the max tariff row and the footnote; the type 2 branch replaces it with the
        // first km section price before either is used.
        String maxTariffFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getTimeCAPPrice(), context.getString(R.string
                .euro));
        String unlockInfo = context.getString(R.string.unlock_vehicle_free);
        if (item.getUnlockVehicle() != null && item.getUnlockVehicle() >= 0) {
            unlockInfo = context.getString(R.string.vehicle_unlocking_text) + FormatUtils.formatWithPrefix(item.getUnlockVehicle(), context.getString(R.string.euro));
        }
        // l'abbonamento si mostra solo con minuti extra o minuti residui
        UserCategoryPriceData userCategoryPriceData = item.getUserCategoryPriceData();
        // This reduces to extra minutes or minutes left above zero; for example, no extra minutes
        // and 0 minutes left gives false, so a subscription item is shown like a plain tariff.
        boolean launchSubscription = userCategoryPriceData.isHasExtraMinutes() || (!userCategoryPriceData.isHasExtraMinutes() && userCategoryPriceData.getMinutesLeft() > 0);
        String unlockInfoWithPrice;
        // This picks one of three unlock lines: the subscription branch, the paid unlock branch,
        // or the free unlock branch.
        if (item.hasSubscription() && launchSubscription) {
            // For a per-minute subscription the line is the price data subtitle; other types
            // repeat the paid or free unlock wording used below.
            unlockInfoWithPrice = item.getTariffType() != null && item.getTariffType() == 1
                    ? item.getUserCategoryPriceData().getSubTitle()
                    : item.getUnlockVehicle() != null && item.getUnlockVehicle() >= 0 ? context.getString(R.string.vehicle_unlocking_text) + " " +
                    FormatUtils.formatWithPrefix(item.getUnlockVehicle(), context.getString(R.string.euro)) :  context.getString(R.string.unlock_vehicle_free);
             //mostri informazioni relative alla subscription
            holder.mMoreInfoKmIncludedContainer.setVisibility(View.VISIBLE);
            holder.mMoreInfoVehicleUnlockFree.setVisibility(View.GONE);
        } else if (item.getUnlockVehicle() != null && item.getUnlockVehicle() >= 0) {
            unlockInfoWithPrice = context.getString(R.string.vehicle_unlocking_text) +
                    " " + FormatUtils.formatWithPrefix(item.getUnlockVehicle(), context.getString(R.string.euro));
            holder.mMoreInfoKmIncludedContainer.setVisibility(View.VISIBLE);
            holder.mMoreInfoVehicleUnlockFree.setVisibility(View.GONE);
        } else {
            // The free unlock line states the included km instead, so the included-km row is
            // hidden and the unlock-free row is shown.
            unlockInfoWithPrice = context.getString(R.string.included_km, FormatUtils.formatInteger(item.getUserCategoryPriceData()
                    .getThresholdKm(), context.getString(R.string.km)));
            holder.mMoreInfoKmIncludedContainer.setVisibility(View.GONE);
            holder.mMoreInfoVehicleUnlockFree.setVisibility(View.VISIBLE);
        }
        holder.mSelectedTariffUnlockInfo.setText(unlockInfoWithPrice);

        String priceFormattedValue = "";

        // Defaults for every type: payment and minutes rows shown, max tariff and daily duration
        // rows hidden; each branch below changes only what differs.
        holder.mMoreInfoPayment.setVisibility(View.VISIBLE);
        holder.mMoreInfoMaxTariffContainer.setVisibility(View.GONE);
        holder.mMoreInfoMinContainer.setVisibility(View.VISIBLE);
        holder.mTariffDailyDurationContainer.setVisibility(View.GONE);

        // Reset on every bind, because types 2 and 4 may switch this label to its asterisked
        // variant when showBottomInfo is on.
        holder.mMoreInfoMoreMinLabel.setText(context.getString(R.string.vehicle_detail_more_min));
        // With a null tariff type none of the branches run: the price text stays empty, and the
        // icon and label are not set in this method.
        if (item.getTariffType() != null) {
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mHasSubscription.setVisibility(View.GONE);
            // Per-minute: the headline is the driving price per minute, and the max tariff row
            // replaces the payment and minutes rows.
            if (item.getTariffType() == 1) { // tariffa a minuto
                holder.mSelectedTariffImg.setImageResource(R.drawable.img_tariff_minute);

                holder.mMoreInfoPayment.setVisibility(View.GONE);
                holder.mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);
                holder.mMoreInfoMinContainer.setVisibility(View.GONE);
                priceFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getDrivingPrice(), context.getString(R.string.euro_min));

                holder.mSelectedTariffLabel.setText(item.getDescription());
                // With an active subscription, the badge replaces the price, the icon changes, and
                // the label becomes the subscription name.
                if (item.hasSubscription() && launchSubscription) {
                    holder.mHasSubscription.setVisibility(View.VISIBLE);
                    holder.mPrice.setVisibility(View.GONE);
                    holder.mSelectedTariffImg.setImageResource(R.drawable.img_tariff_subscription);

                    // The value computed here feeds only the footnote, since mPrice is hidden. It
                    // uses the km cap price when positive, otherwise the stop-over price.
                    if (item.getUserCategoryPriceData().getKmCapPrice() != null && item.getUserCategoryPriceData().getKmCapPrice() > 0) {
                        priceFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getKmCapPrice(), context.getString(R.string.euro_min));
                    } else {
                        priceFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getStopOverPrice(), context.getString(R.string.euro_min));
                    }
                    // imposto le info relative all'abbonamento
                    if (!item.getUserCategoryPriceData().isHasExtraMinutes()) {
                        holder.mMoreInfoSubscriptionAdditionalMinutesLabel.setText(context.getString(R.string.subscription_tariff_minutes));
                    } else {
                        holder.mMoreInfoSubscriptionAdditionalMinutesLabel.setText(context.getString(R.string.subscription_additional_minutes));
                    }
                    holder.mSelectedTariffLabel.setText(item.getUserCategoryPriceData().getSubscriptionName());
                    if(showBottomInfo) {
                        // The footnote arguments are the price, the threshold cap as an int (30.0
                        // gives 30, null gives 0) and the max tariff text.
                        holder.mInfoBottomText.setText(Html.fromHtml(context.getString(R.string.vehicle_detail_tariff_info_note_sub,
                                priceFormattedValue,
                                item.getUserCategoryPriceData().getThresholdCAP() != null ? item.getUserCategoryPriceData().getThresholdCAP().intValue() : 0,
                                maxTariffFormattedValue), Html.FROM_HTML_MODE_LEGACY));
                    }
                }
            } else if (item.getTariffType() == 2) { // tariffa a giornata
                // Daily: the max tariff row is shown in addition to the default payment and
                // minutes rows.
                holder.mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);

                holder.mSelectedTariffImg.setImageResource(R.drawable.img_tariff_daily);
                // The headline is the time cap price in euro, the same amount the max tariff text
                // started with.
                priceFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getTimeCAPPrice(), context.getString(R.string.euro));
                holder.mSelectedTariffLabel.setText(item.getDescription());

                // The duration row appears only when the flag is known; false picks the one-day
                // text and true the multi-day text.
                if(isMultiDayFlag != null) {
                    holder.mTariffDailyDurationContainer.setVisibility(View.VISIBLE);
                    if(!isMultiDayFlag)
                        holder.mTariffLayoutDailyDurationText.setText(R.string.vehicle_detail_tariff_duration_oneday_value);
                    else
                        holder.mTariffLayoutDailyDurationText.setText(R.string.vehicle_detail_tariff_duration_multiday_value);
                }
                // From here on, the max tariff row and the footnote show the first km section
                // price rather than the time cap price.
                maxTariffFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getFirstKmSectionPrice(), context.getString(R.string.euro));
                if(showBottomInfo) {
                    holder.mMoreInfoMoreMinLabel.setText(context.getString(R.string.vehicle_detail_more_min_asterisk));
                    holder.mInfoBottomText.setText(Html.fromHtml(context.getString(R.string.vehicle_detail_tariff_info_note_sub_day,
                            item.getUserCategoryPriceData().getThresholdCAP() != null ? item.getUserCategoryPriceData().getThresholdCAP().intValue() : 0,
                            maxTariffFormattedValue), Html.FROM_HTML_MODE_LEGACY));
                }
            } else if (item.getTariffType() == 4) { // tariffa a ora
                // Hourly: the headline is the hour cap price, and the max tariff text keeps the
                // time cap price from the default.
                holder.mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);

                holder.mSelectedTariffImg.setImageResource(R.drawable.img_tariff_hourly);
                priceFormattedValue = FormatUtils.formatAmount(item.getUserCategoryPriceData().getHourCapPrice(),
                        context.getString(R.string.euro));
                holder.mSelectedTariffLabel.setText(item.getDescription());
                if(showBottomInfo) {
                    holder.mMoreInfoMoreMinLabel.setText(context.getString(R.string.vehicle_detail_more_min_asterisk));
                    holder.mInfoBottomText.setText(Html.fromHtml(context.getString(R.string.vehicle_detail_tariff_info_note_sub_hour,
                            item.getUserCategoryPriceData().getThresholdCAP() != null ? item.getUserCategoryPriceData().getThresholdCAP().intValue() : 0,
                            maxTariffFormattedValue), Html.FROM_HTML_MODE_LEGACY));
                }
            }
        }

        // This row does not depend on tariff type: it appears only for a positive km cap price,
        // which is shown per minute.
        if (item.getUserCategoryPriceData().getKmCapPrice() != null && item.getUserCategoryPriceData().getKmCapPrice() > 0) {
            holder.mMoreInfoSubscriptionAdditionalMinutes.setVisibility(View.VISIBLE);
            holder.mMoreInfoSubscriptionAdditionalMinutesValue.setText(FormatUtils.formatWithAffixes(item.getUserCategoryPriceData()
                    .getKmCapPrice(), "", context.getString(R.string.euro_min)));
        } else {
            holder.mMoreInfoSubscriptionAdditionalMinutes.setVisibility(View.GONE);
        }

        // The parking row is hidden on every bind, and its value field is never set in this
        // adapter.
        holder.mMoreInfoEnjoyParking.setVisibility(View.GONE);
        // Applied after all branches so that the price chosen by the branch is what the card
        // shows; it stays empty for a null or unknown type.
        holder.mPrice.setText(priceFormattedValue);
        holder.mMoreInfoMaxTariffValue.setText(maxTariffFormattedValue);
        holder.mMoreInfoKmIncludedValue.setText(FormatUtils.formatInteger(item.getUserCategoryPriceData().getThresholdKm(),
                context.getString(R.string.km)));
        // Subscription items show the in-subscription text in place of the per-minute driving
        // price.
        if(item.hasSubscription()) {
            holder.mMoreInfoMoreMinValue.setText(context.getString(R.string.in_subscription));
        }
        else {
            holder.mMoreInfoMoreMinValue.setText(FormatUtils.formatWithAffixes(item.getUserCategoryPriceData().getDrivingPrice(), "",
                    context.getString(R.string.euro_min)));
        }
        holder.mMoreInfoKmMoreValue.setText(FormatUtils.formatWithAffixes(item.getUserCategoryPriceData().getSecondKmSectionPrice(), "",
                context.getString(R.string.euro_km)));

        // The listener is replaced on every bind, so a recycled holder always captures its current
        // item. The tap highlights at once, stores the item, and rebinds all cards so the previous
        // selection loses its stroke.
        holder.mContainer.setOnClickListener(v -> {
            holder.mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
            holder.mMoreInfoContainer.setVisibility(View.VISIBLE);
            selectedItem = item;
            notifyDataSetChanged();
        });

        // Mostro il tariffario ZTL
        holder.mZtlParkingTariffContainer.setVisibility(item.getParkingList() != null && !item.getParkingList().isEmpty() ? View.VISIBLE : View.GONE);

        // The two ZTL containers are mutually exclusive: a null or empty parking list shows the
        // not-included block.
        holder.mZtlNotIncludedContainer.setVisibility(item.getParkingList() != null && !item.getParkingList().isEmpty() ? View.GONE : View.VISIBLE);

        // OR-ing adds the underline flag and keeps the existing flags, so repeating it on each
        // rebind changes nothing further.
        holder.mZtlParkingTariffCta.setPaintFlags(holder.mZtlParkingTariffCta.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The callback carries no item or position; the listener must work out any context it
        // needs on its own.
        holder.mZtlParkingTariffCta.setOnClickListener(v -> clickListener.onParkingCtaClick());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tariff, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindTariff(holder, position);
    }

    /**
     * Implemented by the adapter's owner to react to taps on the ZTL parking link.
     */
    public interface ViewHolderClicks {
        void onParkingCtaClick();
    }

    /**
     * The fields have no access modifier so that code in this package can assign them; they are
     * filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_vehicle_detail_tariff_layout)
        View mContainer;
        @BindView(R.id.selected_tariff_more_info_container)
        View mMoreInfoContainer;
        @BindView(R.id.selected_tariff_more_payment_container)
        View mMoreInfoPayment;
        @BindView(R.id.selected_tariff_daily_duration_container)
        View mTariffDailyDurationContainer;
        @BindView(R.id.selected_tariff_daily_duration_value)
        AppCompatTextView mTariffLayoutDailyDurationText;
        @BindView(R.id.selected_tariff_more_info_unlock_free)
        View mMoreInfoVehicleUnlockFree;
        @BindView(R.id.selected_tariff_more_info_km_included)
        View mMoreInfoKmIncludedContainer;
        @BindView(R.id.selected_tariff_more_info_km_included_value)
        AppCompatTextView mMoreInfoKmIncludedValue;
        @BindView(R.id.selected_tariff_more_info_km_more)
        View mMoreInfoKmMoreContainer;
        @BindView(R.id.selected_tariff_more_info_km_more_value)
        AppCompatTextView mMoreInfoKmMoreValue;
        @BindView(R.id.selected_tariff_more_min)
        View mMoreInfoMinContainer;
        @BindView(R.id.selected_tariff_more_min_label)
        AppCompatTextView mMoreInfoMoreMinLabel;
        @BindView(R.id.selected_tariff_more_min_value)
        AppCompatTextView mMoreInfoMoreMinValue;
        @BindView(R.id.selected_tariff_more_info_enjoy_parking_value)
        AppCompatTextView mMoreInfoEnjoyParkingValue;
        @BindView(R.id.selected_tariff_more_info_enjoy_parking)
        View mMoreInfoEnjoyParking;
        @BindView(R.id.selected_tariff_more_max_tariff_container)
        View mMoreInfoMaxTariffContainer;
        @BindView(R.id.selected_tariff_more_max_tariff_title)
        AppCompatTextView mMoreInfoMaxTariffTitle;
        @BindView(R.id.selected_tariff_more_max_tariff_container_value)
        AppCompatTextView mMoreInfoMaxTariffValue;
        @BindView(R.id.selected_tariff_img)
        AppCompatImageView mSelectedTariffImg;
        @BindView(R.id.selected_tariff_label)
        AppCompatTextView mSelectedTariffLabel;
        @BindView(R.id.selected_tariff_unlock_info)
        AppCompatTextView mSelectedTariffUnlockInfo;
        @BindView(R.id.selected_tariff_price)
        AppCompatTextView mPrice;
        @BindView(R.id.selected_tariff_has_subscription)
        View mHasSubscription;
        @BindView(R.id.selected_tariff_more_info_additional_minutes)
        View mMoreInfoSubscriptionAdditionalMinutes;
        @BindView(R.id.selected_tariff_more_info_additional_minutes_label)
        AppCompatTextView mMoreInfoSubscriptionAdditionalMinutesLabel;
        @BindView(R.id.selected_tariff_more_info_additional_minutes_value)
        AppCompatTextView mMoreInfoSubscriptionAdditionalMinutesValue;

        //ZTL parking tariff
        @BindView(R.id.ztl_parking_tariff_more_container)
        LinearLayout mZtlParkingTariffContainer;
        @BindView(R.id.ztl_not_included_container)
        LinearLayout mZtlNotIncludedContainer;
        @BindView(R.id.ztl_parking_tariff_more_cta)
        AppCompatTextView mZtlParkingTariffCta;

        @BindView(R.id.fragment_vehicle_detail_tariff_info_bottom_container)
        LinearLayout mInfoBottomContainer;
        @BindView(R.id.fragment_vehicle_detail_tariff_info_bottom_text)
        AppCompatTextView mInfoBottomText;

        public ViewHolder(View itemView) {
            super(itemView);
            // All @BindView fields are filled here, before any bind call can read them.
            ButterKnife.bind(this, itemView);
        }
    }
}
