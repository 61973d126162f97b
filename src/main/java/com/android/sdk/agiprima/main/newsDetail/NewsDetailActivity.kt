/*
 * Shows one news item in a WebView and links the page to a presenter and to native actions.
 * onCreate reads the intent extras and sets up the WebView with a JavaScript bridge. When the item
 * has an id, it asks agiSelectModel.checkHead for a file and passes the result to
 * presenter.handleFileResult. The presenter answers through the NewsDetailView methods, such as
 * loadIndexFile and loadDigitalArticle, which send JSON into the page via window.callFunction.
 * Page events return through onTrigger, and the presenter's postStatus ends in handleStatus.
 * handleStatus closes the screen or opens SectionDetailActivity, depending on itemKey and
 * isNested.
 */
package com.android.sdk.agiprima.main.newsDetail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.AgiSelectModel
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.ActivityNewsDetailBinding
import com.android.sdk.agiprima.enums.EnvEnum
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.myAgi.sectionDetail.SectionDetailActivity
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.PlaybackStateListener
import com.android.sdk.agiprima.utils.NewsSpeechState
import com.android.sdk.agiprima.utils.SpeechPlayer
import com.android.sdk.agiprima.utils.UiUtils
import com.android.sdk.agiprima.views.CustomWebViewClient
import com.android.sdk.agiprima.views.JsBridge
import com.android.sdk.agiprima.views.JsListener
import com.google.android.material.snackbar.Snackbar
import java.io.File
import org.json.JSONObject

