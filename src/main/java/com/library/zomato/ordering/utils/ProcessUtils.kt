/*
 * Checks whether the current process is listed by ActivityManager and named after the app's
 * package.
 */
package com.library.zomato.ordering.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.core.content.ContextCompat

object ProcessUtils {
  fun isAppInForeground(context: Context): Boolean {
    return try {
      val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
      activityManager?.runningAppProcesses
          ?.firstOrNull { info -> info.pid == Process.myPid() }
          ?.let { info -> info.processName == context.packageName } ?: false
    } catch (e: Exception) {
      // Any failure, such as a missing service, reads as not in the foreground.
      false
    }
  }
}
