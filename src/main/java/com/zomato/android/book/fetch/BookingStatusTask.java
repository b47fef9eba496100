package com.zomato.android.book.fetch;

import android.os.AsyncTask;

import com.zomato.android.book.api.HttpHelper;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.android.book.parser.BookingResponseParser;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.commons.network.NetworkClient;

import java.io.InputStream;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.FormBody;

/**
 * Posts order ids to the medio status endpoint on a background thread, parses the reply into a
 * BookingHistoryResponse and passes it, or null on any failure, to the subclass's onStatusLoaded
 * on the main thread.
 */
public abstract class BookingStatusTask extends AsyncTask<String, Void, BookingHistoryResponse> {
    @Override
    protected BookingHistoryResponse doInBackground(String... params) {
        return requestStatus(params);
    }

    @Override
    protected void onPostExecute(BookingHistoryResponse bookingHistoryResponse) {
        deliverResult(bookingHistoryResponse);
    }

    /**
     * If the thread pool rejects the task, the rejection is logged and onStatusLoaded is never
     * called.
     */
    public void start(String orderIds) {
        try {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderIds);
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
        }
    }

    protected void deliverResult(BookingHistoryResponse response) {
        super.onPostExecute(response);
        onStatusLoaded(response);
    }

    protected abstract void onStatusLoaded(BookingHistoryResponse response);

    protected BookingHistoryResponse requestStatus(String... params) {
        String baseUrl = NetworkClient.getBaseUrl();
        // With no base URL no request is made and null is returned.
        if (baseUrl == null || baseUrl.isEmpty()) {
            return null;
        }
        String endPoint = baseUrl + "medio/status?";
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Only the first argument is sent, so at least one must be given; it is passed through
        // unchanged as "order_ids".
        formBuilder.add("order_ids", params[0]);
        try {
            InputStream inputStream = NetworkUtils.openDecodedStream(HttpHelper.execute(endPoint, formBuilder.build()));
            if (inputStream == null) {
                return null;
            }
            BookingHistoryResponse bookingHistoryResponse = BookingResponseParser.INSTANCE.parseBookingHistory(inputStream);
            inputStream.close();
            return bookingHistoryResponse;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return null;
        }
    }
}
