/*
 * Uploads stored tracking events to the event API in batches on one worker. Callers either post a
 * sync right away or go through scheduleSyncIfDue. That method runs a sync now when more than 50
 * seconds have passed since the last one or more than 20 events wait, and otherwise posts one
 * delayed to the end of that window. doSync drains the store page by page and hands each uploaded
 * page back to store.setPages. It stops at the first failed upload.
 */
package com.library.zomato.jumbo2;

import com.library.zomato.jumbo2.api.ApiClient;
import com.library.zomato.jumbo2.api.EventApi;
import com.library.zomato.jumbo2.structure.JsonResult;
import com.library.zomato.jumbo2.structure.KeyValue2;
import com.library.zomato.jumbo2.structure.Listener;
import com.library.zomato.jumbo2.structure.SerialWorker;
import com.library.zomato.jumbo2.structure.Session;
import com.library.zomato.jumbo2.structure.Store;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JumboSync {

    private static JumboSync instance = null;
    /**
     * Epoch millis when doSync last finished its loop; 0 until then, so the first scheduling check
     * always finds the 50-second window elapsed.
     */
    private long lastSyncTime = 0L;

    public static JumboSync getInstance() {
        if (instance == null) instance = new JumboSync();
        return instance;
    }

    private SerialWorker syncThread;

    /**
     * With async true the listener hears the result of an immediate sync; with false the listener
     * is ignored and scheduleSyncIfDue decides when to run.
     */
    public void sync(boolean async, Listener listener) {
        if (async) {
            runSyncAsync(listener);
        } else {
            scheduleSyncIfDue();
        }
    }

    /**
     * Runs doSync on the calling thread instead of the worker and blocks for every network call it
     * makes.
     */
    public boolean trySync() {
        return doSync();
    }

    public SerialWorker getSyncThread() {
        // Created on first use and then reused, so every sync task from this class goes to the
        // same worker.
        if (syncThread == null) syncThread = new SerialWorker("JSync thread");
        return syncThread;
    }

    public void onBackground() {
        scheduleSyncIfDue();
    }

    private void scheduleSyncIfDue() {
        long timeElapsed = System.currentTimeMillis() - lastSyncTime;
        // Example: last sync 30000 ms ago with 5 stored events fails both tests, so a sync is
        // posted 20000 ms later; 60000 ms ago, or 25 stored events, posts one with no delay.
        if (timeElapsed > 50000) {
            syncInBackground();
        } else if ((getEventQueue().getStore() != null) && (getEventQueue().getStore().count() > 20)) {
            syncInBackground();
        } else {
            long timeLeft = Math.max(50000 - timeElapsed, 0L);
            // Every call reaching this branch posts its own delayed task; earlier ones stay
            // queued, and each later runs a full doSync.
            getSyncThread().post(new Runnable() {
                @Override
                public void run() {
                    syncInBackground();
                }
            }, timeLeft);
        }
    }

    private Session<JsonResult> getEventQueue() {
        return JumboEventQueue.getInstance();
    }

    private void syncInBackground() {
        runSyncAsync(null);
    }

    private void runSyncAsync(final Listener listener) {
        getSyncThread().post(new Runnable() {
            @Override
            public void run() {
                boolean status = doSync();
                // Only callers that pass a listener get the result, and a success also enqueues a
                // WorkManager sync job with no delay.
                if (listener != null) {
                    if (!status) {
                        listener.onFailure();
                    } else {
                        listener.onSuccess();
                        JumboTracker.scheduleSyncWork(0);
                    }
                }
            }
        });
    }

    private boolean uploadBatch(ArrayList<KeyValue2<JsonResult>> keyValues) {
        // A null or empty batch counts as uploaded.
        if (keyValues == null || keyValues.isEmpty()) return true;

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String deviceId = JumboTracker.getDeviceId();
        for (KeyValue2<JsonResult> keyValue2 : keyValues) {
            if (keyValue2 != null && keyValue2.getValue() != null) {
                JSONObject json = keyValue2.getValue().getJson();

                boolean success = keyValue2.getValue().getSuccess();
                // Entries whose getSuccess() is false go to JumboHelper.setDeviceId with the
                // device id, which is read once per batch.
                if (!success) JumboHelper.setDeviceId(deviceId, json);

                jsonArray.put(json);
            }
        }
        try {
            // If this put fails, the exception is logged and the request is still sent, without
            // app_payload.
            jsonObject.put("app_payload", jsonArray);
        } catch (JSONException ex) {
            JumboTracker.logException(ex);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<String> call = ApiClient.createService(EventApi.class).postEvent(body);
        boolean ret;
        try {
            // execute() is synchronous, so the calling thread waits for the HTTP round trip.
            Response<String> response = call.execute();
            // Null and non-2xx responses become exceptions so that one catch path logs them and
            // returns false, the same as network IOExceptions.
            if (response == null) throw new RuntimeException("Response is null");
            if (!response.isSuccessful()) throw new RuntimeException("Response code = " + response.code());
            ret = true;
        } catch (IOException | RuntimeException ex) {
            JumboTracker.logException(ex);
            ret = false;
        }

        return ret;
    }

    private boolean doSync() {
        // Skip the sync until a device id is available.
        if (!JumboTracker.isConfigured()) {
            JumboTracker.logMessage("jumbo_cache", "jumbo device id not generated, skipping sync");
            // This return and the null-store one below leave lastSyncTime unchanged, so the next
            // scheduling check still sees the old window.
            return false;
        }

        boolean status;
        Store<JsonResult> store;
        ArrayList<KeyValue2<JsonResult>> keyValues;

        store = getEventQueue().getStore();
        if (store == null) {
            return false;
        }

        keyValues = store.getPage(20);

        while (true) {
            if (keyValues == null || keyValues.isEmpty()) {
                status = true;
                break;
            }

            JumboTracker.logMessage("JumboSync", "sync init");
            boolean uploaded = uploadBatch(keyValues);
            if (uploaded) {
                JumboTracker.logMessage("JumboSync", "sync successful");
                // The loop ends only when getPage yields null or empty, so setPages must keep
                // uploaded entries out of later pages; a failed batch stays for a later sync.
                store.setPages(keyValues);
                keyValues = store.getPage(20);
            } else {
                status = false;
                JumboTracker.logMessage("JumboSync", "sync failed");
                break;
            }
        }

        if (keyValues == null || keyValues.isEmpty()) {
            JumboTracker.logMessage("jumbo_cache", "cache is now empty");
        }
        // Set after both success and failure, so a failed upload also restarts the 50-second
        // window.
        lastSyncTime = System.currentTimeMillis();
        return status;
    }
}
