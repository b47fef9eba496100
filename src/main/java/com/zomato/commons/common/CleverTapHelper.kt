package com.zomato.commons.common

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.zomato.commons.logging.ZCrashLogger

/**
 * Every member is a no-op until init has run, because the SDK instance starts null and each call
 * goes through a null-safe access.
 */
object CleverTapHelper {

    interface EventListener {
        fun onEvent(cleverTapEvent: CleverTapEvent)
    }

    private var listener: EventListener? = null
    private var cleverTapApi: CleverTapAPI? = null
    private var appVersion: String? = null

    private var platform = "Mobile"
    private var application = "Zomato App"
    private var os = "Android"
    private val deviceModel = Build.MODEL
    private val osVersion = Build.VERSION.RELEASE

    /**
     * Uses the application context so the SDK never holds an activity. A missing package leaves
     * appVersion null and is only logged.
     */
    fun init(context: Context) {
        val packageName = context.applicationContext.packageName
        try {
            val packageInfo = context.applicationContext.packageManager?.getPackageInfo(packageName, 0)
            appVersion = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ZCrashLogger.logException(e)
        }

        cleverTapApi = CleverTapAPI.a(context.applicationContext)
        cleverTapApi?.apply {
            b(true)
            c(false)
            pushDeviceInfo()
        }
    }

    fun setProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.b(profileInfo)
    }

    fun pushProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.a(profileInfo)
    }

    fun pushDeviceInfo() {
        cleverTapApi?.apply {
            a(h())
        }
    }

    @JvmOverloads
    fun pushFcmRegistrationId(fcmRegId: String, register: Boolean = true) {
        cleverTapApi?.a(fcmRegId, register)
    }

    /**
     * Mutates the caller's properties map, overwriting any same-named keys before the listener or
     * SDK sees the event.
     */
    fun pushEvent(cleverTapEvent: CleverTapEvent) {
        cleverTapEvent.eventProperties["AppVersion"] = appVersion
        cleverTapEvent.eventProperties["Platform"] = platform
        cleverTapEvent.eventProperties["os"] = os
        cleverTapEvent.eventProperties["OSVersion"] = osVersion
        cleverTapEvent.eventProperties["DeviceModel"] = deviceModel
        cleverTapEvent.eventProperties["Application"] = application
        // The listener is called even when init has not run, so it observes events the SDK never
        // receives.
        listener?.onEvent(cleverTapEvent)
        cleverTapApi?.a(cleverTapEvent.name, cleverTapEvent.eventProperties)
    }

    fun isCleverTapPush(extras: Bundle): Boolean {
        return CleverTapAPI.a(extras).a
    }

    /**
     * Any failure while building the notification is swallowed, and a null context is passed
     * through unchanged.
     */
    fun createNotification(context: Context?, bundle: Bundle) {
        try {
            CleverTapAPI.b(context, bundle)
        } catch (ignore: Exception) { }
    }

    fun setupLifecycleTracking(app: Application) {
        com.clevertap.android.sdk.a.a(app)
    }
}
