package com.zomato.commons.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

object CoroutineDispatchers {

    /**
     * Backed by logsPool; work rejected by that executor when its queue is full surfaces as a
     * failed coroutine.
     */
    val logsDispatcher = CoroutineScope(ThreadPools.logsPool.asCoroutineDispatcher())

    /**
     * Use this coroutine scope for a simple background initialization
     */
    val initDispatcher = CoroutineScope(ThreadPools.initPool.asCoroutineDispatcher())
}
