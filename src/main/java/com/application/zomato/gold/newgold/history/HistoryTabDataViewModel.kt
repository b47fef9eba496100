/*
 * Exposes one tab's paging to the UI by forwarding to its repository. Pages are requested by start
 * offset, and results arrive on the repository's single-event value. Snippet interactions are
 * delegated to the supplied HomeSnippetInteraction, and the factory builds this view model from
 * the given repository whatever class is requested.
 */
package com.application.zomato.gold.newgold.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource

class HistoryTabDataViewModel(
    private val repo: HistoryTabDataRepository,
    private val snippetInteractionProvider: HomeSnippetInteraction
) : ViewModel(), HomeSnippetInteraction by snippetInteractionProvider {

    /**
     * A getter over the repository's object, so observers see the same event the repository
     * writes.
     */
    val result: SingleLiveEvent<Resource<GoldHistorySnippetResponse>>
        get() = repo.resultLiveData

    fun hasCount(): Boolean = repo.hasCount()

    fun loadFirstPage() {
        loadPage(0)
    }

    fun getTotalCount(): Int {
        return repo.getCount()
    }

    fun loadPage(start: Int) {
        repo.fetchTabData(start)
    }

    class HistoryTabDataViewModelFactory(
        private val repo: HistoryTabDataRepository,
        private val snippetInteractionProvider: HomeSnippetInteraction
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HistoryTabDataViewModel(repo, snippetInteractionProvider) as T
        }
    }
}
