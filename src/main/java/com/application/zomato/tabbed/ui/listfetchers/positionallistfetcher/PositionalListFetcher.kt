package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.g.e
import androidx.g.g
import androidx.g.k
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class PositionalListFetcher<ITEM_TYPE> {
    /**
     * Pool size equals the processor count; the pool is shared by loading and retries and is never
     * shut down here.
     */
    private var threadCount: Int = Runtime.getRuntime().availableProcessors()
    private val executor: ExecutorService = Executors.newFixedThreadPool(threadCount)

    private var pageSize: Int = 20
    private var initialLoadSize: Int = 20
    private var prefetchDistance = 4
    private var enablePlaceholders = false

    /**
     * Footer-style status event, cleared when the paging library reports the end of loaded items.
     */
    private val fetchStatus = SingleLiveEvent<Void>()

    val _fetchStatus: SingleLiveEvent<Void>
        get() = fetchStatus

    private val boundaryCallback: g.a<ITEM_TYPE> =
        object : g.a<ITEM_TYPE>() {
            override fun b(item: ITEM_TYPE) {
                super.b(item)
                fetchStatus.clear()
            }
        }

    /**
     * Pages of 20 with a prefetch distance of 4 and no placeholders, so the list size grows only
     * as pages arrive.
     */
    private val pagedListConfig: g.d =
        g.d.a()
            .c(pageSize)
            .b(prefetchDistance)
            .a(initialLoadSize)
            .a(enablePlaceholders)
            .a()

    private val dataSourceFactory: PositionalDataSourceFactory<ITEM_TYPE> =
        object : PositionalDataSourceFactory<ITEM_TYPE>(executor) {
            override fun loadInitial(params: k.d, callback: k.b<ITEM_TYPE>) {
                this@PositionalListFetcher.loadInitial(params, callback)
            }

            override fun loadRange(params: k.g, callback: k.e<ITEM_TYPE>) {
                this@PositionalListFetcher.loadRange(params, callback)
            }
        }

    abstract fun loadInitial(
        params: k.d,
        callback: k.b<ITEM_TYPE>
    )

    abstract fun loadRange(
        params: k.g,
        callback: k.e<ITEM_TYPE>
    )

    fun getPagedList(): LiveData<g<ITEM_TYPE>> {
        // Each call builds a new LiveData and data source chain, with fetching done on the shared
        // pool.
        return e(dataSourceFactory, pagedListConfig)
            .a(boundaryCallback)
            .a(executor)
            .a()
    }

    fun retry() {
        // Reads the latest published source; if none has been posted yet, retry does nothing.
        val source = dataSourceFactory.getSourceLiveData().getValue()
        source?.retry()
    }
}
