package com.android.sdk.agiprima.utils

import android.content.res.Resources

object DpUtils {
    /**
     * Density-independent pixels to pixels, truncated like SDKConfig's nav bar height.
     */
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
