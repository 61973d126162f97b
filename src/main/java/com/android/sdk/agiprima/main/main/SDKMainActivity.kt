/*
 * Runs the SDK's main screen: a bottom navigation bar that switches between news, agi select, my
 * agi and profile fragments, plus an item that finishes the activity. onCreate reads an optional
 * Uri extra, then a Settings extra, then a NEWS_ID_KEY string extra; each can replace
 * currentFragment, so the last one present wins. The Settings sections decide which tab items
 * exist. Every visible switch goes through showFragment, which detaches the current primary
 * navigation fragment and adds or reattaches the target by tag. The item listener is registered
 * last, so the selections made in code during onCreate never call showFragment.
 */
package com.android.sdk.agiprima.main.main

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.BottomNavBinding
import com.android.sdk.agiprima.enums.SdkEnum
import com.android.sdk.agiprima.main.agiSelect.AgiSelectFragment
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.myAgi.MyAgiFragment
import com.android.sdk.agiprima.main.news.NewsFragment
import com.android.sdk.agiprima.main.profile.ProfileFragment
import com.android.sdk.agiprima.models.Settings
import com.android.sdk.agiprima.sdk.SDKParams
import com.android.sdk.agiprima.utils.UiUtils
import com.google.android.material.bottomnavigation.BottomNavigationView

class SDKMainActivity : BaseActivity<SDKMainActivity, MainPresenter>(), BottomNavigationView.OnNavigationItemSelectedListener {

    private val fragmentManager = this.supportFragmentManager
    /**
     * Each activity instance builds fresh fragment objects. After recreation, showFragment reaches
     * the fragment manager's restored copies by tag, not through these fields.
     */
    private val newsFragment = NewsFragment()
    private val agiSelectFragment = AgiSelectFragment()
    private val myAgiFragment = MyAgiFragment()
    private val profileFragment = ProfileFragment()

    /**
     * Starting tab when no extra overrides it; onCreate also reads it to pick the tag for the
     * first transaction.
     */
    private var currentFragment: Fragment = newsFragment
    private lateinit var mBinding: BottomNavBinding

