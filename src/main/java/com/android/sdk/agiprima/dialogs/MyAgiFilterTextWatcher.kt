package com.android.sdk.agiprima.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import java.util.Locale

/**
 * MyAgiFilterTextWatcher handles text changes in the search EditText field.
 *
 * This handles displaying the search result and changing icon or not.
 *
 * @param dialog Reference to the MyAgiFilterDialog.
 */
internal class MyAgiFilterTextWatcher(private val dialog: MyAgiFilterDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The end icon and focus are updated on every change, including when the text becomes empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val binding = dialog.mBinding

        // Set the end icon based on whether the text is empty
        binding.inputSearchLayout.setEndIconDrawable(if (s.isNullOrEmpty()) R.drawable.ic_search else R.drawable.ic_close_small)

        // Request or clear focus based on whether the text is not empty
        if (!s.isNullOrEmpty()) {
            binding.inputSearchLayout.requestFocus()
        } else {
            binding.inputSearchLayout.clearFocus()
        }

        // Set the visibility of views based on the content of the text
        if (s != null) {
            // A search only starts once the text has at least 3 characters and is not all
            // whitespace. For example, "ab" or "   " shows the default view, while "abc" starts a
            // search.
            dialog.isSearchActive = !s.isBlank() && s.length >= 3
            val visibility = if (dialog.isSearchActive) View.GONE else View.VISIBLE

            binding.followedLabel.visibility = visibility
            binding.followedList.visibility = visibility
            binding.filtersLabel.visibility = visibility

            if (dialog.isSearchActive) {

                // Clear previous items and notify adapter
                val adapter = dialog.filterAdapter
                // Old results are cleared before the request so they are not shown while the new
                // suggestions load.
                adapter.items = ArrayList()
                adapter.notifyDataSetChanged()

                // Request search results for the query
                val viewModel = dialog.viewModel
                // The query is lowercased with the default locale before it is sent.
                viewModel.getSuggestions(s.toString().lowercase(Locale.getDefault()), SearchTagsCallback(dialog))
            } else {
                dialog.refreshFilterList()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
