package com.zomato.commons.network.retrofit;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.ResponseParser;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's API services on NetworkClient's client and base URL, with the common headers
 * added to every request. The Retrofit instance is rebuilt when the client or base URL changes.
 */
public class RetrofitServiceFactory {
    /**
     * The instance built last, with the client and base URL it was built from; the three change
     * together.
     */
    private static Retrofit retrofit;
    private static OkHttpClient builtOn;
    private static String builtFor;

    /**
     * Every call creates a new service proxy; the Retrofit instance behind it is shared until the
     * client or base URL changes.
     */
    public static <T> T createRetrofitService(Class<T> service) {
        return getRetrofit().create(service);
    }

    public static <T> T create(Class<T> service) {
        return createRetrofitService(service);
    }

    public static <T> T createService(Class<T> service) {
        return createRetrofitService(service);
    }

    public static <T> T provide(Class<T> service) {
        return createRetrofitService(service);
    }

    public static <T> T get(Class<T> service) {
        return createRetrofitService(service);
    }

    /**
     * For calls that fetch files; Retrofit hands a ResponseBody through without a converter.
     */
    public static <T> T createDownloadService(Class<T> service) {
        return createRetrofitService(service);
    }

    /**
     * Synchronized, so two callers can't both rebuild and leave builtOn and builtFor from
     * different builds.
     */
    private static synchronized Retrofit getRetrofit() {
        OkHttpClient client = NetworkClient.getClient();
        String baseUrl = NetworkClient.getBaseUrl();
        // The client is compared by identity, so a new OkHttpClient instance forces a rebuild even
        // if configured alike. The base URL must not be null.
        if (retrofit == null || client != builtOn || !baseUrl.equals(builtFor)) {
            // newBuilder keeps the client's own interceptors; the header interceptor is appended,
            // so it runs after them.
            OkHttpClient withHeaders = client.newBuilder()
                    .addInterceptor(chain -> chain.proceed(
                            NetworkClient.addCommonHeaders(chain.request().newBuilder()).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(withHeaders)
                    .addConverterFactory(GsonConverterFactory.create(ResponseParser.getGson3()))
                    .build();
            // Recorded only after both builds succeed, so a build that throws is tried again on
            // the next call.
            builtOn = client;
            builtFor = baseUrl;
        }
        return retrofit;
    }
}
