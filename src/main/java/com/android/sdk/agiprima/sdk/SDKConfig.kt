/*
 * Entry point for an embedded news SDK. A static key is set with configureWith, and loadWith
 * returns a Builder that collects display options, push content and a deep link. Each Builder
 * operation first gets settings through getSettings, which reuses SDKParams.settings or validates
 * them through ApiUtils and caches them. On success, build copies the Builder's values into the
 * SDKConfig and into the global SDKParams. It then either hands the config to a listener or opens
 * the main or detail screen; failures go to the listener or to a Toast. Creating a Builder
 * constructs an SDKConfig, whose init sets up Paper and PrefUtils.preferences.
 */
package com.android.sdk.agiprima.sdk

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.enums.ItemKey
import com.android.sdk.agiprima.main.main.SDKMainActivity
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.SDKColors
import com.android.sdk.agiprima.models.Settings
import com.android.sdk.agiprima.prefs.PrefUtils

import io.paperdb.Paper

class SDKConfig(private val activity: FragmentActivity) {

    companion object {
        @JvmStatic
        fun configureWith(key: String) {
            SDKParams.key = key
            // Clearing the cached settings makes the next getSettings validate again under the new
            // key.
            SDKParams.settings = null
        }

        @JvmStatic
        fun loadWith(activity: FragmentActivity): Builder {
            return Builder(activity)
        }
    }

    class Builder(private val activity: FragmentActivity) {
        private val config = SDKConfig(activity)
        private var notificationState = false
        private var pushContent: String? = null
        private var deepLink: Uri? = null
        private var apiUtils: ApiUtils = ApiUtils(activity)
        private var colors: SDKColors = SDKColors()
        private var backName: String = "Indietro"
        // Default height of 56dp, converted to pixels
        private var navBarHeight: Int =
            (56 * Resources.getSystem().displayMetrics.density).toInt()

        fun build() {
            build(null)
        }

        fun build(listener: SDKConfigListener?) {
            // A null or empty key skips the settings request entirely and reports sdkError, either
            // to the listener or as a Toast.
            SDKParams.key?.takeIf { it.isNotEmpty() }?.apply {
                config.getSettings { settings, error ->
                    if (settings != null) {
                        // Values are copied only after settings arrive, so startDetailActivity and
                        // startMainActivity see the push content, deep link and settings set here.
                        config.run {
                            pushContent = this@Builder.pushContent
                            deepLink = this@Builder.deepLink
                            SDKParams.run {
                                colors = this@Builder.colors
                                backName = this@Builder.backName
                                navBarHeight = this@Builder.navBarHeight
                                packageName = this@Builder.activity.packageName
                            }
                        }
                        // With a listener nothing is launched and the caller decides what to open
                        // with the returned config.
                        if (listener != null) {
                            listener.onResponse(config, null)
                        } else {
                            // No push content and no deep link opens the main screen. The else-if
                            // test is the complement of the first, so any other combination opens
                            // the detail path.
                            if (pushContent.isNullOrEmpty() && deepLink == null)
                                config.startMainActivity()
                            else if (!pushContent.isNullOrEmpty() || deepLink != null)
                                config.startDetailActivity()
                        }
                    } else {
                        // Without a listener, a null error message shows no Toast.
                        if (listener != null) {
                            listener.onResponse(null, error)
                        } else error?.let { config.showError(it) }
                    }
                }
            } ?: if (listener != null) {
                listener.onResponse(null, config.sdkError)
            } else config.showError(activity.getString(R.string.error_sdk_key))
        }

        fun getTicker(
            collection: String,
            limit: Int,
            listener: OnDataChangedListener
        ) {
            // Uses the same key gate as build. Settings are only checked for presence, then up to
            // limit hits of the collection are fetched; each failure path delivers an empty list
            // with the message.
            SDKParams.key?.takeIf { it.isNotEmpty() }?.apply {
                config.getSettings { settings, error ->
                    if (settings != null)
                        apiUtils.getTicker(collection, limit, { body ->
                            listener.onChanged(body, null)
                        }, {
                            listener.onChanged(ArrayList(), it)
                        })
                    else listener.onChanged(ArrayList(), error)
                }
            } ?: run {
                listener.onChanged(ArrayList(), config.sdkError)
            }
        }

        fun setBackName(backName: String): Builder {
            this.backName = backName
            return this
        }

        fun setColors(colors: SDKColors): Builder {
            this.colors = colors
            return this
        }

        fun setDeepLink(data: Uri?): Builder {
            this.deepLink = data
            return this
        }

        fun setNavBarHeight(heightInDp: Int): Builder {
            // The value is converted from dp to pixels with the system display density, and toInt
            // truncates. For example, 48dp at density 2.0 gives 96 px, and at density 1.5 gives 72
            // px.
            this.navBarHeight = (heightInDp * Resources.getSystem().displayMetrics.density).toInt()
            return this
        }

