/*
 * Turns the repository's (position, response) pairs into (position, rows) pairs on the mediator
 * that HomeListViewModel registers it with in its init. A successful response is converted without
 * filter info, and a non-empty result updates the view model's paging state before it is
 * published. An empty or missing result is published as an error at position Int.MIN_VALUE, and
 * any other status as null.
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

class InitialResultsObserver(
    private val pagedResults: MediatorLiveData<Pair<Int, Resource<List<UniversalRvData>>?>>,
    private val viewModel: HomeListViewModel
) : Observer<Pair<Int, Resource<SearchAPIResponse>>> {
    override fun onChanged(it: Pair<Int, Resource<SearchAPIResponse>>) {
        handlePagedResult(it)
    }
    private fun handlePagedResult(result: Pair<Int, Resource<SearchAPIResponse>>) {
        when(result.second.status) {
            Resource.Status.SUCCESS -> {
                if (result.second.data != null) {
                    val data = viewModel.homeListDataCurator.convert(result.second.data!!, null)
                    // Only the first HorizontalRvData in the list is checked and changed.
                    val hzrv = data.firstOrNull { it is HorizontalRvData } as? HorizontalRvData
                    val firstType = hzrv?.horizontalListItems?.getOrNull(0)
                    // Type-8 carousels drop snapping and animate only while on the initial page
                    if(hzrv != null && firstType is ImageTextSnippetDataType8) {
                        hzrv.snapHelperObject = null
                        hzrv.horizontalListItems?.forEach {
                            val hieIter = (it as? ImageTextSnippetDataType8)
                            // This is read before decrementCurrentPage below, so on the first
                            // result 2 equals initialPage 2 and items animate; after the drop to
                            // 1, later results do not.
                            hieIter?.shouldAnimate = (viewModel.currentPage == viewModel.initialPage)
                        }
                    }
                    if (data.isNotEmpty()) {
                        // The page drops, more results are marked available and the position
                        // becomes lastPosition, all before observers see the new value.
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
                // LOADING and ERROR both publish null, so the repository's error message is not
                // passed on.
                pagedResults.setValue(null)
            }

        }
    }
}
