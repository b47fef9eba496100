/*
 * Turns video-player interactions into analytics events for the Jumbo tracker and CleverTap. Each
 * public track method schedules work through executeAsync, builds a map of positional var fields
 * (connection type, rounded seek positions, platform, lag, watch time), then passes the caller's
 * TrackingData lists to dispatchPlayer1Event or dispatchPlayer2Event. Those dispatchers pick the
 * payload for the trigger's key from each entry's eventNames. They route it either to
 * sendTrackingEvent, which merges the extra fields with the entry's JSON payloads for a table, or
 * to sendCleverTapEvent, which uses only the JSON payloads. The watch-tab and showcase methods
 * bypass the dispatchers and call the senders directly. Every public method except
 * trackPlayer2CleverTapTap runs on a background coroutine, so events from separate calls have no
 * guaranteed order.
 */
package com.library.zomato.ordering.watch

import android.content.Context
import android.net.ConnectivityManager
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.common.CommonsBridge
import com.zomato.ui.android.video.customViews.ZExoSeekbar
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.init.providers.JsonMapUtils
import com.zomato.ui.lib.uitracking.TrackingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no fields, so each call builds its own maps; the only shared state read is
 * VideoUtils.isSoundEnabled and the device connectivity.
 */
object VideoV14EventsTracker : JsonMapUtils {

    /**
     * dispatchPlayer2Event maps each constant to a lowercase eventNames key such as "tap2" or
     * "event1". That when has no else branch, so a new constant will not compile until it gets a
     * key there.
     */
    private enum class Player2TrackingTrigger {
        IMPRESSION, ERROR, TAP, TAP2, TAP3, WARNING, SHARE, EVENT1, EVENT2
    }

    /**
     * Fire-and-forget: the public track methods return before any event is built, and each block
     * runs on its own GlobalScope coroutine on Dispatchers.Default, so two calls made in sequence
     * may log in either order.
     */
    private fun executeAsync(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                block.invoke()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Called inside the background block, so it reports the network at send time, not at the
     * moment of the user action. It returns "no_internet" when there is no active network.
     */
    private fun getConnectionType(): String {
        val cm = CommonsBridge.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return if (networkInfo != null) {
            // Only TYPE_WIFI counts as "wifi"; every other active network type, not just cellular,
            // is reported as "mobile_data".
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI)
                "wifi"
            else
                "mobile_data"
        } else {
            "no_internet"
        }
    }

    /**
     * Wraps the watch time in a nested map, e.g. 4200 becomes {"app_metadata":
     * {"watch_duration_ms": "4200"}}. The inner value is a String, and the result is typed
     * Map<String, Any> because sendTrackingEvent accepts non-String values.
     */
    private fun buildAppMetadata(watchTimeMs: Long): Map<String, Any> {
        val appMetadataContainer = hashMapOf<String, Any>()
        val appMetadata = hashMapOf<String, String>()
        appMetadata["watch_duration_ms"] = watchTimeMs.toString()
        appMetadataContainer["app_metadata"] = appMetadata
        return appMetadataContainer
    }

