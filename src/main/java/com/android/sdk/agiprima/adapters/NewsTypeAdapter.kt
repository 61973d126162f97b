/*
 * Shows news types as rows whose text colour and background shade depend on '=' marks in the name,
 * with an indicator for selected rows. Tapping the text flips isSelected and rebinds the row. No
 * listener is told, so callers read the selection from items.
 */
package com.android.sdk.agiprima.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.dataBinding.TextBindingAdapters
import com.android.sdk.agiprima.databinding.NewsTypeItemBinding
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.sdk.SDKParams

class NewsTypeAdapter : RecyclerView.Adapter<NewsTypeViewHolder>() {

    var items: List<NewsFilerItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NewsTypeViewHolder, position: Int) {

        val item = items[position]

        holder.view.textView.text = item.name

        // TextBindingAdapters picks the text colour from the name.
        TextBindingAdapters.setLevelTextColor(holder.view.textView, item.name)

        // Longer runs are checked first because "===" also contains "==" and "=". For example, "A
        // ==" gives gray_70, and a name with no '=' gives white_smoke.
        holder.view.background.setBackgroundColor(
            ContextCompat.getColor(
                holder.view.textView.context,
                if (item.name.contains("===")) R.color.gray_90 else if (item.name.contains("==")) R.color.gray_70 else if (item.name.contains(
                        "="
                    )
                ) R.color.gray_30 else R.color.white_smoke
            )
        )

        // INVISIBLE keeps the indicator's space, so the row layout doesn't shift when selection
        // changes.
        holder.view.selectedIndicator.visibility =
            if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // Colour is read from SDKParams on every bind; parseColor throws on a value it cannot
        // parse.
        holder.view.selectedIndicator.setBackgroundColor(Color.parseColor(SDKParams.colors?.lineFilterNewsType))

        holder.view.textView.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsTypeViewHolder {
        return NewsTypeViewHolder(
            NewsTypeItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.news_type_list_view,
                    parent,
                    false
                )
            )
        )
    }
}
