package payments.zomato.paymentkit.cards.winecellar.wincellarservices

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the card vault that tokenizes new cards and re-checks a saved card's CVV
 * (WinecellarService); it is called without the kit's auth headers.
 */
object WinecellarClient {

    /**
     * Retrofit requires a base URL to end with a slash.
     */
    const val BASE_URL = "https://cardvault.example/"

    /**
     * Built on first use and then shared, so every vault call gets the same 30-second connect and
     * read limits.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }
}
