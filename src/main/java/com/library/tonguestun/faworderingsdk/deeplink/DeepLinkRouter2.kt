/*
 * Routes a link: an SDK "faw" link becomes an in-app activity intent, started only when both
 * context and intent exist, and any other link opens externally.
 */
package com.library.tonguestun.faworderingsdk.deeplink

import android.content.Context

object DeepLinkRouter2 {
    fun openDeepLink(context: Context?, deepLink: String, source: String? = null) {
        if (DeepLinkHandler.isFawUri(deepLink)) {
            val intent = DeepLinkHandler.buildIntent(context, deepLink, source)
            if (context != null && intent != null) {
                context.startActivity(intent)
            }
        } else {
            DeepLinkHandler.openExternal(context, deepLink)
        }
    }
}
