/*
 * Holds a news tag card row and tints its action button with the flagFilter colour from SDKParams
 * when the holder is created.
 */
package com.android.sdk.agiprima.adapters

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.databinding.CardButtonBinding
import com.android.sdk.agiprima.sdk.SDKParams

class NewsTagViewHolder(val view: CardButtonBinding) : RecyclerView.ViewHolder(view.rootCard) {
    init {

        // Set once per holder, not on each bind.
        view.actionButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(SDKParams.colors?.flagFilter))
    }
}
