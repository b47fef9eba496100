package com.application.zomato.user.drawer

/**
 * Adapts a Kotlin lambda to Runnable. Each run() invokes it once.
 */
internal class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
