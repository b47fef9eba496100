/*
 * Keeps one shared registry that ticks a list of listeners. Its constructor runs a runnable right
 * away on a Handler bound to the creating thread's looper. The runnable calls onTick on every
 * subscriber and then reposts itself, so the loop never stops. Callers join with addListener and
 * leave with removeListener.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus

import android.os.Handler
import java.util.LinkedList

class OrderTimerRegistry private constructor() {
    /**
     * 60 * 1000 = 60000 ms, so ticks come once a minute.
     */
    private val refreshIntervalMs: Int = 60 * 1000
    private val subscribers = LinkedList<TimerListener>()

    init {
        // Ticks all subscribers right away and then once per refresh interval.
        val handler = Handler()
        val runnable: Runnable = object : Runnable {
            override fun run() {
                try {
                    for (subscriber in subscribers) {
                        subscriber.onTick()
                    }
                } finally {
                    // The repost is in finally, so the next tick stays scheduled even when a
                    // subscriber throws.
                    handler.postDelayed(this, refreshIntervalMs.toLong())
                }
            }
        }
        runnable.run()
    }

    fun addListener(subscriber: TimerListener) {
        subscribers.add(subscriber)
    }

    fun removeListener(subscriber: TimerListener) {
        subscribers.remove(subscriber)
    }

    fun interface TimerListener {
        fun onTick()
    }

    companion object {
        private var instance: OrderTimerRegistry? = null

        fun getInstance(): OrderTimerRegistry {
            if (instance == null) {
                instance = OrderTimerRegistry()
            }
            return instance!!
        }
    }
}
