/*
 * Shows one tag's content in a WebView. newInstance stores the TagInfo and the parent select
 * fragment. onViewCreated then sets up the WebView, installs a TabWebViewClient and a JsBridge
 * named "Android", and asks the activity-shared view model to check the tag's file URL, giving the
 * answer to the presenter. The HandleFileResult callbacks in this package call loadFile with an
 * unpacked index.html. When the page finishes, the parent's loading indicator is hidden and the
 * SDK web color is pushed into the page. Messages from the page either open a news detail screen
 * or ask the parent to reselect the tag.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.sdk.agiprima.api.viewmodels.AgiSelectModel
import com.android.sdk.agiprima.databinding.FragmentAgiSelectTagBinding
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.main.agiSelect.AgiSelectFragment
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.TagInfo
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.views.JsBridge
import com.android.sdk.agiprima.views.JsListener
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import org.json.JSONObject
import java.io.File

class AgiSelectTabFragment : BaseFragment<AgiSelectTabView, AgiSelectTabPresenter>(), AgiSelectTabView, JsListener {
    override fun createPresenter(): MvpPresenter<*> {
        // The presenter is created once; later calls return the same instance.
        if (presenter == null) {
            presenter = AgiSelectTabPresenter((requireContext()))
        }
        return presenter as AgiSelectTabPresenter
    }

    /**
     * activityViewModels gives every fragment of the hosting activity the same AgiSelectModel.
     */
    private val viewModel: AgiSelectModel by activityViewModels()
    /**
     * tagInfo and agiSelectFragment are set only by newInstance. If they are null, no file check
     * runs and the parent is never notified.
     */
    var tagInfo: TagInfo? = null
    /**
     * binding is assigned in onCreateView and must not be read before that.
     */
    lateinit var binding: FragmentAgiSelectTagBinding
    var agiSelectFragment: AgiSelectFragment? = null

    companion object {
        fun newInstance(tagInfo: TagInfo, agiSelectFragment: AgiSelectFragment): AgiSelectTabFragment {
            return AgiSelectTabFragment().apply {
                this.tagInfo = tagInfo
                this.agiSelectFragment = agiSelectFragment
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container:
        ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentAgiSelectTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        // File access is needed because loadFile loads the unpacked page from a file URL.
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        binding.webView.isScrollContainer = false
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false

        // onPageFinished is passed as a function reference, so the client can call back into this
        // fragment when a page ends loading.
        binding.webView.webViewClient = TabWebViewClient(this, requireActivity() as BaseActivity<*, *>, binding, this::onPageFinished)
        val jsbridge = JsBridge(this)
        // Scripts in the page reach the bridge through the global name Android; the bridge is
        // built with this fragment as its listener.
        binding.webView.addJavascriptInterface(jsbridge, "Android")

        tagInfo?.let {
            // The callback captures the TagInfo, so the presenter receives the same fileUrl that
            // was checked, together with the check result.
            viewModel.checkHead(it.fileUrl, object : Function1<JSONObject, Unit> {
                override fun invoke(result: JSONObject) {
                    (presenter as AgiSelectTabPresenter).handleFileResult(it.fileUrl, result)
                }
            })
        }
    }

    private fun onPageFinished() {
        agiSelectFragment?.hideLoading()
        val data = JSONObject()
        data.put("info", SDKParams.getWebColor())
        // The JSON object is inlined as a script literal, e.g. window.changeColor({"info":...}).
        val scriptFunction = "window.changeColor($data)"
        // The null callback discards any value the script returns.
        binding.webView.evaluateJavascript(scriptFunction, null)
    }

    override fun onTrigger(jsonObject: JSONObject) {
        // A message with data.id opens a detail screen; otherwise an action of "pullToRefresh"
        // reselects this tab's tag; anything else is ignored.
        if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("id")) {
            val newsId = jsonObject.getJSONObject("data").getString("id")
            // The id is prefixed, so the id "42" becomes "agi:agiselection:42".
            val hit = Hit(id = "agi:agiselection:$newsId")
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
            intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.AGI_SELECT)
            (activity as BaseActivity<*, *>).startActivityNoAnimation(intent)
        } else if (jsonObject.has("action") && jsonObject.getString("action") == "pullToRefresh") {
            // Reselecting goes through the parent and needs both tagInfo and agiSelectFragment to
            // be set.
            tagInfo?.let { agiSelectFragment?.selectTag(it) }
        }
    }

    override fun loadFile(file: File) {
        // Relative links in the page then resolve inside the unpacked directory.
        binding.webView.loadUrl("file:///${file.absolutePath}")
    }
}
