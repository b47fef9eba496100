/*
 * Installs a ZomatoOrderingCommunicator as the ordering library's global deeplink handler.
 */
package com.application.zomato.app.communicator

import android.content.Context
import com.library.zomato.ordering.deeplink.DeeplinkRegistry

fun register(context: Context) {
    DeeplinkRegistry.handler = ZomatoOrderingCommunicator(context)
}
