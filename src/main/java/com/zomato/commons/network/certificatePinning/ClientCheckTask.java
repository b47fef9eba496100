/*
 * Abstract AsyncTask that calls NetworkUtils.refreshCustomClientFlag off the main thread and hands
 * the boolean to the subclass's onResult; startCheck queues it on the shared thread pool.
 */
package com.zomato.commons.network.certificatePinning;

import android.os.AsyncTask;

import com.zomato.commons.network.util.NetworkUtils;

import java.util.concurrent.RejectedExecutionException;

public abstract class ClientCheckTask extends AsyncTask<Void, Void, Void> {

    private boolean enabled = true;

    protected abstract void onResult(boolean result);

    @Override
    protected Void doInBackground(Void... params) {
        try {
            boolean result = NetworkUtils.refreshCustomClientFlag();
            // onResult runs on the background thread, not the UI thread, and is skipped when the
            // refresh throws.
            onResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void startCheck() {
        try {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException ex) {
            ex.printStackTrace();
        }
    }
}
