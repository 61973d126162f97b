/*
 * Binds a Hit to a news list row and forwards row clicks to the OnItemClickListener with the
 * holder's current adapter position. The card shade and the tag tint depend on '=' characters in
 * the title. The formatted publication date is shown on the SDK-configured time background, and up
 * to three tags are joined into one line.
 */
package com.android.sdk.agiprima.adapters.viewHolders

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.dataBinding.TextBindingAdapters
import com.android.sdk.agiprima.databinding.NewsListItemBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.DateUtils

class HitViewHolder constructor(
    val binding: NewsListItemBinding, listener: OnItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is captured once here, so a recycled holder keeps reporting clicks to the
        // same listener whatever item it later shows.
        binding.root.setOnClickListener { onClick(this, listener, it) }
    }

    fun bind(item: Hit) {
        val innerCardView = binding.innerCard
        // Number of '=' among the first three title characters picks the card shade
        val levelCount = (item.title ?: "").take(3).toCharArray().count { it.toString() == "=" }
        innerCardView.setCardBackgroundColor(
            ContextCompat.getColor(
                innerCardView.context,
                if (levelCount == 1) {
                    R.color.gray_30
                } else if (levelCount == 2) {
                    R.color.gray_70
                } else if (levelCount == 3) {
                    R.color.gray_90
                } else {
                    R.color.white
                }
            )
        )

        binding.titleView.text = item.title

        val dateView = binding.dateView
        // A missing pubdate falls back to DateUtils.defaultDate() before formatting.
        dateView.text = DateUtils.formatDate(item.pubdate ?: DateUtils.defaultDate())
        dateView.setBackgroundColor(Color.parseColor(SDKParams.colors?.timeBackground))

        val tagsView = binding.tagsView
        val tagsSpannableString = SpannableStringBuilder()
        // Tags ["a","b","c","d"] become "a  b  c": the fourth is dropped, two spaces go between
        // tags and none after the last. A null tag list leaves the view empty.
        item.tags?.take(3)?.let { tagsList ->
            tagsList.forEachIndexed { index, element ->
                tagsSpannableString.append(element)
                if (index < tagsList.size - 1) {
                    tagsSpannableString.append("  ")
                }
            }
        }
        tagsView.text = tagsSpannableString
        tagsView.setTextColor(
            ContextCompat.getColor(
                tagsView.context,
                if ((item.title ?: "").contains("==")) {
                    R.color.gray_30
                } else {
                    R.color.gray_60
                }
            )
        )

        val titleView = binding.titleView
        // The title colour is applied after the text has been set, from the same title string.
        TextBindingAdapters.setLevelTextColor(titleView, item.title)
    }

    companion object {
        private fun onClick(holder: HitViewHolder, listener: OnItemClickListener, view: View) {
            // While the item is being removed or before layout, the position is NO_POSITION and
            // the click is dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.adapterPosition, view)
            }
        }
    }
}
