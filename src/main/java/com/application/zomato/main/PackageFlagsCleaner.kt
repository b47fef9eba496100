/*
 * Removes three stored package-related keys from AppSettings. Each key is removed only if it is
 * present, so calling this repeatedly has no further effect.
 */
package com.application.zomato.main

import android.content.pm.PackageManager
import com.application.zomato.startup.AppSettings

object PackageFlagsCleaner {
    /**
     * The packageManager argument is not read. Only AppSettings is touched.
     */
    fun clearPackageFlags(packageManager: PackageManager) {
        if (!AppSettings.containsKey("appsInitiallyPresent")) {
        } else {
            AppSettings.remove("appsInitiallyPresent")
        }
        if (!AppSettings.containsKey("package_set")) {
        } else {
            AppSettings.remove("package_set")
        }
        if (!AppSettings.containsKey("hasSwiggy")) {
        } else {
            AppSettings.remove("hasSwiggy")
        }
    }
}
