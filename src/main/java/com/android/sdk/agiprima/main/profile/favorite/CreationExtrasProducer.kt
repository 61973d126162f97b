/*
 * Supplies creation extras for a view model lookup: the passed producer's result when one is
 * given, otherwise the hosting activity's default extras.
 */
package com.android.sdk.agiprima.main.profile.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer (
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras{
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // should be invoked only while attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
