package com.android.sdk.agiprima.listeners

import android.view.View

interface OnItemClickListener {
    /**
     * position is the index of the clicked row, and view is the clicked view.
     */
    fun onItemClick(position: Int, view: View)
}
