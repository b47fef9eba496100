/*
 * Helpers for map insertion that skips blanks, lenient float parsing and unwrapping a Context to
 * its Activity.
 */
package payments.zomato.paymentkit.paymentszomato.sdk

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.util.HashMap

fun HashMap<String, String>.addToMap(K: String?, V: String?) {
    // A null or blank key or value is ignored.
    if (K.isNullOrBlank() || V.isNullOrBlank()) return
    put(K, V)
}

fun String?.parseFloatOrZero(): Float {
    var float = 0f
    try {
        // Null or unparsable input gives 0f, e.g. "abc" → 0f, while "2.5" → 2.5f.
        float = this?.toFloat() ?: 0f
    } catch (ignore: Exception) {

    }
    return float
}

fun Context?.findActivity(): Activity? {
    val context = this ?: return null

    if (context is Activity) {
        return context
    }

    // Recurses through the base contexts of wrappers until it finds an Activity; a non-wrapper
    // base yields null.
    if (context is ContextWrapper) {
        val baseContext = context.baseContext ?: return null
        return baseContext.findActivity()
    }

    return null
}
