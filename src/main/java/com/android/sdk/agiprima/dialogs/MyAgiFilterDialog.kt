/*
 * A bottom sheet for choosing filter tags, with two lists: tags already followed, read as JSON
 * from preferences, and top tags fetched through the view model that are not yet followed.
 * initViews sets up search, the draggable followed list and the filter list, then requests top
 * tags. A successful response or a cached one passes its buckets to applyBuckets, which gathers
 * unique tag names into items and then calls refreshFilterList. The followed set lives only in
 * preferences and is read again on every refresh, so saved changes to it show up the next time the
 * filter list is rebuilt.
 */
package com.android.sdk.agiprima.dialogs

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.sdk.agiprima.adapters.MyAgiFilterSelectedAdapter
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.databinding.DialogMyAgiBinding
import com.android.sdk.agiprima.listeners.MyAgiFilterTouchCallback
import com.android.sdk.agiprima.main.myAgi.MyAgiFragment
import com.android.sdk.agiprima.models.MyAgiFilterItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.views.TrimWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Instrumented
class MyAgiFilterDialog : BaseAgiBottomSheetDialog() {
    /**
     * Assigned in createContentView; every other member reads it, so that must run before them or
     * the lateinit access throws.
     */
    lateinit var mBinding: DialogMyAgiBinding
    /**
     * All top tags gathered so far, unique ignoring case; nothing here clears it, so each
     * applyBuckets call can only add to it.
     */
    val items: ArrayList<MyAgiFilterItem> = arrayListOf()
    /**
     * Optional host; while null, the offline fallback and the saving of responses are skipped by
     * the safe calls.
     */
    var myAgiFragment: MyAgiFragment? = null
    var initialized: Boolean = false
    var isSearchActive: Boolean = false

    val viewModel: MainViewModel by activityViewModels()
    lateinit var followedAdapter: MyAgiFilterSelectedAdapter
    lateinit var filterAdapter: MyAgiFilterSelectedAdapter
    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    fun setupSearch() {
        // Both watchers receive every edit, in the order they were added.
        mBinding.inputSearch.addTextChangedListener(TrimWatcher(mBinding.inputSearch))
        mBinding.inputSearch.addTextChangedListener(MyAgiFilterTextWatcher(this))
        mBinding.inputSearchLayout.setEndIconOnClickListener { clearSearchText(it) }
    }

