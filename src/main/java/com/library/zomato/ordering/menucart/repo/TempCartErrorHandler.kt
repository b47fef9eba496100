/*
 * A coroutine exception handler for temporary-cart work. It prints each uncaught exception and,
 * unless the exception is a cancellation, shows a payment failure with the default temp-cart error
 * message.
 */
package com.library.zomato.ordering.menucart.repo

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TempCartErrorHandler(private val cartRepo: CartRepoImpl) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Cancellations are only printed, never shown to the user.
        if (exception !is CancellationException) {
            cartRepo.showPaymentFailure(OrderCustomErrorCodes.TEMP_CART_ERROR_DEFAULT.errorMessage())
        }
    }
}
