/*
 * Holds SDK-wide configuration in one singleton whose mutable fields other code sets and reads.
 * Two helpers build values from it: getSection turns a list of section tags into an SdkEnum, and
 * getWebColor wraps two colour values as JSON.
 */
package com.android.sdk.agiprima.sdk

import android.content.res.Resources

import com.android.sdk.agiprima.enums.SdkEnum
import com.android.sdk.agiprima.models.SDKColors
import com.android.sdk.agiprima.models.Settings

import org.json.JSONObject

object SDKParams {

    var key: String? = null

    var packageName: String? = null

    var backName: String = "Indietro"

    var settings: Settings? = null

    var colors: SDKColors? = null

    /**
     * Computed once, when the object is first used, as 56 dp in pixels from the system density;
     * density 2.75 gives 154.
     */
    var navBarHeight: Int = (Resources.getSystem().displayMetrics.density * 56).toInt()

    // true only when every tag of the section is in the list, ignoring case
    private fun isSame(tagList: List<String>, section: Array<String>) : Boolean {
        return section.all { tagItem -> tagList.any { c -> c.equals(tagItem, true) } }
    }

    fun List<String>.getSection(): SdkEnum {

        when {
            // Rows run from most to fewest tags and the first full match wins, so extra tags are
            // ignored: ["MyAgi", "sur", "x"] fails the first two rows and returns BULLETIN_AGI,
            // and an empty list returns NONE.
            isSame(this, arrayOf("sur", "agiselection", "myagi")) -> return SdkEnum.FULL
            isSame(this, arrayOf("sur","agiselection")) ->  return SdkEnum.BULLETIN_SELECT
            isSame(this, arrayOf("sur","myagi")) -> return SdkEnum.BULLETIN_AGI
            isSame(this, arrayOf("agiselection","myagi")) -> return SdkEnum.SELECT_AGI
            isSame(this, arrayOf("sur")) ->  return SdkEnum.BULLETIN
            isSame(this, arrayOf("agiselection")) ->  return SdkEnum.SELECT
            isSame(this, arrayOf("myagi")) ->  return SdkEnum.AGI
        }

        return SdkEnum.NONE
    }

    fun getWebColor() : JSONObject {
        val jsonColor = JSONObject()
        val jsonHexCodes = JSONObject()

        // With colors unset both values are null, and JSONObject.put with null drops the key, so
        // the result is {"colors":{}}.
        jsonHexCodes.put("primary", SDKParams.colors?.tagLine)
        jsonHexCodes.put("secondary", SDKParams.colors?.tagBackground)

        jsonColor.put("colors", jsonHexCodes)

        return jsonColor
    }
}
