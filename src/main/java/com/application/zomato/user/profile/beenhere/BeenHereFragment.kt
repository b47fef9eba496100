/*
 * Shows a user's been-here restaurants as a paged list, with a full-screen overlay for the
 * loading, error and empty states. onViewCreated builds the recycler view and adapter.
 * onActivityCreated then creates a BeenHereListFetcher for the user id and observes its load state
 * and its paged list. While the list is empty, load states drive the overlay; once rows exist,
 * they go to the adapter's network state. Row clicks return through
 * BeenHereItemViewModel.Interaction and open either the review writer or the restaurant screen.
 */
package com.application.zomato.user.profile.beenhere

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.application.zomato.R
import com.application.zomato.databinding.OverlayContainerBinding
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.profile.beenhere.item.BeenHereItemViewModel
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * Fragment to display "been here" information for a given user id
 */
class BeenHereFragment : Fragment(), BeenHereItemViewModel.Interaction {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: OverlayContainerBinding

    /**
     * Null until setupRecyclerView runs, so the observers reach it only through safe calls.
     */
    private var adapter: BeenHereAdapter? = null

    /**
     * Null until onActivityCreated, so a retry click before then does nothing.
     */
    private var viewModel: BeenHereListFetcher? = null

    private val listObserver = object : Observer<PagedList<DiffItemAdapter.DiffItem>> {
        override fun onChanged(items: PagedList<DiffItemAdapter.DiffItem>?) {
            applyItems(items)
        }

        // A null list is shown as a failure, set on the adapter as FAILED or INTERNET_NOT_AVBL
        // depending on connectivity.
        fun applyItems(items: PagedList<DiffItemAdapter.DiffItem>?) {
            if (items != null) {
                adapter?.submitList(items)
            } else {
                adapter?.setNetworkState(if (NetworkUtils.isAppNetworkConnected()) LoadState.FAILED else LoadState.INTERNET_NOT_AVBL)
            }
        }
    }

    private val loadStateObserver = object : Observer<LoadState> {
        override fun onChanged(t: LoadState?) {
            // A null state is ignored.
            t?.let { state ->
                if (state == LoadState.LOADED) {
                    // LOADED always clears the overlay, even when rows already exist, and also
                    // passes the state on to the adapter.
                    showContent()
                    adapter?.setNetworkState(state)
                } else {
                    // With no rows, the overlay is the only place to show progress or errors. Once
                    // rows exist, the adapter shows the state in place, so LOADING for a later
                    // page keeps the list visible. If the adapter is null, the comparison is false
                    // and the safe call does nothing.
                    if (adapter?.itemCount == 0) {
                        renderLoadState(state)
                    } else {
                        adapter?.setNetworkState(state)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OverlayContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to AppSettings.getStoredUid() when no argument is set, so the fragment can show
        // the current user's list.
        val userId = arguments?.getInt(USER_ID_BUNDLE_KEY, AppSettings.getStoredUid()) ?: AppSettings.getStoredUid()
        // The adapter already exists from onViewCreated by the time these observers attach.
        viewModel = BeenHereListFetcher(userId).apply {
            // Both streams are observed with the fragment itself as the lifecycle owner.
            loadState.observe(this@BeenHereFragment, loadStateObserver)
            getPagedList().observe(this@BeenHereFragment, listObserver)
        }
    }

    private fun renderLoadState(state: LoadState) {
        // Reached only while the list is empty; any state other than the four handled here leaves
        // the overlay unchanged.
        when (state) {
            LoadState.LOADED -> {
                showContent()
            }
            LoadState.LOADING -> {
                showLoading()
            }
            LoadState.NO_CONTENT -> {
                showNoContent()
            }
            LoadState.FAILED -> {
                // Picks the error variant by connectivity: 1 when connected, 0 when offline.
                showError(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
            }
            else -> {} // don't handle
        }
    }

    private fun setupRecyclerView() {
        adapter = BeenHereAdapter(this).apply {
            // Retry from the adapter reaches the same fetcher retry as the overlay buttons do.
            setRetryListener(object: ClickListener {
                override fun onClick(v: View) {
                    viewModel?.retry()
                }
            })
        }

        binding.recyclerView.apply {
            // This LinearLayoutManager is the helper class imported from the ui package.
            layoutManager = LinearLayoutManager(this@BeenHereFragment.context)
            adapter = this@BeenHereFragment.adapter
        }
    }

    private fun showLoading() {
        binding.overlay.setItem(NitroOverlayData().apply {
            sizeType = 3
            overlayType = 2
            progressBarType = 0
        })
    }

    private fun showError(ncvType: Int) {
        binding.overlay.setItem(NitroOverlayData().apply {
            sizeType = 3
            overlayType = 1
            ncvRefreshClickListener = ClickListener {
                viewModel?.retry()
            }
            this.ncvType = ncvType
        })
    }

    private fun showNoContent() {
        binding.overlay.setItem(NitroOverlayData().apply {
            // Unlike the other overlays, this one uses a different size type and an empty-state
            // icon and title instead of a connectivity variant.
            sizeType = 2
            overlayType = 1
            ncvRefreshClickListener = ClickListener {
                viewModel?.retry()
            }
            ncvType = -1
            noContentViewData = EmptyStateData().apply {
                iconFont = -1
                titleRes = R.string.ncv_empty_been_there
                imageRes = EmptyStateImages.NO_ACTIVITY_ICON_RES
            }
        })
    }

    private fun showContent() {
        binding.overlay.setItem(NitroOverlayData().apply {
            sizeType = 3
            overlayType = 0
        })
    }

    override fun onRestaurantClick(restaurant: RestaurantSnippetData?) {
        activity?.let {
            // The snippet may be null; it is passed on unchanged along with a fixed source tag.
            WriteReviewActivity.launchFromRestaurantSnippet(it, restaurant, "res_page_other")
        }
    }

    override fun onResIdClick(resId: Int) {
        context?.let {
            // The restaurant id travels as the res_id extra.
            val intent = Intent(it, TabbedRestaurantActivity::class.java)
            intent.putExtra("res_id", resId)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val USER_ID_BUNDLE_KEY = "USER_ID_BUNDLE_KEY"

        /**
         * Stores the user id in the arguments so it survives fragment recreation;
         * onActivityCreated reads it back under the same key.
         */
        fun newInstance(userId: Int): BeenHereFragment {
            return BeenHereFragment().apply {
                val bundle = Bundle()
                bundle.putInt(USER_ID_BUNDLE_KEY, userId)
                arguments = bundle
            }
        }
    }
}
