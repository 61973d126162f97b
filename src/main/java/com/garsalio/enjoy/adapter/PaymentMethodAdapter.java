package com.garsalio.enjoy.adapter;

import com.garsalio.enjoy.service.user.model.CardData;

import java.util.List;

/**
 * The card rows of CarValetPaymentFooterAdapter without its footer: the screen has its own add
 * button. A click on a valid card's radio hands the card to the listener.
 */
public class PaymentMethodAdapter extends CarValetPaymentFooterAdapter {

    public PaymentMethodAdapter(List<CardData> items, ViewHolderClicks clicks) {
        super(items, clicks);
    }

    /**
     * Shows the given list (null: no rows) in place of the current one.
     */
    public void setItems(List<CardData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
