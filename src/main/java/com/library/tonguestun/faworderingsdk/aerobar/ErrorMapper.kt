/*
 * Turns a caught exception into an error Resource that carries a localized message and null data.
 * An UnknownHostException, raised when a host name cannot be resolved, maps to the no-internet
 * message. A JsonParseException and every other exception map to the generic something-went-wrong
 * message.
 */
package com.library.tonguestun.faworderingsdk.aerobar

import com.google.gson.JsonParseException
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import java.net.UnknownHostException

class ErrorMapper<T> {
    fun toErrorResource(exception: Exception): Resource<T> {
        return when {
            exception is UnknownHostException -> {
                Resource.error(ResourceUtils.getString(R.string.app_no_internet_message), null)
            }
            exception is JsonParseException -> {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic), null)
            }
            else -> {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic), null)
            }
        }
    }
}
