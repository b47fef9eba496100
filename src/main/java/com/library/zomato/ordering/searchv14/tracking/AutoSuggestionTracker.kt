/*
 * Sends search analytics through JumboTracker in three ways. Auto-suggestion actions (begin
 * search, search, clear, cancel) are logged as JSON rows to one events table, with shared location
 * and app fields added first. Taps and map interactions are logged as named default events built
 * with EventRequest. TrackingData is forwarded to its own table with its JSON payload parsed into
 * a map. Beyond its key and value strings the object holds no state; each call builds its own JSON
 * or request, so calls can come in any order.
 */
package com.library.zomato.ordering.searchv14.tracking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit
import com.zomato.ui.lib.uitracking.TrackingData
import org.json.JSONObject

object AutoSuggestionTracker {

    /**
     * Every JSON row written by the begin, search, clear and cancel methods goes to this table.
     */
    private var EVENT_LOG_TABLE = "zautosuggestion_events_log"
    private var PAGE_TYPE_KEY = "page_type"
    private var SEARCH_ID_KEY = "search_id"
    private var LOCATION_TYPE_KEY = "location_type"
    private var LOCATION_ID_KEY = "location_id"
    private var ENTITY_ID_KEY = "entity_id"
    private var ENTITY_TYPE_KEY = "entity_type"
    private var KEYWORD_KEY = "keyword"
    private var ACTION_KEY = "action"

    private var APP_TYPE_KEY = "app_type"

    private var APP_METADATA_KEY = "app_metadata"
    private var PREV_SEARCH_ID_KEY = "prev_search_id"
    private var RECOMMENDED_SEARCH_EVENT_KEY = "recommended_search_event"
    private const val RECENT_SEARCH_TAP = "recent_search_tap"

    private var BEGIN_SEARCH_ACTION = "begin_search"
    private var SEARCH_ACTION = "search"
    private var CLEAR_ACTION = "clear"
    private var CANCEL_ACTION = "cancel"

    private var APP_TYPE_VALUE = "sampleapp_android_v2"

    private var SEARCH_BAR_TAPPED_EVENT = "SearchBarTapped"

    private var TOGGLE_BUTTON_TAPPED_EVENT = "ToggleButtonTapped"

    private var MAP_SEARCH_POLYGON_DRAWN_EVENT = "MapSearchPolygonDrawn"

    private var SEARCH_BY_VIEW_PORT_TAPPED_EVENT = "SearchByViewPortTapped"

    fun getPageTypeKey(): String {
        return PAGE_TYPE_KEY
    }

    fun getClearAction(): String {
        return CLEAR_ACTION
    }

    /**
     * Skipping nulls means a missing value leaves no key at all in the row instead of going
     * through JSONObject.put with null.
     */
    private fun putIfNotNull(json: JSONObject, key: String, value: Any?) {
        if (value != null) {
            json.put(key, value)
        }
    }

    private fun putCommonFields(json: JSONObject) {
        // When no place selection is available, the row simply has no location_type.
        putIfNotNull(json, LOCATION_TYPE_KEY, LocationKit.getPlaceSelection())

        // toString never returns null, so location_id is always written, even when the entity id
        // itself is absent.
        putIfNotNull(json, LOCATION_ID_KEY, LocationKit.getEntityId().toString())
        putIfNotNull(json, APP_TYPE_KEY, APP_TYPE_VALUE)

        // These three keys are always written as empty strings, since an empty string is not null.
        putIfNotNull(json, ENTITY_ID_KEY, "")
        putIfNotNull(json, ENTITY_TYPE_KEY, "")
        putIfNotNull(json, PAGE_TYPE_KEY, "")
    }

    fun trackBeginSearch(
        searchId: String?,
        prevSearchId: String?,
        extra: String?,
        keyword: String?
    ) {
        val json = JSONObject()
        putCommonFields(json)
        putIfNotNull(json, SEARCH_ID_KEY, searchId)
        putIfNotNull(json, KEYWORD_KEY, keyword)
        putIfNotNull(json, ACTION_KEY, BEGIN_SEARCH_ACTION)
        var jsonObject: JSONObject? = null
        // Only a non-empty previous id creates app_metadata; for example, "abc" gives app_metadata
        // {"prev_search_id":"abc"}, while null or "" leaves jsonObject null so the key is omitted.
        if (prevSearchId != null && prevSearchId.isNotEmpty() == true) {
            jsonObject = JSONObject()
            jsonObject.put(PREV_SEARCH_ID_KEY, prevSearchId)
        }
        putIfNotNull(json, APP_METADATA_KEY, jsonObject)
        JumboTracker.logJsonEvent(EVENT_LOG_TABLE, json)
    }

