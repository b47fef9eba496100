/*
 * Static entry point for event tracking, configured once through setup with an app communicator.
 * It turns event requests, maps and raw JSON into JSON entries and either logs them or queues them
 * for upload. Many log methods post their work to one "Jumbo" worker and catch exceptions there,
 * so a bad event goes to logException instead of reaching the caller. dispatchEvent picks the
 * path: in logging-only mode the event is logged and handed to the listener; otherwise it gets a
 * header payload and is pushed onto JumboEventQueue for JumboSync. WorkManager sync jobs are
 * scheduled here too.
 */
package com.library.zomato.jumbo2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.library.zomato.jumbo2.event.EventInfo;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.jumbo2.structure.JsonResult;
import com.library.zomato.jumbo2.structure.SerialWorker;
import com.library.zomato.jumbo2.structure.Session;
import com.library.zomato.jumbo2.workers.JumboDataSyncWorker;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JumboTracker {

    /**
     * One worker shared by every posted log call, created when the class loads.
     */
    private static final SerialWorker logThread = new SerialWorker("Jumbo");
    /**
     * Set only by setup, which must run first: before it, getContext returns null, the log helpers
     * fall back to Log.e, and dispatchEvent or getDeviceId throw NullPointerException.
     */
    static JumboAppCommunicator appCommunicator;
    private static JumboEventListener eventListener;

    public static void setup(JumboAppCommunicator appCommunicator) {
        JumboTracker.appCommunicator = appCommunicator;
        // Legacy preferences, when present, are passed to JumboHelper.migrateLegacyPrefs on every
        // setup call.
        if (appCommunicator.getLegacyPrefs() != null) {
            JumboHelper.migrateLegacyPrefs(appCommunicator.getLegacyPrefs());
        }
    }

    public static Context getContext() {
        // Read into a local so that the null check and the call use the same reference.
        JumboAppCommunicator appCommunicator = JumboTracker.appCommunicator;
        if (appCommunicator != null) {
            return appCommunicator.getContext();
        }
        return null;
    }

    public static void logException(Throwable error) {
        JumboAppCommunicator appCommunicator = JumboTracker.appCommunicator;
        if (appCommunicator != null) {
            appCommunicator.logException(error);
        } else {
            Log.e("JUMBO", "JumboAppCommunicator not setup properly", error);
        }
    }

    public static void logMessage(String tag, String message) {
        JumboAppCommunicator appCommunicator = JumboTracker.appCommunicator;
        if (appCommunicator != null) {
            appCommunicator.logMessage(tag, message);
        } else {
            // The new Exception puts the calling stack into the log so the early caller can be
            // found; the tag and message themselves are dropped.
            Log.e("JUMBO", "JumboAppCommunicator not setup properly", new Exception());
        }
    }


    public static void syncEvents() {
        // Reaches JumboSync.sync(false, null), so it only schedules a sync by the time and size
        // rules and gives no result.
        getQueue().finish(false, null);
    }

    public static void logEvent(final EventRequest event, final String analyticScreenName) {
        // Checked on the caller's thread so that a null request throws right away instead of
        // failing inside the worker.
        if (event == null) {
            throw new IllegalArgumentException("JEvent can't be null");
        }

        logThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request is converted by JumboHelper.buildLegacyEvent and dispatched as
                    // "jevent"; conversion and dispatch errors are both logged.
                    dispatchEvent("jevent", JumboHelper.buildLegacyEvent(event), analyticScreenName);
                } catch (Exception ex) {
                    logException(ex);
                }
            }
        });
    }

    public static void logEventWithExtras(final EventRequest event, final String analyticScreenName, final String jsonObjectString) {
        logEvent(event, analyticScreenName);

    }

    public static void logEventDefault( final EventRequest event) {
        logEvent(event, "");
    }

    public static void logUserLifecycle(final EventInfo eventInfo) {
        if (eventInfo == null) {
            throw new IllegalArgumentException("Userlifecycle can't be null");
        }

        logThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dispatched under the "user_lifecycle" name with an empty screen.
                    dispatchEvent("user_lifecycle", JumboHelper.buildEventPayload(eventInfo,appCommunicator ), "");
                } catch (Exception ex) {
                    logException(ex);
                }
            }
        });
    }

    public static void logEventMap(final String eventName, final Map<String, Object> map) {
        // The map is read later on the worker, so changes the caller makes before that task runs
        // appear in the event.
        logThread.post(() -> sendMap(map, eventName));
    }

    private static void sendMap(Map map, String eventname) {
        try {
            JSONObject jsonObject;
            // Any failure here is caught as Throwable and logged, so the worker keeps running.
            jsonObject = new JSONObject(map);
            // Passes a null screen, while the other dispatch paths pass "" or the caller's value.
            dispatchEvent(eventname, jsonObject, null);
        } catch (Throwable error) {
            logException(error);
        }
    }

    public static void logStringMap(final String eventName, final Map<String, String> map, final String screenSource) {
        logThread.post(() -> sendStringMap(map, eventName, screenSource));
    }

    private static void sendStringMap(Map<String, String> map, String eventname, String screen) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> aMap : map.entrySet()) {
                // String.valueOf turns a null value into the text "null", so putIfNotEmpty sees a
                // non-empty string even for missing values.
                JumboHelper.putIfNotEmpty(jsonObject, aMap.getKey(), String.valueOf(aMap.getValue()));
            }
            dispatchEvent(eventname, jsonObject, screen);
        } catch (Throwable error) {
            logException(error);
        }
    }

    public static void logStringMapWithExtra(final String eventName, final Map<String, String> map, final String screen, final String extra) {
        logStringMap(eventName, map, screen);
    }

    private static void dispatchEvent(String eventName, JSONObject params, String screen) {
        // In logging-only mode nothing is queued, so the event never reaches the upload store.
        if (appCommunicator.isLoggingOnly()) {
            String eventString = eventToString(eventName, params);
            // eventToString returns null when building the text fails, and then the listener is
            // skipped as well.
            if (!TextUtils.isEmpty(eventString)) {
                logMessage("Jumbo", eventString);
                sendToListener(eventName, params, screen);
            }
        } else {
            try {
                JSONObject jsonObject = JumboHelper.buildEntry(eventName, params, screen);
                enqueueJson(jsonObject);
            } catch (Exception ex) {
                logException(ex);
            }
        }
    }

    private static void sendToListener(String eventName, JSONObject params, String screen) {
        try {
            JSONObject header = JumboHelper.buildHeader(appCommunicator);
            JSONObject eventJson = JumboHelper.buildEntry(eventName, params, screen);
            // The listener name is the first of "ename", "event_name" or "action" found in params,
            // else empty. Example: params {action: "tap"} gives "tap".
            String ename = "";
            if (params.has("ename")) {
                ename = params.getString("ename");
            } else if (params.has("event_name")) {
                ename = params.getString("event_name");
            } else if (params.has("action")) {
                ename = params.getString("action");
            }
            String eventString = JumboHelper.buildPayload(header, eventJson, appCommunicator.getDeviceId()).getJson().toString();
            if (eventListener != null) {
                eventListener.onEvent(ename, eventName, eventString);
            }
        } catch (JSONException e) {
            logException(e);
        }
    }

    private static void enqueueJson(JSONObject jsonObject) throws Exception {
        // Each entry gets the header from getBasePayload plus the device id current at enqueue
        // time.
        JsonResult jsonResult = JumboHelper.buildPayload(getBasePayload(), jsonObject, appCommunicator.getDeviceId());
        getQueue().push(jsonResult);
    }

    public static void enqueueWithDefaults(JSONObject jsonObject) throws Exception {
        // Passes true to JumboHelper.wrapPayload with no header; unlike logEvent, it runs on the
        // caller's thread and lets exceptions propagate.
        JsonResult jsonResult = JumboHelper.wrapPayload(jsonObject, true);
        getQueue().push(jsonResult);
    }

    private static JSONObject getBasePayload() throws JSONException {
        return JumboHelper.buildHeader(appCommunicator);
    }

    public static void logAppOpened(String source, int unreadNotifications) {
        // The unread count is sent as the click value string, for example 3 becomes "3".
        logEventWithRouter("opened_app", source, "", String.valueOf(unreadNotifications), "button_tap");
        EventRequest.builder()
            .setEventName("opened_app").build();
    }

    public static void logSuspendedToBackground(String screen) {
        logEventWithRouter("suspended_to_background", screen, "","", "button_tap");
    }

    public static void logEventWithRouter(String eventName, String routerName, String clickSource, String clickValue, String action) {
        // Router class names become short labels: "DeepLinkRouter" turns into "deeplink" and
        // "URLRouter" into "external"; other sources pass through unchanged.
        if (!TextUtils.isEmpty(clickSource)) {
            if ("DeepLinkRouter".equals(clickSource)) {
                clickSource = "deeplink";
            } else if ("URLRouter".equals(clickSource)) {
                clickSource = "external";
            }
        }

        // routerName fills the category and clickValue the label.
        final EventInfo eventReq = EventInfo.builder()
            .setEventName(eventName)
            .setCategory(routerName)
            .setSource(clickSource)
            .setLabel(clickValue)
            .setAction(action)
            .build();

        logUserLifecycle(eventReq);
    }

    public static void logRawJson(String jsonPayloadString) {
        // Empty or unparsable input is dropped, with parse errors logged; parsing and queueing run
        // on the caller's thread, unlike the map-based methods.
        if (!TextUtils.isEmpty(jsonPayloadString)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonPayloadString);
            } catch (JSONException e) {
                logException(e);
            }
            if (jsonObject != null) {
                try {
                    enqueueJson(jsonObject);
                } catch (Exception ex) {
                    logException(ex);
                }
            }
        }
    }

    public static boolean isReady() {
        return JumboHelper.isSessionActive();
    }

    public static void scheduleSync() {
        // Enqueues no WorkManager job; its only effect is JumboHelper.renewSession.
        JumboHelper.renewSession();
    }

    public static void cancelSync() {
        // Cancels no queued work; it only has JumboHelper record the pause time.
        JumboHelper.recordPauseTimeNow();
    }

    private static Session<JsonResult> getQueue() {
        return JumboEventQueue.getInstance();
    }

    /**
     * @param eventName  event type
     * @param jsonObject corresponding json object
     */
    @Deprecated
    public static void logJsonEvent(String eventName, JSONObject jsonObject) {
        try {
            // Runs on the caller's thread, unlike the logEvent family.
            dispatchEvent(eventName, jsonObject, "");
        } catch (Exception exception) {
            logException(exception);
        }
    }

    public static boolean isConfigured() {
        // JumboSync.doSync checks this and skips uploads while it is false.
        return appCommunicator != null && !TextUtils.isEmpty(appCommunicator.getDeviceId());
    }

    public static String getDeviceId() {
        // Unlike isConfigured, this does not check whether setup ran.
        return appCommunicator.getDeviceId();
    }

    public static void scheduleSyncWork(int delay) {
        // Builds a one-shot job that waits delay seconds and a connected network, retrying with
        // exponential backoff starting at 30 seconds.
        Constraints myConstraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        OneTimeWorkRequest mywork =
            new OneTimeWorkRequest.Builder(JumboDataSyncWorker.class)
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
                .setConstraints(myConstraints)
                .build();

        // REPLACE under one unique name means each call supersedes any pending job, so repeated
        // calls leave a single job timed from the latest call.
        WorkManager.getInstance().enqueueUniqueWork(JumboDataSyncWorker.Companion.getUniqueWorkName(), ExistingWorkPolicy.REPLACE, mywork);
    }

    public static void scheduleSyncNow() {
        scheduleSyncWork(0);
    }

    public static void logAppForeground(String screen) {
        logEventWithRouter("app_entered_foreground", screen, "", "", "button_tap");
    }

    public static void logSessionStart(String screen) {
        logEventWithRouter("session_start", screen, "", "", "button_tap");
    }

    public static void logAppTerminated(String screen) {
        logEventWithRouter("app_terminated", screen, "", "", "button_tap");
    }

    public static String getJumboDeviceId() {
        // Returns JumboHelper.getSessionId, not the communicator's device id that getDeviceId
        // returns.
        return JumboHelper.getSessionId();
    }

    private static String eventToString(String eventName, JSONObject params) {

        String tempLine = null;
        try {
            // Example: event "click" with params {a: 1} gives "click\na=1\n", one key=value line
            // per key in the order keys() yields.
            StringBuilder csvLine = new StringBuilder();
            csvLine.append(eventName);
            csvLine.append("\n");
            Iterator<String> iter = params.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = params.get(key).toString();
                csvLine.append(key);
                csvLine.append("=");
                csvLine.append(value);
                csvLine.append("\n");
            }
            tempLine = csvLine.toString();
        } catch (Exception ex) {
            // On error the result stays null, which dispatchEvent treats as empty.
            ex.printStackTrace();
        }

        return tempLine;
    }
}
