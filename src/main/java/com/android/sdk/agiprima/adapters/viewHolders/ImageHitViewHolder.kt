/*
 * Binds a Hit to an article row with an image and forwards row clicks to the OnItemClickListener
 * with the current adapter position. It picks an image link from the item's second entry and loads
 * it with Glide, then renders the title as HTML. The "updated at" line is one
 * SpannableStringBuilder assembled in order: label, formatted pubdate, then the CET date. Each
 * span's start is taken from the builder's length just before its segment is appended.
 */
package com.android.sdk.agiprima.adapters.viewHolders

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.dataBinding.TextBindingAdapters
import com.android.sdk.agiprima.databinding.ArticleListItemBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.Links
import com.android.sdk.agiprima.utils.DateUtils
import com.android.sdk.agiprima.views.HighlightSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textview.MaterialTextView

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ImageHitViewHolder constructor(
    val binding: ArticleListItemBinding, listener: OnItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick(this, listener, it) }
    }

    fun bind(item: Hit) {
        val imageView: ImageView = binding.imageView
        // Clearing first means a recycled row never shows the previous item's image, even when
        // this item ends up with nothing to load.
        Glide.with(imageView.context).clear(imageView)
        var image: Links? = null
        if (item.entries?.isNotEmpty() == true) {
            // Only the second entry carries the article images
            val entry = item.entries?.takeIf { it.size > 1 }?.get(1)
            for (link in entry?.links ?: listOf()) {
                // The first preference is the other-alternate link with block "750x372"; the first
                // match wins.
                if (link.rel == "other-alternate" && link.block == "750x372") {
                    image = link
                    break
                }
            }
            if (image == null) {
                // The fallback is the first image/jpeg link of the same entry.
                for (link in entry?.links ?: listOf()) {
                    if (link.type == "image/jpeg") {
                        image = link
                        break
                    }
                }
            }
            // A chosen link without an href is skipped, leaving the view cleared. Otherwise gray_5
            // shows while loading, app_icon shows on error, and the image cross-fades in over 500
            // ms.
            if (image != null && image.href != null) {
                Glide.with(imageView.context)
                    .load(image.href)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(R.color.gray_5)
                    .error(R.drawable.app_icon)
                    .into(imageView)
            }
        }

        val titleView: MaterialTextView = binding.titleView
        TextBindingAdapters.setHtmlText(titleView, item.title)

        val updatedAtView: MaterialTextView = binding.updatedAtView

        val dateString = item.pubdate ?: DateUtils.defaultDate()
        val context = updatedAtView.context

        val updatedAtPartialString = context.getString(R.string.label_updated_at)

        val updatedAtSpannableString = SpannableStringBuilder()
        // The trailing space is inside the regular-style span, which runs from 0 to the current
        // length.
        updatedAtSpannableString.append(updatedAtPartialString).append(" ")
        val openSansRegularFont = ResourcesCompat.getFont(context, R.font.open_sans_regular)
        // StyleSpan takes the Typeface style value, not the font itself; when getFont returns null
        // this span is not added.
        openSansRegularFont?.style?.let { openSansRegularStyle ->
            updatedAtSpannableString.setSpan(
                StyleSpan(openSansRegularStyle), 0, updatedAtSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // If the label were "Updated at", the builder length would be 11 after the space, so the
        // date span would start at 11.
        var spanStart = updatedAtSpannableString.length
        updatedAtSpannableString.append(DateUtils.formatDate(dateString)).append(" ")
        val openSansSemiBoldFont = ResourcesCompat.getFont(context, R.font.open_sans_semibold)
        openSansSemiBoldFont?.style?.let { openSansSemiBoldStyle ->
            updatedAtSpannableString.setSpan(
                StyleSpan(openSansSemiBoldStyle),
                spanStart,
                updatedAtSpannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The highlight covers the same range as the semibold span: the formatted date and its
        // trailing space. HighlightSpan is also given that start and end.
        updatedAtSpannableString.setSpan(
            HighlightSpan(
                ContextCompat.getColor(context, R.color.yellow), spanStart, updatedAtSpannableString.length
            ), spanStart, updatedAtSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps this gray_85 span from growing, so the CET segment
        // appended later stays outside it and gets its own gray_50 colour.
        updatedAtSpannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_85)),
            0,
            updatedAtSpannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // UTC date format
        val utcDateNewsFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // CET Date Format
        val cetNewsDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("CET")
        }
        // News date in CET, empty when it cannot be parsed
        val newsDateString = try {
            // A pubdate that doesn't match the pattern with a literal 'Z' throws here, and the
            // segment becomes empty.
            val date = utcDateNewsFormat.parse(item.pubdate ?: DateUtils.defaultDate())
            cetNewsDateFormat.format(date ?: DateUtils.defaultDate())
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }

        // The start moves to the current end so the gray_50 and semibold spans cover only the CET
        // date.
        spanStart = updatedAtSpannableString.length
        updatedAtSpannableString.append(newsDateString)
        updatedAtSpannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_50)),
            spanStart,
            updatedAtSpannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same semibold font is loaded again for the CET segment.
        val openSansSaemiBoldFont = ResourcesCompat.getFont(context, R.font.open_sans_semibold)
        openSansSaemiBoldFont?.style?.let { openSansSaemiBoldStyle ->
            updatedAtSpannableString.setSpan(
                StyleSpan(openSansSaemiBoldStyle),
                spanStart,
                updatedAtSpannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        updatedAtView.text = updatedAtSpannableString
    }

    companion object {
        private fun onClick(holder: ImageHitViewHolder, listener: OnItemClickListener, view: View) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.adapterPosition, view)
            }
        }
    }
}