    /**
     * Player1 methods put the connection type in var8 and use var5 to var7 and var9 for event
     * details. Passing null for either list skips that destination, because the dispatchers
     * iterate with ?.forEach.
     */
    fun trackPlayer1InfoPlayButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var8", getConnectionType())
        }
        // Both dispatches receive the same additionalData, but the CleverTap branch of the
        // dispatcher never reads it, so only the Jumbo event carries the var fields.
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.TAP, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer1InfoCollectionShare(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        platform: String
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", platform)
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.SHARE, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.SHARE, additionalData, TrackingDestination.CLEVERTAP)
    }

    /**
     * Impressions go to Jumbo only; no CleverTap list is accepted.
     */
    fun trackPlayer1VideoTileImpression(
        trackingDataList: List<TrackingData>?,
        page: String
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var7", page)
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.IMPRESSION, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer1VideoTileTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        page: String
    ) = executeAsync {

        val additionalData = hashMapOf<String, String>().apply {
            put("var7", page)
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.TAP, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer1BrowseButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            // Rounds the seek position to the nearest thousand with halves going up, via integer
            // division. For example, 1499 gives (1499+500)/1000 = 1 and 1500 gives 2. A null
            // seekbarData counts as 0, giving "0".
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP2, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.TAP2, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer1VideoShare(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        platform: String
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var6", platform)
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.SHARE, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.SHARE, additionalData, TrackingDestination.CLEVERTAP)
    }

    /**
     * var5 holds the rounded start position and var6 the rounded end position. Each falls back to
     * 0 on its own when its SeekbarData is null.
     */
    fun trackPlayer1VideoSeek(
        trackingDataList: List<TrackingData>?,
        fromSeekbarData: ZExoSeekbar.SeekbarData?,
        toSeekbarData: ZExoSeekbar.SeekbarData?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((fromSeekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var6", (((toSeekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP3, additionalData, TrackingDestination.JUMBO)
    }

    /**
     * Unlike the seek-based methods, var5 holds currentDuration as passed, without the /1000
     * rounding.
     */
    fun trackPlayer1VideoPlayAction(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        currentDuration: Long,
        auto: Boolean
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", currentDuration.toString())
            put("var6", if (auto) "auto" else "manual")
            // isSoundEnabled is read when the coroutine runs, so a mute toggle made right after
            // the call can change the reported value.
            put("var7", if (VideoUtils.isSoundEnabled) "unmute" else "mute")
            put("var8", getConnectionType())
        }
        // TAP4 resolves to the "tap4" payload key; the pause variant below uses TAP5 and "tap5"
        // with an identical var layout.
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP4, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.TAP4, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer1VideoPauseAction(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        currentDuration: Long,
        auto: Boolean
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", currentDuration.toString())
            put("var6", if (auto) "auto" else "manual")
            put("var7", if (VideoUtils.isSoundEnabled) "unmute" else "mute")
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP5, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer1Event(clevertapDataList, Player1TrackingTrigger.TAP5, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer1VideoForward(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", getConnectionType())
        }
        // DOUBLE_TAP selects the "double_tap" key; the rewind method below uses DOUBLE_TAP2 and
        // "double_tap2" with the same fields.
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.DOUBLE_TAP, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer1VideoRewind(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.DOUBLE_TAP2, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer1VideoFullScreenTap(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.TAP6, additionalData, TrackingDestination.JUMBO)
    }

    /**
     * The first-lag event records only the lag in var6 and has no position. The total-lag method
     * below adds the rounded position in var5 and uses EVENT1.
     */
    fun trackPlayer1VideoFirstLag(
        trackingDataList: List<TrackingData>?,
        lagTime: Long
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", lagTime.toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.WARNING, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer1VideoTotalLag(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        lagTime: Long
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var6", lagTime.toString())
            put("var8", getConnectionType())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.EVENT1, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer1VideoStopped(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        watchTime: Long,
        averageBitRate: Long
    ) = executeAsync {
        // var7 carries watch time and var9 average bit rate, both as raw numbers converted to
        // String, next to the rounded position in var5.
        val additionalData = hashMapOf<String, String>().apply {
            put("var5", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var7", watchTime.toString())
            put("var8", getConnectionType())
            put("var9", averageBitRate.toString())
        }
        dispatchPlayer1Event(trackingDataList, Player1TrackingTrigger.EVENT2, additionalData, TrackingDestination.JUMBO)
    }

    /**
     * Player2 methods use a different slot layout from Player1: the connection type goes in var6,
     * and var7 and var8 hold details such as the rounded position, mute state, platform or
     * resolution.
     */
    fun trackPlayer2Impression(trackingDataList: List<TrackingData>?) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.IMPRESSION, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer2MuteUnmute(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        clevertapDataList: List<TrackingData>?
    ) = executeAsync {
        // var7 is the rounded position, computed as in the Player1 methods, and var8 is the sound
        // state read when the coroutine runs.
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
            put("var7", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", if (VideoUtils.isSoundEnabled) "unmute" else "mute")
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.TAP, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer2Event(clevertapDataList, Player2TrackingTrigger.TAP, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer2SneakpeekButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.TAP2, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer2Event(clevertapDataList, Player2TrackingTrigger.TAP2, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer2ShareButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        platform: String
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
            put("var7", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", platform)
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.SHARE, additionalData, TrackingDestination.JUMBO)
        dispatchPlayer2Event(clevertapDataList, Player2TrackingTrigger.SHARE, additionalData, TrackingDestination.CLEVERTAP)
    }

    fun trackPlayer2VideoFirstLag(
        trackingDataList: List<TrackingData>?,
        lagTime: Long,
        resolution: String
    ) = executeAsync {
        // var7 is the lag as passed and var8 the resolution string, both unrounded.
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
            put("var7", lagTime.toString())
            put("var8", resolution)
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.WARNING, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer2PlaylistShareButtonTap(
        trackingDataList: List<TrackingData>?,
        platform: String
    ) = executeAsync {
        // Built step by step rather than with apply, because var2 and var4 are first copied from
        // an entry's common payload.
        val additionalData = hashMapOf<String, String>()
        // Only the first entry with a "tap3" payload supplies var2 and var4. If none qualifies or
        // its common payload does not parse, those keys stay absent.
        trackingDataList?.firstOrNull { it.eventNames?.getPayload("tap3") != null }?.let {
            // A missing or non-String value becomes an empty string instead of leaving the key
            // out.
            JsonMapUtils.parseJsonMap(it.commonPayload)?.let { payload ->
                additionalData["var2"] = payload["var2"] as? String ?: ""
                additionalData["var4"] = payload["var4"] as? String ?: ""
            }
        }
        // Set after the copied fields and under different keys, so the connection type and
        // platform are always added.
        additionalData["var6"] = getConnectionType()
        additionalData["var8"] = platform
        // Dispatches every entry in the list, not just the one var2 and var4 were copied from.
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.TAP3, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer2VideoTotalLag(
        trackingDataList: List<TrackingData>?,
        lagTime: Long
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
            put("var7", lagTime.toString())
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.EVENT1, additionalData, TrackingDestination.JUMBO)
    }

    fun trackPlayer2VideoStopped(
        trackingDataList: List<TrackingData>?,
        seekbarData: ZExoSeekbar.SeekbarData?,
        watchTime: Long,
        averageBitRate: Long
    ) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
            put("var7", (((seekbarData?.position ?: 0) + 500).div(1000)).toString())
            put("var8", watchTime.toString())
            put("var9", averageBitRate.toString())
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.EVENT2, additionalData, TrackingDestination.JUMBO)
    }

    /**
     * The error event carries only the connection type in var6.
     */
    fun trackPlayer2Error(trackingDataList: List<TrackingData>?) = executeAsync {
        val additionalData = hashMapOf<String, String>().apply {
            put("var6", getConnectionType())
        }
        dispatchPlayer2Event(trackingDataList, Player2TrackingTrigger.ERROR, additionalData, TrackingDestination.JUMBO)
    }

    /**
     * Bypasses dispatchPlayer1/2Event and reads the entry's impressionPayload directly. Entries
     * without a table name or with an empty payload are skipped, and no var fields are added.
     */
    fun trackWatchTabSnippetImpression(trackingDataList: List<TrackingData>?) = executeAsync {
        trackingDataList?.forEach {
            if (it.tableName.isNullOrEmpty()) return@forEach
            val payload = it.eventNames?.impressionPayload
            if (payload.isNullOrEmpty()) return@forEach
            val commonPayload = it.commonPayload ?: ""
            // The !! cannot fail here because isNullOrEmpty already returned for a null table
            // name.
            sendTrackingEvent(it.tableName!!, commonPayload, payload, emptyMap())
        }
    }

    fun trackWatchTabSnippetClicked(trackingDataList: List<TrackingData>?) = executeAsync {
        trackingDataList?.forEach {
            if (it.tableName.isNullOrEmpty()) return@forEach
            val payload = it.eventNames?.tapPayload
            if (payload.isNullOrEmpty()) return@forEach
            val commonPayload = it.commonPayload ?: ""
            sendTrackingEvent(it.tableName!!, commonPayload, payload, emptyMap())
        }
    }

    /**
     * Unlike the Jumbo variants, entries need no table name here, since CleverTap events are not
     * sent to a table.
     */
    fun trackClevertapWatchTabSnippetClicked(clevertapDataList: List<TrackingData>?) = executeAsync {
        clevertapDataList?.forEach {
            val payload = it.eventNames?.tapPayload
            if (payload.isNullOrEmpty()) return@forEach
            val commonPayload = it.commonPayload ?: ""
            sendCleverTapEvent(commonPayload, payload)
        }
    }

    /**
     * Adds the nested app_metadata map from buildAppMetadata to every tap event, so each entry
     * reports the same total watch time.
     */
    fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, totalWatchTime: Long) = executeAsync {
        trackingDataList?.forEach {
            if (it.tableName.isNullOrEmpty()) return@forEach
            val payload = it.eventNames?.tapPayload
            if (payload.isNullOrEmpty()) return@forEach
            val commonPayload = it.commonPayload ?: ""
            sendTrackingEvent(it.tableName!!, commonPayload, payload, buildAppMetadata(totalWatchTime))
        }
    }

    fun trackVideoShowcaseWatch(
        trackingDataList: List<TrackingData>?,
        trigger: VideoShowcaseTrigger,
        totalWatchTime: Long
    ) = executeAsync {
        trackingDataList?.forEach {
            if (it.tableName.isNullOrEmpty()) return@forEach
            // This when has no else branch, so adding a constant to VideoShowcaseTrigger fails
            // compilation until it gets its own payload key here.
            val payload = when (trigger) {
                VideoShowcaseTrigger.WATCH -> it.eventNames?.getPayload("watch")
            }
            if (payload.isNullOrEmpty()) return@forEach
            val commonPayload = it.commonPayload ?: ""
            sendTrackingEvent(it.tableName!!, commonPayload, payload, buildAppMetadata(totalWatchTime))
        }
    }

    // Runs synchronously and only reports to CleverTap
    fun trackPlayer2CleverTapTap(trackingDataList: List<TrackingData>?, clevertapDataList: List<TrackingData>?) {
        // Failures are caught and printed as in executeAsync, but on the calling thread, so the
        // caller is blocked until the CleverTap push has been made.
        try {
            dispatchPlayer2Event(clevertapDataList, Player2TrackingTrigger.TAP2, emptyMap(), TrackingDestination.CLEVERTAP)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    
    /**
     * Iterates every entry and resolves the trigger to its key in eventNames. Entries whose
     * payload is null or empty send nothing. The Jumbo path sends the merged var fields, and the
     * CleverTap path sends only the common and event payloads.
     */
    private fun dispatchPlayer1Event(
        trackingDataList: List<TrackingData>?,
        trigger: Player1TrackingTrigger,
        additionalData: Map<String, String>,
        destination: TrackingDestination
    ) {
        trackingDataList?.forEach {
            // A table name is required only for non-CleverTap destinations; CleverTap entries may
            // omit it.
            if (destination != TrackingDestination.CLEVERTAP && it.tableName.isNullOrEmpty()) return@forEach
            val payload = when (trigger) {
                Player1TrackingTrigger.IMPRESSION -> it.eventNames?.getPayload("impression")
                Player1TrackingTrigger.TAP -> it.eventNames?.getPayload("tap")
                Player1TrackingTrigger.TAP2 -> it.eventNames?.getPayload("tap2")
                Player1TrackingTrigger.TAP3 -> it.eventNames?.getPayload("tap3")
                Player1TrackingTrigger.TAP4 -> it.eventNames?.getPayload("tap4")
                Player1TrackingTrigger.TAP5 -> it.eventNames?.getPayload("tap5")
                Player1TrackingTrigger.TAP6 -> it.eventNames?.getPayload("tap6")
                Player1TrackingTrigger.SHARE -> it.eventNames?.getPayload("share")
                Player1TrackingTrigger.DOUBLE_TAP -> it.eventNames?.getPayload("double_tap")
                Player1TrackingTrigger.DOUBLE_TAP2 -> it.eventNames?.getPayload("double_tap2")
                Player1TrackingTrigger.WARNING -> it.eventNames?.getPayload("warning")
                Player1TrackingTrigger.EVENT1 -> it.eventNames?.getPayload("event1")
                Player1TrackingTrigger.EVENT2 -> it.eventNames?.getPayload("event2")
            }
            // An entry whose eventNames lacks the trigger's key is skipped silently, so a list can
            // mix entries configured for different events.
            if (!payload.isNullOrEmpty()) {
                val commonPayload = it.commonPayload ?: ""
                when (destination) {
                    // additionalData is not passed on here, so var fields never reach CleverTap
                    // through this path.
                    TrackingDestination.CLEVERTAP -> sendCleverTapEvent(commonPayload, payload)
                    else -> it.tableName?.let { tableName ->
                        sendTrackingEvent(tableName, commonPayload, payload, additionalData)
                    }
                }
            }
        }
    }

    /**
     * Mirrors dispatchPlayer1Event over the smaller Player2 trigger set, with the same skip rules
     * for table names and empty payloads.
     */
    private fun dispatchPlayer2Event(
        trackingDataList: List<TrackingData>?,
        trigger: Player2TrackingTrigger,
        additionalData: Map<String, String>,
        destination: TrackingDestination
    ) {
        trackingDataList?.forEach {
            if (destination != TrackingDestination.CLEVERTAP && it.tableName.isNullOrEmpty()) return@forEach
            val payload = when (trigger) {
                Player2TrackingTrigger.IMPRESSION -> it.eventNames?.getPayload("impression")
                Player2TrackingTrigger.TAP -> it.eventNames?.getPayload("tap")
                Player2TrackingTrigger.TAP2 -> it.eventNames?.getPayload("tap2")
                Player2TrackingTrigger.TAP3 -> it.eventNames?.getPayload("tap3")
                Player2TrackingTrigger.SHARE -> it.eventNames?.getPayload("share")
                Player2TrackingTrigger.WARNING -> it.eventNames?.getPayload("warning")
                Player2TrackingTrigger.ERROR -> it.eventNames?.getPayload("error")
                Player2TrackingTrigger.EVENT1 -> it.eventNames?.getPayload("event1")
                Player2TrackingTrigger.EVENT2 -> it.eventNames?.getPayload("event2")
            }
            if (!payload.isNullOrEmpty()) {
                val commonPayload = it.commonPayload ?: ""
                when (destination) {
                    TrackingDestination.CLEVERTAP -> sendCleverTapEvent(commonPayload, payload)
                    else -> it.tableName?.let { tableName ->
                        sendTrackingEvent(tableName, commonPayload, payload, additionalData)
                    }
                }
            }
        }
    }

    /**
     * Builds one flat map per event. The extra fields are added first, then the common payload,
     * then the trigger's payload, so that order decides which source is applied last.
     */
    private fun sendTrackingEvent(tableName: String, commonPayload: String?, payload: String?, additionalData: Map<String, Any>) {
        val singleEventMap = hashMapOf<String, Any?>().apply {
            // Copies additionalData through putNonEmptyEntries before the JSON payloads are merged
            // in.
            JsonMapUtils.putNonEmptyEntries(this, additionalData)
        }
        // The "jevent" table is handled apart from others: its payloads are merged with the
        // decimal-aware helpers and logged through buildEvent and logEventDefault. Any other table
        // name is logged with logEventMap under that name.
        if (tableName == "jevent") {
            JsonMapUtils.putJsonMapWithDecimals(singleEventMap, commonPayload)
            JsonMapUtils.putJsonMapWithDecimals(singleEventMap, payload)
            JumboTracker.logEventDefault(UIKitDataTrackerProviderImpl.buildEvent(singleEventMap))
        } else {
            JsonMapUtils.putJsonMap(singleEventMap, commonPayload)
            JsonMapUtils.putJsonMap(singleEventMap, payload)
            JumboTracker.logEventMap(tableName, singleEventMap)
        }
    }

    /**
     * Merges the common payload and then the trigger payload into one map with the decimal-aware
     * helper. That map becomes the CleverTap event's properties.
     */
    private fun sendCleverTapEvent(commonPayload: String?, payload: String?) {
        val map = hashMapOf<String, Any?>().apply {
            JsonMapUtils.putJsonMapWithDecimals(this, commonPayload)
            JsonMapUtils.putJsonMapWithDecimals(this, payload)
        }
        // The merged payloads must contain "ename" as a String; otherwise this cast throws, and
        // the throw is caught by executeAsync or trackPlayer2CleverTapTap.
        val event = OrderAnalyticsTracker.createCleverTapEvent(map["ename"] as String)
        // Removed after it becomes the event name, so it is not also sent as a property.
        map.remove("ename")
        event.addProperties(map)
        CleverTapHelper.pushEvent(event)
    }
}
