/*
 * Stores filter lists and a few flags in one SharedPreferences instance, writing each list as a
 * Gson JSON string under its own key and parsing it back on read. Every method reads the
 * preferences field, so it must be assigned before the first call. Writes use apply(), so later
 * reads in this process see the new value at once while the disk write finishes in the background.
 */
package com.android.sdk.agiprima.prefs

import android.content.SharedPreferences
import com.android.sdk.agiprima.models.MyAgiFilterItem
import com.android.sdk.agiprima.models.NewsFilerItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Central location for managing SharedPreferences usage.
 */
@Instrumented
object PrefUtils {

    private const val PREF_IS_FIRST_RUN = "SDKPrefUtils.PREF_IS_FIRST_RUN"
    private const val PREF_NEWS_FILTER_ITEMS = "SDKPrefUtils.PREF_NEWS_FILTER_ITEMS"
    private const val PREF_MY_AGI_FILTER_ITEMS = "SDKPrefUtils.PREF_MY_AGI_FILTER_ITEMS"
    private const val PREF_PUSH_ENABLED = "SDKPrefUtils.PREF_PUSH_ENABLED"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var preferences: SharedPreferences

    private fun getPreferences(): SharedPreferences {
        return preferences
    }

    fun saveFilterItems(items: List<NewsFilerItem>) {
        val value = Gson().toJson(items)
        getPreferences().edit().putString(PREF_NEWS_FILTER_ITEMS, value).apply()
    }

    /**
     * Loads and parses the whole stored list on each call and matches names ignoring case, so
     * "News" matches a saved "news". With nothing saved, the list is empty and the result is
     * false.
     */
    fun containsFilterItem(filerItem: NewsFilerItem): Boolean {
        val filterItems = getFilterItems()
        for (item in filterItems) {
            if (item.name.equals(filerItem.name, true)) {
                return true
            }
        }
        return false
    }

    fun getFilterItems(): List<NewsFilerItem> {
        val value = getPreferences().getString(PREF_NEWS_FILTER_ITEMS, null)
        return if (value != null) {
            // The anonymous TypeToken keeps the element type that erasure would drop, so Gson
            // builds NewsFilerItem objects.
            val collectionType = object : TypeToken<List<NewsFilerItem>>() {}.type
            Gson().fromJson(value, collectionType)
        } else {
            ArrayList()
        }
    }

    fun saveMyAgiFilterItems(items: List<MyAgiFilterItem>) {
        val value = Gson().toJson(items)
        getPreferences().edit().putString(PREF_MY_AGI_FILTER_ITEMS, value).apply()
    }

    fun getMyAgiFilterItems(): List<MyAgiFilterItem> {
        val value = getPreferences().getString(PREF_MY_AGI_FILTER_ITEMS, null)
        return if (value != null) {
            val listType = object : TypeToken<List<MyAgiFilterItem>>() {}.type
            Gson().fromJson(value, listType)
        } else {
            ArrayList()
        }
    }

    /**
     * True while the key is absent, and false once markFirstRunDone has written it.
     */
    val isFirstRun: Boolean
        get() = getPreferences().getBoolean(PREF_IS_FIRST_RUN, true)

    fun markFirstRunDone() {
        getPreferences().edit().putBoolean(PREF_IS_FIRST_RUN, false).apply()
    }

    fun setPushEnabled(isEnabled: Boolean) {
        getPreferences().edit().putBoolean(PREF_PUSH_ENABLED, isEnabled).apply()
    }
}
