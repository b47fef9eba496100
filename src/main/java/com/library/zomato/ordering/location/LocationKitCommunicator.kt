/*
 * Gives LocationKit a Context for system checks and the BaseLocationManager it delegates to, plus
 * search navigation.
 */
package com.library.zomato.ordering.location

import android.content.Context
import com.library.zomato.ordering.location.search.LocationSearchNavigator

interface LocationKitCommunicator : LocationSearchNavigator {
    fun getContext(): Context
    fun getLocationState(): BaseLocationManager
}
