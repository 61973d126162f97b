/*
 * Lists saved favorites in a RecyclerView and opens the detail screen for the tapped entry.
 * onCreateView inflates the binding first, so onViewCreated can build the adapter on it. The
 * adapter is then filled from the activity-scoped MainViewModel's offline list. The fragment
 * itself is the adapter's click listener, and each click starts NewsDetailActivity with the Hit as
 * an extra.
 */
package com.android.sdk.agiprima.main.profile.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.sdk.agiprima.adapters.FavoritesAdapter
import com.android.sdk.agiprima.api.viewmodels.MainViewModel
import com.android.sdk.agiprima.databinding.FragmentFavoriteBinding
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.models.Hit

class FavoriteFragment : Fragment(), FavoritesAdapter.FavoriteListener {
    lateinit var adapter: FavoritesAdapter
    /**
     * Scoped to the host activity, so every fragment in that activity gets the same instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var mBinding: FragmentFavoriteBinding

    private fun initAdapter() {
        adapter = FavoritesAdapter(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        // The list arrives through a callback rather than a return value and is submitted to the
        // adapter when it is delivered.
        mainViewModel.getOfflineList {
            adapter.submitList(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }

    override fun onClickItem(hit: Hit) {
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java).apply {
            putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        }
        startActivity(intent)
    }

    companion object {
        fun newInstance() = FavoriteFragment()
    }
}
