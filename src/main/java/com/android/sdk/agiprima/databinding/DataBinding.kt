/*
 * Static helpers that fill Material text views, image views and cards from news data, each working
 * alone on the view it is given. The text helpers build a SpannableStringBuilder by appending a
 * segment, remembering where it began, and spanning from that start to the current length. Card
 * background and title colour both pick their colour from the count that
 * ValidationUtils.getEqualLength returns for the title, so the two stay in step. setNewsDate also
 * reads the time background colour from SDKParams.colors.
 */
package com.android.sdk.agiprima.dataBinding

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.FormatUtils
import com.android.sdk.agiprima.utils.GlideApp
import com.android.sdk.agiprima.utils.ImageUtils
import com.android.sdk.agiprima.utils.ValidationUtils
import com.android.sdk.agiprima.views.CustomUnderlineSpan
import com.google.android.material.textview.MaterialTextView

object DataBinding {

    @JvmStatic
    fun setHtmlText(textView: MaterialTextView, text: String?) {
        // From API 24 the compact mode is used, and older devices take the deprecated
        // single-argument call; a null text becomes empty text on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.text = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_COMPACT)
        else
            @Suppress("DEPRECATION")
            textView.text = Html.fromHtml(text ?: "")
    }

    @JvmStatic
    fun setArticleDate(textView: MaterialTextView, date: String?) {
        val context = textView.context
        val spannable = SpannableStringBuilder()
        spannable.append(context.getString(R.string.label_updated_at)).append(" ")
        // StyleSpan takes only the style flags of the loaded font, not its face, and the span is
        // skipped when getFont returns null.
        ResourcesCompat.getFont(context, R.font.open_sans_regular)?.style?.let {
            spannable.setSpan(
                StyleSpan(it),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // start marks where the time begins, so the spans below cover the time and its trailing
        // space but not the label.
        var start = spannable.length
        // A null date falls back to FormatUtils.current, here and for the date part below.
        spannable.append(FormatUtils.formatTime(date ?: FormatUtils.current)).append(" ")
        ResourcesCompat.getFont(context, R.font.open_sans_semibold)?.style?.let {
            spannable.setSpan(
                StyleSpan(it),
                start,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannable.setSpan(
            CustomUnderlineSpan(
                ContextCompat.getColor(context, R.color.yellow),
                start,
                spannable.length
            ),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This grey covers the label and the time only, because it is set before the date is
        // appended; the date gets its own grey below.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_85)),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For example, if the label and its space take 11 characters and the time and its space
        // take 6, the time spans 11 to 17 and the date starts at 17.
        start = spannable.length
        spannable.append(FormatUtils.formatDate(date ?: FormatUtils.current))
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_50)),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ResourcesCompat.getFont(context, R.font.open_sans_semibold)?.style?.let {
            spannable.setSpan(
                StyleSpan(it),
                start,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
    }

    @JvmStatic
    fun setNewsImage(imageView: ImageView, hit: Hit) {
        // The view is cleared first, so a recycled row whose hit has no entries or no image href
        // does not keep the previous hit's image.
        GlideApp.with(imageView.context).clear(imageView)
        // When there are no entries, or no image or href is found, the view stays cleared.
        if (hit.entries.isNullOrEmpty().not()) {
            ValidationUtils.getImageUrl(hit)?.href?.let {
                ImageUtils.loadImage(GlideApp.with(imageView.context), it, imageView)
            }
        }
    }

    @JvmStatic
    fun setNewItemTags(textView: MaterialTextView, hit: Hit) {
        val tags = SpannableStringBuilder()
        // A null tag list leaves the text empty; for the tags a, b, c and d the text is "a  b  c".
        hit.tags.run {
            // At most three tags, separated by two spaces
            this?.take(3)?.iterator()?.let { iterator ->
                while (iterator.hasNext()) {
                    tags.append(iterator.next())
                    if (iterator.hasNext()) tags.append("  ")
                }
            }
        }
        textView.text = tags
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context, when {
                    // A title containing "==" turns the tags gray_30; a null title counts as false
                    // and gives gray_60.
                    hit.title?.contains("==") ?: false -> R.color.gray_30
                    else -> R.color.gray_60
                }
            )
        )
    }

    @JvmStatic
    fun setNewsDate(textView: MaterialTextView, date: String?) {
        textView.text = FormatUtils.formatTime(date ?: FormatUtils.current)
        textView.setBackgroundColor(Color.parseColor(SDKParams.colors?.timeBackground))
    }

    @JvmStatic
    fun setNewsItemBgColor(view: CardView, title: String?) {
        // A count of 1, 2 or 3 picks one of three greys, and any other count, including zero,
        // gives white.
        val levelCount = ValidationUtils.getEqualLength(title)
        view.setCardBackgroundColor(
            ContextCompat.getColor(
                view.context, when (levelCount) {
                    1 -> R.color.gray_30
                    2 -> R.color.gray_70
                    3 -> R.color.gray_90
                    else -> R.color.white
                }
            )
        )
    }

    @JvmStatic
    fun setNewsItemTitleColor(textView: MaterialTextView, title: String?) {
        val levelCount = ValidationUtils.getEqualLength(title)
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context, when (levelCount) {
                    // Counts 2 and 3 use gray_5 over the gray_70 and gray_90 cards that
                    // setNewsItemBgColor picks for the same counts; all other counts use gray_90.
                    2, 3 -> R.color.gray_5
                    else -> R.color.gray_90
                }
            )
        )
    }
}
