/*
 * Turns a subclass's loadInitial and loadRange into LiveData of PagedList. The anonymous factory
 * forwards each data source load back to those abstract methods. getPagedList builds a
 * LivePagedListBuilder around that factory with a fixed config and a boundary callback. Both
 * fetching and retries run on one fixed thread pool sized to the processor count. retry() reaches
 * whichever source the factory published last.
 */
package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class PositionalListFetcher<ITEM_TYPE : Any> {
    /**
     * Read once, at construction, to size the pool.
     */
    private var threadCount: Int = Runtime.getRuntime().availableProcessors()
    private val executor: ExecutorService = Executors.newFixedThreadPool(threadCount)

    /**
     * Property initializers run in declaration order, so these must stay above pagedListConfig,
     * which reads them once; changing them later has no effect on paging.
     */
    private var pageSize: Int = 20
    private var initialLoadSize: Int = 20
    private var prefetchDistance = 4
    private var enablePlaceholders = false

    private val fetchStatus = SingleLiveEvent<Void>()

    val _fetchStatus: SingleLiveEvent<Void>
        get() = fetchStatus

    private val boundaryCallback: PagedList.BoundaryCallback<ITEM_TYPE> =
        object : PagedList.BoundaryCallback<ITEM_TYPE>() {
            override fun onItemAtEndLoaded(item: ITEM_TYPE) {
                super.onItemAtEndLoaded(item)
                // Runs each time the paged list loads its last item, which clears fetchStatus.
                fetchStatus.clear()
            }
        }

    /**
     * With these values, a new page of 20 is requested when a read comes within 4 items of the
     * loaded end, and no null placeholders are shown.
     */
    private val pagedListConfig: PagedList.Config =
        PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setInitialLoadSizeHint(initialLoadSize)
            .setEnablePlaceholders(enablePlaceholders)
            .build()

    /**
     * The this@ qualifiers are required, because inside this object the bare names would call its
     * own overrides and recurse forever.
     */
    private val dataSourceFactory: PositionalDataSourceFactory<ITEM_TYPE> =
        object : PositionalDataSourceFactory<ITEM_TYPE>(executor) {
            override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>) {
                this@PositionalListFetcher.loadInitial(params, callback)
            }

            override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>) {
                this@PositionalListFetcher.loadRange(params, callback)
            }
        }

    abstract fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>
    )

    abstract fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>
    )

    /**
     * Each call builds a new LiveData chain, but all of them share one factory, so retry() targets
     * the source created most recently by any chain.
     */
    fun getPagedList(): LiveData<PagedList<ITEM_TYPE>> {
        return LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(executor)
            .build()
    }

    /**
     * Does nothing if no source has been published yet.
     */
    fun retry() {
        val source = dataSourceFactory.getSourceLiveData().getValue()
        source?.retry()
    }
}
