/*
 * Shows news sections as text tags drawn with colours from SDKParams and toggles a section's
 * selection on tap. Each tap flips isSelected, rebinds that row and passes the item to the
 * fragment's onSelectFilter with false. The caller sets fragment and items. If fragment is null,
 * taps still toggle the selection but nothing is notified.
 */
package com.android.sdk.agiprima.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.databinding.FrameTextBinding
import com.android.sdk.agiprima.main.news.NewsFragment
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.sdk.SDKParams

import java.util.ArrayList

class NewsSectionsAdapter : RecyclerView.Adapter<NewsSectionViewHolder>() {

    var fragment: NewsFragment? = null

    var items: List<NewsFilerItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NewsSectionViewHolder, position: Int) {

        val item = items[position]

        holder.view.textView.text = item.name

        val backgroundDrawable = GradientDrawable().apply {
            // Color.parseColor throws on a colour string it cannot parse, so SDKParams.colors must
            // hold valid values before binding.
            setColor(Color.parseColor(SDKParams.colors?.tagBackground))
            // Stroke width is 2 dp in pixels; for example, 4 px at density 2.
            setStroke(
                (2 * Resources.getSystem().displayMetrics.density).toInt(),
                Color.parseColor(SDKParams.colors?.tagLine)
            )
        }

        val layers = arrayOf<Drawable>(backgroundDrawable)
        val layerDrawable =
            LayerDrawable(
                layers
            )

        // Negative insets push the stroke outside on every side but the bottom
        val bottomInset = (2 * Resources.getSystem().displayMetrics.density).toInt()
        // At density 2 the layer is inset -8 px on the left, top and right, and +4 px at the
        // bottom.
        val sideInset = (-4 * Resources.getSystem().displayMetrics.density).toInt()
        layerDrawable.setLayerInset(0, sideInset, sideInset, sideInset, bottomInset)

        holder.view.textView.background = layerDrawable

        holder.view.rootFrame.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
            // Only the tapped item is passed, wrapped in a one-item list.
            fragment?.onSelectFilter(listOf(item), false)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsSectionViewHolder {
        return NewsSectionViewHolder(
            FrameTextBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.news_sections_list_view,
                    parent,
                    false
                )
            )
        )
    }


}
