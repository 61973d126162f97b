/*
 * Adapts the Activity Result API to launch a caller-built Intent unchanged and hand back the
 * result Intent only on RESULT_OK, so cancellation or failure delivers null.
 */
package com.android.sdk.agiprima.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ResultIntentContract : ActivityResultContract<Intent, Intent?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return if (resultCode == Activity.RESULT_OK) {
            intent
        } else {
            null
        }
    }

}
