/*
 * Moves a filter item between the followed and available lists of the owner's dialog when its
 * button is pressed. It then saves the followed list and refreshes the MyAgi screen without a full
 * reload.
 */
package com.android.sdk.agiprima.adapters

import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.utils.UiUtils

/**
 * Listener for filter add/remove.
 *
 */
class FilterToggleListener internal constructor(val owner: MyAgiFilterSelectedAdapter) {
    fun onFilterToggled(position: Int, remove: Boolean) {
        val dialog = owner.listener
        val item = owner.items[position]
        // Removing drops the item from the followed list, and only non-suggestion items return to
        // the available list.
        if (remove) {
            dialog.followedAdapter.removeItem(item)
            if (!item.isSuggestion) {
                dialog.filterAdapter.addItem(item)
            }
        } else {
            // A chosen suggestion clears the search box and hides the keyboard. If an available
            // item has the same name, ignoring case, the item is removed there and no longer
            // marked a suggestion.
            if (item.isSuggestion) {
                dialog.mBinding.inputSearch.setText(null)
                UiUtils.hideKeyboard(dialog.mBinding.inputSearch, dialog.requireContext())
                val filterAdapter = dialog.filterAdapter
                val matchFound = filterAdapter.positionedItems()
                    .any { myAgiFilterItem ->
                        myAgiFilterItem.name
                            .equals(item.name, ignoreCase = true)
                    }

                if (matchFound) {
                    dialog.filterAdapter.removeItem(item)
                    item.isSuggestion = false
                }
            }
            dialog.followedAdapter.addItem(item)
            dialog.filterAdapter.removeItem(item)
        }
        PrefUtils.saveMyAgiFilterItems(dialog.followedAdapter.positionedItems())
        dialog.myAgiFragment?.refreshItems(false)
    }
}
