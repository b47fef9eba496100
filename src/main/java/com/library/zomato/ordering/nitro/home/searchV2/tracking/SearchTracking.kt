/*
 * Sends search analytics events: logImpression and logTap take the impression or tap action set
 * from a SearchTrackingData and pass sendTrack three things: its table, the cleaned common payload
 * and its generic action name. sendTrack parses the payload into a JSON object, sets the action on
 * it and hands it to JumboTracker under that table.
 */
package com.library.zomato.ordering.nitro.home.searchV2.tracking

import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.logging.ZLogger
import org.json.JSONException
import org.json.JSONObject

class SearchTracking {

    companion object TrackingLogger {

        /**
         * Does nothing when any argument is null or empty. A payload that is not a JSON object
         * raises JSONException, which is reported to ZCrashLogger and not passed to the caller; an
         * existing "action" key in the payload is overwritten.
         */
        private fun sendTrack(table: String?, commonPayload: String?, action: String?) {
            if (table.isNullOrEmpty() || commonPayload.isNullOrEmpty() || action.isNullOrEmpty()) {
                return
            } else {
                try {
                    ZLogger.logInfo("search_track", commonPayload)
                    val jsonObject = JSONObject(commonPayload)
                    jsonObject.put("action", action)
                    JumboTracker.logJsonEvent(table, jsonObject)
                } catch (e: JSONException) {
                    ZCrashLogger.logException(e)
                }
            }
        }

        fun logImpression(data: SearchTrackingData?) {
            data?.let { nonNullTrackingData ->
                nonNullTrackingData.onImpression?.let { onImpressionList ->
                    sendTrack(onImpressionList.table, nonNullTrackingData.getCommonPayload(),
                        onImpressionList.genericAction?.action)
                }

            }
        }

        fun logTap(data: SearchTrackingData?) {
            data?.let { nonNullTrackingData ->
                nonNullTrackingData.onTap?.let { onTapList ->
                    sendTrack(onTapList.table, nonNullTrackingData.getCommonPayload(),
                        onTapList.genericAction?.action)
                }
            }
        }
    }
}
