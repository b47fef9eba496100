package com.application.zomato.gold.history

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.app.ZomatoApp
import com.application.zomato.gold.history.data.VisitHistory
import com.application.zomato.gold.history.visits.VisitHistoryRepository
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * Links the visit-history repository to the adapter. init subscribes to the loading, error and
 * visit LiveData and then asks for the first page of the current city. Each emission updates the
 * adapter directly: loading ends by removing the footer, errors become an overlay row, and new
 * visits are appended. Because observeForever is not bound to a lifecycle, onCleared must remove
 * all three observers or the repository keeps this model and its adapter alive.
 */
class GoldHistoryViewModel(
    private val repository: VisitHistoryRepository,
    val adapter: GoldHistoryAdapter
) : ViewModel(), ClickListener {

    private var firstLoad: Boolean = true

    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(loading: Boolean?) {
            onLoadingChanged(loading)
        }

        private fun onLoadingChanged(loading: Boolean?) {
            // Despite its name, firstLoad follows the latest loading flag: true while a load runs
            // and false after it, when the footer row is removed.
            firstLoad = loading == true
            if (!firstLoad) {
                adapter.removeFooter()
            }
        }
    }

    private val statusObserver = object : Observer<Int?> {

        override fun onChanged(status: Int?) {
            onStatusChanged(status)
        }

        private fun onStatusChanged(status: Int?) {
            // A null status is ignored, so no overlay appears.
            status ?: return
            updateOverlay(status)
        }
    }

    private val historyObserver = object : Observer<List<VisitHistory>?> {

        override fun onChanged(historyList: List<VisitHistory>?) {
            onHistoryChanged(historyList)
        }

        private fun onHistoryChanged(historyList: List<VisitHistory>?) {
            if (historyList != null) {
                adapter.setVisitHistory(historyList)
            }
        }
    }

    init {
        repository.run {
            getLoadingState().observeForever(loadingObserver)
            getErrorState().observeForever(statusObserver)
            getVisitsLiveData().observeForever(historyObserver)
        }
        val cityId = ZomatoApp.getInstance().currentCityId
        repository.loadVisitHistory(cityId)
    }

    private fun updateOverlay(status: Int) {
        // Offline always gives 0; online with offset 0 gives 2; any other case keeps the reported
        // status. For example, online at offset 20 with status 5 shows 5 and sizes the overlay for
        // a non-empty list.
        var info: Int = status
        if (NetworkUtils.isAppNetworkConnected()) {
            if (repository.getCurrentOffset() == 0) {
                info = 2
            }
        } else {
            info = 0
        }
        adapter.showErrorOverlay(info, repository.getCurrentOffset() != 0, this)
    }

    /**
     * Used as the overlay's refresh action: reloads the current city from the repository's current
     * offset.
     */
    override fun onClick(view: View?) {
        val cityId = ZomatoApp.getInstance().currentCityId
        repository.loadVisitHistory(cityId)
    }

    fun onScrolled(firstVisibleItem: Int, lastVisibleItem: Int) {
        // A page is requested only when more data exists, no load is running, the footer is shown
        // and the first page has loaded. With 20 items and last visible position 17, 20 <= 17 + 3
        // holds and the next page loads.
        if (repository.hasMore() && !firstLoad) {
            if (adapter.itemCount <= lastVisibleItem + 3
                && adapter.isFooterShown
                && repository.getCurrentOffset() != 0
            ) {
                val cityId = ZomatoApp.getInstance().currentCityId
                repository.loadVisitHistory(cityId)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.run {
            getErrorState().removeObserver(statusObserver)
            getVisitsLiveData().removeObserver(historyObserver)
            getLoadingState().removeObserver(loadingObserver)
        }
    }

    class ViewModelFactory(
        private val repository: VisitHistoryRepository,
        private val adapter: GoldHistoryAdapter
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a GoldHistoryViewModel, so the unchecked cast works
         * only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GoldHistoryViewModel(repository, adapter) as T
    }
}
