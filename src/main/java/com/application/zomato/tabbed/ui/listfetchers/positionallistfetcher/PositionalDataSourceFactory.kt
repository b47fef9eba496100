/*
 * Creates Paging data sources whose loads forward to this factory's abstract loadInitial and
 * loadRange. Each created source gets the shared retry executor and is posted to sourceLiveData,
 * so retry callers can find the newest one.
 */
package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor

abstract class PositionalDataSourceFactory<ITEM_TYPE>(
    private val retryExecutor: Executor
) : DataSource.Factory<Int, ITEM_TYPE>() {

    /**
     * Holds the most recently created source. postValue updates it on the main thread later, so
     * reading the value right after create() may still return the previous source.
     */
    private var sourceLiveData: MutableLiveData<RetryablePositionalDataSource<ITEM_TYPE>> =
        MutableLiveData<RetryablePositionalDataSource<ITEM_TYPE>>()

    /**
     * The paging library calls this for each new source generation. It delegates so that
     * subclasses can override createDataSource.
     */
    override fun create(): DataSource<Int, ITEM_TYPE> {
        return createDataSource()
    }

    abstract fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>
    )

    abstract fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>
    )

    fun getSourceLiveData(): MutableLiveData<RetryablePositionalDataSource<ITEM_TYPE>> {
        return sourceLiveData
    }

    open fun createDataSource(): RetryablePositionalDataSource<ITEM_TYPE> {
        val source: RetryablePositionalDataSource<ITEM_TYPE> =
            object : RetryablePositionalDataSource<ITEM_TYPE>(retryExecutor) {
                override fun loadInitialInternal(
                    params: PositionalDataSource.LoadInitialParams,
                    callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>
                ) {
                    loadInitial(params, callback)
                }

                override fun loadRangeInternal(
                    params: PositionalDataSource.LoadRangeParams,
                    callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>
                ) {
                    loadRange(params, callback)
                }
            }

        // Publish the newest source so retries reach it
        sourceLiveData.postValue(source)

        return source
    }
}
