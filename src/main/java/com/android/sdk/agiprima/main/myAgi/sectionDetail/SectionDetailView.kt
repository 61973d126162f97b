/*
 * Extends BaseView with calls for receiving News, fetching JSON data and clearing an adapter.
 */
package com.android.sdk.agiprima.main.myAgi.sectionDetail

import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.News

import org.json.JSONObject

interface SectionDetailView: BaseView{
    fun setNewsList(news: News)
    /**
     * The implementer obtains the JSONObject and hands it to the given function.
     */
    fun requestData(function: (JSONObject) -> Unit)
    fun clearAdapter()
}
