/*
 * Holds a news section row, using the binding's rootFrame as the item view.
 */
package com.android.sdk.agiprima.adapters

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.databinding.FrameTextBinding

class NewsSectionViewHolder(val view: FrameTextBinding) : RecyclerView.ViewHolder(view.rootFrame)
