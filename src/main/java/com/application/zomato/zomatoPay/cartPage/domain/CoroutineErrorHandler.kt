package com.application.zomato.zomatoPay.cartPage.domain

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches uncaught coroutine exceptions and only prints them, so a failure is not rethrown.
 */
class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The context is ignored and nothing is reported beyond the stack trace.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
