/*
 * Row holder for a filter that can be followed; its button reports an add to FilterToggleListener
 * and is tinted with the configured plus color.
 */
package com.android.sdk.agiprima.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.databinding.ImageButtonLayoutBinding
import com.android.sdk.agiprima.sdk.SDKParams

/**
 * ViewHolder for items that can be followed.
 *
 */
class PlusFilterViewHolder(
    view: ImageButtonLayoutBinding, listener:
    FilterToggleListener
) : FilterViewHolder(view.root) {

    init {
        view.imageButton.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onFilterToggled(adapterPosition, false)
            }
        }
        // The tint is read from SDKParams colors and parsed as a color string once, when the
        // holder is created.
        view.imageButton.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(SDKParams.colors?.plusFilterBackground))
    }
}
