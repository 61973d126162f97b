/*
 * Holds a news type row, using the binding's rootLayout as the item view so the adapter can reach
 * its views.
 */
package com.android.sdk.agiprima.adapters

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.databinding.NewsTypeItemBinding

class NewsTypeViewHolder(val view: NewsTypeItemBinding): RecyclerView.ViewHolder(view.rootLayout)
