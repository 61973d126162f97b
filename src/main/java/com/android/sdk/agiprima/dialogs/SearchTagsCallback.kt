/*
 * Handles the tag search response for the dialog. An error carrying a code is passed to showError.
 * Otherwise the tags replace the dialog's filter list as lowercase suggestion items with
 * duplicates removed.
 */
package com.android.sdk.agiprima.dialogs

import com.android.sdk.agiprima.models.MyAgiFilterItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import org.json.JSONObject

@Instrumented
internal class SearchTagsCallback(private val dialog: MyAgiFilterDialog) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        if (response.has("error") && response.getJSONObject("error").length() > 0) {
            val error = response.getJSONObject("error")
            if (error.has("code")) {
                val code = error.getString("code")
                // An error object without a code is ignored.
                dialog.showError(code)
            }
        } else if (response.has("data") && response.getJSONObject("data").length() > 0) {
            val data = response.getJSONObject("data")
            val gson = Gson()
            var tagsList: List<String> =
                GsonInstrumentation.fromJson<List<String>>(
                    gson,
                    data.getString("contentTags"),
                    object : TypeToken<List<String>>() {}.type
                )
            // Lowercasing before distinctBy lets "Sport" and "sport" collapse into one item.
            tagsList = tagsList.map { it.lowercase(Locale.getDefault()) }
            val items = tagsList.map { MyAgiFilterItem(name = it, isSuggestion = true) }
            dialog.filterAdapter.items = items.distinctBy { it.name }.toMutableList()
            dialog.filterAdapter.notifyDataSetChanged()
        }
    }
}
