/*
 * Static helpers, callable from Java, that change an activity's status bar. They switch dark icons
 * on and off with the light-status-bar flag, let content draw under the bar and set its color. The
 * light-flag toggles run only on API 23 and above and keep the other visibility flags. The other
 * two log any exception to the crash logger instead of throwing.
 */
package com.zomato.ui.android.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger

object StatusBarHelper {

    @JvmStatic
    fun clearLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            // Masking with inv() clears only this bit, so layout flags such as those set by
            // makeStatusBarTransparent survive.
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        try {
            val decor = activity.window.decorView
            // This assigns rather than ORs, so it drops a light-status-bar flag set earlier; call
            // setLightStatusBar afterwards to keep dark icons.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }
    @JvmStatic
    fun setStatusBarColor(
        activity: Activity,
        newColor: Int
    ) {
        try {
            // The system paints statusBarColor only while the window draws system bar backgrounds,
            // which makeStatusBarTransparent enables.
            activity.window.statusBarColor = ResourceUtils.getColor(newColor)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }
}
