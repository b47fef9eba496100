package com.zomato.ui.lib.init

import com.google.gson.Gson
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.init.providers.TrackingProvider

/**
 * Holds the host app's [InitProvider]. Every accessor returns null
 * while no provider is set.
 */
object InitProviderHolder {

    /** The provider instance. */
    var provider: InitProvider? = null

    /** JSON parser. Returns null if provider not yet set. */
    val gson: Gson?
        get() = provider?.gson

    /** Resolve a text key. Returns null if provider not set. */
    fun resolveText(key: String?, dimension: ImageDimensionInterface?): String? =
        provider?.resolveText(key, dimension)

    /** Tracking provider. Returns null if provider not set. */
    val trackingProvider: TrackingProvider?
        get() = provider?.trackingProvider
}
