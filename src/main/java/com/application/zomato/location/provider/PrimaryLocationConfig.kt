/*
 * Provides one shared LocationConfig built from GpsConfig.timeoutSeconds, whose second argument is
 * that value in milliseconds, so the default 10 gives 10000L. It uses only the accuracy picker,
 * and it is the config onActivityStopped uses for its settings check.
 */
package com.application.zomato.location.provider

import android.location.Location
import com.application.zomato.location.filter.AccuracyLocationPicker
import com.library.zomato.ordering.location.tracking.LocationConfig
import com.library.zomato.ordering.location.tracking.LocationValidator

class PrimaryLocationConfig private constructor() : LocationConfig(
        GpsConfig.timeoutSeconds,
        GpsConfig.timeoutSeconds * 1000L,
        100,
        1,
        object : LocationValidator {
    override fun isValid(location: Location?): Boolean {
        return false
    }
},
        listOf(AccuracyLocationPicker()),
        "locationNotFetchedFromSystem") {

    companion object {

        @JvmField
        val instance = PrimaryLocationConfig()

    }

}
