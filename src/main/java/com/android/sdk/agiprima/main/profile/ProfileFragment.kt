/*
 * Shows a profile screen with a top bar and a tab strip linked to a ViewPager. onCreateView
 * inflates the binding. onViewCreated then sizes the top bar from SDKParams and calls setupTabs,
 * which installs the pager adapter and mediator.
 */
package com.android.sdk.agiprima.main.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.databinding.FragmentProfileBinding
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ProfileFragment : BaseFragment<ProfileView, ProfilePresenter>() {

    companion object {
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            when (position) {
                // Position 0 gets the favorite-articles label, and every other position gets the
                // account-management label.
                0 -> tab.setText(R.string.label_favorite_articles)
                else -> tab.setText(R.string.label_account_management)
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it before that call throws.
     */
    lateinit var mBinding: FragmentProfileBinding

    fun setupTabs() {
        // The adapter has to be set before attach(), because the mediator needs it to build tabs.
        mBinding.viewPager.adapter = ProfilePagerAdapter(this)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        mBinding.tabLayout.setSelectedTabIndicatorColor(
            Color.parseColor(SDKParams.colors?.lineTabBar)
        )
    }

    override fun createPresenter(): ProfilePresenter {
        // Reuses an existing presenter, so repeated calls return the same instance.
        if (presenter == null) {
            presenter = ProfilePresenter(requireContext())
        }
        return presenter as ProfilePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // config top_bar
        mBinding.topBar.layoutParams = (mBinding.topBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Replaces the layout's height with SDKParams.navBarHeight.
            height = SDKParams.navBarHeight
        }

        setupTabs()
    }
}
