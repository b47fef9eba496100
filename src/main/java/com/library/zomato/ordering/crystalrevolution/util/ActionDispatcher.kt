/*
 * Routes a UI action item to its effect. perform drops null items and hands any item with action
 * data to dispatchAction, which picks by that data's runtime type: a CallAction with a number
 * dials it, and a DeeplinkActionData opens its URL. Other action data types and items without
 * action data do nothing. openSupport stands apart: it stores the current app version as the
 * rating-dismiss version before opening support.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.content.ActivityNotFoundException

import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.data.interactions.CallAction
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.NetworkClient
import com.zomato.ui.android.utils.dialer.PhoneDialer
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData

fun perform(data: ActionItemData?, activity: Activity?) {
    if (data == null) {
        return
    }

    if (data.actionData != null) {
        dispatchAction(data, activity)
    } else {
        // Only an else branch exists, so actionType never changes the outcome.
        when (data.actionType) {
            else -> {// No action
            }
        }
    }
}

fun dispatchAction(data: ActionItemData?, activity: Activity?) {
    val actionData = data?.actionData
    when (actionData) {
        is CallAction -> {
            val number = actionData.number
            if (number != null) {
                dialPhone(activity, number)
            }
        }
        is DeeplinkActionData -> openDeeplink(data, activity)
    }
}

fun dialPhone(activity: Activity?, phone: String) {
    try {
        // A device with no dialer activity gets a logged exception instead of a crash.
        PhoneDialer(activity, phone, -1).openDialer(phone)
    } catch (e: ActivityNotFoundException) {
        ZCrashLogger.logException(e)
    }
}

fun openDeeplink(data: ActionItemData?, activity: Activity?) {
    // With no activity to open from, even a valid deeplink is skipped.
    if (activity == null)
        return

    (data?.actionData as? DeeplinkActionData)
            ?.takeIf { !it.url.isNullOrEmpty() }
            ?.also { webAction ->
                webAction.requestCode?.run {
                    // A non-null requestCode routes through openWithId with that code; a null code
                    // falls to openUrl.
                    OrderSDK.getInstance().openWithId(activity, webAction.url, this)
                } ?: OrderSDK.getInstance().openUrl(activity, webAction.url)
            }
}

fun openSupport(activity: Activity?) {
    OrderPreferences.setAppRatingDismissVersion(NetworkClient.getAppVersion())
    OrderSDK.getInstance().openSupport(activity)
}
