/*
 * Returns the hosting activity's default view model factory, so view models created through it
 * match activity-scoped ones; requireActivity throws if the fragment is detached.
 */
package com.android.sdk.agiprima.main.profile.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
