package com.android.sdk.agiprima.views

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class TrimWatcher(
    private val editText: TextInputEditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Strips leading characters up to ' ', which covers spaces and control characters; trailing
     * ones stay so further words can be typed. Text with no space is left untouched.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text: String = editText.text.toString()
        if (text.contains(" ")) {
            var len = text.length - 1
            var st = 0
            var startFound = false
            while (st <= len) {
                // Scans forward until a non-blank character is found, then backward from the end.
                val cu = if (startFound) text[len] else text[st]
                val match = cu <= ' '
                if (!startFound) {
                    if (!match)
                        startFound = true
                    else
                        st++
                } else {
                    if (match)
                        len--
                    else
                        break
                }
            }
            // For "  ab " this gives st 2, so the result is "ab ". For all-blank "   " it gives st
            // 3, an empty string.
            val trimmed = text.substring(st)
            // setText re-triggers this watcher, so only update when trimming changed the text
            if (trimmed != text) {
                val cursor = (editText.selectionStart - st).coerceIn(0, trimmed.length)
                editText.setText(trimmed)
                editText.setSelection(cursor)
            }
        }
    }
}
