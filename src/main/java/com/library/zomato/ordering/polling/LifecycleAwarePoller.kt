/*
 * Repeats a subclass-defined fetch until the subclass says polling is done, optionally tied to a
 * LifecycleOwner. explicitStart stores the listener and owner and schedules an immediate run on a
 * java.util.Timer. Each timer run launches a coroutine on the default dispatcher that calls
 * fetchWork, then judges the result on the main thread and either schedules the next run, reports
 * success or reports failure. Every ending path, including owner destruction and stop, goes
 * through releaseResources, which clears the listener and owner and cancels both the timer and the
 * coroutine job.
 */
package com.library.zomato.ordering.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.commons.logging.ZCrashLogger
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class LifecycleAwarePoller<T> {

    companion object

    /**
     * Created once per instance. After releaseResources cancels it, the scope built on it launches
     * no new coroutines.
     */
    private val job = Job()

    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var listener: PollerListener<T>? = null

    private var timer: Timer? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private val activityObserver = LifeCycleActivityObserver()

    /**
     * When the owner is destroyed, this tears the poller down so no fetch or callback outlives it.
     */
    private inner class LifeCycleActivityObserver : LifecycleObserver {

        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            releaseResources()
        }
    }

    /**
     * Called on the main thread with each intermediate result that leads to another poll. The
     * final result goes to the listener's onSuccess instead.
     */
    protected open fun onPollResult(result: T){}

    /**
     * Runs when a result arrives while the owner is below CREATED. The default logs the state and
     * stops without calling the listener.
     */
    open fun onLifecycleCheckFailed(state: Lifecycle.State?) {
        ZCrashLogger.logException(PollerInternalException.LifecycleCheckFailure(state))
        releaseResources()
    }

    /**
     * Every step is null-checked or guarded, so repeated calls from stop, the observer and the
     * failure paths do nothing further.
     */
    private fun releaseResources() {
        lifecycleOwner?.lifecycle?.removeObserver(activityObserver)
        lifecycleOwner = null
        listener = null
        timer?.cancel()
        timer = null
        if (job.isActive) {
            job.cancel()
        }
    }

    interface PollerListener<T> {
        fun onSuccess(result: T)

        fun onFailure(exception: Exception)
    }

    fun explicitStart(owner: LifecycleOwner? = null, pollerListener: PollerListener<T>) {
        listener = pollerListener
        lifecycleOwner = owner
        owner?.lifecycle?.addObserver(activityObserver)
        timer = Timer()
        scheduleNext(0)
    }

    fun stop() {
        releaseResources()
    }

    protected abstract suspend fun fetchWork(): T?

    protected abstract fun getPollingInterval(work: T): Long?

    protected abstract fun shouldPoll(work: T): Boolean

    private fun fetchData() {
        scope.launch {
            try {
                val work = fetchWork()
                // A null result ends polling as a failure, and any exception thrown by fetchWork
                // is reported through the same path.
                work?.let {
                    checkForPolling(it)
                } ?: stopWithFailure(PollerInternalException.NullWorkResult())
            } catch (e: Exception) {
                stopWithFailure(e)
            }
        }
    }

    private suspend fun stopWithFailure(e: Exception) {
        ZCrashLogger.logException(e)
        notifyListener {
            listener?.onFailure(e)
        }
        // NonCancellable lets the cleanup run even when the job is already cancelled, for example
        // by stop while a fetch was in flight.
        withContext(Dispatchers.Main + NonCancellable) {
            releaseResources()
        }
    }

    private suspend fun notifyListener(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            block()
        }
    }

    private suspend fun checkForPolling(work: T) {
        withContext(Dispatchers.Main) {
            if (shouldPoll(work)) {
                if (isLifecycleActive()) {
                    // A null interval becomes -1, so null, zero and negative values all fail with
                    // IntervalDelayInvalidException. A positive interval of 100 is raised to 300
                    // ms, while 5000 stays 5000.
                    val pollingInterval = getPollingInterval(work) ?: -1L
                    if (pollingInterval > 0) {
                        onPollResult(work)
                        // The next poll is never scheduled sooner than 300 ms
                        scheduleNext(delay = max(pollingInterval, 300L))
                    } else {
                        stopWithFailure(PollerInternalException.IntervalDelayInvalidException(pollingInterval))
                    }
                } else {
                    onLifecycleCheckFailed(lifecycleOwner?.lifecycle?.currentState)
                }
            } else {
                listener?.onSuccess(work)
                releaseResources()
            }
        }
    }

    /**
     * With no owner the check always passes. Otherwise CREATED, STARTED and RESUMED pass, while
     * INITIALIZED and DESTROYED fail.
     */
    private fun isLifecycleActive(): Boolean {
        return lifecycleOwner?.let {
            it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        } ?: true
    }

    /**
     * After release the timer is null, so late calls schedule nothing. The task runs on the
     * timer's own thread and only launches the coroutine.
     */
    private fun scheduleNext(delay: Long) {
        timer?.schedule(object : TimerTask(){
            override fun run() {
                fetchData()
            }
        }, delay)
    }

    class PollerInternalException {
        class NullWorkResult(): Exception(
            "The result of the polling task cannot be null"
        )
        class LifecycleCheckFailure(state: Lifecycle.State?): Exception(
            "The lifecycle state check must at-least be Lifecycle.State.CREATED. " +
                    "Lifecycle state provided -> ${state}"
        )
        class IntervalDelayInvalidException(delay: Long): Exception(
            "Polling interval delay cannot be smaller or equal to zero. Interval provided -> $delay"
        )
    }
}
