/*
 * Routes clicks on deal history cards and restaurant headers to their destinations: a payment
 * details bottom sheet, a restaurant deep link followed by a deals page, or a header deep link.
 * The activity is held only through a weak reference set by setActivity. Every action first checks
 * that the activity still exists and is neither finishing nor destroyed, so clicks do nothing
 * until setActivity has been called with a live activity.
 */
package com.application.zomato.deals.dealsHistory.domain

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.deals.DealTriggerPage
import com.application.zomato.deals.dealCancellationAndPaymentDetails.view.BottomSheetDealPaymentDetails
import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.application.zomato.deals.dealsListing.view.DealsPageActivity
import com.application.zomato.deals.trackPaymentDetails
import com.application.zomato.deals.trackUnlockDeal
import com.application.zomato.newRestaurant.buildDeepLink
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.dealsHistoryCard.ZDealsHistoryCardDataType1
import com.zomato.ui.lib.organisms.snippets.dealsHistoryCard.ZDealsHistoryCardType1
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeader
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import com.zomato.zdatakit.accessibility.LoginHelper
import java.lang.ref.WeakReference

class DealsHistoryActionHandler(
    private val navigator: DealsHistoryNavigator? = null
) : ZDealsHistoryCardType1.Listener, ZResHeader.Interaction {

    interface DealsHistoryNavigator

    private var activityRef: WeakReference<AppCompatActivity>? = null

    fun setActivity(activity: AppCompatActivity?) {
        // A weak reference keeps the handler from holding the activity alive; passing null yields
        // a reference whose get() is null, so later clicks are ignored.
        activityRef = WeakReference(activity)
    }

    override fun onButtonClick(data: ZDealsHistoryCardDataType1) {
        // Only these two action types are handled; any other type, or a missing button or action,
        // does nothing.
        when (data?.button?.clickAction?.actionType) {
            "next_page_data_deal_payment_info" ->
                openPaymentDetails(data?.button?.clickAction?.actionData as? DealNextPageActionData)
            "next_page_data_deal_unlock" ->
                openUnlockDeal(data?.button?.clickAction?.actionData as? DealNextPageActionData, true)
        }
    }

    override fun onCardClick(data: ZDealsHistoryCardDataType1) {
        // Card clicks with no action return here; action data of another type casts to null and
        // openUnlockDeal then returns early.
        val actionData = data?.cardActionItemData?.actionData ?: return
        openUnlockDeal(actionData as? DealNextPageActionData, false)
    }

    override fun onHeaderClicked(data: ZResHeaderData?) {
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val deepLink = (data?.clickAction?.actionData as? DeeplinkActionData)?.url ?: return
        LoginHelper.openDeeplink(activity, deepLink)
    }

    private fun openPaymentDetails(data: DealNextPageActionData?) {
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // A missing deal id becomes an empty string and a missing restaurant id becomes 0, so the
        // sheet receives "0" and tracking receives 0.
        val dealId = data?.dealId ?: ""
        val resId = data?.resId?.toInt() ?: 0
        BottomSheetDealPaymentDetails.create(dealId, resId.toString(), data?.bookingId ?: "")
            .show(activity.supportFragmentManager, "BottomSheetDealPaymentDetails")
        trackPaymentDetails(DealTriggerPage.History, dealId, resId)
    }

    private fun openUnlockDeal(data: DealNextPageActionData?, trackFromButton: Boolean) {
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed || data == null) return
        // The restaurant deep link opens first; the deals page launch is posted 50 ms later on a
        // Handler, so it runs after this call has returned.
        LoginHelper.openDeeplink(activity, buildDeepLink(data.resId))
        Handler().postDelayed({
            val dealId = data.dealId ?: ""
            val resId = data.resId?.toInt() ?: 0
            // A button click tracks the unlock and opens the history variant with the deal id; a
            // card click opens the page with the history source string and is not tracked.
            if (trackFromButton) {
                trackUnlockDeal(DealTriggerPage.History, dealId, resId)
                DealsPageActivity.launchDealHistory(activity, resId, dealId, true, data.activeTabIndex)
            } else {
                DealsPageActivity.launch(activity, resId, "source_deal_history", true, data.activeTabIndex)
            }
        }, 50L)
    }
}
