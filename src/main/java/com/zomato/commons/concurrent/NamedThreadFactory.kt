/*
 * Thread factory that names threads from a prefix and puts them in the security manager's thread
 * group, or in the constructing thread's group when none is installed.
 */
package com.zomato.commons.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * This class's purpose is to generate and name threads.
 */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private lateinit var group: ThreadGroup
    private val poolNumber = AtomicInteger(1)
    private val threadNumber = AtomicInteger(1)
    private lateinit var namePrefix: String

    init {
        val securityManager = System.getSecurityManager()
        group = if (securityManager != null) securityManager.threadGroup else
            Thread.currentThread().threadGroup
        // poolNumber belongs to each instance and starts at 1, so with prefix "logs" the threads
        // are named logs-1-thread-1, logs-1-thread-2 and so on.
        namePrefix = "$prefix-${poolNumber.getAndIncrement()}-thread-"
    }

    override fun newThread(r: Runnable): Thread {
        val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
        // Each new thread is forced to non-daemon at normal priority.
        if (t.isDaemon)
            t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY)
            t.priority = Thread.NORM_PRIORITY
        return t
    }
}
