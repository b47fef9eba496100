/*
 * Holds one shared Gson that reads and writes only fields marked with the Expose annotation, and
 * wraps it in helpers that return null on failure instead of throwing. The two response parsers
 * open the OkHttp body through NetworkUtils.openDecodedStream, read it into a certificate-pinning
 * response type, and close the stream in a finally block. Both getGson and getGson3 return this
 * same instance.
 */
package com.zomato.commons.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.zomato.commons.network.certificatePinning.ClientCheckResponse;
import com.zomato.commons.network.certificatePinning.DHResponse;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.util.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Response;

public class ResponseParser {

    public static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson3() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }

    public static DHResponse parseDhResponse(Response okHttpResponse) {
        DHResponse dhResponse = null;
        InputStream is = null;
        try {
            is = NetworkUtils.openDecodedStream(okHttpResponse);
            // The reader is built without a charset, so it uses the platform default; only the
            // underlying stream is closed afterwards.
            dhResponse = gson.fromJson(new InputStreamReader(is), DHResponse.class);
        } catch (Exception e) {
            // Any failure, including failing to open the stream, leaves the result null, so
            // callers must check for null.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // A close failure is only logged through ZLogger, so it shows only when
                // ZLogger.enabled is true and never changes the returned value.
                ZLogger.log(e.getMessage());
            }
        }
        return dhResponse;
    }

    public static ClientCheckResponse parseCertificateResponse(Response okHttpResponse) {
        ClientCheckResponse dhResponse = null;
        InputStream is = null;
        try {
            is = NetworkUtils.openDecodedStream(okHttpResponse);
            dhResponse = gson.fromJson(new InputStreamReader(is), ClientCheckResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                ZLogger.log(e.getMessage());
            }
        }
        return dhResponse;
    }

    public static String toJson(Object obj) {

        try {
            return gson.toJson(obj);
        } catch (JsonIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson2(String text, Class<T> clazz) {
        try {
            // Malformed JSON gives null rather than an exception, and a null text also yields
            // null.
            return gson.fromJson(text, clazz);

        } catch (JsonIOException | JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
