package com.android.sdk.agiprima.dialogs

import android.text.Editable
import android.text.TextWatcher
import com.android.sdk.agiprima.R

/**
 * NewsFilterTextWatcher handles text changes in the search EditText field.
 *
 * This changes the end icon and the focus of the search field.
 *
 * @param dialog Reference to the NewsFilterDialog.
 */
internal class NewsFilterTextWatcher(private val dialog: NewsFilterDialog) : TextWatcher {

    /**
     * TextWatcher requires this method. Only onTextChanged reacts to input.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only the icon and focus change here. This watcher does no filtering.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val binding = dialog.mBinding
        // Set the end icon based on whether the text is empty
        binding.inputLayout.setEndIconDrawable(if (s.isNullOrEmpty()) R.drawable.ic_search else R.drawable.ic_close_small)

        // Request or clear focus based on whether the text is not empty
        if (!s.isNullOrEmpty()) {
            binding.inputLayout.requestFocus()
        } else {
            binding.inputLayout.clearFocus()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
