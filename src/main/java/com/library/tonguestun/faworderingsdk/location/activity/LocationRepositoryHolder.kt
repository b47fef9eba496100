/*
 * Builds one LocationRepository on first access from the Retrofit location and user services and
 * returns that same one until clear drops it.
 */
package com.library.tonguestun.faworderingsdk.location.activity

import com.library.tonguestun.faworderingsdk.location.service.LocationService
import com.library.tonguestun.faworderingsdk.location.service.impl.LocationFetcherImpl
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.repository.UserService

/**
 * One location repository shared by the city and cafe pickers, built on first use and dropped by
 * clear.
 */
object LocationRepositoryHolder {
    private var instance: LocationRepository? = null

    /**
     * Renamed because the property's default JVM getter would clash with getRepository.
     */
    @get:JvmName("repository")
    val repository: LocationRepository
        get() = getRepository()

    fun getRepository(): LocationRepository {
        return instance ?: LocationRepository(
            LocationFetcherImpl(RetrofitClient.createService(LocationService::class.java)),
            UserRepositoryImpl(RetrofitClient.createService(UserService::class.java))
        ).also { instance = it }
    }

    fun clear() {
        // The next access builds a fresh repository, with no cached places and new LiveData.
        instance = null
    }
}
