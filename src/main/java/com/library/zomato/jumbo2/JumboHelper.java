package com.library.zomato.jumbo2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.library.zomato.jumbo2.api.ApiClient;
import com.library.zomato.jumbo2.event.EventInfo;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.jumbo2.prefs.JumboPrefs;
import com.library.zomato.jumbo2.structure.JsonResult;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All helper methods go here.
 */

public class JumboHelper {

    /**
     * Sequence number for the next event.
     */
    static synchronized long nextEventCount(){
        // The read and the write are two separate preference calls, so the method lock is what
        // keeps two callers from getting the same number. Starting from an absent value of 0, the
        // first event is numbered 1.
        long eventCount = JumboPrefs.getEventCount() + 1;
        JumboPrefs.setEventCount(eventCount);

        return eventCount;
    }

    /**
     * Use this id for sending pings for the current session.
     */
    static String getSessionId(){
        return JumboPrefs.getSessionId();
    }

    /**
     * Call this whenever a new session is started.
     */
    static void renewSession(){
        JumboPrefs.setSessionId(generateSessionId());
    }

    /**
     * Record pause time relative to device clock.
     */
    static void recordPauseTimeNow(){
        JumboPrefs.setLastPauseTime(System.currentTimeMillis());
    }

    /**
     * Store the given pause time.
     *
     * @param pauseTime pause time in milliseconds
     */
    @Deprecated
    static void recordPauseTime(long pauseTime){
        JumboPrefs.setLastPauseTime(pauseTime);
    }

    /**
     * Use this method to check whether a session is active or not.
     *
     * @return {@code true} if the last pause time was recorded within past 30 minutes.
     */
    public static boolean isSessionActive(){
        long lastPauseTime = JumboPrefs.getLastPauseTime(0);

        // Check if more than 30 minutes have elapsed.
        return System.currentTimeMillis() - lastPauseTime <= 30 * 60 * 1000;
    }

    /**
     * Generates next session id. Can be used at the start of new sessions, or to recover lost
     * session id.
     *
     * @return next session id
     */
    private static String generateSessionId(){
        // Random UUID followed by epoch seconds with no separator, for example a 36-character UUID
        // then "1700000000".
        return UUID.randomUUID() + Long.toString(System.currentTimeMillis() / 1000);
    }

