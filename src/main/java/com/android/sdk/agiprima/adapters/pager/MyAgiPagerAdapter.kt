/*
 * Feeds ViewPager2 pages from filterItems, creating one MyAgiTabFragment per filter item and
 * passing it the adapter-wide showProgress flag.
 */
package com.android.sdk.agiprima.adapters.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.android.sdk.agiprima.main.myAgi.MyAgiFragment
import com.android.sdk.agiprima.main.myAgi.tab.MyAgiTabFragment
import com.android.sdk.agiprima.models.MyAgiFilterItem

class MyAgiPagerAdapter constructor(
    activity: MyAgiFragment
) : FragmentStateAdapter(activity) {

    var filterItems: MutableList<MyAgiFilterItem> = mutableListOf()
    /**
     * Read only when a page fragment is created, so changing it affects tabs created afterwards
     * and not ones already built.
     */
    var showProgress: Boolean = true

    override fun createFragment(position: Int): Fragment {
        return MyAgiTabFragment.newInstance(filterItems[position], showProgress)
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }
}
