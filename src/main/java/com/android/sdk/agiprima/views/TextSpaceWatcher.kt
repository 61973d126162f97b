package com.android.sdk.agiprima.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextSpaceWatcher(private val editText: EditText): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val value = editText.text.toString()
        // Trim leading whitespace; trailing whitespace stays so further words can be typed
        if (value.contains(" ")) {
            var startIndex = 0
            var endIndex = value.length - 1
            var startRemover = false

            // First moves startIndex past leading whitespace, then moves endIndex back. "  ab "
            // becomes "ab ", inner spaces stay, and an all-whitespace value becomes empty.
            while (startIndex <= endIndex) {
                val startChar = value[if (!startRemover) startIndex else endIndex]
                val isSpace = startChar <= ' '

                if (!startRemover) {
                    if (!isSpace) {
                        startRemover = true
                    } else startIndex++
                } else {
                    if (!isSpace) {
                        break
                    } else endIndex--
                }
            }
            val trimmed = value.substring(startIndex)
            // setText fires this watcher again, so only set a changed value
            if (trimmed != value) {
                val cursor = editText.selectionStart - startIndex
                editText.setText(trimmed)
                editText.setSelection(cursor.coerceIn(0, trimmed.length))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
