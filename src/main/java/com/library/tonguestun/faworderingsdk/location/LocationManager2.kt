/*
 * Process-wide holder for location state. The companion builds one instance with a fresh
 * LocationConfig, which owns the observer list that addObserver and removeObserver forward to.
 * initialize loads cafe addresses and default coordinates from AddressProvider into companion
 * fields, so getCachedConfig returns null until initialize has run.
 */
package com.library.tonguestun.faworderingsdk.location

import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.location.models.CafeAddresses
import com.library.tonguestun.faworderingsdk.location.models.LocationConfig

/**
 * Single shared instance, made when the class is first used, with a config of its own.
 */
class LocationManager2 private constructor(private val provider: LocationModelProvider) {
    private val config: LocationConfig = provider.provideConfig()

    companion object {
        private val instance = LocationManager2(object : LocationModelProvider {
            override fun provideConfig() = LocationConfig()
        })
        private var defaultLatitude = 0.0f
        private var defaultLongitude= 0.0f
        private var cachedConfig: CafeAddresses? = null

        fun getInstance() = instance

        fun getCachedConfig() = cachedConfig
    }

    fun initialize() {
        cachedConfig = AddressProvider().getCafeAddresses()
        // Both coordinates are read from defaultCoordinate, each through a new AddressProvider.
        defaultLatitude = AddressProvider().defaultCoordinate()
        defaultLongitude = AddressProvider().defaultCoordinate()
    }

    fun addObserver(observer: LocationObserver) {
        config.addObserver(observer)
    }

    fun removeObserver(observer: LocationObserver) {
        config.removeObserver(observer)
    }

}
