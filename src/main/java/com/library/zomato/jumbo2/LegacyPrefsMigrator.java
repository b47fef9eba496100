package com.library.zomato.jumbo2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Migrates legacy SharedPreferences to new preference version.
 */
class LegacyPrefsMigrator extends AsyncTask<String, Void, Void>{

    private SharedPreferences legacyPrefs;

    public LegacyPrefsMigrator(SharedPreferences legacyPrefs){
        this.legacyPrefs = legacyPrefs;
    }

    /**
     * Re-enqueues the flattened payloads stored in shared preferences, maintaining the order of
     * the queue, then removes the legacy keys.
     */
    @Override
    protected Void doInBackground(String... params) {
        try {
            // Migrate old payloads.
            if (legacyPrefs.contains("payload_queue_key_flattened")) {

                String payloadListString = legacyPrefs.getString("payload_queue_key_flattened",
                        "");

                if (!TextUtils.isEmpty(payloadListString)) {
                    // Each element must be a JSON object. Any other type throws, and the catch
                    // then skips all of the cleanup below.
                    JSONArray payloadListJson = new JSONArray(payloadListString);

                    for (int index = 0; index < payloadListJson.length(); index++) {
                        // Items are enqueued in array order, which keeps the original queue order.
                        JumboTracker.enqueueWithDefaults((JSONObject) payloadListJson.get(index));
                    }
                }
            }

            // Clean up.
            legacyPrefs.edit().remove("payload_queue_key").apply();
            legacyPrefs.edit().remove("batching_helper_key").apply();
            legacyPrefs.edit().remove("payload_queue_key_flattened").apply();
        }catch (Exception e){
            JumboTracker.logException(e);
        }
        return null;
    }
}
