/*
 * A thin view model for the tab list: loadTabs triggers the repository's fetch, and result is the
 * repository's own live event. The outcome of each load is seen only by observing result.
 */
package com.application.zomato.gold.newgold.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource

class HistoryTabsViewModel(private val repo: HistoryTabsRepository) : ViewModel() {
    private val resultLiveData = repo.resultLiveData

    val result: SingleLiveEvent<Resource<GoldHistoryHeader>>
        get() = resultLiveData

    /**
     * Always returns a HistoryTabsViewModel over the given repository, whatever class is
     * requested.
     */
    class HistoryTabsViewModelFactory(private val repo: HistoryTabsRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HistoryTabsViewModel(repo) as T
        }
    }

    fun loadTabs() {
        repo.fetchTabs()
    }
}
