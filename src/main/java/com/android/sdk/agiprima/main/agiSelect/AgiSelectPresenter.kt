/*
 * Drives the select screen's tag list. loadData shows progress and asks the view to fetch the
 * sections URL, passing a TagsRequestCallback built from this presenter and the view.
 * loadTagsResult parses the "items" of a tags response into TagInfo objects, fills in each
 * download URL, gives the list to the view and stores the raw response offline under
 * "AGI_SELECT_TAGS". handleAssetResult passes asset responses to requestWithDefaults with success
 * and error callbacks.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.main.base.requestWithDefaults
import android.content.Context
import com.android.sdk.agiprima.CdnUrls
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.models.TagInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

@Instrumented
class AgiSelectPresenter(context: Context) :
    BasePresenter<AgiSelectView>(context) {

    fun loadData() {
        ifViewAttached {
            view ->
            (view as AgiSelectFragment).showProgressBar()
            // The "?b=" query carries the current time in milliseconds, so each request URL
            // differs from the last.
            view.requestTags((CdnUrls.getSectionsUrl() + "?b=" + System.currentTimeMillis()), TagsRequestCallback(
                    this,
                    view
                ))
        }

    }

    internal fun loadTagsResult(result: JSONObject) {
        ifViewAttached {
                v ->
            if (result.has("items")) {
                val gson = Gson()
                // The TypeToken keeps the List<TagInfo> element type, which Gson cannot get from
                // the erased generic type.
                val items = gson.fromJson<List<TagInfo>>(
                    result.getString("items"), object : TypeToken<List<TagInfo>>() {
                    }.type)
                for (tagInfo: TagInfo in items) {
                    // For example, a base URL ending in "/" and a zip name "a.zip" give
                    // ".../a.zip".
                    tagInfo.fileUrl = CdnUrls.getBaseUrl() + tagInfo.zipFileName
                }
                v.setTagsList(items)
                // The whole response is stored, not only the parsed items.
                v.insertOffline(NewsOffline("AGI_SELECT_TAGS", JSONObjectInstrumentation.toString(result)))
            }
        }
    }


    internal fun handleAssetResult(result: JSONObject) {
        ifViewAttached {
            view ->
            requestWithDefaults(result, false, AssetResultSuccessCallback(view), AssetResultErrorCallback(view, this))
        }
    }

}
