/*
 * Builds a restaurant deep link from an id string; a non-integer id is logged and yields an empty
 * string.
 */
package com.application.zomato.newRestaurant

import com.zomato.commons.logging.ZCrashLogger

fun buildDeepLink(resId: String?): String = try {
    "zomato://r/" + resId?.toInt()
} catch (e: NumberFormatException) {
    ZCrashLogger.logException(e)
    ""
}
