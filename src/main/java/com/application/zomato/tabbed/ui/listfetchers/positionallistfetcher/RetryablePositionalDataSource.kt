package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.g.k
import java.util.concurrent.Executor

/**
 * Remembers the most recent load call so a failed load can be replayed on the retry executor.
 */
abstract class RetryablePositionalDataSource<ITEM_TYPE>(
    private val retryExecutor: Executor
) : k<ITEM_TYPE>() {
    // Last load request, repeated by retry()
    private var pendingRetry: (() -> Any?)? = null

    public override fun a(
        params: k.d,
        callback: k.b<ITEM_TYPE>
    ) {
        // Re-invoking the public load re-records the retry, so a retried load can itself be
        // retried again.
        pendingRetry = { a(params, callback) }
        loadInitialInternal(params, callback)
    }

    public override fun a(
        params: k.g,
        callback: k.e<ITEM_TYPE>
    ) {
        pendingRetry = { a(params, callback) }
        loadRangeInternal(params, callback)
    }

    abstract fun loadInitialInternal(
        params: k.d,
        callback: k.b<ITEM_TYPE>
    )

    abstract fun loadRangeInternal(
        params: k.g,
        callback: k.e<ITEM_TYPE>
    )

    fun retry() {
        val retry = pendingRetry
        // Cleared before running so one retry call replays the request at most once.
        pendingRetry = null
        if (retry != null) {
            retryExecutor.execute(RetryRunnable(retry))
        }
    }

    private class RetryRunnable(private val action: () -> Any?) : Runnable {
        override fun run() {
           action()
        }

    }
}
