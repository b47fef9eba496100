/*
 * Provides one shared LocationConfig with a LocationFilter and the accuracy and latest-location
 * pickers, in that order. It also carries the same "locationNotFetchedFromSystem" string that
 * LocationManager2 passes to onAddressUpdated.
 */
package com.application.zomato.location.provider

import com.application.zomato.location.filter.AccuracyLocationPicker
import com.application.zomato.location.filter.LatestLocationPicker
import com.application.zomato.location.filter.LocationFilter
import com.library.zomato.ordering.location.tracking.LocationConfig

class FallbackLocationConfig private constructor() : LocationConfig(
        5,
        10000L,
        100,
        1,
        LocationFilter(),
        listOf(AccuracyLocationPicker(), LatestLocationPicker()),
        "locationNotFetchedFromSystem") {

    companion object {

        @JvmField
        val instance = FallbackLocationConfig()

    }

}
