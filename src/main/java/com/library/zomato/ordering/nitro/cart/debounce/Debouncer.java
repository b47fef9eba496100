/*
 * Debounces requests across the whole app through static state: each accepted call cancels the
 * pending one and schedules its own after 300 ms. A counter tags every accepted call, so when two
 * calls come within 300 ms (ids 1 and 2), only request 2 is dispatched.
 */
package com.library.zomato.ordering.nitro.cart.debounce;

import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;

public class Debouncer  {
    private static Runnable pendingTask;
    private static Callback callback;
    private static Handler handler;
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    // Drops the previously scheduled request and schedules the newest one after 300 ms.
    public static void request(String apikey, FormBody.Builder builder, Callback cb) {
        // An empty key is ignored and leaves any pending task still scheduled.
        if (!TextUtils.isEmpty(apikey)) {
            callback = cb;

            if (handler == null) {
                // The no-argument Handler binds to the calling thread's Looper, so the first
                // request must come from a thread that has one.
                handler = new Handler();
            } else {
                handler.removeCallbacks(pendingTask);
            }

            pendingTask = createTask(apikey, builder, requestCounter.incrementAndGet());
            handler.postDelayed(pendingTask, 300);
        }
    }

    private static Runnable createTask(String apikey, FormBody.Builder builder, int requestId) {
        return () -> dispatch(apikey, builder, requestId);
    }

    private static void dispatch(String apikey, FormBody.Builder builder, int requestId) {
        if (callback != null) {
            if(callback != null)
            callback.fireAsync(apikey, builder, requestId);
        }
    }

    /**
     * Compares the id with the newest one handed out, so a caller can drop responses to requests
     * that were superseded.
     */
    public static boolean isLatest(int requestId) {
        return requestCounter.get() == requestId;
    }

    public interface Callback {
        void fireAsync(String apikey, FormBody.Builder builder, int requestId);
    }
}