        fun setNotificationState(state: Boolean, listener: SDKConfigListener) {
            notificationState = state
            SDKParams.key?.takeIf { it.isNotEmpty() }?.apply {
                config.getSettings { settings, error ->
                    if (settings != null) {
                        // Push is toggled only when the settings' push_enabled equals "yes",
                        // ignoring case. Otherwise the listener receives a null config.
                        if (settings.push_enabled.equals("yes", true)) {
                            if (notificationState) apiUtils.enablePush { status, error ->
                                val config = if (status) this@Builder.config else null
                                val errorMessage = if (status) null else error
                                listener.onResponse(config, errorMessage)
                            }
                            else apiUtils.disablePush { status, error ->
                                val config = if (status) this@Builder.config else null
                                val errorMessage = if (status) null else error
                                listener.onResponse(config, errorMessage)
                            }
                        } else listener.onResponse(null, error)
                    } else listener.onResponse(null, error)
                }
            } ?: listener.onResponse(null, config.sdkError)
        }

        fun setNotificationToggle(state: Boolean, listener: SDKConfigListener) {
            setNotificationState(state, object : SDKConfigListener {
                override fun onResponse(config: SDKConfig?, error: String?) {
                    // The stored push preference changes only when the response carries no error
                    // text, so a failed request leaves it as it was.
                    if (error.isNullOrEmpty()) PrefUtils.setPushEnabled(state)
                    listener.onResponse(config, error)
                }
            })
        }

        fun setPushContent(pushContent: String): Builder {
            this.pushContent = pushContent
            return this
        }
    }

    interface OnDataChangedListener {
        fun onChanged(list: List<Hit>, error: String?)
    }

    interface SDKConfigListener {
        fun onResponse(config: SDKConfig?, error: String?)
    }

    private var pushContent: String? = null
    private var deepLink: Uri? = null

    init {
        // Runs for every SDKConfig, including the one each Builder creates, so Paper and the
        // preferences are ready before any Builder method runs.
        Paper.init(activity)
        PrefUtils.preferences =
            activity.getSharedPreferences(
                "SDKPrefUtils.SHARED_PREFERENCES_NAME",
                Context.MODE_PRIVATE
            )
    }

    /**
     * This is the message used whenever the SDK key is missing or empty.
     */
    private val sdkError: String
        get() = activity.getString(R.string.error_sdk_key)

    /**
     * Cached settings are returned synchronously. Otherwise a fresh ApiUtils validates them, and
     * only a successful result is stored in SDKParams.settings, so a failure is retried on the
     * next call.
     */
    private fun getSettings(listener: (Settings?, String?) -> Unit) {
        SDKParams.settings?.let {
            listener(it, null)
        } ?: ApiUtils(activity).validateSettings({
            SDKParams.settings = it
            listener(it, null)
        }, {
            listener(null, it)
        })
    }

    /**
     * Only the text after the last "/" is checked. For example, "a/b/agi:sur-7" yields
     * "agi:sur-7", which contains "agi:sur", so the result is true.
     */
    private fun isDeepLinkContent(): Boolean {
        val lastPath = deepLink?.toString()?.substringAfterLast("/")
        val isAGINews = lastPath?.contains("agi:agiselection") == true
                || lastPath?.contains("agi:sur") == true
        return deepLink != null && isAGINews
    }

    /**
     * Unlike the deep-link check, this searches the whole push string for the two markers.
     */
    private fun isPushContent(): Boolean {
        return if (!pushContent.isNullOrEmpty()) {
            pushContent!!.contains("agi:agiselection")
                    || pushContent!!.contains("agi:sur")
        } else false
    }

    private fun showError(error: String) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }

    fun startDetailActivity() {
        // Push content takes precedence over the deep link. If neither matches a marker, no
        // activity starts. A string containing "agi:agiselection" opens as AGI_SELECT, and
        // anything else that passed the check opens as NEWS.
        if (isPushContent()) {
            val itemType = if (pushContent?.contains("agi:agiselection") == true)
                ItemKey.AGI_SELECT
            else ItemKey.NEWS
            activity.startActivity(Intent(activity, NewsDetailActivity::class.java).apply {
                    putExtra("NewsDetailActivity.NEWS_ITEM_KEY", Hit(pushContent))
                    putExtra("NewsDetailActivity.ITEM_TYPE_KEY", itemType)
                    putExtra("NewsDetailActivity.HAS_CALLBACK", false)
                })
        } else if (isDeepLinkContent()) {
            val lastPath = deepLink?.toString()?.substringAfterLast("/")
            val itemType = if (lastPath?.contains("agi:agiselection") == true)
                ItemKey.AGI_SELECT
            else ItemKey.NEWS
            activity.startActivity(Intent(activity, NewsDetailActivity::class.java).apply {
                    // The Hit is built from the last path segment, whereas the push branch builds
                    // it from the full push string.
                    putExtra("NewsDetailActivity.NEWS_ITEM_KEY", Hit(lastPath))
                    putExtra("NewsDetailActivity.ITEM_TYPE_KEY", itemType)
                    putExtra("NewsDetailActivity.HAS_CALLBACK", false)
                })
        }
    }

    fun startMainActivity() {
        // The main screen opens only when settings are cached, and those settings are passed along
        // as an extra.
        SDKParams.run {
            if (settings != null) {
                activity.startActivity(Intent(activity, SDKMainActivity::class.java).apply {
                        putExtra("MainActivity.SETTINGS_KEY", settings)
                    })
            }
        }
    }

}