    /**
     * Creates the presenter only when BaseActivity does not already hold one, so repeated calls
     * return the same instance.
     */
    override fun createPresenter(): MainPresenter {
        if (presenter == null) presenter = MainPresenter(this)

        return presenter as MainPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = BottomNavBinding.inflate(layoutInflater)

        setContentView(mBinding.root)

        // Starts with agi select mode off; showFragment turns it on only while AgiSelectFragment
        // is shown.
        UiUtils.setAgiSelectMode(this, false)

        val mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // Scoped to this activity through ViewModelProvider(this), so any later request made with
        // this activity as owner gets the same AuthViewModel instance.
        val authViewModel = ViewModelProvider(this)[AuthViewModel::class.java]

        (intent?.getParcelableExtra<Parcelable>("MainActivity.DATA_KEY") as? Uri)?.let {
            // Keeps the text before the first dash, or the whole string when there is none; for
            // example agi:agiselection-7 gives agi:agiselection, which picks AgiSelectFragment
            // below.
            val sectionSourceId = it.toString().substringBefore("-")
            val bundle = Bundle()

            // The chosen fragment gets the trimmed id as its NEWS_ID_KEY argument, set before that
            // instance is ever added to the fragment manager.
            if (sectionSourceId.contains("agi:agiselection")) {
                currentFragment = agiSelectFragment
                bundle.putString("MainActivity.NEWS_ID_KEY", sectionSourceId)
                currentFragment.arguments = bundle
            } else {
                currentFragment = newsFragment
                bundle.putString("MainActivity.NEWS_ID_KEY", sectionSourceId)
                currentFragment.arguments = bundle
            }
        }

        // The background, menu and listener are set up on every creation; the first fragment is
        // shown only on first creation.
        run {
            // The stroke is 4 dp converted with the system display density, for example 8 px at
            // density 2.0; parseColor throws IllegalArgumentException when lineTabBar is not a
            // color it recognizes.
            val defaultDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(
                    (4 * Resources.getSystem().displayMetrics.density).toInt(),
                    Color.parseColor(SDKParams.colors?.lineTabBar)
                )
            }
            // Negative left, right and bottom insets equal to the stroke width (-8 px at density
            // 2.0) push those sides of the rectangle past the item's edges. The top is inset by 4
            // raw pixels, not scaled by density, which keeps the top stroke inside the item.
            val inset = (-4 * Resources.getSystem().displayMetrics.density).toInt()
            val insetDrawable = InsetDrawable(defaultDrawable, inset, 4, inset, inset)
            // Only the checked state has a drawable, so unselected items get no background from
            // this list.
            val selectedDrawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), insetDrawable)
            }
            mBinding.bottomNavigation.setItemBackground(selectedDrawable)

            val menu = mBinding.bottomNavigation.menu

            (intent?.getParcelableExtra<Parcelable>("MainActivity.SETTINGS_KEY") as? Settings)?.let {
                // postValue queues the Settings for delivery on the main thread, so observers
                // receive it after this call, not during it.
                authViewModel.liveData.postValue(it)

                it.sections?.let { sections ->
                    when (with(SDKParams) { sections.getSection() }) {
                        SdkEnum.FULL -> {
                            menu.add(
                                0,
                                R.id.news,
                                0,
                                R.string.menu_news
                            ).setIcon(R.drawable.ic_news_selector)
                            menu.add(
                                0,
                                R.id.agi_select,
                                0,
                                R.string.menu_agi_select
                            ).setIcon(R.drawable.ic_agi_select_selector)
                            menu.add(
                                0,
                                R.id.my_agi,
                                0,
                                R.string.menu_my_agi
                            ).setIcon(R.drawable.ic_my_agi_selector)
                            // Selecting here only marks the item checked, because the listener is
                            // not set yet; the explicit showFragment call further down shows the
                            // fragment.
                            currentFragment = newsFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.news
                        }
                        SdkEnum.BULLETIN_SELECT -> {
                            menu.add(
                                0,
                                R.id.news,
                                0,
                                R.string.menu_news
                            ).setIcon(R.drawable.ic_news_selector)
                            menu.add(
                                0,
                                R.id.agi_select,
                                0,
                                R.string.menu_agi_select
                            ).setIcon(R.drawable.ic_agi_select_selector)
                            currentFragment = newsFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.news
                        }
                        SdkEnum.BULLETIN_AGI -> {
                            menu.add(
                                0,
                                R.id.news,
                                0,
                                R.string.menu_news
                            ).setIcon(R.drawable.ic_news_selector)
                            menu.add(
                                0,
                                R.id.my_agi,
                                0,
                                R.string.menu_my_agi
                            ).setIcon(R.drawable.ic_my_agi_selector)
                            currentFragment = newsFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.news
                        }
                        SdkEnum.SELECT_AGI -> {
                            menu.add(
                                0,
                                R.id.agi_select,
                                0,
                                R.string.menu_agi_select
                            ).setIcon(R.drawable.ic_agi_select_selector)
                            menu.add(
                                0,
                                R.id.my_agi,
                                0,
                                R.string.menu_my_agi
                            ).setIcon(R.drawable.ic_my_agi_selector)
                            // Modes without news start on agi select instead of the news default.
                            currentFragment = agiSelectFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.agi_select
                        }
                        SdkEnum.SELECT -> {
                            menu.add(
                                0,
                                R.id.agi_select,
                                0,
                                R.string.menu_agi_select
                            ).setIcon(R.drawable.ic_agi_select_selector)
                            currentFragment = agiSelectFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.agi_select
                        }
                        SdkEnum.AGI -> {
                            menu.add(
                                0,
                                R.id.my_agi,
                                0,
                                R.string.menu_my_agi
                            ).setIcon(R.drawable.ic_my_agi_selector)
                            // In AGI mode my agi is the only section tab, so it becomes the first
                            // screen.
                            currentFragment = myAgiFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.my_agi
                        }
                        SdkEnum.BULLETIN, SdkEnum.NONE -> {
                            menu.add(
                                0,
                                R.id.news,
                                0,
                                R.string.menu_news
                            ).setIcon(R.drawable.ic_news_selector)
                            currentFragment = newsFragment
                            mBinding.bottomNavigation.selectedItemId = R.id.news
                        }
                    }
                }
            }

            // Profile and back are appended after the section tabs in every mode, so they are
            // always the last two items.
            menu.add(0, R.id.profile, 0, R.string.menu_profile).setIcon(R.drawable.ic_profile_selector)
            // Item 101 closes the SDK screen and returns to the host app
            menu.add(0, 101, 0, SDKParams.backName).setIcon(R.drawable.ic_menu_back)

            // This extra is read last and overrides both the Uri and the Settings choice; unlike
            // the Uri path, it is used whole, without cutting at a dash.
            intent?.getStringExtra("MainActivity.NEWS_ID_KEY")?.let {
                val bundle = Bundle()

                if (it.contains("agi:agiselection")) {
                    currentFragment = agiSelectFragment
                    mBinding.bottomNavigation.selectedItemId = R.id.agi_select
                    bundle.putString("MainActivity.NEWS_ID_KEY", it)
                    currentFragment.arguments = bundle
                } else {
                    currentFragment = newsFragment
                    mBinding.bottomNavigation.selectedItemId = R.id.news
                    bundle.putString("MainActivity.NEWS_ID_KEY", it)
                    currentFragment.arguments = bundle
                }
            }

            // On recreation the fragment manager restores its own fragments, so the first
            // transaction runs only on a fresh start; the else tag is a fallback that matches
            // news.
            if (savedInstanceState == null) showFragment(
                currentFragment,
                when (currentFragment) {
                    newsFragment -> "news"
                    agiSelectFragment -> "agi_select"
                    myAgiFragment -> "my_agi"
                    profileFragment -> "profile"
                    else -> "news"
                }
            )

            mBinding.bottomNavigation.setOnNavigationItemSelectedListener(this)
        }
    }

    /**
     * Returning true keeps the tapped item checked; any id not listed returns false and the
     * selection stays where it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.news -> {
                showFragment(newsFragment, "news")

                return true
            }
            R.id.agi_select -> {
                showFragment(agiSelectFragment, "agi_select")

                return true
            }
            R.id.my_agi -> {
                showFragment(myAgiFragment, "my_agi")

                return true
            }
            R.id.profile -> {
                showFragment(profileFragment, "profile")

                return true
            }
            101 -> {
                finish()

                return true
            }
        }

        return false
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // One transaction both removes the previous screen and shows the target.
        val ft = fragmentManager.beginTransaction()
        // The primary navigation fragment tracks the visible tab; detach removes its view but
        // keeps it in the manager for a later attach.
        val fragmentTemp: Fragment? = fragmentManager.primaryNavigationFragment
        if (fragmentTemp != null) {
            ft.detach(fragmentTemp)
        }
        // Looking up by tag first means a fragment restored after recreation is reattached,
        // instead of the new field instance being added beside it.
        var existFragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (existFragment == null) {
            existFragment = fragment
            ft.add(R.id.container, existFragment, tag)
        } else {
            ft.attach(existFragment)
        }

        // Checks the requested fragment's type, so reattaching a restored AgiSelectFragment also
        // turns the mode on.
        UiUtils.setAgiSelectMode(this, fragment is AgiSelectFragment)

        // Marking the shown fragment primary lets the next call know which one to detach;
        // reordering lets the manager handle the detach and attach together.
        ft.setPrimaryNavigationFragment(existFragment)
        ft.setReorderingAllowed(true)
        // commit is asynchronous, so the change is applied on a later main-thread pass.
        ft.commit()
        // Stores the field instance even when a restored instance was the one attached.
        currentFragment = fragment
    }
}
