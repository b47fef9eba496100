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
        /** The ordering API; setting another base URL (a local stand-in server) builds a new client. */
        var baseUrl: String = "https://api.employee-ordering.example/"
            set(value) {
                field = value
                // The next service created uses the new URL; services created earlier keep the old
                // client.
                built = null
            }

        private var built: Retrofit? = null

        val instance: RetrofitClient by lazy { RetrofitClient() }

        private val retrofit: Retrofit
            get() = built ?: build().also { built = it }

        private fun build(): Retrofit {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val storage = PreferencesUserStorage()
                    val builder = chain.request().newBuilder()
                    // An empty token or client id sends no header at all.
                    if (storage.accessToken.isNotEmpty()) builder.header("Authorization", "Bearer " + storage.accessToken)
                    if (storage.clientId.isNotEmpty()) builder.header("X-Client-Id", storage.clientId)
                    chain.proceed(builder.build())
                }
                .build()
            // Retrofit rejects a base URL that does not end in "/".
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        fun <T> createService(service: Class<T>): T = instance.createService(service)

        fun <T> create(service: Class<T>): T = instance.createService(service)
    }
}
