/*
 * A coroutine exception handler for cart work. It prints every uncaught exception and, unless the
 * exception is a cancellation, posts an error with an empty message through the repository.
 */
package com.library.zomato.ordering.menucart.repo

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartExceptionHandler(private val cartRepo: CartRepoImpl) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Cancellation is normal coroutine shutdown, so it is not reported.
        if (exception !is CancellationException) {
            cartRepo.postError("")
        }
    }
}
