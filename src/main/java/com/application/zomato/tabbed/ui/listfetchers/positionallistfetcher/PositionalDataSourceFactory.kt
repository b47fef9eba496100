package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.g.d
import androidx.g.k
import androidx.lifecycle.s
import java.util.concurrent.Executor

/**
 * Builds a fresh retryable source each time the paging library asks, delegating loads back to the
 * subclass.
 */
abstract class PositionalDataSourceFactory<ITEM_TYPE>(
    private val retryExecutor: Executor
) : d.a<Int, ITEM_TYPE>() {

    /**
     * Holds the latest created source; earlier sources are replaced, so retry only reaches the
     * newest.
     */
    private var sourceLiveData: s<RetryablePositionalDataSource<ITEM_TYPE>> =
        s<RetryablePositionalDataSource<ITEM_TYPE>>()

    override fun a(): d<Int, ITEM_TYPE> {
        return createDataSource()
    }

    abstract fun loadInitial(
        params: k.d,
        callback: k.b<ITEM_TYPE>
    )

    abstract fun loadRange(
        params: k.g,
        callback: k.e<ITEM_TYPE>
    )

    fun getSourceLiveData(): s<RetryablePositionalDataSource<ITEM_TYPE>> {
        return sourceLiveData
    }

    open fun createDataSource(): RetryablePositionalDataSource<ITEM_TYPE> {
        val source: RetryablePositionalDataSource<ITEM_TYPE> =
            object : RetryablePositionalDataSource<ITEM_TYPE>(retryExecutor) {
                override fun loadInitialInternal(
                    params: k.d,
                    callback: k.b<ITEM_TYPE>
                ) {
                    loadInitial(params, callback)
                }

                override fun loadRangeInternal(
                    params: k.g,
                    callback: k.e<ITEM_TYPE>
                ) {
                    loadRange(params, callback)
                }
            }

        // Publish the newest source so retries reach it
        sourceLiveData.postValue(source)

        return source
    }
}
