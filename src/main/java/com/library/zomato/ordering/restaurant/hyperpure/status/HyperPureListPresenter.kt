/*
 * Presenter for the hyperpure list screen. It supplies a HeaderAdapter, maps the loading status to
 * overlay states, and replaces the adapter's items with the curator's output when data arrives.
 * Retry taps run the base overlay handling, then notify the ActionListener.
 */
package com.library.zomato.ordering.restaurant.hyperpure.status

import com.library.zomato.ordering.restaurant.hyperpure.curator.Curator
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.library.zomato.ordering.restaurant.hyperpure.header.HeaderAdapter
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel

class HyperPureListPresenter(private val listener: ActionListener, private val listCurator: Curator) : RecyclerViewOverlayViewModel<ItemAdapter<*>>() {

    /**
     * Each call builds a new HeaderAdapter wired to the presenter's listener.
     */
    override fun createAdapter2(): ItemAdapter<*>? {
        return onPreUnlock()
    }

    protected fun onPreUnlock(): HeaderAdapter? {
        return HeaderAdapter(listener)
    }

    /**
     * Status changes only the overlay; list rows change only in onDataLoaded. Any status other
     * than the three listed leaves the overlay as it is.
     */
    fun onStatusChanged(status: Resource.Status) {
        when(status) {
            Resource.Status.LOADING -> showLoading3()
            Resource.Status.ERROR -> showNoConnectionOverlay(getErrorOverlayType())
            Resource.Status.SUCCESS -> hideOverlay()
            else -> {}
        }
    }

    fun onDataLoaded(data: HyperPureData) {
        // If no adapter exists yet, the cast yields null and the curated list is dropped without
        // effect.
        val adapter = getAdapter() as HeaderAdapter?
        adapter?.replaceItems2(listCurator.curate(data))
    }

    override fun onRetryClicked(data: NitroOverlayData?) {
        // The base retry handling runs before the listener's onRetry is called.
        super.onRetryClicked(data)
        listener.onRetry()
    }

    // 1 when the network is connected, 0 otherwise
    private fun getErrorOverlayType(): Int {
        return if (NetworkUtils.isAppNetworkConnected()) 1 else 0
    }

    interface ActionListener : HeaderAdapter.Listener {
        fun onRetry()
    }

}
