/*
 * Sends UI tracking data to JumboTracker on a background coroutine. Each public send method picks
 * one payload kind. execute moves the work to the IO dispatcher. trackEvents then filters the
 * items, and sendEvent merges each item's common and kind-specific JSON into one map, logged under
 * the item's table name. buildEvent separately turns a map into an EventRequest.
 */
package com.library.zomato.ordering.uikit

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.ui.lib.init.providers.JsonMapUtils
import com.zomato.ui.lib.init.providers.TrackingProvider
import com.zomato.ui.lib.uitracking.TrackingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UIKitDataTrackerProviderImpl : JsonMapUtils, TrackingProvider {
  /**
   * Selects which payload in a TrackingData's event names is sent.
   */
  private enum class TRACKING_TYPE {
    TAP,
    IMPRESSION,
    SERVED
  }

  /**
   * Immediate sends use the impression payload, batch sends use the tap payload, and deferred
   * sends use the served payload.
   */
  override fun sendImmediate(events: List<TrackingData>?) {
    execute(events, TRACKING_TYPE.IMPRESSION)
  }

  override fun sendBatch(events: List<TrackingData>?) {
    execute(events, TRACKING_TYPE.TAP)
  }

  override fun sendDeferred(events: List<TrackingData>?) {
    execute(events, TRACKING_TYPE.SERVED)
  }

  @SuppressWarnings("all")
  private fun execute(trackingDatatList: List<TrackingData>?, type: TRACKING_TYPE) {
    // GlobalScope ties the work to no lifecycle, so calls return before anything is sent, and
    // sending goes on after the caller is gone.
    GlobalScope.launch(Dispatchers.IO) {
      UIKitDataTrackerProviderImpl.trackEvents(trackingDatatList, type)
    }
  }

  private fun trackEvents(events: List<TrackingData>?, type: TRACKING_TYPE) {
    events?.forEach { trackingData ->
      val tableName = trackingData.tableName
      // Items without a table name are dropped, because that name becomes the logged event name.
      if (!tableName.isNullOrEmpty()) {
        val eventPayload: String? =
            when (type) {
              TRACKING_TYPE.TAP -> trackingData.eventNames?.tapPayload
              TRACKING_TYPE.IMPRESSION -> trackingData.eventNames?.impressionPayload
              TRACKING_TYPE.SERVED -> trackingData.eventNames?.servePayload
            }
        // An item whose chosen payload is null or empty is skipped; a missing common payload is
        // passed on as an empty string.
        if (!eventPayload.isNullOrEmpty()) {
          sendEvent(tableName, trackingData.commonPayload ?: "", eventPayload)
        }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun sendEvent(eventName: String, commonParam: String, eventPayload: String) {
    val eventMap = hashMapOf<String, Any?>()
    // Common parameters go into the shared map first, then the kind-specific payload.
    JsonMapUtils.putJsonMap(eventMap, commonParam)
    JsonMapUtils.putJsonMap(eventMap, eventPayload)
    JumboTracker.logEventMap(eventName, eventMap)
  }

  /**
   * Copies ename, and var1 to var20 when present and non-null, into an EventRequest; var1 to var6
   * fill named fields and var7 onward fill numbered params. Example: {ename: x, var2: 5, var9:
   * true} gives event name x, action "5" and param 9 "true".
   */
  fun buildEvent(hashMap: HashMap<String, *>): EventRequest {
    val builder = EventRequest.builder()
    builder.setEventName(hashMap["ename"]?.toString())
    hashMap["var1"]?.let { builder.setCategory(it.toString()) }
    hashMap["var2"]?.let { builder.setAction(it.toString()) }
    hashMap["var3"]?.let { builder.setLabel(it.toString()) }
    hashMap["var4"]?.let { builder.setValue(it.toString()) }
    hashMap["var5"]?.let { builder.setExtra(it.toString()) }
    hashMap["var6"]?.let { builder.setSource(it.toString()) }
    hashMap["var7"]?.let { builder.putParam(7, it.toString()) }
    hashMap["var8"]?.let { builder.putParam(8, it.toString()) }
    hashMap["var9"]?.let { builder.putParam(9, it.toString()) }
    hashMap["var10"]?.let { builder.putParam(10, it.toString()) }
    hashMap["var11"]?.let { builder.putParam(11, it.toString()) }
    hashMap["var12"]?.let { builder.putParam(12, it.toString()) }
    hashMap["var13"]?.let { builder.putParam(13, it.toString()) }
    hashMap["var14"]?.let { builder.putParam(14, it.toString()) }
    hashMap["var15"]?.let { builder.putParam(15, it.toString()) }
    hashMap["var16"]?.let { builder.putParam(16, it.toString()) }
    hashMap["var17"]?.let { builder.putParam(17, it.toString()) }
    hashMap["var18"]?.let { builder.putParam(18, it.toString()) }
    hashMap["var19"]?.let { builder.putParam(19, it.toString()) }
    hashMap["var20"]?.let { builder.putParam(20, it.toString()) }
    return builder.build()
  }
}
