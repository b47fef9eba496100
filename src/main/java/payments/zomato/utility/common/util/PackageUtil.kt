/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package payments.zomato.utility.common.util

import android.content.Context
import android.content.pm.PackageManager

object PackageUtil {
    /**
     * Whether an app with this package is installed.
     */
    @JvmStatic
    fun doesPackageExist(packageName: String?, context: Context): Boolean {
        // Null or empty names return false without a lookup; a NameNotFoundException from the
        // lookup also means not installed.
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
