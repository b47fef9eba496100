/*
 * Reports the device advertising ID to analytics and saves the last seen value in app settings, so
 * an unchanged ID is not logged again. The lookup and save run on a background thread. The
 * logged-in check runs at once on the calling thread, so it reads the value saved by an earlier
 * run.
 */
package com.application.zomato.tabbed.home

import android.content.Context
import android.text.TextUtils
import com.application.zomato.app.AppHelper
import com.application.zomato.startup.AppSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger

fun trackAdvertisingId(context: Context) {
    Thread {
        try {
            var zadId = AppSettings.getString("ad_id", "");
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            var adId = adInfo.id
            // When ad tracking is limited, an empty ID is logged on every run, but the real ID is
            // still saved.
            if (adInfo.isLimitAdTrackingEnabled) {
                JumboTracker.logEventWithExtras(EventRequest.create("adid", ""), "", "")
            } else if (adId != zadId) {
                JumboTracker.logEventWithExtras(EventRequest.create("adid", adId), "", "")
            }
            if (adId != zadId) {
                AppSettings.setString("ad_id", adId)
            }
        } catch (exception: Exception) {
            ZCrashLogger.logException(exception)
        }
    }.start()

    if (AppHelper.isLoggedIn()) {
        val adId = AppSettings.getString("ad_id", "")
        if (!TextUtils.isEmpty(adId)) {
            JumboTracker.logEventWithExtras(EventRequest.create("loginAdid", adId), "", "")
        }
    }
}
