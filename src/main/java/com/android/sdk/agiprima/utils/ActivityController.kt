/*
 * Shared, process-wide intent status and tag; clear() resets both fields to null.
 */
package com.android.sdk.agiprima.utils

import com.android.sdk.agiprima.enums.NewsItemExtra

object ActivityController {

    var intentStatus:NewsItemExtra? = null
    var intentTag:String? = null

    fun clear() {
        intentStatus = null
        intentTag = null
    }


}
