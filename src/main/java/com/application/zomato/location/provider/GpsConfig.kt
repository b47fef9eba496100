/*
 * Reads the GPS_TIMEOUT preference once on first access, defaulting to 10.
 */
package com.application.zomato.location.provider

import com.zomato.commons.helpers.AppPreferences

object GpsConfig {

    @JvmStatic
    val timeoutSeconds: Int = AppPreferences.getInt("GPS_TIMEOUT", 10)

}
