/*
 * Shows a tabbed pager of filter items, one tab per item, read as JSON from shared preferences.
 * After inflation, onViewCreated sizes and colours the top bar and tabs from SDKParams, wires both
 * filter buttons to open MyAgiFilterDialog, and builds the pager. refreshItems re-reads the stored
 * list, shows the empty view in place of the tabs when the list is empty, and hands a
 * position-sorted copy to the adapter. The dialog is given a reference to this fragment. setupTabs
 * must run before refreshItems, because pagerAdapter is only assigned there.
 */
package com.android.sdk.agiprima.main.myAgi

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.sdk.agiprima.adapters.pager.MyAgiPagerAdapter
import com.android.sdk.agiprima.databinding.FragmentMyAgiBinding
import com.android.sdk.agiprima.dialogs.MyAgiFilterDialog
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.models.MyAgiFilterItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

class MyAgiFragment : BaseFragment<MyAgiView, MyAgiPresenter>() {

    private lateinit var binding: FragmentMyAgiBinding

    /**
     * Reuses an existing presenter, so repeated calls return the same MyAgiPresenter.
     */
    override fun createPresenter(): MvpPresenter<*> {
        if (null == presenter) {
            presenter = MyAgiPresenter(requireContext())
        }
        return presenter as MyAgiPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyAgiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // top bar height follows the nav bar height
        binding.topBar.layoutParams = (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).run {
            height = SDKParams.navBarHeight
            this
        }

        // Color.parseColor fails on a null or malformed string, so SDKParams.colors must hold
        // valid values before the view is created.
        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(SDKParams.colors?.lineTabBar))
        binding.emptyView.btnCustomize.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                SDKParams.colors?.applyFiltersBackground
            )
        )

        setClickListeners()
        setupTabs()
    }

    private fun setClickListeners() {
        binding.actionFilter.setOnClickListener {showFilterDialogOnClick(it)}
        binding.emptyView.btnCustomize.setOnClickListener {showFilterDialog(it)}
    }

    private fun setupTabs() {
        pagerAdapter = MyAgiPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Tab titles are read from the adapter's filterItems; getOrNull in configureTab leaves a
        // tab untitled rather than throwing if a position has no item.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        refreshItems(true)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val filterItem = pagerAdapter.filterItems.getOrNull(position)
        tab.text = filterItem?.name // Set the tab title
    }


    /**
     * Preferences are read twice, here for the empty check and again in showPagerItems.
     * progressDialog reaches the adapter as showProgress.
     */
    fun refreshItems(progressDialog: Boolean){
        val empty = readSrcItems().isEmpty()
        binding.emptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.tabLayout.visibility = if (empty) View.GONE else View.VISIBLE
        showPagerItems(progressDialog)
    }

    private fun readSrcItems(): MutableList<MyAgiFilterItem>{
        // A missing key gives an empty mutable list.
        val listJson: String? = PrefUtils.preferences.getString("SDKPrefUtils.PREF_MY_AGI_FILTER_ITEMS", null)
        val listType = object : TypeToken<MutableList<MyAgiFilterItem>>() {}.type
        return if (listJson != null) Gson().fromJson(listJson, listType) else mutableListOf()
    }

    private fun showPagerItems(progressDialog: Boolean) {

        val list = readSrcItems()

        // Sorting is skipped for zero or one item; MyAgiPositionComparator decides the order.
        if (list.size > 1) {
            list.sortWith(MyAgiPositionComparator())
        }

        pagerAdapter.filterItems = list
        pagerAdapter.showProgress = progressDialog
        pagerAdapter.notifyDataSetChanged()
        // Keeps every page alive off screen, for example 3 items give a limit of 3. ViewPager2
        // rejects a limit of 0, so an empty list uses 1.
        binding.viewPager.offscreenPageLimit = if (list.size > 0) list.size else 1
    }

    private fun showFilterDialogOnClick(view: View){
        // The dialog gets this fragment before it is shown and is attached to the child fragment
        // manager.
        MyAgiFilterDialog().apply {
            myAgiFragment = this@MyAgiFragment
            show(this@MyAgiFragment.childFragmentManager, tag)
        }
    }

    private fun showFilterDialog(view: View){
        MyAgiFilterDialog().apply {
            myAgiFragment = this@MyAgiFragment
            show(this@MyAgiFragment.childFragmentManager, tag)
        }
    }

    /**
     * Assigned in setupTabs; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: MyAgiPagerAdapter
}
