/*
 * Parses a JSON envelope whose "data" field holds a serialized hit into a Hit, then derives its id
 * and selection flag. Malformed input is logged and yields a default Hit instead of an exception.
 */
package com.android.sdk.agiprima.utils

import com.android.sdk.agiprima.models.Hit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONException
import org.json.JSONObject

@Instrumented
object HitParser {
    fun parseHit(hitString : String): Hit {
        var hit : Hit = Hit()
        try {
            val jsonObject = JSONObject(hitString)
            hit = GsonInstrumentation.fromJson(Gson(), jsonObject.getString("data"), Hit::class.java) ?: hit

            // A null id falls back to the first non-null entry id; for example, entry ids null and
            // "x" give "x".
            hit.id = hit.id ?: hit.entries?.mapNotNull { it.id }?.firstOrNull()
            hit.isAgiSelect = hit.id?.contains("agi:agiselection") ?: false
        } catch (err: JSONException) {
            err.printStackTrace()
        } catch (err: JsonSyntaxException) {
            err.printStackTrace()
        }
        return hit
    }
}
