package com.zomato.commons.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fire-and-forget background work that outlives any screen: callers run database work in the
 * block (so it must stay off the main thread), and one failing block doesn't cancel the others.
 */
object CoroutineHelper {

    /**
     * This scope is never cancelled; its jobs run until they finish.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The returned Job lets a caller cancel the block or wait for it.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
