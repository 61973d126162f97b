/*
 * Shows a header followed by one card per subscription offer, and reports the card the user picks.
 * Row 0 is always the header; it has type 1 and is filled from the session's CMS texts. Rows 1 to
 * n map to subscriptions.get(position - 1). The current subscription passed in settles two things
 * at construction. It decides whether a card can be highlighted as selected, and, through
 * updateDisabledState, whether cards use the disabled layout and ignore taps. A tap stores the
 * chosen offer, redraws every row and then tells the ViewHolderClicks listener.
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
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.SubscriptionBulletList;
import com.garsalio.enjoy.service.cms.SubscriptionBuyChangeData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewSubscriptionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<SubscriptionBulletList> subscriptions;
    private ViewHolderClicks clickListener;
    private final SubscriptionData currentSubscription;
    /**
     * Compared with each card by getIdAbbonamento, not by reference, when rows are drawn.
     */
    private SubscriptionBulletList selectedSubscription;
    private final boolean hasCurrentSubscription;
    /**
     * Set only by updateDisabledState from the constructor. Once true, onCreateViewHolder picks
     * the disabled layout and onClick returns at once.
     */
    private boolean disabled = false;

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NormalViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.ViewIds.layout_subscription_type_img)
        AppCompatImageView img;
        @BindView(R.ViewIds.layout_subscription_type_name)
        AppCompatTextView name;
        @BindView(R.ViewIds.layout_subscription_type_text)
        AppCompatTextView text;
        @BindView(R.ViewIds.layout_subscription_type_price_label)
        AppCompatTextView priceLabel;
        @BindView(R.ViewIds.layout_subscription_type_price)
        AppCompatTextView price;
        @BindView(R.ViewIds.subscription_type_container)
        View mContainer;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Position is the adapter position, so list index 0 is row 1; with 3 offers, row 3 shows
         * subscriptions.get(2). A yellow stroke marks the card whose id matches
         * selectedSubscription, but only when there is a current subscription. Otherwise every
         * card is drawn without a stroke.
         */
        public void bindSubscription(int position) {
            final SubscriptionBulletList subscription = subscriptions.get(position - 1);

            if (hasCurrentSubscription) {
                if (selectedSubscription != null && selectedSubscription.getIdAbbonamento().equals(subscription.getIdAbbonamento())) {
                    mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                } else {
                    mContainer.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
                }
            } else {
                mContainer.setBackgroundResource(R.drawable.rounded_white_shape_no_stroke);
            }

            name.setText(subscription.getTitolo());
            text.setText(subscription.getDescrizione());
            priceLabel.setText(subscription.getDescrizioneTariffa());
            price.setText(subscription.getTariffa());
            Picasso.get().load(subscription.getIcona().getUrl()).into(img);

        }

        @Override
        public void onClick(View v) {
            if (disabled) {
                return;
            }

            // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder has no bound
            // position, and the check below skips that case. Header rows are not NormalViewHolder,
            // so a valid position here is at least 1 and pos - 1 stays in range.
            int pos = getBindingAdapterPosition();

            if (pos >= 0) {
                mContainer.setBackgroundResource(R.drawable.rounded_white_shape_yellow_stroke);
                selectedSubscription = subscriptions.get(pos - 1);
                // Rebinds every row so the previously selected card loses its stroke.
                // bindSubscription then decides each border, so with no current subscription no
                // card keeps a stroke.
                notifyDataSetChanged();

                clickListener.onSubscriptionSelected(selectedSubscription);
            }
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        AppCompatTextView title;
        AppCompatTextView text;
        RecyclerView list;
        View label;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.ViewIds.header_subscription_title);
            text = itemView.findViewById(R.ViewIds.header_subscription_text);
            list = itemView.findViewById(R.ViewIds.header_subscription_list);
            label = itemView.findViewById(R.ViewIds.header_subscription_label);
        }

        public void bindHeader() {
            // Reads from the session. If any link in this chain is missing, the exception is
            // caught in bindHolder and the header stays unfilled.
            SubscriptionBuyChangeData data = UserSessionManager.getSessionData().getSubscriptionCMSData().getSubscriptionBuyChangeDataV2();

            if (!hasCurrentSubscription) {
                title.setText(data.getBuyTitle());
                text.setText(data.getBuyText());
            } else {
                title.setText(data.getEditTitle());
                text.setText(data.getEditDescription());
            }

            // The header layout's nested list and label are hidden on every bind.
            list.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        }
    }

    public NewSubscriptionTypeAdapter(List<SubscriptionBulletList> subscriptions, SubscriptionData currentSubscription, ViewHolderClicks clickListener) {
        this.subscriptions = subscriptions;
        this.clickListener = clickListener;
        this.currentSubscription = currentSubscription;
        this.hasCurrentSubscription = currentSubscription != null;
        this.updateDisabledState();
    }

    /**
     * Example: a status of "PAYMENT_OK" sets disabled. Any other status, a null status or no
     * current subscription leaves it false, and nothing here sets it back to false.
     */
    private void updateDisabledState() {
        if (this.currentSubscription != null && this.currentSubscription.getSubStatus() != null) {
            if(this.currentSubscription.getSubStatus().equals("IN_RENEWAL")
            || this.currentSubscription.getSubStatus().equals("IN_RENEWAL_KO")
            || this.currentSubscription.getSubStatus().equals("PAYMENT_OK")
            || this.currentSubscription.getSubStatus().equals("RENEWAL_KO")
            || this.currentSubscription.getSubStatus().equals("CANCELLED_BLOCKED_USER")) {
            this.disabled = true;
            }
        }
    }

    // BIND
    public void bindHolder(BaseViewHolder bholder, int position) {
        // Any exception while binding is printed and swallowed, so a failing row keeps its
        // previous views instead of crashing the list.
        try {
            if (bholder instanceof NewSubscriptionTypeAdapter.NormalViewHolder) {
                ((NewSubscriptionTypeAdapter.NormalViewHolder) bholder).bindSubscription(position);
                return;
            }

            if (bholder instanceof NewSubscriptionTypeAdapter.HeaderViewHolder) {
                ((NewSubscriptionTypeAdapter.HeaderViewHolder) bholder). bindHeader();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the header alone.
        return subscriptions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 hosts the header
        if (position == 0) {
            // Type 1 is matched in onCreateViewHolder to inflate the header; every other row gets
            // the default type 0.
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView1 = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.layout_subscription_item_header, parent, false);

            return new NewSubscriptionTypeAdapter.HeaderViewHolder(itemView1);
        }

        // Both layouts must contain every id NormalViewHolder binds, since the same holder class
        // is built on either one.
        View itemView = disabled ? LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.layout_subscription_type_disabled, parent, false):  LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.layout_subscription_type, parent, false);

        return new NewSubscriptionTypeAdapter.NormalViewHolder(itemView);
    }


    public void setClickListener(ViewHolderClicks clickListener) {
        this.clickListener = clickListener;
    }

    public interface ViewHolderClicks {
        void onSubscriptionSelected(SubscriptionBulletList selectedSubscription);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
        bindHolder((BaseViewHolder) holder, position);
    }
}
