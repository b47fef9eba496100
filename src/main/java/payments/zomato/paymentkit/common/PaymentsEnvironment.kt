/*
 * Chooses the SDK base URL from a meta-data value in the app manifest.
 */
package payments.zomato.paymentkit.common

import android.content.Context
import android.content.pm.PackageManager

fun getBaseUrl(context: Context): String {
    // Only the exact value "staging" selects the test host; a missing key or any other value gives
    // production.
    return when (readMetaDataString(context, "paymentsAndroidSDK.server")) {
        "staging" -> "https://test.payments.example/v2/sdk/"
        else -> "https://api.payments.example/v2/sdk/"
    }
}

fun readMetaDataString(context: Context, name: String): String? {
    return try {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        appInfo.metaData?.getString(name)
    } catch (e: PackageManager.NameNotFoundException) {
        // If the package is not found, the result is null, and getBaseUrl treats that as
        // production.
        null
    }
}
