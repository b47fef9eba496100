package com.library.tonguestun.faworderingsdk.network

import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the SDK's Retrofit services against the ordering API. Every request carries the stored
 * access token and client id of the signed-in user when they are set.
 */
class RetrofitClient private constructor() {

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    object ApiClient {
        fun <T> createService(service: Class<T>): T = instance.createService(service)
    }

    companion object {
        /** The ordering API; a local stand-in server may set another base URL before first use. */
        var baseUrl: String = "https://api.employee-ordering.example/"

        val instance: RetrofitClient by lazy { RetrofitClient() }

        private val retrofit: Retrofit by lazy {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val storage = PreferencesUserStorage()
                    val builder = chain.request().newBuilder()
                    if (storage.accessToken.isNotEmpty()) builder.header("Authorization", "Bearer " + storage.accessToken)
                    if (storage.clientId.isNotEmpty()) builder.header("X-Client-Id", storage.clientId)
                    chain.proceed(builder.build())
                }
                .build()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        fun <T> createService(service: Class<T>): T = instance.createService(service)

        fun <T> create(service: Class<T>): T = instance.createService(service)
    }
}
