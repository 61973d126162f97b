/*
 * Hosts a tabbed pager of tags. An asset check against the CDN zip URL is handed to the presenter,
 * and onResourceLoaded then builds the pager adapter, binds the tabs and asks the presenter to
 * load data. The tags come back through setTagsList. A TagInfo chosen through selectTag is kept in
 * tagInfo so that setTagsList can switch to its tab once the tags arrive. A network callback is
 * registered in onResume and removed in onPause. A news id passed in the arguments opens the
 * detail screen once.
 */
package com.android.sdk.agiprima.main.agiSelect

import org.json.JSONObject
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.sdk.agiprima.CdnUrls
import com.android.sdk.agiprima.adapters.pager.AgiSelectPagerAdapter
import com.android.sdk.agiprima.api.viewmodels.AgiSelectModel
import com.android.sdk.agiprima.databinding.FragmentAgiSelectBinding
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.listeners.ActionListener
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.TagInfo
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

class AgiSelectFragment : BaseFragment<AgiSelectView, AgiSelectPresenter>(), AgiSelectView, ActionListener {
    /**
     * Scoped to the host activity, so fragments of that activity share this model instance.
     */
    private val viewModel: AgiSelectModel by activityViewModels()
    private lateinit var mBinding: FragmentAgiSelectBinding

    /**
     * Null until onResourceLoaded runs; before then setTagsList skips the adapter update and
     * configureTab yields a null title.
     */
    var pagerAdapter: AgiSelectPagerAdapter? = null
    /**
     * Read from the arguments in onAttach and cleared once the detail screen opens, so it is used
     * at most once.
     */
    private var newsId: String? = null
    private var tagInfo: TagInfo? = null
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: AgiSelectNetworkCallback? = null

    override fun createPresenter(): MvpPresenter<*> {
        // Built lazily and reused, so repeated calls return the same presenter.
        if (presenter == null) {
            presenter = AgiSelectPresenter(requireContext())
        }
        return presenter as AgiSelectPresenter
    }

    fun selectTag(tag: TagInfo) {
        tagInfo = tag
        // The refresh touches views, so it is posted to the UI thread; the stored tag is applied
        // later by setTagsList.
        requireActivity().runOnUiThread { refreshData() }
    }

    override fun requestTags(url: String, onResult: (result: JSONObject) -> Unit) {
        viewModel.getTagsJson(url, onResult)
    }

    fun hideLoading() {
        requireActivity().runOnUiThread { mBinding.progressBar.root.visibility = View.GONE }
        mBinding.imageView.visibility = View.GONE
    }

    fun showProgressBar() {
        requireActivity().runOnUiThread { mBinding.progressBar.root.visibility = View.VISIBLE }
    }

    fun refreshData() {
        mBinding.imageView.visibility = View.VISIBLE
        // Repeats the asset check done in onViewCreated and hands the result to the presenter.
        viewModel.checkHead(CdnUrls.getAssetsZipUrl()) { result ->
            (presenter as AgiSelectPresenter)
                .handleAssetResult(result)
        }
    }

    override fun setTagsList(tags: List<TagInfo>) {
        pagerAdapter?.let {
            it.tags = tags
            it.notifyDataSetChanged()
        }
        if (tags.isNotEmpty()) {
            // Keeps every tag page alive; the non-empty check matters because ViewPager2 rejects a
            // limit of zero.
            mBinding.viewPager.offscreenPageLimit = tags.size
        }

        tagInfo?.let { tagInfo ->
            if (tags.isNotEmpty()) {
                try {
                    // Falls back to the first tab when the stored index is past the list; for
                    // example, index 5 with 3 tags selects tab 0.
                    val position = if (tagInfo.index < tags.size) {
                        tagInfo.index
                    } else {
                        DEFAULT_INDEX
                    }
                    mBinding.tabLayout.getTabAt(position)?.select()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResourceLoaded() {
        pagerAdapter = AgiSelectPagerAdapter(this, this)
        mBinding.viewPager.adapter = pagerAdapter

        // TabLayoutMediator.attach needs the pager to already have an adapter, hence the order;
        // titles come from configureTab.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        (presenter as AgiSelectPresenter).loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        newsId = arguments?.getString("MainActivity.NEWS_ID_KEY")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAgiSelectBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Registers only when the fragment is added under this tag; since onPause unregisters,
        // each resume leaves one live callback.
        if (isFragmentAdded("agi_select")) {
            connectivityManager =
                requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback = AgiSelectNetworkCallback(
                this
            )
            connectivityManager?.registerDefaultNetworkCallback(
                networkCallback!!
            )
        }
    }

    override fun onPause() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        // Cleared so that a later pause after a resume that skipped registration does not
        // unregister the same callback again.
        networkCallback = null
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tabLayout.setSelectedTabIndicatorColor(
            Color.parseColor(
                SDKParams.colors?.lineTabBar
            )
        )
        // Starts the first asset check; the presenter decides what follows from the result.
        viewModel.checkHead(
            CdnUrls.getAssetsZipUrl()
        ) { result -> (presenter as AgiSelectPresenter).handleAssetResult(result) }

        // The detail screen opens without animation; clearing both the field and the argument
        // stops it reopening when the view is recreated.
        newsId?.let { id ->
            val hit = Hit(id)
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
            intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.AGI_SELECT)
            (activity as BaseActivity<*, *>).startActivityNoAnimation(intent)
            newsId = null
            arguments?.remove("MainActivity.NEWS_ID_KEY")
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The title is the tag text at that pager position, or null while the adapter or its tags
        // are unset.
        val tag = pagerAdapter?.tags?.get(position)?.tag
        tab.text = tag
    }

    companion object {
        /**
         * Tab selected when a stored tag index falls outside the loaded tags.
         */
        const val DEFAULT_INDEX = 0
    }
}
