/*
 * Two shared executors with bounded queues; a pool grows past its core size only once its queue is
 * full, and idle extra threads exit after 10 seconds.
 */
package com.zomato.commons.concurrent

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPools {

    @JvmField
    val logsPool: ThreadPoolExecutor =  ThreadPoolExecutor(1, 3, 10L,
        TimeUnit.SECONDS, LinkedBlockingQueue(100), NamedThreadFactory("logs"))

    @JvmField
    val initPool = ThreadPoolExecutor(
        0,
        2,
        10L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(50),
        NamedThreadFactory("init-bg")
    )
}
