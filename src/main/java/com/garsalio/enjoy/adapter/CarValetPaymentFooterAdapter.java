/*
 * Lists the user's payment cards and adds one footer row after them. getItemCount adds one to the
 * card count. getItemViewType gives the position just past the last card type 1, and
 * onCreateViewHolder inflates the footer layout for that type and the card layout for all others.
 * Only CardViewHolder rows receive data. Their bind method either marks the card expired and not
 * selectable, or shows whether it is the default and forwards taps on its select button.
 * replaceItems swaps the list contents and redraws every row.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.utility.CommonUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarValetPaymentFooterAdapter extends RecyclerView.Adapter {

    private final ViewHolderClicks clicks;

    /**
     * items may be null here, because replaceItems allows for it, but getItemCount reads it
     * directly, so a null list must be replaced before the RecyclerView asks for a count.
     */
    public CarValetPaymentFooterAdapter(List items, ViewHolderClicks clicks) {
        this.items = items;
        this.clicks = clicks;
    }

    List items;

    @Override
    public int getItemViewType(int position) {
        // The position after the last card is the footer
        if(position == items.size())
            return 1;

        // All other positions get RecyclerView's default type 0, which onCreateViewHolder maps to
        // a card row. With 3 cards, positions 0 to 2 are cards and position 3 is the footer.
        return super.getItemViewType(position);
    }

    /**
     * The existing list is cleared and refilled in place rather than replaced, so a list passed to
     * the constructor changes too. A null argument leaves the list empty, and only the footer is
     * then shown.
     */
    public void replaceItems(List newItems) {
        if (items == null) {
            items = new ArrayList();
        }

        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }

        // A full refresh is needed because the footer's position moves whenever the number of
        // cards changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty card list still produces one row.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception from bind is printed and swallowed, so that row may keep whatever a
        // recycled holder showed before.
        try {
            if (holder instanceof CardViewHolder) {
                ((CardViewHolder) holder).bind(position);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_method_footer, parent, false);
            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_method, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * The footer and card holder classes add nothing to the base class. Their type only lets
     * onBindViewHolder skip footer rows.
     */
    public class FooterViewHolder extends PaymentMethodViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CardViewHolder extends PaymentMethodViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The class is not static, so bind can read the adapter's items and clicks. The constructor
     * looks up every view in the inflated row.
     */
    public abstract class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView brand;
        public AppCompatTextView pan;
        public AppCompatTextView expired;
        public AppCompatImageView brandIcon;
        public AppCompatImageView selectButton;
        public View divider;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);

            brand = itemView.findViewById(R.id.activity_car_valet_payment_method_circuito);
            pan = itemView.findViewById(R.id.activity_car_valet_payment_method_pan);
            brandIcon = itemView.findViewById(R.id.activity_car_valet_payment_method_img);
            selectButton = itemView.findViewById(R.id.activity_car_valet_payment_method_button);
            expired = itemView.findViewById(R.id.activity_car_valet_payment_method_expired);
            divider = itemView.findViewById(R.id.activity_car_valet_payment_method_divider);
        }

        public void bind(int position) {
            CardData cardData = (CardData) items.get(position);

            brand.setText(CommonUtility.getCardBrandName(brand.getContext(), cardData));
            pan.setText(CommonUtility.getMaskedPan(cardData));
            brandIcon.setImageResource(CommonUtility.getCardBrandIcon(cardData));

            // Only the status string "1" counts as usable. Any other status, null included, takes
            // the expired branch.
            if(!"1".equals(cardData.getStatus())) {
                expired.setVisibility(View.VISIBLE);
                selectButton.setImageResource(R.drawable.radio_button_disabled);
                // The listener is removed so that a recycled holder cannot select this card
                // through a previous card's listener.
                selectButton.setOnClickListener(null);
                expired.setText(null);

                // The expiry is formatted with the MM/yy pattern, a two-digit month and year
                // separated by a slash, and placed into the payment_method_expiration_date format
                // string.
                String expiryDate = String.format(Locale.ITALY, expired.getContext().getString(R.string.payment_method_expiration_date), new SimpleDateFormat("MM/yy", Locale.ITALY).format(cardData.getExpirationDate()));
                expired.setText(expiryDate);
            }
            else {
                expired.setVisibility(View.GONE);

                if(cardData.isDefault()) {
                    selectButton.setImageResource(R.drawable.radio_button_on);
                }
                else
                    selectButton.setImageResource(R.drawable.radio_button_off);

                // The lambda captures this row's CardData at bind time, so a tap reports the card
                // that was bound.
                if(clicks != null)
                    selectButton.setOnClickListener(v-> clicks.onCardClick(cardData));
            }

            // The divider is hidden only under the last card, the row just above the footer. With
            // 3 cards, position 2 hides it and positions 0 and 1 show it.
            if(position == (items.size()-1))
                divider.setVisibility(View.GONE);
            else
                divider.setVisibility(View.VISIBLE);
        }
    }

    public interface ViewHolderClicks {
        void onCardClick(CardData cardData);
    }
}
