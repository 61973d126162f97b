/*
 * Gson type token that captures List<TagInfo>, whose element type erasure would otherwise drop.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.models.TagInfo
import com.google.gson.reflect.TypeToken

class TagInfoListToken : TypeToken<List<TagInfo>>()
