/*
 * Shows hits in a RecyclerView and asks its callback for more data when the last row is bound.
 * Every row uses the same layout, chosen by showHeader at construction. Callers fill hits and set
 * totalCount. A load request is posted to the activity's window handler, which sets isLoading and
 * calls listener.reset() if the network check passes. Nothing here sets isLoading back to false,
 * so later loads stay blocked until the caller clears it. Row clicks go through
 * HitClickAdapterListener, which reads hits by position.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.adapters.viewHolders.HitViewHolder
import com.android.sdk.agiprima.adapters.viewHolders.ImageHitViewHolder
import com.android.sdk.agiprima.databinding.ArticleListItemBinding
import com.android.sdk.agiprima.databinding.NewsListItemBinding
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.models.Hit

import java.util.ArrayList

class HitListAdapter (
    private val showHeader: Boolean,
    private val showHeaderVisibility: Boolean,
    private val activity: BaseActivity<*, *>,
    val listener: HitCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    val hits : ArrayList<Hit> = arrayListOf()

    private val pageSize : Int = 3

    var totalCount : Int = 0

    var isLoading : Boolean = false

     constructor(
        activity: BaseActivity<*, *>,
        listener: HitCallback
    ) : this (false, false,  activity, listener)

    init {
        // Stable ids depend on getItemId giving each hit a fixed id across rebinds.
        setHasStableIds(true)
    }

    fun clear() {
        if (hits.isNotEmpty()) {
            hits.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = hits.size

    override fun getItemId(position: Int): Long {
        // A hit whose id is null gets item id 0.
        return hits[position].id?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has the same type: 0 selects the article layout with an image, and 1 selects
        // the news layout.
        return if (!showHeader)
            1
        else
            0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Fires when the last row or beyond is bound, no load is running and fewer hits are held
        // than totalCount. For example, with 10 hits, totalCount 25 and position 9: 9 >= 9, 10 <
        // 25 and 10 <= 12, so a load is requested.
        if (position >= hits.size - 1 && !isLoading && hits.size < totalCount && hits.size <= position + pageSize) {
            // Posting moves the network check and the callback out of the bind pass.
            activity.window.decorView.handler.post {
                if (!activity.checkNetwork()) {
                    Toast.makeText(
                        activity,
                        R.string.internet_connection_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Set before reset() so rows bound in the meantime don't request again.
                    isLoading = true
                    listener.reset()
                }
            }
        }

        if (holder is HitViewHolder)
            holder.bind(hits[position])
        else
            if (holder is ImageHitViewHolder) {
                // With the flag set, only the first row shows its image and every other row hides
                // it. Without the flag, the visibility is left untouched.
                if (showHeaderVisibility)
                    holder.binding.imageView.visibility =
                        if (position == 0) View.VISIBLE else View.GONE
                holder.bind(hits[position])
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 0)
            ImageHitViewHolder(
                ArticleListItemBinding.inflate(
                    layoutInflater, parent
                ),
                HitClickAdapterListener(this)
        )
        else
            HitViewHolder(
                NewsListItemBinding.inflate(
                    layoutInflater, parent
                ),
                HitClickAdapterListener(this)
        )
    }

}