    static void putIfNotEmpty(JSONObject jsonObject, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            jsonObject.put(key, value);
        }
    }

    static JSONObject buildEntry(String ping_key, JSONObject value, String timer_tag) throws JSONException {
        JSONObject payloadJson = new JSONObject();
        payloadJson.put("key", ping_key);
        payloadJson.put("value", value);
        // A null tag is sent as an empty string and any other tag is trimmed, so "url" is always
        // present.
        payloadJson.put("url", timer_tag == null ? "" : timer_tag.trim());
        return payloadJson;
    }

    static JsonResult buildPayload(JSONObject header, JSONObject payload,
                                   String timer_tag) throws JSONException {
        JSONObject payloadJson = new JSONObject();
        payloadJson.put("header", header);
        // The payload is stored as a JSON string, not as a nested object, so the receiver must
        // parse it a second time.
        payloadJson.put("payload", payload.toString());
        // The timer flag is set only when the tag is non-null and non-empty.
        return new JsonResult(payloadJson, !TextUtils.isEmpty(timer_tag));
    }

    static JsonResult wrapPayload(JSONObject payload, boolean hasTimer) throws JSONException{
        return new JsonResult(payload, hasTimer);
    }

    static JSONObject buildHeader(JumboAppCommunicator menuDao) throws JSONException {
        JSONObject headerJson = new JSONObject();
        headerJson.put("source", "android");
        headerJson.put("device_id", menuDao.getDeviceId());
        // The "session_id" field is filled from JumboTracker.getJumboDeviceId(), not from
        // getSessionId().
        headerJson.put("session_id", JumboTracker.getJumboDeviceId());
        headerJson.put("user_id", menuDao.getUserId());
        headerJson.put("user_agent", ApiClient.getUserAgent()
                + "&app_version=" + menuDao.getVersionName()
                + "&app_type=" + menuDao.getAppType());
        headerJson.put("timestamp", System.currentTimeMillis() / 1000);
        headerJson.put("location", menuDao.getLocation());
        headerJson.put("app_version", menuDao.getAppVersion());
        headerJson.put("app_type", menuDao.getAppType());
        headerJson.put("unique_id_key", generateUniqueId());
        // Every header built uses up one sequence number, whether or not the event is ever sent.
        headerJson.put("number_of_events", String.valueOf(nextEventCount()));

        // Add extra params
        Map<String, String> params = menuDao.getExtraParams();
        // Extra params are written last, so a key that matches a standard field overwrites it.
        for (Map.Entry<String, String> paramEntry: params.entrySet()) {
            headerJson.put(paramEntry.getKey(), paramEntry.getValue());
        }

        return headerJson;
    }

    private static String generateUniqueId() {
        // Random value and epoch milliseconds joined by "_", for example "-4821..._1700000000123".
        return String.valueOf((new Random()).nextLong()) + "_" +
                String.valueOf(System.currentTimeMillis());
    }

    /**
     * Use this to build json for legacy events.
     *
     * @param menuDao legacy event
     * @return legacy event json
     * @throws JSONException
     */
    static JSONObject buildLegacyEvent(EventRequest menuDao) throws JSONException {
        JSONObject eventJson = new JSONObject();

        eventJson.put("ename", menuDao.eventName);
        // Empty or null fields are left out completely, not sent as empty strings.
        putIfNotEmpty(eventJson, "var1", menuDao.category);
        putIfNotEmpty(eventJson, "var2", menuDao.action);
        putIfNotEmpty(eventJson, "var3", menuDao.label);
        putIfNotEmpty(eventJson, "var4", menuDao.value);
        putIfNotEmpty(eventJson, "var5", menuDao.extra);
        putIfNotEmpty(eventJson, "var6", menuDao.source);

        return eventJson;
    }

    /**
     * Build new payload json from menu and event request.
     *
     * @param eventRequest event
     * @param menuDao      static info holder
     * @return event json
     * @throws JSONException
     */
    static JSONObject buildEventPayload(EventInfo eventRequest, JumboAppCommunicator menuDao) throws JSONException {
        JSONObject json = new JSONObject();

        putIfNotEmpty(json, "event_name", eventRequest.eventName);
        putIfNotEmpty(json, "trigger_page", eventRequest.category);
        putIfNotEmpty(json, "trigger_identifier", eventRequest.source);
        putIfNotEmpty(json, "event_type", eventRequest.label);
        putIfNotEmpty(json, "position_number", eventRequest.action);
        putIfNotEmpty(json, "entity_id", eventRequest.tag);
        putIfNotEmpty(json, "entity_type", eventRequest.screen);

        json.put("app_version", menuDao.getAppVersion());
        json.put("app_type", menuDao.getAppType());

        return json;
    }

    public static void migrateLegacyPrefs(SharedPreferences legacyPrefs){
        if (legacyPrefs.contains("PREFS_LAST_PAUSE_TIME")) {
            long lastPauseTime = legacyPrefs.getLong("PREFS_LAST_PAUSE_TIME", 0);
            // A stored 0 is treated as "no pause recorded" and is not copied over. The legacy key
            // is removed either way.
            if (lastPauseTime != 0) {
                JumboHelper.recordPauseTime(lastPauseTime);
            }
            legacyPrefs.edit().remove("PREFS_LAST_PAUSE_TIME").apply();
        }

        // Migrate queue.
        if (legacyPrefs.contains("payload_queue_key")
                || legacyPrefs.contains("batching_helper_key")
                || legacyPrefs.contains("payload_queue_key_flattened")){
            // The queue migration runs in the background on the shared thread pool, so it can
            // still be running after this method returns.
            new LegacyPrefsMigrator(legacyPrefs)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    public static void setDeviceId(String deviceId, JSONObject payload) {
        try {
            // Payloads without a header are left unchanged.
            if (payload.has("header")) {
                payload.getJSONObject("header")
                        .put("device_id", deviceId);
            }
        } catch (JSONException e) {
            JumboTracker.logException(e);
        }
    }
}
