/*
 * Shows a news list with filter sections and opens a detail screen for a tapped item. Requests go
 * from the fragment to the shared activity-scoped MainViewModel, whose callbacks hand results to
 * NewsPresenter, which then calls back into the view methods here, such as setNewsList,
 * setSectionsList and showNewsCounterView. The filter selection lives in PrefUtils: an empty
 * selection goes through presenter.initialize(), a non-empty one through loadNews(). While the
 * fragment is resumed, a Timer runs NewsCounterTask, and results from the detail screen become
 * extra filters on the presenter.
 */
package com.android.sdk.agiprima.main.news

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.adapters.HitCallback
import com.android.sdk.agiprima.adapters.HitListAdapter
import com.android.sdk.agiprima.adapters.NewsSectionsAdapter
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.FragmentNewsBinding
import com.android.sdk.agiprima.dialogs.NewsFilterDialog
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.News
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.NewsSpeechState
import com.android.sdk.agiprima.utils.ResultIntentContract
import com.android.sdk.agiprima.utils.SlideDirection
import com.android.sdk.agiprima.utils.SlideType
import com.android.sdk.agiprima.utils.ViewSlider
import com.android.sdk.agiprima.views.FirstItemOffsetDecoration
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class NewsFragment : BaseFragment<NewsView, NewsPresenter>(), NewsView, HitCallback {

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; the result Intent, possibly null, goes to onDetailResult.
     */
    val resultLauncher = registerForActivityResult(ResultIntentContract()) { result ->
        onDetailResult(result)
    }

    /**
     * Created in onResume and cancelled and nulled in onPause, so at most one timer runs, and only
     * while the fragment is resumed.
     */
    var refreshTimer: Timer? = null

    // DATA
    var newsId: String? = null

    /**
     * Assigned in onViewCreated, so loadNews, showNews and the filter handlers must not run before
     * the view exists.
     */
    lateinit var newsAdapter: HitListAdapter
    lateinit var newsSectionsAdapter: NewsSectionsAdapter

    // TOOLS
    lateinit var mBinding: FragmentNewsBinding

    val viewModel: MainViewModel by activityViewModels()

    /**
     * Reuses an existing presenter, so a repeated call keeps the presenter's state.
     */
    override fun createPresenter(): MvpPresenter<*> {
        if (presenter == null) presenter = NewsPresenter(requireContext())
        return presenter as NewsPresenter
    }

    /**
     * Hides the progress bar on the UI thread and clears the presenter's loaded flag.
     */
    override fun showLoading() {

        requireActivity().runOnUiThread {
            hideProgressBar()
        }
        (presenter as NewsPresenter).loaded = false
    }

    private fun showProgressBar() {
        mBinding.progressBar.root.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        mBinding.progressBar.root.visibility = View.GONE
    }

    // INITIALIZATION
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the arguments carry no news id, in which case no detail screen is opened in
        // onViewCreated.
        newsId = arguments?.getString("MainActivity.NEWS_ID_KEY")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = FragmentNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer cannot schedule again, so it is dropped here and onResume
        // builds a new one.
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer!!.purge()
            refreshTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Scheduling happens only when isFragmentAdded("news") returns true.
        if (isFragmentAdded("news")) {
            if (refreshTimer == null) refreshTimer = Timer(false)
            // Runs NewsCounterTask at once (delay 0), then every 300000 ms, which is five minutes,
            // on the timer's own non-daemon thread rather than the UI thread.
            refreshTimer!!.scheduleAtFixedRate(NewsCounterTask(this), 0, 300000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutParams = mBinding.topBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = SDKParams.navBarHeight
        mBinding.topBar.layoutParams = layoutParams

        // Shows today's day and month name in lower case, for example "5 march" under an English
        // locale.
        mBinding.labelView.text = SimpleDateFormat("d MMMM", Locale.getDefault())
            .format(Date()).lowercase(Locale.getDefault())
        mBinding.btnClear.text =
            getString(R.string.button_clear_filter).lowercase(Locale.getDefault())
        mBinding.btnClear.paintFlags =
            mBinding.btnClear.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        mBinding.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), android.R.color.holo_blue_bright),
            ContextCompat.getColor(requireContext(), android.R.color.holo_green_light),
            ContextCompat.getColor(requireContext(), android.R.color.holo_orange_light),
            ContextCompat.getColor(requireContext(), android.R.color.holo_red_light)
        )

        setupListeners()

        val activity = requireActivity() as BaseActivity<*, *>
        newsAdapter = HitListAdapter(activity, this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = newsAdapter

        val filterItems = PrefUtils.getFilterItems()

        // With no saved filters the presenter starts from scratch; otherwise the saved filters are
        // applied directly by loadNews.
        if (filterItems.isEmpty())
            (presenter as NewsPresenter).initialize()
        else loadNews()

        newsSectionsAdapter = NewsSectionsAdapter()
        newsSectionsAdapter.fragment = this

        mBinding.sectionsView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )

        val margin = 16
        // Converts 16 dp to pixels with the system display density; at density 2.75 this gives 44
        // px of space before the first section.
        val offset = (margin * Resources.getSystem().displayMetrics.density).toInt()
        mBinding.sectionsView.addItemDecoration(FirstItemOffsetDecoration(offset))

        mBinding.sectionsView.adapter = newsSectionsAdapter

        // A news id passed in the arguments opens its detail screen as soon as the view is ready,
        // once: a recreated view does not open it again.
        newsId?.let {
            onHit(Hit(it))
            newsId = null
            arguments?.remove("MainActivity.NEWS_ID_KEY")
        }

    }

    fun setupListeners() {
        mBinding.actionSearch.setOnClickListener { onFilterClicked(it) }
        mBinding.btnClear.setOnClickListener { clearFilters(it) }
        mBinding.newsCounterView.setOnClickListener { onNewsCounterClicked(it) }
        mBinding.swipeContainer.setOnRefreshListener { onRefreshRequested() }
    }

    // USER ACTIONS
    override fun loadNews() {
        // Starts a fresh first page: the list is emptied before the request, because showNews
        // appends rather than replaces.
        showProgress()
        newsAdapter.clear()

        val filterItems = PrefUtils.getFilterItems()

        // Passing true makes updateFilterView also ask for top tags when no filters are set.
        updateFilterView(filterItems, true)

        viewModel.getNews { (presenter as NewsPresenter).handleNewsResult(it) }
    }

    /**
     * Fetches the next page from the presenter's news.nextCursor; nothing is requested when the
     * presenter, its news or the cursor is null.
     */
    override fun reset() {
        (presenter as NewsPresenter?)?.news?.nextCursor?.let {
            viewModel.getNews(it) { result -> (presenter as NewsPresenter).handleNewsResult(result) }
        }
    }

    override fun showProgress() {
        requireActivity().runOnUiThread { showProgressBar() }
    }

    /**
     * Follows the same split as onViewCreated: no saved filters means initialize, otherwise reload
     * with them.
     */
    private fun onRefreshRequested() {
        if (PrefUtils.getFilterItems().isEmpty()) {
            (presenter as NewsPresenter).initialize()
            return
        }
        loadNews()
    }

    /**
     * Slides the new-items banner up out of view, then reloads the list so the new items appear.
     */
    private fun onNewsCounterClicked(v: View) {
        ViewSlider.slideView(
            mBinding.newsCounterView,
            SlideDirection.UP, SlideType.HIDE
        )
        loadNews()
    }

    private fun onFilterClicked(v: View) {
        // The dialog gets the presenter's current filter items and a reference back to this
        // fragment.
        val filterItems = (presenter as NewsPresenter).filterItems
        val filterDialog = NewsFilterDialog()
        filterDialog.filterItems = filterItems
        filterDialog.newsFragment = this
        filterDialog.show(childFragmentManager, filterDialog.tag)
    }

    /**
     * Applies a filter selection: the view updates at once, and the saved selection is compared
     * with the new one before it is stored.
     */
    fun onSelectFilter(list: List<NewsFilerItem>, updateSections: Boolean) {
        updateFilterView(list, true)

        // Items found in only one of the saved and the new selection
        val changedItems = (PrefUtils.getFilterItems() + list)
            .groupBy { it.name }
            .filter { it.value.size == 1 }
            .flatMap { it.value }

        // Saving must follow the diff above; saved first, the new list would only be compared with
        // itself and every item would appear twice.
        PrefUtils.saveFilterItems(list)

        // Reloads unless the new list is empty and nothing changed. For example, saved [A, B] and
        // new [B, C] group by name into A(1), B(2), C(1), so A and C changed; saved [] and new []
        // give no request.
        if (list.isNotEmpty() || changedItems.isNotEmpty()) {
            showProgress()
            newsAdapter.clear()
            viewModel.getNews { (presenter as NewsPresenter).handleNewsResult(it) }
        }

        if (updateSections) {
            if (newsSectionsAdapter.items.isNotEmpty()) {
                // Runs after saving, so each section's selected state reflects the new selection.
                for (item in newsSectionsAdapter.items) {
                    item.isSelected = PrefUtils.containsFilterItem(item)
                }
                newsSectionsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onHit(hit: Hit) {
        val intent = Intent(requireContext(), NewsDetailActivity::class.java)
        intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.NEWS)

        // Zero resource ids mean no enter or exit animation.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireContext(), 0, 0
        )
        resultLauncher.launch(intent, options)
    }

    /**
     * The detail screen reports back either through the result Intent or, when there is none,
     * through the NewsSpeechState fields.
     */
    private fun onDetailResult(intent: Intent?) {
        if (intent != null) {
            val status =
                intent.getSerializableExtra("NewsDetailActivity.NEWS_STATUS_EXTRA_KEY") as? NewsItemExtra
            val tagId = intent.getStringExtra("NewsDetailActivity.NEWS_ITEM_TAG_KEY")
            (presenter as NewsPresenter).addExtraFilter(status!!, tagId)
        } else {
            val extra = NewsSpeechState.newsSpeechItem
            if (extra != null) {
                (presenter as NewsPresenter).addExtraFilter(extra,
                    NewsSpeechState.newsSpeechTitle)
                // The speech item is consumed once and then cleared, so a later result with no
                // Intent does not apply it again.
                NewsSpeechState.newsSpeechItem = null
                NewsSpeechState.newsSpeechTitle = null
            }
        }
    }

    fun clearFilters(v: View) {
        // An empty list is saved before initialize runs, so the presenter starts with no filters.
        PrefUtils.saveFilterItems(ArrayList())
        (presenter as NewsPresenter).initialize()
    }

    /**
     * With no filters: the plain icon, the date label at 24sp, the clear button hidden and the
     * tags slid into view. With filters: a count label at 18sp, such as 3 items, the clear button
     * shown and the tags hidden.
     */
    override fun updateFilterView(items: List<NewsFilerItem>, fetchTopTags: Boolean) {

        val isEmpty = items.isEmpty()
        mBinding.actionSearch.setImageResource(
            if (isEmpty) R.drawable.ic_filter_search else R.drawable.ic_filter_search_enabled
        )

        mBinding.labelView.text = if (isEmpty) {
            SimpleDateFormat("d MMMM", Locale.getDefault())
                .format(Date()).lowercase(Locale.getDefault())
        } else {
            getString(R.string.format_search_filter, items.size)
        }
        mBinding.labelView.textSize = if (isEmpty) 24f else 18f

        mBinding.btnClear.visibility = if (isEmpty) View.GONE else View.VISIBLE
        ViewSlider.slideView(
            mBinding.tagsView,
            if (isEmpty) SlideDirection.UP else SlideDirection.DOWN,
            if (isEmpty) SlideType.SHOW else SlideType.HIDE
        )

        // Top tags are fetched only when there are no filters and the caller asks for them.
        if (isEmpty && fetchTopTags) {
            viewModel.getTopTags(null) { (presenter as NewsPresenter).handleTopTags(it) }
        }
    }

    /**
     * Appends the page to the adapter's hits and sets the total, so the callers that start over
     * clear the adapter first; isLoading is reset after the append.
     */
    fun showNews(news: News) {
        newsAdapter.totalCount = news.total
        newsAdapter.hits.addAll(news.hits)
        newsAdapter.notifyDataSetChanged()
        newsAdapter.isLoading = false
    }

    override fun requestData() {
        // Requests both top tags and the first page, without showing progress or clearing the
        // current list.
        viewModel.getTopTags(null) { (presenter as NewsPresenter).handleTopTags(it) }
        viewModel.getNews { (presenter as NewsPresenter).handleNewsResult(it) }
    }

    override fun disableRefreshing() {
        stopRefreshing()
    }

    override fun showNewsCounterView(alteredCount: Int) {
        // The count picks the plural form and also fills in the number.
        mBinding.newsCounterView.text = resources.getQuantityString(R.plurals.format_news_counts, alteredCount, alteredCount)
        ViewSlider.slideView(mBinding.newsCounterView, SlideDirection.DOWN, SlideType.SHOW)
    }

    override fun setNewsList(news: News) {
        showNews(news)
    }

    /**
     * The row holding the same id is replaced by hit.
     */
    override fun updateNewsItem(hit: Hit) {
        // Only the first row with a matching id is replaced; an unknown id changes nothing.
        val index = newsAdapter.hits.indexOfFirst { it.id == hit.id }
        if (index >= 0) {
            newsAdapter.hits[index] = hit
            newsAdapter.notifyItemChanged(index)
        }
    }

    override fun setSectionsList(sections: List<NewsFilerItem>) {
        // Replaces the whole section list rather than merging with it.
        newsSectionsAdapter.items = sections
        newsSectionsAdapter.notifyDataSetChanged()
    }

    fun stopRefreshing() {
        mBinding.swipeContainer.isRefreshing = false
    }
}
