/*
 * Builds one Retrofit instance against the configured base URL on an OkHttp client with 30-second
 * connect, read and write timeouts. When gzip is enabled, each request that has a body and no
 * Content-Encoding passes through the interceptor, which compresses the body into memory before
 * sending. All services are created from that single Retrofit instance.
 */
package com.library.zomato.jumbo2.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.prefs.JumboConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Buffer;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the retrofit client, gzipping request bodies when enabled in the config.
 */
public class RetrofitFactory {

    private Retrofit retrofit;
    private GsonBuilder gsonBuilder;
    private Gson gson;
    private JumboConfig config;

    /**
     * Retrofit consults converter factories in the order they are added, so
     * EmptyBodyConverterFactory gets the first chance at each response before Gson.
     */
    public RetrofitFactory(JumboConfig providedConfig){
        config = providedConfig;
        gsonBuilder = new GsonBuilder();
        // Gson only reads and writes fields marked with @Expose, and writes null fields explicitly
        // instead of dropping them.
        gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().serializeNulls().create();

        // Create retrofit instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client((config.isGzipEnabled()
                        ? newClientBuilder()
                        .addInterceptor(new GzipInterceptor())
                        .build()
                        : newClientBuilder().build()))
                .build();
    }

    public <S> S createService(Class<S> service){
        return retrofit.create(service);
    }

    private static OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            JumboTracker.logException(t);
            return null;
        }
        return builder;
    }

    // Interceptor to precompress body.
    private class GzipInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Requests without a body, or already carrying a Content-Encoding, pass through
            // untouched, so a body is never compressed twice.
            if (originalRequest.body() == null
                    || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest);
            }
            // The stream body gzips on write with unknown length; gzipBody then writes it into a
            // buffer right away, so compression happens here and the outgoing body has a known
            // length.
            Request compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), gzipBody(gzipStreamBody(originalRequest.body())))
                    .build();

            return chain.proceed(compressedRequest);
        }

        private RequestBody gzipBody(RequestBody requestBody) throws IOException {
            final RequestBody body = requestBody;

            final Buffer buffer = new Buffer();
            // Runs the wrapped body's writeTo now, filling the buffer with the complete compressed
            // bytes.
            body.writeTo(buffer);

            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // Reporting the buffered size lets OkHttp send a Content-Length header rather
                    // than chunked encoding.
                    return buffer.size();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // A snapshot leaves the buffer intact, so this body can be written again
                    // when the request is retried.
                    sink.write(buffer.snapshot());
                }
            };
        }

        private RequestBody gzipStreamBody(RequestBody requestBody) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return requestBody.contentType();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    requestBody.writeTo(gzipSink);
                    // Closing finishes the deflate stream and writes the gzip trailer; without it
                    // the buffered output would be truncated.
                    gzipSink.close();
                }

                @Override
                public long contentLength() {
                    // Minus one marks the length as unknown, since the compressed size is only
                    // learned after writing.
                    return -1;
                }
            };
        }
    }
}
