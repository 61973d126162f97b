/*
 * Builds one AgiSelectTabFragment per TagInfo in tags for a ViewPager2 hosted by
 * AgiSelectFragment. Each tag is stamped with its page position before it and the listener are
 * handed to the new tab.
 */
package com.android.sdk.agiprima.adapters.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.android.sdk.agiprima.main.agiSelect.AgiSelectFragment
import com.android.sdk.agiprima.main.agiSelect.tab.AgiSelectTabFragment
import com.android.sdk.agiprima.models.TagInfo

class AgiSelectPagerAdapter constructor(
    activity: AgiSelectFragment, val listener: AgiSelectFragment
) : FragmentStateAdapter(activity) {

    var tags: List<TagInfo> = listOf()

    override fun createFragment(position: Int): Fragment {
        val tag: TagInfo = tags[position]
        // The page index is written into the TagInfo held in the list itself, so the tab and any
        // other holder of that object can read its position.
        tag.index = position
        return AgiSelectTabFragment.newInstance(tag, listener)
    }

    override fun getItemCount(): Int = tags.size
}
