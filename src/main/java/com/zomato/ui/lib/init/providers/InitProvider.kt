package com.zomato.ui.lib.init.providers

import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface

/**
 * Host apps implement this once and set it on InitProviderHolder before UI parsing runs.
 */
interface InitProvider : TypeResolver, GsonProvider {

    /** Resolves text for a key and image dimension. */
    fun resolveText(key: String?, dimension: ImageDimensionInterface?): String

    /** Tracking provider. */
    val trackingProvider: TrackingProvider
}
