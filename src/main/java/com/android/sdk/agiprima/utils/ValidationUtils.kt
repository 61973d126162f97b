/*
 * Helpers for reading server JSON responses and the Hit model built from them. Parsing failures
 * are printed and yield a default Hit instead of an exception, and the other helpers return 0 or
 * null when data is absent.
 */
package com.android.sdk.agiprima.utils

import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.Links
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject

object ValidationUtils {
    /**
     * True when "error" is a non-empty object holding "code", or when errorMessage is given and
     * equals that code; getJSONObject throws JSONException if "error" exists but is not an object.
     */
    fun JSONObject.hasError(
        errorMessage: String? = null,
    ): Boolean {
        return (has("error") && getJSONObject("error")
            .length() > 0 && getJSONObject("error").has("code")) ||
                (!errorMessage.isNullOrEmpty() && optJSONObject("error")
                    ?.optString("code") == errorMessage)
    }

    fun validateHit(json: String): Hit {
        var hit = Hit()

        try {
            val jsonObject = JSONObject(json)
            val data = jsonObject.getString("data")
            val gson = Gson()
            hit = gson.fromJson(data, Hit::class.java) ?: hit
            // A missing hit id falls back to the first non-null entry id, and isAgiSelect is
            // derived from the resulting id.
            hit.id = hit.id ?: hit.entries?.
            mapNotNull { it.id }?.
            firstOrNull()
            hit.isAgiSelect = hit.id?.contains("agi:agiselection") ?: false
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (syntaxException: JsonSyntaxException) {
            syntaxException.printStackTrace()
        }
        return hit
    }

    /**
     * Counts '=' only among the last three characters, so the result is 0 to 3: "Title==" gives 2
     * and null gives 0.
     */
    fun getEqualLength(title: String?): Int {
        val text = title?.takeLast(3) ?: ""
        var counter = 0
        for (element in text) {
            if (element == '=') {
                counter += 1
            }
        }
        return counter
    }

    /**
     * Only the second entry is searched: a 750x372 other-alternate link wins, else the first
     * image/jpeg link, else null.
     */
    fun getImageUrl(hit: Hit): Links? {
        if ((hit.entries?.size ?: 0) > 1) {
            val link = hit.entries?.get(1)?.links?.find {
                it.rel == "other-alternate" &&
                        it.block == "750x372"
            }
            if (link != null) return link
        }

        if ((hit.entries?.size ?: 0) > 1) {
            return hit.entries?.get(1)?.links?.find {
                it.type == "image/jpeg"
            }
        }

        return null
    }
}