    /**
     * Builds the same row as trackBeginSearch minus app_metadata, with action "clear"; trackCancel
     * and trackSearch differ from it only in the action value.
     */
    fun trackClear(searchId: String?, extra: String?, keyword: String?) {
        val json = JSONObject()
        putCommonFields(json)
        putIfNotNull(json, SEARCH_ID_KEY, searchId)
        putIfNotNull(json, KEYWORD_KEY, keyword)
        putIfNotNull(json, ACTION_KEY, CLEAR_ACTION)
        JumboTracker.logJsonEvent(EVENT_LOG_TABLE, json)
    }

    fun trackCancel(searchId: String?, extra: String?, keyword: String?) {
        val json = JSONObject()
        putCommonFields(json)
        putIfNotNull(json, SEARCH_ID_KEY, searchId)
        putIfNotNull(json, KEYWORD_KEY, keyword)
        putIfNotNull(json, ACTION_KEY, CANCEL_ACTION)
        JumboTracker.logJsonEvent(EVENT_LOG_TABLE, json)
    }

    fun trackSearch(searchId: String?, extra: String?, keyword: String?) {
        val json = JSONObject()
        putCommonFields(json)
        putIfNotNull(json, SEARCH_ID_KEY, searchId)
        putIfNotNull(json, KEYWORD_KEY, keyword)
        putIfNotNull(json, ACTION_KEY, SEARCH_ACTION)
        JumboTracker.logJsonEvent(EVENT_LOG_TABLE, json)
    }

    /**
     * Unlike the action methods, this logs a named event with no location fields; null arguments
     * are passed straight to the builder.
     */
    fun trackSearchBarTapped(category: String? = null,
                             action: String? = null,
                             label: String? = null) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName(SEARCH_BAR_TAPPED_EVENT)
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build()
            )

    }

    /**
     * Uses the recommended_search_event string as the event name rather than as a JSON key.
     */
    fun trackRecommendedSearchEvent(category: String?, action: String?, label: String? = null) {
    JumboTracker.logEventDefault(
        EventRequest.builder()
            .setEventName(RECOMMENDED_SEARCH_EVENT_KEY)
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .build()
    )
    }

    /**
     * Null data logs nothing; otherwise the event goes to the table named in the data, with a
     * payload that is null when parsing fails.
     */
    fun trackTableData(data: TrackingData?) {
        if (data == null) return

        JumboTracker.logEventMap(data.tableName, parseCommonPayload(data.commonPayload))

    }

    /**
     * The TypeToken keeps the HashMap<String, Any> type at runtime for Gson. A null or malformed
     * payload yields null, because any thrown error is swallowed. Gson reads JSON numbers into Any
     * as Double, so "{\"n\":1}" becomes {n=1.0}.
     */
    fun parseCommonPayload(commonPayload: String?): HashMap<String, Any>? {
        var jsonObj: HashMap<String, Any>? = null

        val type = object : TypeToken<HashMap<String, Any>>() {}.type

        try {
            jsonObj = Gson().fromJson<HashMap<String, Any>>(commonPayload, type)
        } catch (ignored: Throwable) {
        }

        return jsonObj
    }

    /**
     * Logs the toggle tap with category and action only, leaving the label unset.
     */
    fun trackToggleButtonTapped(category: String?, action: String?) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName(TOGGLE_BUTTON_TAPPED_EVENT)
                .setCategory(category)
                .setAction(action)
                .build()
        )
    }

    /**
     * Logs a named event carrying only the category.
     */
    fun trackMapSearchPolygonDrawn(category: String?){
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName(MAP_SEARCH_POLYGON_DRAWN_EVENT)
                .setCategory(category)
                .build()
        )
    }

    fun trackSearchByViewPortTapped(category: String?){
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName(SEARCH_BY_VIEW_PORT_TAPPED_EVENT)
                .setCategory(category)
                .build()
        )
    }


}
