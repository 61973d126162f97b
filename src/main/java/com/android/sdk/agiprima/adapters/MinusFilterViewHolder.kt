/*
 * Row holder for a followed filter whose tinted button reports a removal to FilterToggleListener.
 */
package com.android.sdk.agiprima.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.databinding.ImageButtonPanelBinding
import com.android.sdk.agiprima.sdk.SDKParams

/**
 * ViewHolder for items currently followed.
 *
 */
class MinusFilterViewHolder(
    val view: ImageButtonPanelBinding,
    listener:
    FilterToggleListener
) :
    FilterViewHolder(view.root) {
    init {

        view.imageButton.setOnClickListener {
            // Clicks while the holder has no adapter position, such as during a removal animation,
            // are ignored so items is never indexed with -1.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onFilterToggled(adapterPosition, true)
            }
        }
        view.imageButton.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(SDKParams.colors?.minusFilterBackground))
    }
}
