package com.application.zomato.infinity.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.application.zomato.infinity.cart.views.BottomSheetInfinityCart
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.confirmation.views.BottomSheetCancelReasons
import com.application.zomato.infinity.confirmation.views.BottomSheetMultiLineView
import com.application.zomato.infinity.confirmation.views.BottomSheetPaymentInfo
import com.zomato.zdatakit.accessibility.LoginHelper

/**
 * Navigation and layout helpers shared by the dining package screens.
 */
object InfinityNavigator {

    /**
     * Full class names given to setClassName. A renamed activity is not caught at compile time;
     * startActivity fails only when the screen is opened.
     */
    private const val BOOKING_ACTIVITY = "com.application.zomato.infinity.booking.views.InfinityBookingActivity"
    private const val CONFIRMATION_ACTIVITY = "com.application.zomato.infinity.confirmation.views.InfinityConfirmationActivity"
    private const val RATING_ACTIVITY = "com.application.zomato.infinity.rating.views.InfinityRatingActivity"

    /**
     * The screen a dining-package link opens: for /booking?res_id=.. the booking sheet over the
     * restaurant page (the router opens the page under it); null for a link it doesn't know. The
     * screen is named by class name, so the router does not load the booking page's classes.
     */
    fun resolveDeepLinkIntent(context: Context, uri: Uri): Intent? {
        // The host is not checked; only the first path segment picks the screen. A link with no
        // path resolves to null.
        val action = uri.pathSegments.firstOrNull() ?: return null
        return when (action) {
            "booking" -> {
                // A booking link without res_id also resolves to null, so openDeepLink hands it to
                // the router.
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
            // This covers unknown links and booking links without res_id; the router gets the
            // link's full string.
            LoginHelper.openDeeplink(activity, uri.toString())
        }
    }

    /**
     * The spacing dimension for a padding the server gives in dp: the sushi spacing of that size,
     * none for a missing or zero padding, and the base spacing for any other value.
     */
    fun getSpacingForCount(count: Int?): Int = when (count) {
        // Only these sizes map to a named spacing. Any other value, such as 8 or 24, gets the base
        // spacing, not the nearest size.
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

    /**
     * The restaurant's reviews, menu and the packages' how-it-works page, through the app's
     * deep-link router.
     */
    fun openReviews(activity: Activity, resId: String) =
        LoginHelper.openDeeplink(activity, "zomato://restaurant/$resId/reviews")

    fun openMenu(activity: Activity, resId: String) =
        LoginHelper.openDeeplink(activity, "zomato://restaurant/$resId/menu")

    fun openHowItWorks(activity: Activity) =
        LoginHelper.openDeeplink(activity, "zomato://infinity/how_it_works")

    /**
     * The cart of a chosen slot: the package's menu for that date, time and party size.
     */
    fun showCartSheet(
        fragmentManager: FragmentManager,
        resId: String,
        date: String,
        time: String,
        guests: String,
        eventId: Int,
        variantId: Int,
        slotId: Int,
        callback: BottomSheetInfinityCart.Companion.CartCallback
    ): BottomSheetInfinityCart {
        val sheet = BottomSheetInfinityCart.newInstance(resId, date, time, guests, eventId, variantId, slotId)
        // Set before show, so the sheet has its callback before it first reports back.
        sheet.callback = callback
        sheet.show(fragmentManager, BottomSheetInfinityCart::class.java.simpleName)
        return sheet
    }

    fun showMultiLineView(fragmentManager: FragmentManager, lines: ArrayList<InfinityConfirmationModel.MultiLineModel>): BottomSheetMultiLineView {
        val sheet = BottomSheetMultiLineView()
        // putSerializable needs a Serializable, which ArrayList is; the parameter is an ArrayList
        // rather than a List for that reason. The sheet reads the lines under the key "list".
        sheet.arguments = Bundle().apply { putSerializable("list", lines) }
        sheet.show(fragmentManager, BottomSheetMultiLineView::class.java.simpleName)
        return sheet
    }

    fun showCancelReasons(fragmentManager: FragmentManager, details: InfinityConfirmationModel.CancellationDetails): BottomSheetCancelReasons {
        val sheet = BottomSheetCancelReasons.newInstance(details)
        sheet.show(fragmentManager, BottomSheetCancelReasons::class.java.simpleName)
        return sheet
    }

    fun showPaymentInfo(fragmentManager: FragmentManager, details: InfinityConfirmationModel.PaymentDetails): BottomSheetPaymentInfo {
        val sheet = BottomSheetPaymentInfo.newInstance(details)
        sheet.show(fragmentManager, BottomSheetPaymentInfo::class.java.simpleName)
        return sheet
    }

    /**
     * The detailed rating screen of an order (the screen is named by class name).
     */
    fun getRatingIntent(context: Context, orderId: String, rating: Int, ratingData: InfinityConfirmationModel.RatingData?): Intent =
        Intent().setClassName(context, RATING_ACTIVITY).apply {
            putExtra("order_id", orderId)
            putExtra("rating", rating)
            // ratingData may be null. The rating activity then shows no reasons, only the rating.
            putExtra("rating_data", ratingData)
        }

    /**
     * The confirmation page of a booking: fresh (isSuccess, after booking) or opened again later.
     */
    fun openConfirmation(context: Context, orderId: String, isSuccess: Boolean) {
        context.startActivity(Intent().setClassName(context, CONFIRMATION_ACTIVITY).apply {
            putExtra("order_id", orderId)
            putExtra("key_is_success", isSuccess)
        })
    }
}
