/*
 * Receives AppsFlyer install-attribution callbacks, logs failures as exceptions, and turns a
 * deferred deep link into a stored setting plus a local broadcast. On conversion success the whole
 * data map is sent as a tracking event. The af_dp value is then opened only if it starts with the
 * custom-scheme prefix checked below and the install is a first launch.
 */
package com.application.zomato.app

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsflyer.AppsFlyerConversionListener
import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger

class AppsFlyerConversionHandler(private val context: Context) : AppsFlyerConversionListener {

    override fun onAttributionFailure(s: String?) {
        ZCrashLogger.logException(java.lang.IllegalStateException("AppsFlyer Attribution Failed", Throwable(s)))
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("appsflyer_installconversion")
                .setCategory(map?.toString())
                .build())

        val apiUrl = map?.get("af_dp") as? String
        // Converted to a string, so both boolean true and the string "true" count as a first launch.
        val isFirstInstall = map?.get("is_first_launch")?.toString() == "true"
        if (apiUrl != null && apiUrl.startsWith("zomato://") && isFirstInstall) {
            openDeepLink(apiUrl)
        }

    }

    override fun onConversionDataFail(s: String?) {
        ZCrashLogger.logException(java.lang.IllegalStateException("AppsFlyer Install Conversion Failed", Throwable(s)))
    }

    /**
     * App-open attribution data is ignored; only install conversion data can trigger a deep link.
     */
    override fun onAppOpenAttribution(map: Map<String, String>?) {

    }

    /**
     * The URL is saved under DEEPLINK_URL_KEY before broadcasting, so it remains in AppSettings
     * even if no local receiver is registered when the broadcast is sent.
     */
    private fun openDeepLink(apiUrl:String){

        if(!TextUtils.isEmpty(apiUrl)){
            AppSettings.setString("DEEPLINK_URL_KEY",apiUrl)
            val intent = Intent("deferred-deeplink-local-broadcast")
            intent.putExtra("deeplink_url",apiUrl);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