    override fun initViews() {
        // A ColorStateList uses the first state set that matches, so focused is checked before
        // enabled; both map to the same colour, so the stroke looks the same in either state.
        val colors = arrayOf(
            intArrayOf(android.R.attr.state_focused), // Color when the EditText is focused
            intArrayOf(android.R.attr.state_enabled) // Color when the EditText is enabled
        )

        val colorList = intArrayOf(
            Color.parseColor(SDKParams.colors?.lineTabBar), // Color for the focused state
            Color.parseColor(SDKParams.colors?.lineTabBar) // Color for the enabled state
        )
        mBinding.inputSearchLayout.setBoxStrokeColorStateList(ColorStateList(colors, colorList))
        mBinding.actionClose.setOnClickListener { onDismissClick(it) }
        setupSearch()

        followedAdapter = MyAgiFilterSelectedAdapter(true, this)
        mBinding.followedList.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = followedAdapter
        }
        // The callback holds the dialog so drag and swipe events on the followed list can reach
        // it.
        itemTouchHelper = ItemTouchHelper(MyAgiFilterTouchCallback(this@MyAgiFilterDialog))
        itemTouchHelper.attachToRecyclerView(mBinding.followedList)
        val filtersStr = PrefUtils.preferences.getString("SDKPrefUtils.PREF_MY_AGI_FILTER_ITEMS", null)
        var filters = if (filtersStr != null) {
            val gson = Gson()
            val type = object : TypeToken<List<MyAgiFilterItem>>() {}.type
            (GsonInstrumentation.fromJson(gson, filtersStr, type) as List<MyAgiFilterItem>?)!!
        } else emptyList<MyAgiFilterItem>()
        // Keeps the first item for each exact name and is case-sensitive, e.g. ["a", "a", "B"]
        // gives ["a", "B"].
        filters = filters.distinctBy { it.name }
        filters = filters.toMutableList()
        // The cast holds because toMutableList just produced a mutable list; a list of zero or one
        // items needs no sorting.
        if (filters.size > 1) (filters as MutableList<MyAgiFilterItem>).sortWith(DialogPositionComparator())
        followedAdapter.items = filters
        followedAdapter.notifyDataSetChanged()
        filterAdapter = MyAgiFilterSelectedAdapter(false, this)
        mBinding.filterList.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = filterAdapter
        }


        // The loading view is hidden for every response, whichever branch follows.
        viewModel.getTopTags("all") {
            mBinding.loadingView.root.visibility = View.GONE
            // Both 403 and 401 close the dialog without showing an error.
            if (it.has("responseCode") && it.getInt("responseCode") == 403) {
                dismiss()
            } else if (it.has("responseCode") && it.getInt("responseCode") == 401) {
                dismiss()
            } else if (it.has("error") && it.getJSONObject("error").length() > 0) {
                val error = it.getJSONObject("error")
                if (error.has("code")) {
                    val code = error.getString("code")
                    if (code == "p1000") {
                        dismiss()
                        return@getTopTags
                    } else if (code != "103") {
                        showError(code)
                        return@getTopTags
                    }
                    // Offline: fall back to the cached tags
                    myAgiFragment?.loadOfflineItem("MY_AGI_TAGS", { tagsOffline ->
                        try {
                            // A malformed cached JSON is only printed, and the filter list stays
                            // as it was.
                            val responseObj = JSONObject(tagsOffline.json)
                            if (responseObj.has("data") && responseObj.getJSONObject("data").length() > 0) {
                                val data = responseObj.getJSONObject("data")
                                val buckets = data.getJSONArray("buckets")
                                applyBuckets(buckets)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }, {
                        // This second lambda shows the original error code.
                        showError(code)
                    })
                } else if (error.has("message")) {
                    val message = error.getString("message")
                    showError(message)
                    return@getTopTags
                }
            } else if (it.has("data") && it.getJSONObject("data").length() > 0) {
                val data = it.getJSONObject("data")
                val buckets = data.getJSONArray("buckets")
                applyBuckets(buckets)
                // Saves the whole response under the same "MY_AGI_TAGS" key that the offline
                // fallback reads, so a later offline open can show these tags.
                myAgiFragment?.saveOfflineNews(NewsOffline("MY_AGI_TAGS", false, "", JSONObjectInstrumentation.toString(it)))
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        mBinding = DialogMyAgiBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    fun applyBuckets(buckets: JSONArray) {
        for (i in 0 until buckets.length()) {
            val bucket = buckets.getJSONObject(i)
            val tag = bucket.getString("key")
            // The comparison ignores case: if items holds "Sport", a bucket key "sport" is
            // skipped.
            if (items.any { it.name.equals(tag, true) }) continue
            items.add(MyAgiFilterItem(name = tag))
        }

        refreshFilterList()
    }

    /**
     * Reads followed items from preferences instead of from followedAdapter, so only saved follow
     * changes affect the result.
     */
    fun refreshFilterList() {
        //Construct the followedAdapter list
        val filtersStr = PrefUtils.preferences.getString("SDKPrefUtils.PREF_MY_AGI_FILTER_ITEMS", null)
        val filterItems = if (filtersStr != null) {
            val gson = Gson()
            val type = object : TypeToken<List<MyAgiFilterItem>>() {}.type
            (GsonInstrumentation.fromJson(gson, filtersStr, type) as List<MyAgiFilterItem>?)!!
        } else listOf()

        val filteredFollowedList = filterItems.distinctBy { it.name }
        //Construct the filter list - iterate over the items list, keep only the items that aren't followed
        val filteredList = items.filter { item -> !filteredFollowedList.any { it.name.equals(item.name, true) } }.distinctBy { it.name }.toMutableList()

        filterAdapter.items = filteredList
        filterAdapter.notifyDataSetChanged()
    }

    private fun clearSearchText(view: View) {
        // Clearing the text triggers both text watchers, just as typing does.
        mBinding.inputSearch.text = null
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }
}
