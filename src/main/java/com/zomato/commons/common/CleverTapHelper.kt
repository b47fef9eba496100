/*
 * Wraps the CleverTap SDK behind one shared object. init reads the app version and gets the SDK
 * instance. Every later instance call goes through a safe call, so a call made before init does
 * nothing. pushEvent adds app, platform and device fields to each event before handing it to the
 * SDK.
 */
package com.zomato.commons.common

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.zomato.commons.logging.ZCrashLogger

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
     * Must run before the other instance calls. If the package lookup fails, appVersion stays null
     * and events then carry a null AppVersion.
     */
    fun init(context: Context) {
        val packageName = context.applicationContext.packageName
        try {
            val packageInfo = context.applicationContext.packageManager?.getPackageInfo(packageName, 0)
            appVersion = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ZCrashLogger.logException(e)
        }

        cleverTapApi = CleverTapAPI.getDefaultInstance(context.applicationContext)
        cleverTapApi?.apply {
            enableDeviceNetworkInfoReporting(true)
            setOptOut(false)
            pushDeviceInfo()
        }
    }

    fun setProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.onUserLogin(profileInfo)
    }

    fun pushProfile(profileInfo: HashMap<String, *>) {
        cleverTapApi?.pushProfile(profileInfo)
    }

    /**
     * Feeds the location that the SDK itself reports back into setLocation. It does nothing before
     * init.
     */
    fun pushDeviceInfo() {
        cleverTapApi?.apply {
            setLocation(getLocation())
        }
    }

    @JvmOverloads
    fun pushFcmRegistrationId(fcmRegId: String, register: Boolean = true) {
        cleverTapApi?.pushFcmRegistrationId(fcmRegId, register)
    }

    fun pushEvent(cleverTapEvent: CleverTapEvent) {
        // Writes into the event's own properties map, so the caller's event is changed and any
        // same-named keys it already set are overwritten.
        cleverTapEvent.properties["AppVersion"] = appVersion
        cleverTapEvent.properties["Platform"] = platform
        cleverTapEvent.properties["os"] = os
        cleverTapEvent.properties["OSVersion"] = osVersion
        cleverTapEvent.properties["DeviceModel"] = deviceModel
        cleverTapEvent.properties["Application"] = application
        listener?.onEvent(cleverTapEvent)
        cleverTapApi?.pushEvent(cleverTapEvent.name, cleverTapEvent.properties)
    }

    /**
     * Reads only the push payload through a static SDK call, so it works without init.
     */
    fun isCleverTapPush(extras: Bundle): Boolean {
        return CleverTapAPI.getNotificationInfo(extras).fromCleverTap
    }

    fun createNotification(context: Context?, bundle: Bundle) {
        try {
            CleverTapAPI.createNotification(context, bundle)
        } catch (ignore: Exception) { }
    }

    fun setupLifecycleTracking(app: Application) {
        com.clevertap.android.sdk.ActivityLifecycleCallback.register(app)
    }
}
