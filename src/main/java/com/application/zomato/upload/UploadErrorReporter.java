/*
 * Collects details about a failed review or photo upload and posts them as a form to the server's
 * log_exception.json endpoint. The constructor copies the review, rating, photo count and
 * restaurant id; setResponseInfo, reportException and reportError each fill in their own fields
 * and then call send, so every such call posts one report. send starts LogTask on the shared
 * AsyncTask thread pool, and the task reads the instance fields when it runs rather than when send
 * is called, so the caller's thread and the background thread share them. Fields not filled by any
 * call keep their NA default.
 */
package com.application.zomato.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;

public class UploadErrorReporter {

    private Context context;
    private ZomatoApp app;

    /**
     * Read as seconds: sendLog subtracts it from the current epoch seconds.
     */
    private long startTime;

    // Request parameters
    private String review = "NA";
    private String rating = "NA";
    private String photoCount = "NA";
    private String restaurantId = "NA";

    // Exception related parameters
    private String exceptionType = "NA";
    private String stackTrace = "NA";

    // Response related parameters
    private String responseCode = "NA";
    private String responseBody = "NA";
    private String requestUrl = "NA";

    /**
     * Any exception while reading uploadObject, such as a null object, is swallowed and the
     * remaining upload fields keep NA.
     */
    UploadErrorReporter(UploadObject uploadObject, Context context, ZomatoApp app) {
        this.context = context;
        this.app = app;

        try {
            review = uploadObject.review;
            rating = String.valueOf(uploadObject.rating);
            photoCount = uploadObject.selectedPhotoCount + "";
            restaurantId = uploadObject.resId + "";
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends a report immediately, so response details must be set through this call, not after
     * another report is sent.
     */
    void setResponseInfo(String responseCode, String responseBody, String requestUrl){
        try{
            this.responseCode = responseCode;
            this.responseBody = responseBody;
            this.requestUrl = requestUrl;
            send();
        }catch (Exception ignore){}
    }

    void reportException(Exception e) {
        try{
            // Stores the class description, such as "class java.io.IOException", not just the
            // simple name.
            this.exceptionType = e.getClass().toString();
            this.stackTrace = Log.getStackTraceString(e);
            send();
        }catch (Exception ignore){}
    }

    void reportError(Error e) {
        try{
            this.exceptionType = e.getClass().toString();
            this.stackTrace = Log.getStackTraceString(e);
            send();
        }catch (Exception ignore){}
    }

    /**
     * Each call creates a new task because an AsyncTask instance can run only once.
     */
    void send() {
        UploadErrorReporter.LogTask task = new LogTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private class LogTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... values) {
            return sendLog(values);
        }

        /**
         * Each parameter is added in its own try block so a failure building one value drops only
         * that parameter and the rest of the report is still sent.
         */
        protected Void sendLog(Integer... values) {
            try {
                String url = NetworkClient.getBaseUrl() + "log_exception.json?";
                FormBody.Builder builder = new FormBody.Builder();
                try {
                    builder.add("access_token", AppSettings.getString("access_token", ""));
                } catch (Exception ignore) {
                }

                try {
                    builder.add("client_id", NetworkClient.getClientId());
                } catch (Exception ignore) {
                }

                try {
                    builder.add("user_id", Integer.toString(AppSettings.getInt("uid", 0)));
                } catch (Exception ignore) {
                }

                try {
                    builder.add("timestamp", Long.toString(System.currentTimeMillis() / 1000));
                } catch (Exception ignore) {
                }

                try {
                    // Example: startTime 1000 and a current time of 1012 seconds give time_taken
                    // 12. With startTime left at 0, the value is the current epoch seconds.
                    builder.add("time_taken", Long.toString((System.currentTimeMillis() / 1000) - getStartTime()));
                } catch (Exception ignore) {
                }

                try {
                    builder.add("user_agent", NetworkUtils.buildLanguageParams());
                } catch (Exception ignore) {
                }

                try {
                    builder.add("exception", exceptionType);
                } catch (Exception ignore) {
                }

                try {
                    builder.add("response_body", responseBody);
                } catch (Exception ignore) {
                }

                try {
                    builder.add("request_url", requestUrl);
                } catch (Exception ignore) {
                }

                try {
                    builder.add("stack_trace", stackTrace);
                } catch (Exception ignore) {
                }

                try {
                    builder.add("response_code", responseCode);
                } catch (Exception ignore) {
                }

                // These four share one try block, so if one add throws, the parameters after it in
                // this block are skipped.
                try {
                    builder.add("review", review);
                    builder.add("rating", rating);
                    builder.add("photo_count", photoCount);
                    builder.add("restaurant_id", restaurantId);
                } catch (Exception ignore) {
                }

                try {
                    // Sent in addition to the raw review, as UTF-8 URL encoding of the same text.
                    builder.add("encoded_review", URLEncoder.encode(review, StandardCharsets.UTF_8.name()));
                } catch (Exception ignore) {
                }

                try {
                    String locationName = LocationKit.Companion.getZomatoLocation().getEntityName();
                    int locationEntityId = LocationKit.Companion.getEntityId();
                    // Builds a multi-line text block of labelled values; the line labelled App
                    // Version carries the device id, and the selected and geo lines are filled
                    // from the same city and entity values.
                    String addInfo = "App Version      : " + NetworkClient.getDeviceId() + "\n" +
                            "Selected City    : " + app.currentCityId + "\n" +
                            "Selected Entity  : " + locationName + " : " + locationEntityId + "\n" +
                            "Geo City         : " + app.currentCityId + "\n" +
                            "Geo Entity       : " + locationName + " : " + locationEntityId + "\n" +
                            "Location         : " + app.latitude + " , " + app.longitude + "\n" +
                            "User Id          : " + AppSettings.getInt("uid", 0) + "\n" +
                            "User Agent       : " + NetworkUtils.buildLanguageParams() +
                            NetworkUtils.buildDeviceParams() + "\n" +
                            "Device Info      : " + Build.MANUFACTURER + ", " + Build.BRAND + ", " + Build.MODEL + "\n" +
                            "Identifier(uuid) : " + AppSettings.getString("app_id", "") + "\n" +
                            "Connection       : " + NetworkUtils.getNetworkType2(context) + "\n";
                    builder.add("add_info", new String(addInfo));
                } catch (Exception ignore) {
                }

                // The whole body runs in an outer try, so any failure here or earlier outside the
                // inner blocks is logged and nothing is retried.
                PostWrapper.sendRequest(url, builder.build(), "log_exception");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return null;
        }
    }
}
