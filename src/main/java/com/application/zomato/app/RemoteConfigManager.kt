/*
 * Configures and refreshes Firebase Remote Config. setDefaults applies a 1800-second minimum fetch
 * interval, turns developer mode off and loads the bundled XML defaults. fetchRemoteConfig then
 * starts a fetch whose result RemoteConfigFetchListener activates, so setDefaults needs to run
 * first for those settings to be in place.
 */
package com.application.zomato.app

import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager {

    companion object {

        /*
            Minimum fetch interval in seconds; developer mode fetches without caching
         */
        private const val FETCH_INTERVAL_IN_PROD = 1800L
        private const val FETCH_INTERVAL_IN_DEV = 0L

        @JvmStatic
        fun setDefaults() {

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_IN_PROD)
                    .setDeveloperModeEnabled(false)
                    .build()

            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettings(configSettings)
                setDefaults(R.xml.default_remote_config)
            }
        }

        @JvmStatic
        fun fetchRemoteConfig() {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // The cache expiration follows the active settings. With developer mode enabled it is
            // 0, so every fetch goes to the server; otherwise values up to 1800 seconds old may be
            // served from cache.
            val cacheExpiration = if (firebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled)
                FETCH_INTERVAL_IN_DEV
            else
                FETCH_INTERVAL_IN_PROD

            firebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(RemoteConfigFetchListener(firebaseRemoteConfig))
        }
    }
}
