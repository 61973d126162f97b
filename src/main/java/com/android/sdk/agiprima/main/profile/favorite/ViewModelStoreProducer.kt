/*
 * Yields the hosting activity's view model store, so view models obtained with it are shared with
 * the activity and its fragments.
 */
package com.android.sdk.agiprima.main.profile.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fragment: Fragment): () -> ViewModelStore  {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
