package com.application.zomato.infinity.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.application.zomato.R
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Navigation and layout helpers shared by the dining package screens.
 */
object InfinityNavigator {

    private const val BOOKING_ACTIVITY = "com.application.zomato.infinity.booking.views.InfinityBookingActivity"

    /**
     * The screen a dining-package link opens: for /booking?res_id=.. the booking sheet over the
     * restaurant page (the router opens the page under it); null for a link it doesn't know. The
     * screen is named by class name, so the router does not load the booking page's classes.
     */
    fun resolveDeepLinkIntent(context: Context, uri: Uri): Intent? {
        val action = uri.pathSegments.firstOrNull() ?: return null
        return when (action) {
            "booking" -> {
                val resId = uri.getQueryParameter("res_id") ?: return null
                Intent().setClassName(context, BOOKING_ACTIVITY).apply {
                    putExtra("restaurant_id", resId)
                    putExtra("IS_BOTTOM_SHEET_MODE", true)
                    putExtra("restaurant_context", true)
                }
            }
            else -> null
        }
    }

    /**
     * Opens a dining-package link; any other link goes through the app's deep-link router.
     */
    fun openDeepLink(activity: Activity, uri: Uri) {
        val intent = resolveDeepLinkIntent(activity, uri)
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            LoginHelper.openDeeplink(activity, uri.toString())
        }
    }

    /**
     * The spacing dimension for a padding the server gives in dp: the sushi spacing of that size,
     * none for a missing or zero padding, and the base spacing for any other value.
     */
    fun getSpacingForCount(count: Int?): Int = when (count) {
        null, 0 -> R.dimen.dimen_0
        2 -> R.dimen.sushi_spacing_femto
        4 -> R.dimen.sushi_spacing_pico
        6 -> R.dimen.sushi_spacing_nano
        10 -> R.dimen.sushi_spacing_mini
        12 -> R.dimen.sushi_spacing_macro
        16 -> R.dimen.sushi_spacing_extra
        20 -> R.dimen.sushi_spacing_loose
        32 -> R.dimen.sushi_spacing_alone
        else -> R.dimen.sushi_spacing_base
    }
}
