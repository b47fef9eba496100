/*
 * Lazily builds one shared Retrofit instance using double-checked locking on a volatile field. Its
 * OkHttp client runs AuthInterceptor with 30-second connect, write and read timeouts. Gson maps
 * only fields marked with @Expose and writes nulls.
 */
package payments.zomato.network.client

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    @Volatile
    private var retrofit: Retrofit? = null

    fun getRetrofit(baseUrl: String): Retrofit {

        // baseUrl is used only on the first successful call; later calls with a different URL
        // still get the first instance.
        if(retrofit == null) {
            synchronized(this){
                if(retrofit == null){
                    val builder = OkHttpClient.Builder()
                            .addInterceptor(AuthInterceptor)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)

                    retrofit = Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                                    .serializeNulls()
                                    .create()))
                            .client(builder.build())
                            .build()
                }
            }
        }
        return retrofit!!
    }
}
