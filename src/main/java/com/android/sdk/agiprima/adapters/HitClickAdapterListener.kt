/*
 * Forwards a row click to the adapter's callback, passing the hit at the clicked position.
 */
package com.android.sdk.agiprima.adapters

import android.view.View

import com.android.sdk.agiprima.listeners.OnItemClickListener

class HitClickAdapterListener(
    private val hitAdapter: HitListAdapter
) : OnItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        hitAdapter.listener.onHit(hitAdapter.hits[position])
    }
}
