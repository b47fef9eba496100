/*
 * A positional data source that saves each load request as a closure before passing it to the
 * subclass. retry() then re-runs the saved request on the retry executor. Only the latest load is
 * kept, because each new load overwrites the previous one.
 */
package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor

abstract class RetryablePositionalDataSource<ITEM_TYPE>(
    private val retryExecutor: Executor
) : PositionalDataSource<ITEM_TYPE>() {
    // Last load request, repeated by retry()
    private var pendingRetry: (() -> Any?)? = null

    public override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>
    ) {
        // The closure calls this recording method, not the internal one, so a retried load is
        // saved again and can itself be retried.
        pendingRetry = { loadInitial(params, callback) }
        loadInitialInternal(params, callback)
    }

    public override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>
    ) {
        pendingRetry = { loadRange(params, callback) }
        loadRangeInternal(params, callback)
    }

    abstract fun loadInitialInternal(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<ITEM_TYPE>
    )

    abstract fun loadRangeInternal(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<ITEM_TYPE>
    )

    fun retry() {
        // The closure is taken and cleared before it is scheduled, so a second retry with no new
        // load in between schedules nothing.
        val retry = pendingRetry
        pendingRetry = null
        if (retry != null) {
            retryExecutor.execute(RetryRunnable(retry))
        }
    }

    /**
     * Wraps the closure so that it can be submitted to an Executor.
     */
    private class RetryRunnable(private val action: () -> Any?) : Runnable {
        override fun run() {
           action()
        }

    }
}