class NewsDetailActivity : BaseActivity<NewsDetailView, NewsDetailPresenter>(),NewsDetailView,JsListener,PlaybackStateListener{
    private lateinit var mBinding : ActivityNewsDetailBinding
    /**
     * Reuses the presenter if one already exists, so repeated calls return the same instance.
     */
    override fun createPresenter(): NewsDetailPresenter {
        if(presenter == null){
            presenter = NewsDetailPresenter(this)
        }
        return presenter
    }
    /**
     * The item being shown. It is read from the intent in onCreate, and toggleFavorite changes it
     * in place before sending it back as the result.
     */
    var hit: Hit?=null
    lateinit var mainViewModel: MainViewModel
    private var audioPlayer : SpeechPlayer?=null
    private lateinit var agiSelectModel:AgiSelectModel
    /**
     * The caller's item type. It chooses the title, whether tags are enabled, and which branch
     * handleStatus takes. Null or unknown values fall to the else title and match no status
     * branch.
     */
    private var itemKey:ItemKey?=null
    /**
     * True when the screen was restarted by relaunchNested. With ItemKey.NEWS, it makes
     * handleStatus store the status instead of returning a result.
     */
    private var isNested:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityNewsDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.topBar)
        mBinding.topBar.layoutParams = mBinding.topBar.layoutParams.apply {
            height = SDKParams.navBarHeight
        }
        mBinding.topBar.requestLayout()
        UiUtils.setWindowFlag(this, false)

        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        agiSelectModel = ViewModelProvider(this)[AgiSelectModel::class.java]
        itemKey = intent?.getSerializableExtra(ITEM_TYPE_KEY) as? ItemKey
        isNested = intent?.getBooleanExtra(IS_NESTED_KEY,false)?:false
        // HAS_CALLBACK defaults to true, so a missing extra or a null intent counts as wanting a
        // callback.
        val needsCallBack = intent?.getBooleanExtra(HAS_CALLBACK,true)?:true
        supportActionBar?.setTitle(
            when (itemKey) {
                ItemKey.NEWS -> R.string.label_news_bulletin
                ItemKey.AGI_SELECT -> R.string.label_agi_select
                ItemKey.MY_AGI -> R.string.label_my_agi
                else -> R.string.label_back
            }
        )
        // Example: MY_AGI with HAS_CALLBACK false gives false, and NEWS with no HAS_CALLBACK extra
        // gives true. Any other itemKey always gives false.
        presenter.tagsEnabled = (itemKey == ItemKey.NEWS || itemKey == ItemKey.MY_AGI || itemKey == ItemKey.AGI_SELECT) && needsCallBack
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            allowFileAccess = true
        }
        // Page scripts reach JsBridge as window.Android. Its events come back through
        // onTrigger.
        mBinding.webView.addJavascriptInterface(JsBridge(this), "Android")
        // The callback reads hit when it runs, not now, so it sees the value set just below. It
        // needs both hit and its id; it fetches the detail and hands the item and content to the
        // presenter.
        mBinding.webView.webViewClient = CustomWebViewClient(this,false){
            hit?.let{ newsItem->
                newsItem.id?.let{ newsId->
                    mainViewModel.getNewsDetail(newsId){ content->
                        presenter.handleNewsItemResult(newsItem,content)
                    }
                }
            }
        }
        // If the extra is missing or is not a Hit, hit stays null and no loading starts below.
        hit = intent?.getParcelableExtra<Parcelable>(NEWS_ITEM_KEY) as? Hit
        hit?.id?.let{
            mBinding.progressBar.progressBar.visibility = View.VISIBLE
            // The progress bar stays visible until showLoading hides it.
            agiSelectModel.checkHead(
                (if(EnvEnum.PROD == EnvEnum.STAGING){
                    "https://staging-cdn.example/static/export-leaf/digital-article.zip"
                }else{
                    "https://cdn.example/static/export-leaf-sdk/digital-article.zip"
                })
            ) { resultFile ->
                presenter.handleFileResult(resultFile)
            }
        }
        setClickListeners()
    }
    /**
     * The speech player is created here, after onCreate has set up the layout, and this activity
     * is both its context and its playback listener.
     */
    private fun setClickListeners(){
        audioPlayer = SpeechPlayer(this,this)
        mBinding.actionPlay.setOnClickListener(::onPlayClick)
        mBinding.bottomText.setOnClickListener(::onListenClick)
        mBinding.actionFavourite.setOnClickListener(::toggleFavorite)
        mBinding.actionShare.setOnClickListener(::shareArticle)
    }

    /**
     * The player is shut down before the activity is destroyed. onPause only stops speech, so the
     * player can be reused after a resume.
     */
    override fun onDestroy() {
        audioPlayer?.shutdown()
        super.onDestroy()
    }

    override fun onPause() {
        audioPlayer?.stopSpeaking()
        super.onPause()
    }
    fun disablePlayButton() {
        mBinding.actionPlay.isEnabled = false
    }
    override fun loadOfflineItem(itemId: String, onSuccess: (NewsOffline) -> Unit,onFailed: ()->Unit) {
        mainViewModel.getOfflineItem(itemId, onSuccess, onFailed)
    }

    /**
     * Despite the name, this hides the progress bar shown in onCreate.
     */
    override fun showLoading() {
        mBinding.progressBar.progressBar.visibility = View.GONE
    }

    override fun loadIndexFile(indexFile: File) {
        mBinding.webView.loadUrl("file:///${indexFile.absolutePath}")
    }

    /**
     * Called by JsBridge for each page event, and the JSON is forwarded unchanged to the
     * presenter.
     */
    override fun onTrigger(jsonObject: JSONObject) {
        presenter.handleWebEvents(jsonObject)
    }

    /**
     * This changes the caller's JSON in place by adding an info entry with the SDK web colours.
     */
    override fun loadDigitalArticle(hit: Hit, json:JSONObject) {
        json.put("info",SDKParams.getWebColor())
        val scriptString = buildString {
        // The JSON is written into the script with its toString form. For example, an AGI select
        // item runs window.callFunction("LOAD_DIGITAL_ARTICLE",{...}).
        val functionName = if (hit.isAgiSelect) "LOAD_DIGITAL_ARTICLE" else "LOAD_TAKE"
            append("window.callFunction(\"$functionName\",$json)")
        }
        mBinding.webView.evaluateJavascript(scriptString,null)
    }
    override fun loadMoreTakes(json:JSONObject) {
        val scriptString = buildString {
            append("window.callFunction(\"LOAD_MORE_TAKES\",$json)")
        }
        mBinding.webView.evaluateJavascript(scriptString,null)
    }
    override fun requestItemDetail(newsId: String,listener: (JSONObject) -> Unit) {
        mainViewModel.getNewsDetail(newsId, listener)
    }

    /**
     * Reopens this screen for another item. The current intent keeps its other extras and gets the
     * new hit, the same itemKey and isNested set to true.
     */
    override fun relaunchNested(hit: Hit) {
        val intent = getIntent()
        intent.putExtra(NEWS_ITEM_KEY, hit)
        intent.putExtra(ITEM_TYPE_KEY, itemKey)
        intent.putExtra(IS_NESTED_KEY, true)
        // finish comes before startActivity, and both zero animation ids stop the swap from
        // showing a transition.
        finish()
        // Restart without a transition animation
        val options = ActivityOptions.makeCustomAnimation(
            this,
            0,                         // No enter animation
            0                          // No exit animation
        )
        startActivity(intent,options.toBundle())
    }

    /**
     * Like loadDigitalArticle, the function name depends on hit.isAgiSelect, but the JSON is
     * passed on without adding colours.
     */
    override fun loadRelatedArticles(hit: Hit,json: JSONObject){
        val scriptString = buildString {
            val functionName = if (hit.isAgiSelect) "LOAD_RELATED_ARTICLE" else "LOAD_RELATED_TAKE"
            append("window.callFunction(\"$functionName\",$json)")
        }
        mBinding.webView.evaluateJavascript(scriptString,null)
    }

    override fun fetchNewsItem(newsId:String,listener: (JSONObject) -> Unit) {
        mainViewModel.getNewsBundle(newsId,listener)
    }

    /**
     * Does nothing if hit or its contentclear text is null. onListenClick does the same thing for
     * the bottom text.
     */
    private fun onPlayClick(view: View) {
        hit?.let{ news->
            news.contentclear?.let{ text->
                audioPlayer?.speak(text)
            }
        }
    }
    private fun onListenClick(view: View) {
        hit?.let{ news->
            news.contentclear?.let{ text->
                audioPlayer?.speak(text)
            }
        }
    }
    /**
     * Runs only when both hit and its id are non-null. It flips the favourite flag and saves the
     * item with the presenter's current resultJson.
     */
    private fun toggleFavorite(view:View) {
        hit?.let{ news ->
            news.id?.let{ id ->
                news.isFavorite = !news.isFavorite
                mainViewModel.insertOrUpdateOffline(news,(presenter as NewsDetailPresenter).resultJson.toString())
                // The activity's own intent is reused as the result, so the caller receives UPDATE
                // and the changed item even if the user leaves without any further action.
                val returnIntent = intent
                returnIntent.putExtra(NEWS_STATUS_EXTRA_KEY, NewsItemExtra.UPDATE)
                returnIntent.putExtra(NEWS_ITEM_KEY, news)
                setResult(Activity.RESULT_OK, returnIntent)
                updateFavoriteIcon()
                // The snackbar is anchored to the bottom bar so it appears above it. Its text and
                // background are restyled through the Material snackbar_text view.
                Snackbar.make(mBinding.root,if(news.isFavorite) R.string.label_added_favorite else R.string.label_removed_favorite,Snackbar.LENGTH_SHORT)
                    .setAnchorView(mBinding.bottomView)
                    .apply {
                        this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
                            setTextColor(ContextCompat.getColor(this@NewsDetailActivity,R.color.gray_5))
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            typeface = ResourcesCompat.getFont(this@NewsDetailActivity, R.font.open_sans_semibold)
                        }
                        this.view.setBackgroundResource(R.drawable.toast_round_bg)
                    }
                    .show()
            }
        }
    }
    /**
     * Shares only share_url, as plain text, and does nothing if it is null.
     */
    private fun shareArticle(view: View) {
        hit?.let{ news->
            news.share_url?.let{ text->
                 ShareCompat.IntentBuilder(this)
                     .setType("text/plain")
                     .setText(text)
                     .startChooser()
            }
        }
    }
    /**
     * Moves status handling to the main thread, since it changes the result and finishes or starts
     * activities.
     */
    override fun postStatus(status: NewsItemExtra,tag:String) {
        runOnUiThread{ handleStatus(status,tag) }
    }
    private fun handleStatus(status: NewsItemExtra,tag:String) {
        // Nested NEWS screens keep the status and tag in NewsSpeechState and finish without
        // setting a result. Non-nested NEWS screens return them as the activity result.
        if(itemKey == ItemKey.NEWS && isNested){
            NewsSpeechState.newsSpeechItem = status
            NewsSpeechState.newsSpeechTitle = tag
            finish()
        }else if(itemKey == ItemKey.NEWS){
            val returnIntent = intent
            returnIntent.putExtra(NEWS_STATUS_EXTRA_KEY, status)
            returnIntent.putExtra(NEWS_ITEM_TAG_KEY, tag)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }else if(itemKey == ItemKey.AGI_SELECT || itemKey == ItemKey.MY_AGI){
            // Example: an id containing agi:agiselection gives "agiselection", and any other id or
            // a null hit gives "sur".
            val sectionType = if(hit?.id?.contains("agi:agiselection") == true) "agiselection" else "sur"
            val intent = Intent(this,SectionDetailActivity::class.java)
            intent.putExtra("SectionDetailActivity.section_type_key",sectionType)
            intent.putExtra("SectionDetailActivity.tab_item_key",tag)
            intent.putExtra("SectionDetailActivity.tag_type_key",status.name)
            intent.putExtra("SectionDetailActivity.item_type_key",itemKey)
            startActivityNoAnimation(intent)
        }
    }
    /**
     * Shows the filled bookmark when hit.isFavorite is true, and does nothing when hit is null.
     */
    override fun updateFavoriteIcon() {
        hit?.let{ hit->
            mBinding.actionFavourite.setImageResource(if (hit.isFavorite) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark)
        }
    }

    /**
     * Runs on the UI thread, whatever thread calls it, and switches the play icon, bottom text
     * colours and label between the playing and idle states.
     */
    override fun setPlaybackState(isPlaying: Boolean) {
        runOnUiThread{
            mBinding.actionPlay.setImageResource(if(isPlaying) R.drawable.ic_stop else R.drawable.ic_play)
            // This assumes the bottom text background is a GradientDrawable so its fill colour can
            // change.
            mBinding.bottomText.background.let{ bkg->
                (bkg as GradientDrawable).setColor(ContextCompat.getColor(this,if(isPlaying) R.color.gray_85 else R.color.gray_10))
            }
            mBinding.bottomText.setTextColor(ContextCompat.getColor(this,if(isPlaying) R.color.white else R.color.gray_85))
            mBinding.bottomText.setText(if(isPlaying) R.string.label_in_playback else R.string.label_listen_launch)
        }
    }

    /**
     * Intent extra keys used both to start this screen and to read its result.
     */
    companion object {
        const val NEWS_STATUS_EXTRA_KEY = "NewsDetailActivity.NEWS_STATUS_EXTRA_KEY"
        const val NEWS_ITEM_KEY = "NewsDetailActivity.NEWS_ITEM_KEY"
        const val NEWS_ITEM_TAG_KEY = "NewsDetailActivity.NEWS_ITEM_TAG_KEY"
        const val ITEM_TYPE_KEY = "NewsDetailActivity.ITEM_TYPE_KEY"
        const val IS_NESTED_KEY = "NewsDetailActivity.IS_NESTED_KEY"
        const val HAS_CALLBACK = "NewsDetailActivity.HAS_CALLBACK"
    }

}
