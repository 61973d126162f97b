/*
 * Shows two lists of hits for one filter tab, one filled from the "sur" collection and one from
 * "agiselection", each with an underlined button that opens the full section. onAttach reads the
 * filter item and progress flag from the arguments. onViewCreated builds both adapters before
 * calling loadData, so they exist before any result arrives. loadData sends one request per
 * collection through the shared MainViewModel and passes each result to the presenter, which in
 * turn drives setSurList or setAgiSelectionList. Pull to refresh repeats loadData through
 * onRefresh, and tapping a hit opens NewsDetailActivity.
 */
package com.android.sdk.agiprima.main.myAgi.tab

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.adapters.HitCallback
import com.android.sdk.agiprima.adapters.HitListAdapter
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.FragmentMyAgiTabBinding
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.main.myAgi.sectionDetail.SectionDetailActivity
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.MyAgiFilterItem

class MyAgiTabFragment : BaseFragment<MyAgiTabView, MyAgiTabPresenter>(), MyAgiTabView, HitCallback {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    lateinit var mBinding: FragmentMyAgiTabBinding
    /**
     * The true default is overwritten in onAttach, where missing arguments give false.
     */
    private var showProgress = true
    /**
     * Stays null when arguments are missing or hold another type; then no data is loaded and no
     * button listeners are set.
     */
    private var filterItem: MyAgiFilterItem? = null
    private lateinit var articlesAdapter: HitListAdapter
    private lateinit var surAdapter: HitListAdapter
    /**
     * Scoped to the host activity, so every fragment of that activity shares this MainViewModel.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * The filter item and the progress flag travel in the arguments that onCreate reads.
         */
        fun newInstance(filterItem: MyAgiFilterItem, showProgress: Boolean): MyAgiTabFragment {
            return MyAgiTabFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("MyAgiTabFragment.show_progress", showProgress)
                    putParcelable("show_progress.filter_item", filterItem)
                }
            }
        }

        // Opens SectionDetailActivity for the "agiselection" section of the given tab; the cast
        // throws if the host is not a BaseActivity.
        fun openAgiSelectionDetail(
            fragment: MyAgiTabFragment,
            tabMode: String,
            view: View
        ) {
            val intent = Intent(fragment.requireContext(), SectionDetailActivity::class.java)
            intent.putExtra("SectionDetailActivity.section_type_key", "agiselection")
            intent.putExtra("SectionDetailActivity.tab_item_key", tabMode)
            intent.putExtra("SectionDetailActivity.item_type_key", ItemKey.MY_AGI)
            (fragment.activity as BaseActivity<*, *>).startActivityNoAnimation(intent)
        }

        fun onRefresh(fragment: MyAgiTabFragment) {
            // Does nothing when the filter item or its name is null.
            fragment.filterItem?.name?.let { fragment.loadData(it) }
        }

        // Same launch as openAgiSelectionDetail, but with the "sur" section type.
        fun openSurDetail(
            fragment: MyAgiTabFragment,
            tabMode: String,
            view: View
        ) {
            val intent = Intent(fragment.requireContext(), SectionDetailActivity::class.java)
            intent.putExtra("SectionDetailActivity.section_type_key", "sur")
            intent.putExtra("SectionDetailActivity.tab_item_key", tabMode)
            intent.putExtra("SectionDetailActivity.item_type_key", ItemKey.MY_AGI)
            (fragment.activity as BaseActivity<*, *>).startActivityNoAnimation(intent)
        }
    }

    override fun reset() {
    }

    fun setupClickListeners() {
        // The tab name is captured once here, so both buttons open the section for the tab this
        // fragment was created with.
        filterItem?.name?.let { tabMode ->
            mBinding.btnSur.setOnClickListener {
                openSurDetail(this, tabMode, it)
            }
            mBinding.btnAgiSelection.setOnClickListener {
                openAgiSelectionDetail(this, tabMode, it)
            }
        }
    }

    fun loadData(tabMode: String) {
        // For tabMode "economy" this gives {collection=sur, content_tags[]=economy,
        // tags[]=economy}; linkedMapOf keeps that insertion order.
        val myAgiParamsSUR = linkedMapOf<String, String>()
        myAgiParamsSUR["collection"] = "sur"
        myAgiParamsSUR["content_tags[]"] = tabMode
        myAgiParamsSUR["tags[]"] = tabMode
        
        // The two requests are sent back to back without waiting, so nothing here fixes the order
        // in which their replies reach the presenter.
        viewModel.getMyAgiCollection(myAgiParamsSUR) { data ->
            presenter.handleSur(tabMode, data)
        }
        
        val myAgiParamsSelection = linkedMapOf<String, String>()
        myAgiParamsSelection["collection"] = "agiselection"
        myAgiParamsSelection["content_tags[]"] = tabMode
        myAgiParamsSelection["tags[]"] = tabMode

        viewModel.getMyAgiCollection(myAgiParamsSelection) { data ->
            presenter.handleSelect(tabMode, data)
        }
    }

    override fun createPresenter(): MyAgiTabPresenter {
        // Reuses an existing presenter, so repeated calls never replace one that already holds
        // state.
        if (presenter == null) {
            presenter = MyAgiTabPresenter(requireContext())
        }
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so both values are set before onViewCreated uses them.
        showProgress = arguments?.getBoolean("MyAgiTabFragment.show_progress", false) ?: false
        filterItem = arguments?.getParcelable<Parcelable>("show_progress.filter_item") as? MyAgiFilterItem
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = FragmentMyAgiTabBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bitwise OR adds underlining while keeping the flags the buttons already have.
        mBinding.btnSur.paintFlags = mBinding.btnSur.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.btnAgiSelection.paintFlags = mBinding.btnAgiSelection.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        mBinding.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), android.R.color.holo_blue_bright),
            ContextCompat.getColor(requireContext(), android.R.color.holo_green_light),
            ContextCompat.getColor(requireContext(), android.R.color.holo_orange_light),
            ContextCompat.getColor(requireContext(), android.R.color.holo_red_light)
        )
        // A swipe reloads both collections for the current tab.
        mBinding.swipeContainer.setOnRefreshListener { onRefresh(this) }

        // Only shows the indicator; hiding it is left to showLoading.
        if (showProgress) {
            mBinding.progressBar.progressBar.visibility = View.VISIBLE
        }
        // The two lists use different HitListAdapter constructors, and both report taps to this
        // fragment through onHit.
        surAdapter = HitListAdapter(requireActivity() as BaseActivity<*, *>, this)
        mBinding.surListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.surListView.adapter = surAdapter

        articlesAdapter = HitListAdapter(true, true, requireActivity() as BaseActivity<*, *>, this)
        mBinding.articlesListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.articlesListView.adapter = articlesAdapter

        // Loads before wiring the buttons; both steps are skipped when the filter item has no
        // name.
        filterItem?.name?.let { loadData(it) }
        setupClickListeners()
    }

    // Hides the progress indicator once loading has finished.
    override fun showLoading() {
        mBinding.progressBar.progressBar.visibility = View.GONE
    }

    /**
     * Stops the pull-to-refresh spinner.
     */
    override fun disableRefreshing() {
        mBinding.swipeContainer.isRefreshing = false
    }

    override fun setAgiSelectionList(list: List<Hit>) {
        // The old hits are cleared and the adapter is redrawn in full, so the list shows exactly
        // the latest result.
        articlesAdapter.clear()
        articlesAdapter.hits.addAll(list)
        articlesAdapter.notifyDataSetChanged()
        articlesAdapter.isLoading = false
        
        // With 0 hits the button is disabled, its text turns gray_30 and the empty view shows;
        // with 3 hits it is enabled in gray_85 and the empty view is gone.
        mBinding.btnAgiSelection.isEnabled = list.isNotEmpty()
        mBinding.btnAgiSelection.setTextColor(ContextCompat.getColor(requireContext(), if (list.isEmpty()) R.color.gray_30 else R.color.gray_85))
        
        mBinding.emptyArticlesListView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Mirrors setAgiSelectionList for the sur list, its button and its empty view.
     */
    override fun setSurList(hits: List<Hit>) {
        surAdapter.clear()
        surAdapter.hits.addAll(hits)
        surAdapter.notifyDataSetChanged()
        surAdapter.isLoading = false
        
        mBinding.btnSur.isEnabled = hits.isNotEmpty()
        mBinding.btnSur.setTextColor(ContextCompat.getColor(requireContext(), if (hits.isEmpty()) R.color.gray_30 else R.color.gray_85))
        
        mBinding.emptySurListView.visibility = if (hits.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onHit(hit: Hit) {
        // The tapped hit travels as an extra, tagged with ItemKey.MY_AGI, and the launch goes
        // through BaseActivity without an animation.
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
        intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.MY_AGI)
        (activity as BaseActivity<*, *>).startActivityNoAnimation(intent)
    }
}
