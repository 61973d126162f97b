/*
 * Reacts to a tap on a tariff row in SubscriptionStep1Activity, reading and writing that
 * activity's package-visible fields. For an existing subscription it arms confirm to send an
 * UPDATE after a dialog; for a new purchase it records the tariff and subscribes at once.
 */
package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.SubscriptionAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffData;

class SubscriptionTariffClickListener implements SubscriptionAdapter.ViewHolderClicks {
    final SubscriptionStep1Activity owner;

    SubscriptionTariffClickListener(SubscriptionStep1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onTariffClick(SubscriptionTariffData data) {
        // Confirm is enabled only when the tapped tariff differs from the pending new campaign, or
        // from the current one if none is pending; e.g. current campaign A: tapping A disables it,
        // tapping B enables it.
        if (owner.subscription != null) {
            if (owner.subscription.getNewCampaignId() != null) {
                owner.mConfirm.setEnabled(!owner.subscription.getNewCampaignId().equals(data.getCampaignId()));
            } else {
                owner.mConfirm.setEnabled(!owner.subscription.getCampaignId().equals(data.getCampaignId()));
            }
            // Each tap replaces the listener and captures that tariff, so the UPDATE sends the
            // last tariff tapped.
            owner.mConfirm.setOnClickListener(c -> {
                String title = owner.getString(R.string.subscription_modifying_title);
                String description = owner.getString(R.string.subscription_modifying_description);
                String confirmLabel = owner.getString(R.string.confirm);
                String cancelLabel = owner.getString(R.string.cancel_);
                MessageDialog.SingleButtonCallback ok = msgDialog -> {
                    owner.sendSubscriptionRequest("UPDATE", owner.subscription, data);
                    return true;
                };
                owner.showMessageDialog(R.drawable.ic_alert_2, title, description, confirmLabel,
                        ok, cancelLabel, null, false);
            });
        } else {
            // Stored first because the INSERT success handler puts it in the next step's bundle.
            owner.selectedTariff = data;
            owner.subscribe(data.getCampaignId());
        }
    }
}
