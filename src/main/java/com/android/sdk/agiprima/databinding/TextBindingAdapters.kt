/*
 * Gives layouts two binding attributes for MaterialTextView: one renders an HTML string as styled
 * text, and the other sets the text color from a level string. Both accept null.
 */
package com.android.sdk.agiprima.dataBinding

import android.annotation.SuppressLint
import android.text.Html
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.android.sdk.agiprima.R
import com.google.android.material.textview.MaterialTextView

@Suppress("unused")
object TextBindingAdapters {
    /**
     * A null text becomes an empty string, so the view is cleared rather than left unchanged.
     */
    @JvmStatic
    @BindingAdapter("bind_setter_html_text")
    fun setHtmlText(textView: MaterialTextView, text: String?) {
        // Compact mode separates block-level elements with single line breaks.
        textView.text = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
    }

    @SuppressLint("ResourceType")
    @JvmStatic
    @BindingAdapter("bind_setter_level_text_color")
    fun setLevelTextColor(textView: MaterialTextView, level: String?) {
        // The color depends on how many '=' appear in the first three characters
        val count =
            (level?.take(3).orEmpty().count { it.toString() == "=" })
        // For example, "==a" counts 2 and gets gray_5, while null or "abc" counts 0 and falls to
        // the else branch, gray_90.
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context, when (count) {
                    1 -> {
                        R.color.gray_90
                    }

                    2 -> {
                        R.color.gray_5
                    }

                    3 -> {
                        R.color.gray_5
                    }

                    else -> {
                        R.color.gray_90
                    }
                }
            )
        )

    }
}
