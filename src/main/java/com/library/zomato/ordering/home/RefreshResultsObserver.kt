/*
 * Turns the repository's (position, response) pairs into (position, rows) pairs on the fresh
 * mediator that attachPagedObserver creates, with the same steps as the initial observer. A
 * successful response is converted without filter info, and a non-empty result updates the view
 * model's paging state before it is published. An empty or missing result is published as an error
 * at position Int.MIN_VALUE, and any other status as null.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RefreshResultsObserver(private val pagedResults: MediatorLiveData<Pair<Int, Resource<List<UniversalRvData>>?>>,
                             private val viewModel: HomeListViewModel
) : Observer<Pair<Int, Resource<SearchAPIResponse>>> {

    override fun onChanged(it: Pair<Int, Resource<SearchAPIResponse>>) {
        handleRefreshResult(it)
    }
    private fun handleRefreshResult(result: Pair<Int, Resource<SearchAPIResponse>>) {
        when(result.second.status) {
            Resource.Status.SUCCESS -> {
                if (result.second.data != null) {
                    val data = viewModel.homeListDataCurator.convert(result.second.data!!, null)
                    // Only the first HorizontalRvData in the list is looked at.
                    val hzrv = data.firstOrNull { it is HorizontalRvData } as? HorizontalRvData
                    val firstType = hzrv?.horizontalListItems?.getOrNull(0)
                    // Type-8 carousels drop snapping and animate only while on the initial page
                    if(firstType is ImageTextSnippetDataType8) {
                        hzrv?.snapHelperObject = null
                        hzrv?.horizontalListItems?.forEach {
                            val hieIter = (it as? ImageTextSnippetDataType8)
                            // This is read before the decrement below: with currentPage 2 and
                            // initialPage 2 items animate, and once the page drops to 1 they no
                            // longer do.
                            hieIter?.shouldAnimate = (viewModel.currentPage == viewModel.initialPage)
                        }
                    }
                    if (data.isNotEmpty()) {
                        // The view model's paging state changes before the value is published, so
                        // observers already see the new lastPosition.
                        viewModel.decrementCurrentPage()
                        viewModel.updateHasMore(true)
                        viewModel.lastPosition = result.first
                        pagedResults.setValue(Pair(result.first, Resource.factory.success(data)))
                    } else {
                        pagedResults.setValue(Pair(Int.MIN_VALUE, Resource.factory.error()))
                    }
                } else {
                    pagedResults.setValue(Pair(Int.MIN_VALUE, Resource.factory.error()))
                }
            }
            else -> {
                // LOADING and ERROR both clear the value to null.
                pagedResults.setValue(null)
            }

        }
    }
}
