/*
 * Captures the generic type MutableList<NewsFilerItem> so that Gson can deserialize tag buckets
 * into it.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.models.NewsFilerItem
import com.google.gson.reflect.TypeToken

class HandleTagsBucketsType: TypeToken<MutableList<NewsFilerItem>>()
