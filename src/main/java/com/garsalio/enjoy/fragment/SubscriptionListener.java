/*
 * Declares three callbacks a listener receives: a chosen SubscriptionData with a step string, an
 * opened subscription's arguments Bundle, and a change of the loading flag.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;

import com.garsalio.enjoy.service.reservation.model.SubscriptionData;

public interface SubscriptionListener {
    void onSubscriptionSelected(final String step, final SubscriptionData subscriptionData);
    void onSubscriptionOpened(final Bundle arguments);
    void onLoadingChanged(final boolean isLoading);
}
