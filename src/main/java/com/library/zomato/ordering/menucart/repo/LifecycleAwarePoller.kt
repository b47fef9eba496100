/*
 * Polls a data source repeatedly on a background Timer and hands each result to a listener on the
 * main thread, ending when the owning lifecycle is destroyed. start registers the observer,
 * creates the Timer and schedules an immediate run. Each Timer tick launches fetchData in the IO
 * scope, which sends the result to onSuccess and then to checkForPolling. checkForPolling either
 * schedules the next tick or ends the session. Every stop path goes through cleanup, which
 * detaches the observer, drops the listener, cancels the Timer and cancels the Job shared by all
 * fetches.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class LifecycleAwarePoller<T> {
    /**
     * Null before start and after cleanup; while it is null, schedulePoll does nothing, which is
     * how cleanup stops any later ticks.
     */
    private var timer: Timer? = null

    interface PollerListener<T> {
        fun onSuccess(data: T)

        fun onFailed(e: Exception? = null)
    }

    /**
     * Parent of every fetch coroutine, so cancelling it in cleanup also cancels a fetch that is
     * still running.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private var listener: PollerListener<T>? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver = LifeCycleActivityObserver()

    private inner class LifeCycleActivityObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            cleanup()
        }
    }

    /**
     * Loads data based on the Implementation
     *
     * Note: Do not throw errors, never. Return null if error
     */
    protected abstract suspend fun loadData(): T?

    /**
     * Returns Interval of the polling to be done next poll
     *
     * Note: Return <=0 if you want next poll polling cancelled.
     */
    protected abstract fun getPollInterval(data: T): Int?

    /**
     * Returns true if polling is to be done else false (polling will stop)
     */
    protected abstract fun shouldPoll(data: T): Boolean

    /**
     * Called with the received data right before the next poll is scheduled
     */
    protected open fun onDataReceived(data: T) {

    }

    private fun fetchData() {
        scope.launch {
            try {
                val data = loadData()
                // A null result counts as a failure: the listener gets onFailed, polling ends and
                // no onSuccess is sent.
                if (data == null) {
                    stopWithFailure()
                    return@launch
                } else {
                    notifyListener { listener?.onSuccess(data) }
                }
                checkForPolling(data)
            } catch (e: Exception) {
                stopWithFailure()
            }
        }
    }

    private suspend fun stopWithFailure() {
        notifyListener { listener?.onFailed(null) }
        // Runs cleanup on Main, the same thread used for the listener calls.
        withContext(Dispatchers.Main) { cleanup() }
    }

    private suspend fun notifyListener(callback: () -> Unit) {
        withContext(Dispatchers.Main) { callback() }
    }

    private suspend fun checkForPolling(data: T) {
        withContext(Dispatchers.Main) {
            val interval = getPollInterval(data)
            // Any of these conditions ends polling through stopWithFailure, so the listener
            // receives onFailed even when shouldPoll returns false; with no owner, only the
            // interval and shouldPoll decide.
            if (interval == null || interval <= 0 || !shouldPoll(data) || !isLifecycleCreated()) {
                stopWithFailure()
                return@withContext
            }
            // Timer delays are in milliseconds, so the gap is at least 300 ms: an interval of 100
            // becomes 300, while 5000 stays 5000.
            val safeInterval = max(interval, 300)
            onDataReceived(data)
            schedulePoll(safeInterval.toLong())
        }
    }

    private fun schedulePoll(interval: Long) {
        // Each task runs once; the next one is scheduled only after the current fetch succeeds and
        // passes the checks.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                fetchData()
            }
        }, interval)
    }

    private fun cleanup() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        listener = null
        timer?.cancel()
        timer = null
        if (job.isActive) {
            job.cancel()
        }
    }

    fun start(owner: LifecycleOwner? = null, listener: PollerListener<T>) {
        this.listener = listener
        lifecycleOwner = owner
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        // A new Timer is created on each start; a delay of 0 runs the first fetch at once on the
        // Timer thread.
        timer = Timer()
        schedulePoll(0L)
    }

    fun stop() {
        cleanup()
    }

    /**
     * Without an owner the lifecycle check always passes.
     */
    private fun isLifecycleCreated() = lifecycleOwner?.let {
        it.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
    } ?: true

    companion object {

    }
}
