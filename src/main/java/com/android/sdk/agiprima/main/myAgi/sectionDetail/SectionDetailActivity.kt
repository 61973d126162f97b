/*
 * Shows a scrollable list of hits for one section and tab, both read from the launching intent,
 * with a title chosen by the item type. onCreate builds the adapter and asks the presenter to load
 * the first page. The SectionDetailView overrides clear, fill and unblock the list, and reset
 * requests a further page with the presenter's stored cursor. Tapping a hit opens
 * NewsDetailActivity, and a TAG result from it swaps the tab for the returned tag and loads again.
 */
package com.android.sdk.agiprima.main.myAgi.sectionDetail

import org.json.JSONObject
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.adapters.HitCallback
import com.android.sdk.agiprima.adapters.HitListAdapter
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.ActivitySectionDetailBinding
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.News
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.ResultIntentContract
import com.android.sdk.agiprima.utils.UiUtils

class SectionDetailActivity : BaseActivity<SectionDetailView, SectionDetailPresenter>(), SectionDetailView, HitCallback {
    var sectionType: String? = null
    lateinit var mainViewModel: MainViewModel
    var tabItem: String? = null
    lateinit var newsAdapter: HitListAdapter
    private var itemType: ItemKey? = null
    private lateinit var mBinding: ActivitySectionDetailBinding
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires.
     */
    private val newsDetailLauncher = registerForActivityResult(ResultIntentContract()) { onNewsDetailResult(it) }

    override fun createPresenter(): SectionDetailPresenter {
        // Reuses an existing presenter, so repeated calls hand back the same instance.
        if (presenter == null) {
            presenter = SectionDetailPresenter(this)
        }
        return presenter as SectionDetailPresenter
    }

    private fun setupRecyclerView() {
        // The first flag is true only for the exact section "agiselection"; a null sectionType
        // compares as false.
        newsAdapter = HitListAdapter(sectionType.equals("agiselection"), false, this, this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = newsAdapter
        mBinding.swipeContainer.setOnRefreshListener { refreshNews() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySectionDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.topBar)
        // The top bar takes its height from SDKParams.navBarHeight, and requestLayout makes the
        // new size apply.
        mBinding.topBar.layoutParams = mBinding.topBar.layoutParams.apply { height = SDKParams.navBarHeight }
        mBinding.topBar.requestLayout()
        UiUtils.setLightStatusBar(this, false)
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mBinding.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(this, android.R.color.holo_blue_bright),
            ContextCompat.getColor(this, android.R.color.holo_green_light),
            ContextCompat.getColor(this, android.R.color.holo_orange_light),
            ContextCompat.getColor(this, android.R.color.holo_red_light)
        )
        // The safe cast yields null when the extra is missing or of another type, which selects
        // the label_back title below.
        itemType = intent?.getSerializableExtra("SectionDetailActivity.item_type_key") as? ItemKey
        supportActionBar?.setTitle(
            when (itemType) {
                ItemKey.NEWS -> R.string.label_news_bulletin
                ItemKey.AGI_SELECT -> R.string.label_agi_select
                ItemKey.MY_AGI -> R.string.label_my_agi
                else -> R.string.label_back
            }
        )
        intent?.apply {
            sectionType = getStringExtra("SectionDetailActivity.section_type_key")
            tabItem = getStringExtra("SectionDetailActivity.tab_item_key")
            val tagType = getStringExtra("SectionDetailActivity.tag_type_key")

            mBinding.labelView.text = tabItem
            // Runs after sectionType is read, because the adapter flag depends on it, and before
            // any load, because setNewsList and clearAdapter use the lateinit adapter.
            setupRecyclerView()
            mBinding.progressBar.progressBar.visibility = View.VISIBLE
            // Loading starts only when both extras are present; otherwise the progress bar stays
            // visible.
            tabItem?.let { tabItem -> sectionType?.let { sectionType -> getActivityPresenter().loadData(tabItem, sectionType) } }
        }
    }

    private fun getActivityPresenter() = presenter as SectionDetailPresenter

    override fun reset() {
        (presenter as SectionDetailPresenter?)?.news?.nextCursor?.let {
            val values = linkedMapOf<String, String>()
            // The filters are added only when both sectionType and tabItem are set; otherwise the
            // request carries just the cursor.
            sectionType?.let { sectionType ->
                tabItem?.let { tabItem ->
                    values["collection"] = sectionType
                    values["tags[]"] = tabItem
                    values["content_tags[]"] = tabItem
                }
            }

            values["cursor"] = it
            // The response goes to the presenter's handleResult rather than directly to the
            // adapter.
            mainViewModel.getMyAgiCollection(values) { result -> getActivityPresenter().handleResult(result) }
        }
    }

    override fun showLoading() {
        // Hides both the initial progress bar and the pull-to-refresh spinner once a result is
        // handled.
        mBinding.progressBar.progressBar.visibility = View.GONE
        mBinding.swipeContainer.isRefreshing = false
    }

    private fun refreshNews() {
        // Pull-to-refresh reloads from the first page with the current tab, which may already be a
        // tag from the detail screen.
        tabItem?.let { tabItem -> sectionType?.let { sectionType -> getActivityPresenter().loadData(tabItem, sectionType) } }
    }


    override fun onHit(hit: Hit) {
        val intent = Intent(this, NewsDetailActivity::class.java)
        intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", itemType)
        // Zero for both animation resources opens the detail screen with no custom transition.
        newsDetailLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(this, 0, 0))
    }

    private fun onNewsDetailResult(intent: Intent?) {
        intent?.apply {
            val status = getSerializableExtra("NewsDetailActivity.NEWS_STATUS_EXTRA_KEY") as? NewsItemExtra
            // Only the TAG status is acted on; a null intent, a missing status or any other value
            // leaves the screen unchanged.
            when (status) {
                NewsItemExtra.TAG -> {
                    val tagItem = getStringExtra("NewsDetailActivity.NEWS_ITEM_TAG_KEY")
                    tagItem?.apply {
                        mBinding.labelView.text = tagItem
                        // The qualified this is needed because inside apply the receiver is the
                        // tag string; storing it makes later refreshes and pages use the new tag.
                        this@SectionDetailActivity.tabItem = tagItem
                        sectionType?.let { sectionType -> getActivityPresenter().loadData(tagItem, sectionType) }
                    }
                }
                else -> {}
            }
        }
    }

    override fun clearAdapter() {
        newsAdapter.clear()
    }

    /**
     * Asks for the first page of this section and tab, as loadData does.
     */
    override fun requestData(function: (JSONObject) -> Unit) {
        sectionType?.let { section ->
            tabItem?.let {
                // The tab value is sent as both tags[] and content_tags[]; if either value is
                // null, no request is made and the callback is never called.
                mainViewModel.getMyAgiCollection(linkedMapOf("collection" to section, "tags[]" to it, "content_tags[]" to it), function)
            }
        }
    }

    override fun setNewsList(news: News) {
        // The total comes from the response, while hits are appended below rather than replacing
        // the list, so a fresh load relies on clearAdapter first.
        newsAdapter.totalCount = news.total
        // Hits without an id take the first id found among their entries
        news.hits.forEach { hit -> hit.id = hit.id ?: hit.entries?.mapNotNull { it.id }?.firstOrNull() }
        newsAdapter.hits.addAll(news.hits)
        // A full refresh is needed because an unknown number of rows were added.
        newsAdapter.notifyDataSetChanged()
        // The loading flag is cleared only after the new hits are in place.
        newsAdapter.isLoading = false
    }
}
