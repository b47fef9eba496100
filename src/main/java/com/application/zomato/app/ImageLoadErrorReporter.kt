/*
 * Image-loader error listener that logs thrown exceptions to the crash logger and reports failed
 * loads as tracking events. A failure whose first error is an UnknownHostException is skipped, as
 * are empty URIs and the literal string "null". Each event carries the URI, the exception message,
 * the first error's class name and the whole error list.
 */
package com.application.zomato.app

import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.zimageloader.ImageLoadErrorListener
import java.net.UnknownHostException

object ImageLoadErrorReporter : ImageLoadErrorListener {

    override fun onException(e: Throwable) {
        ZCrashLogger.logException(e)
    }

    override fun onLoadFailed(uri: String, exception: Exception?, errors: List<Throwable>?) {
        val skipReporting = errors?.getOrNull(0) is UnknownHostException

        if (skipReporting) {
            return
        }

        val isValidUrl = uri.isNotEmpty() && uri != "null"

        if (isValidUrl) {
            val builder = EventRequest
                    .builder()
                    .setEventName("image_loading_failed")
                    .setCategory(uri)
                    .setAction(exception?.message)

            errors?.getOrNull(0)?.javaClass?.simpleName.let {
                builder.setLabel(it)
            }

            builder
                    .setValue(errors.toString())
                    .send()
        }
    }
}
