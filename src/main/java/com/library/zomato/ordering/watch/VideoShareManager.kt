/*
 * Shares text through OrderUtils, passing an IntentSender that broadcasts to VideoShareReceiver,
 * and relays the chosen app name to the caller. shareVideo stores the callback in this singleton,
 * so a second share before a selection replaces the first callback. buildLocationParams gathers
 * the current location entity as string request params.
 */
package com.library.zomato.ordering.watch

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.utils.OrderUtils

object VideoShareManager {
    private var shareCompleteCallback: ((String) -> Unit) = {}

    fun buildLocationParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["entity_type"] = LocationKit.getEntityType()
        params["entity_id"] = LocationKit.getEntityId().toString()
        params["presentlat"] = LocationKit.getEntityLat().toString()
        params["presentlon"] = LocationKit.getEntityLng().toString()
        params["city_id"] = LocationKit.getCityId().toString()
        return params
    }

    fun shareVideo(context: Context, query: String?, shareActionComplete: (String) -> Unit) {
        shareCompleteCallback = shareActionComplete
        val sender = PendingIntent.getBroadcast(context, 3939,
                Intent(context, VideoShareReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT).intentSender
        OrderUtils.shareTextWithSender(context, query, sender)
    }

    fun onAppSelected(appName: String) {
        shareCompleteCallback(appName)
        // Resetting to a no-op means each callback fires at most once per share.
        shareCompleteCallback = {}
    }
}
