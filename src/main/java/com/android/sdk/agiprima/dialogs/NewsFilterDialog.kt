/*
 * Shows a bottom-sheet form where the user picks news type filters and tag filters and types a
 * search query, then hands the combined selection to a NewsFragment. initViews colors the controls
 * from SDKParams. It fills the tag list from filterItems and the type list from the AuthViewModel
 * settings LiveData, marking an item selected when PrefUtils already holds it. Selection state
 * lives on the adapters' item objects: reset clears it there, and apply collects the selected
 * items plus the query into one list. newsFragment and filterItems must be set before the views
 * are initialized, because initViews reads filterItems only once.
 */
package com.android.sdk.agiprima.dialogs

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.adapters.NewsTagsAdapter
import com.android.sdk.agiprima.adapters.NewsTypeAdapter
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.databinding.SearchFormBinding
import com.android.sdk.agiprima.main.news.NewsFragment
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.views.FirstItemOffsetDecoration
import com.android.sdk.agiprima.views.TrimWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NewsFilterDialog : BaseAgiBottomSheetDialog() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in createContentView, which must run before initViews touches any view.
     */
    lateinit var mBinding: SearchFormBinding
    lateinit var newsTagsAdapter: NewsTagsAdapter
    lateinit var typeAdapter: NewsTypeAdapter

    private val viewModel: AuthViewModel by activityViewModels()

    /**
     * Receives the result of applyFilters; when it is null, applying only dismisses the sheet.
     */
    var newsFragment: NewsFragment? = null
    /**
     * Read once in initViews, so reassigning it later does not reach the tag adapter.
     */
    var filterItems: List<NewsFilerItem> = arrayListOf()

    /**
     * Initialize the views.
     */
    override fun initViews() {
        mBinding.cancelButton.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(SDKParams.colors?.applyFiltersBackground))

        // The same color is used for the focused and enabled states, so the outline does not
        // change when the field gains focus.
        mBinding.inputLayout.setBoxStrokeColorStateList(
            android.content.res.ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_enabled),
                ),
                intArrayOf(
                    Color.parseColor(SDKParams.colors?.lineTabBar),
                    Color.parseColor(SDKParams.colors?.lineTabBar),
                )
            )
        )

        // The type adapter is created now but gets its items later, whenever the settings LiveData
        // emits.
        setupTypesAdapter()
        newsTagsAdapter = NewsTagsAdapter()
        mBinding.firstRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.firstRecyclerView.adapter = newsTagsAdapter

        // Selection is written into the item objects before the adapter gets them, so the list
        // opens showing stored choices.
        filterItems.forEach { filterItem ->
            filterItem.isSelected = PrefUtils.containsFilterItem(filterItem)
        }
        newsTagsAdapter.items = filterItems

        setupListeners()
        setupSearchField()
    }

    private fun setupListeners() {
        mBinding.backButton.setOnClickListener {
            this.onCloseClick(it)
        }
        // OR-ing keeps the existing paint flags and only adds the underline.
        mBinding.saveButton.paintFlags = mBinding.saveButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // This button resets the form rather than saving.
        mBinding.saveButton.setOnClickListener {
            this.resetFilters(it)
        }
        // Restore the previously saved search query, if any
        (PrefUtils.preferences.getString("SDKPrefUtils.PREF_NEWS_FILTER_ITEMS", null)
            ?.let { filterItem ->
                val itemType = object : TypeToken<List<NewsFilerItem>>() {}.type
                // A missing key yields an empty list, so find returns null and the field stays
                // empty.
                Gson().fromJson<List<NewsFilerItem>>(filterItem, itemType)
            } ?: arrayListOf<NewsFilerItem>()).find {
            // Only the first stored item flagged as a query fills the field.
            it.isQuery
        }?.let { filterItem ->
            mBinding.inputEditText.setText(filterItem.name)
        }
        // This button collects the selection, passes it on and dismisses.
        mBinding.cancelButton.setOnClickListener {
            this.applyFilters(it)
        }
    }

    private fun setupSearchField() {
        mBinding.inputEditText.apply {
            // TrimWatcher is registered first, so it sees each edit before the filter watcher
            // does.
            addTextChangedListener(TrimWatcher(this))
            addTextChangedListener(NewsFilterTextWatcher(this@NewsFilterDialog))
        }
        mBinding.inputLayout.setEndIconOnClickListener {
            this.clearSearchText(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast throws ClassCastException if the base class returns any other Dialog type.
        return dialog as BottomSheetDialog
    }

    /**
     * Set up the adapter for the news types RecyclerView
     */
    private fun setupTypesAdapter() {
        typeAdapter = NewsTypeAdapter()
        mBinding.secondRecyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        // The 16 is scaled by screen density; for example, density 2.0 gives a 32 px offset.
        mBinding.secondRecyclerView.addItemDecoration(
            FirstItemOffsetDecoration(
                (16 * Resources.getSystem().displayMetrics.density).toInt()
            )
        )
        mBinding.secondRecyclerView.adapter = typeAdapter

        // Each emission builds new item objects, so toggles not yet applied are replaced by what
        // the preferences hold.
        viewModel.liveData.observe(viewLifecycleOwner) { settingsData ->

            settingsData.news_types?.let { newsTypes ->
                val filters = newsTypes.map { item: String ->
                    var name = ""

                    // Type strings not listed here keep an empty name and are dropped by the
                    // filter below.
                    when (item) {
                        "NORMAL" -> name = "Normali"
                        "TOP" -> name = "==Top"
                        "BREAKING" -> name = "===Breaking"
                        "TRENDING" -> name = "=Trending"
                    }
                    NewsFilerItem(name, false, false, true)
                }.filter {
                    it.name != ""
                }

                filters.forEach { filterItem ->
                    filterItem.isSelected = PrefUtils.containsFilterItem(
                        if (filterItem.name == "Normali") filterItem.copy().apply {
                            this.name = "Normal"
                        } else filterItem
                    )
                }
                typeAdapter.items = filters.toList()
            }
        }
    }

    /**
     * Apply the selected filters
     */
    private fun applyFilters(view: View) {
        // Selected "Normali" items are renamed to "Normal" on the adapter's own objects before
        // being collected.
        val typeItems = typeAdapter.items.filter {
            it.isSelected
        }.map { filterItem ->
            if (filterItem.name == "Normali") filterItem.name = "Normal"
            filterItem
        }
        val tagItems = newsTagsAdapter.items.filter {
            it.isSelected
        }.toList()

        // The result holds the selected types first, then the tags, then any query item last.
        val items: ArrayList<NewsFilerItem> = ArrayList<NewsFilerItem>().apply {
            addAll(typeItems)
            addAll(tagItems)
        }
        val query = mBinding.inputEditText.text.toString().trim()

        // A blank query removes any query item from the list; otherwise a new query item is
        // appended.
        if (query.isBlank())
            items.find { it.isQuery }?.let { items.remove(it) }
        else items.add(NewsFilerItem(query, true, true))

        newsFragment?.onSelectFilter(items, true)

        dismiss()
    }

    /**
     * Clear the selected Filter Items and Reset the List View
     */
    private fun resetFilters(view: View) {
        // Setting null text also fires both text watchers, as an empty query.
        mBinding.inputEditText.setText(null)
        typeAdapter.items.forEach { item ->
            item.isSelected = false
        }
        // The items were changed in place, so the whole list must be redrawn.
        typeAdapter.notifyDataSetChanged()
        newsTagsAdapter.items.forEach { item ->
            item.isSelected = false
        }
        newsTagsAdapter.notifyDataSetChanged()
    }

    /**
     * Close the Bottom Sheet View
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Clear the text from the search field
     */
    private fun clearSearchText(view: View){
        mBinding.inputEditText.setText(null)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConstraintLayout {
        // The layout is inflated without attaching it to container, and its root becomes the
        // sheet's content.
        mBinding = SearchFormBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
