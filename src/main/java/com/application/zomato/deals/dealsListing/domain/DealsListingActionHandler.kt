/*
 * Routes taps from deal cards, ticket cards, the restaurant info header and the deal bottom sheets
 * to the matching sheet, screen or popup, and logs an analytics event along the way. The handler
 * holds the host activity only weakly, through setActivity. Each path that opens UI reads that
 * reference again and stops quietly when the activity is gone, finishing or destroyed. The host
 * must set restaurantId and dayOffset before events arrive, because every tracking call and sheet
 * reads them. Cases the handler does not finish itself, such as a logged-out deal pick, an unlock
 * or a tracking-map result, go to the optional DealsActionListener.
 */
package com.application.zomato.deals.dealsListing.domain

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.deals.DealTriggerPage
import com.application.zomato.deals.dealCancellationAndPaymentDetails.view.BottomSheetDealCancellation
import com.application.zomato.deals.dealCancellationAndPaymentDetails.view.BottomSheetDealPaymentDetails
import com.application.zomato.deals.dealDetails.view.BottomSheetDealDetails
import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.application.zomato.deals.dealsCart.data.DealsCartStarterData
import com.application.zomato.deals.dealsCart.view.BottomSheetDealCart
import com.application.zomato.deals.dealsListing.data.DealCancellationBottomSheetData
import com.application.zomato.deals.dealsListing.data.DealsCardNetworkDataType1
import com.application.zomato.deals.dealsListing.view.DealsPageTabFragment
import com.application.zomato.deals.trackCancelPurchase
import com.application.zomato.deals.trackChat
import com.application.zomato.deals.trackGetTheDeal
import com.application.zomato.deals.trackMoreDetails
import com.application.zomato.deals.trackPaymentDetails
import com.application.zomato.deals.trackTermsConditions
import com.application.zomato.deals.trackUnlockDeal
import com.application.zomato.newRestaurant.g.RestaurantAnalytics
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMenuSectionModel
import com.application.zomato.newRestaurant.view.MenuActivity
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.databinding.ItemResTimingPopupBinding
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.library.zomato.ordering.timings.PositionedDialog
import com.library.zomato.ordering.timings.TimingListViewModel
import com.library.zomato.ordering.timings.TimingViewModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.data.RestaurantHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.deals.type1.DealsCardNetworkData
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.TimingObject
import java.lang.ref.WeakReference

/**
 * Serves as the single callback for the cancellation, details and cart sheets, the deals tab and
 * the basic-info header, so one instance ties those flows to one restaurant.
 */
class DealsListingActionHandler(private var listener: DealsActionListener? = null) :
    BottomSheetDealCancellation.CancellationCallback,
    BottomSheetDealDetails.Listener,
    BottomSheetDealCart.ResultCallback,
    DealsPageTabFragment.DealsTabListener,
    RestaurantBasicInfoViewHolder.BasicInfoListener {

    /**
     * Weak, so the handler does not keep a dead activity alive; it stays null until setActivity
     * runs, and until then every UI path does nothing.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null
    /**
     * Starts at 0 and goes to every tracker, to the cart starter data, to the payment sheet and to
     * the menu intent.
     */
    var restaurantId: Int = 0
    /**
     * Read only by getDealTriggerPage: 0 maps to ListToday, and any other value, for example 1 or
     * -1, maps to ListTomorrow.
     */
    var dayOffset: Int = 0

    /**
     * Call this again after the activity is recreated; otherwise restored sheets keep callbacks
     * that point at nothing. The lookup tags must match the tags used in show().
     */
    fun setActivity(activity: AppCompatActivity?) {
        activityRef = WeakReference(activity)
        // A cancellation sheet or cart that the system restored with the activity reports to this
        // handler.
        (activity?.supportFragmentManager?.findFragmentByTag("BottomSheetDealCancellation") as? BottomSheetDealCancellation)?.listener = this
        (activity?.supportFragmentManager?.findFragmentByTag("bottom_sheet_deal_cart") as? BottomSheetDealCart)?.resultCallback = this
    }

    /**
     * Handles only the get-deal and deal-info action types; a null action or any other type is
     * ignored.
     */
    override fun onActionClick(card: DealsCardNetworkData?, actionItem: ActionItemData?) {
        actionItem?.let { item ->
            when (item.actionType) {
                "next_page_data_deal_get_deal" -> {
                    // Passes the list trigger page and the card's title and description text as
                    // the tracking source.
                    handleDealAction(item, getDealTriggerPage(), buildTrackingText(card))
                }
                "next_page_data_deal_info" -> {
                    // openDealDetails also logs a more-details event, using the listener's page
                    // and the deal id, so this tap records two events.
                    trackMoreDetails(getDealTriggerPage(), buildTrackingText(card), restaurantId)
                    openDealDetails(card, item)
                }
            }
        }
    }

    override fun onTimingsClick(view: View, data: RestaurantHeaderExtraData) {
        // Both analytics events fire before the popup is built, even when the popup ends up not
        // showing because the header has no timing data.
        ShopfrontAnalytics.openingHoursViewed(restaurantId)
        RestaurantAnalytics.openingHoursTapped(restaurantId)
        showTimingPopup(data, view)
    }

    /**
     * Opens reviews only for a live activity, passing restaurantId and the caller's trigger point
     * unchanged.
     */
    override fun onReviewCountClick(triggerPoint: String) {
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            it.startActivity(ReviewDisplayActivity.buildIntent(it, restaurantId, triggerPoint))
        }
    }

    /**
     * Only the get-deal action is handled, with no source text, so trackGetTheDeal receives an
     * empty source.
     */
    override fun onActionClicked(type: ZLTicketCardDataType3) {
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            type?.buttonData?.clickAction?.let { clickAction ->
                when (clickAction.actionType) {
                    "next_page_data_deal_get_deal" -> {
                        handleDealAction(clickAction, getDealTriggerPage())
                    }
                }
            }
        }
    }

    override fun onLinkButtonClick(actionData: ActionItemData, data: RestaurantBasicInfoRendererData?) {
        // Only identifier 8 is routed, to the menu page; every other identifier is ignored.
        when (actionData.actionIdentifier) {
            8 -> openMenuPage(actionData, data)
        }
    }

    /**
     * A null, blank or non-DealNextPageActionData deal id stops here, before tracking or
     * navigation.
     */
    override fun onAction(actionItemData: ActionItemData) {
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            when (actionItemData.actionType) {
                "next_page_data_deal_unlock" -> {
                    (actionItemData.actionData as? DealNextPageActionData)?.dealId
                        ?.let { it.ifBlank { null } }
                        ?.let {
                            trackUnlockDeal(DealTriggerPage.Unlock, it, restaurantId)
                            // The listener does the navigation; the handler only logs the Unlock
                            // trigger page.
                            listener?.showPageAt(restaurantId, it)
                        }
                }
            }
        }
    }

    override fun onAction(screenName: String?, trackingData: String, sectionName: String?, data: ActionItemData?) {
        // Any type not listed, including a null action, falls into the else branch: it logs a chat
        // event with an empty source and tries to open the data as a deeplink.
        when (data?.actionType) {
            "next_page_data_deal_cancel_info" -> showCancellationSheet(data?.actionData as? DealCancellationBottomSheetData)
            "next_page_data_deal_info" -> openDealDetails(null, data)
            "next_page_data_deal_payment_info" -> {
                // When the deal id is missing, the tracker receives an empty id, but the sheet
                // still opens with a null id.
                trackPaymentDetails(
                    listener?.getDealPage(),
                    (data?.actionData as? DealNextPageActionData)?.dealId ?: "",
                    restaurantId
                )
                showPaymentDetails(data?.actionData as? DealNextPageActionData)
            }
            else -> {
                trackChat(listener?.getDealPage(), "", restaurantId)
                openDeeplink(data?.actionData as? DeeplinkActionData)
            }
        }
    }

    override fun onDealDetailsAction(actionItemData: ActionItemData, dealId: String?) {
        // Actions from the details sheet are logged with the Details trigger page, and the sheet's
        // deal id is the source.
        handleDealAction(actionItemData, DealTriggerPage.Details, dealId)
    }

    override fun onResult(flag: Boolean, map: HashMap<String, String>?) {
        // Sheet results are only forwarded; with no listener they are dropped.
        listener?.trackEventWithFlag(flag, map)
    }

    override fun onResult(map: HashMap<String, String>?) {
        listener?.trackEvent(map)
    }

    /**
     * A null card means the call came from a section action and is logged as terms and conditions;
     * a card tap is logged as more details.
     */
    private fun openDealDetails(card: DealsCardNetworkData?, actionItem: ActionItemData?) {
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            (actionItem?.actionData as? DealNextPageActionData)?.dealId
                ?.let { it.ifBlank { null } }
                ?.let { dealId ->
                    if (card == null) {
                        trackTermsConditions(listener?.getDealPage(), dealId, restaurantId)
                    } else {
                        trackMoreDetails(listener?.getDealPage(), dealId, restaurantId)
                    }
                    // The handler registers as the sheet's listener, so actions taken inside it
                    // come back through onDealDetailsAction.
                    BottomSheetDealDetails.FACTORY.create(dealId).apply {
                        setListener(this@DealsListingActionHandler)
                        // Only DealsCardNetworkDataType1 cards carry a button into the sheet; any
                        // other card type, or none, passes null.
                        setButton((card as? DealsCardNetworkDataType1)?.button)
                        show(activity.supportFragmentManager, "BottomSheetDealDetails")
                    }
                }
        }
    }

    /**
     * Tracking runs first and only when a trigger page is given. It still fires when the deal id
     * turns out blank or the activity is gone, and both of those cases end the call with no cart
     * and no listener call.
     */
    fun handleDealAction(actionItem: ActionItemData, dealTriggerPage: DealTriggerPage? = null, source: String? = null) {
        dealTriggerPage?.let { trackGetTheDeal(it, source ?: "", restaurantId) }
        (actionItem.actionData as? DealNextPageActionData)?.dealId?.let {
            it.ifBlank { null }
                ?.let { dealId ->
                    activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        // Logged-out users are handed to the listener instead of opening the cart
                        if (AppHelper.isLoggedIn()) {
                            activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                                BottomSheetDealCart.newInstance(
                                    DealsCartStarterData(
                                        restaurantId,
                                        dealId
                                    ), this
                                ).show(activity.supportFragmentManager, "bottom_sheet_deal_cart")
                            }
                        } else {
                            // The listener decides how a logged-out user proceeds with the chosen
                            // deal id.
                            listener?.onDealIdSelected(dealId)
                        }
                    }
                }
        }
    }

    /**
     * The cancel event is logged before any check on the data or the activity, with an empty id
     * when the button has no deal data.
     */
    private fun showCancellationSheet(data: DealCancellationBottomSheetData?) {
        val dealId = (data?.button?.clickAction?.actionData as? DealNextPageActionData)?.dealId ?: ""
        trackCancelPurchase(dealId, restaurantId)
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            data?.apply { resId = restaurantId }?.let {
                BottomSheetDealCancellation.create(it, this)
                    .show(activity.supportFragmentManager, "BottomSheetDealCancellation")
            }
        }
    }

    private fun showPaymentDetails(data: DealNextPageActionData?) {
        activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // The restaurant id is passed as text; the deal id may be null.
            BottomSheetDealPaymentDetails.create(data?.dealId, restaurantId.toString())
                .show(it.supportFragmentManager, "BottomSheetDealPaymentDetails")
        }
    }

    private fun openDeeplink(data: DeeplinkActionData?) {
        // A missing URL or a dead activity means nothing opens.
        data?.url?.let { url ->
            activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                LoginHelper.openUrl(activity, url)
            }
        }
    }

    /**
     * Nothing shows unless buildTimingDataFromHeader returns a model.
     */
    private fun showTimingPopup(data: RestaurantHeaderExtraData?, view: View?) {
        activityRef?.get()?.takeIf {
            !it.isFinishing && !it.isDestroyed
        }?.let { activity ->
            buildTimingDataFromHeader(data)?.let { timingData ->
                DataBindingUtil.inflate<ItemResTimingPopupBinding>(
                    LayoutInflater.from(activity),
                    R.layout.item_res_timing_popup,
                    null,
                    false
                )
                    .apply {
                        // The popup takes 90% of the screen width
                        val screenWidth = ViewUtils.getScreenWidth()
                        // Integer division keeps this whole: a 1080 px screen gives 1080 - 108 =
                        // 972, and a 1085 px screen gives 1085 - 108 = 977.
                        val screenWidthOfPopup = (screenWidth - (screenWidth / 10))
                        root.apply {
                            layoutParams = LinearLayout.LayoutParams(screenWidthOfPopup, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        // The dialog gets the same width as the root view's layout params, so the
                        // content and the window match.
                        PositionedDialog(activity).apply {
                            setContentView(root)
                            viewmodel = timingData
                        }.showWithWidth(screenWidthOfPopup)
                    }
            }
        }
    }

    /**
     * Returns null for a null header, or when there are no opening hours, no happy hours and no
     * disclaimer text; otherwise it returns a model even if both lists are empty.
     */
    private fun buildTimingDataFromHeader(data: RestaurantHeaderExtraData?): TimingListViewModel? {
        return data?.run {
            val openingHours = customTimings?.openingHours
            val happyHours = customTimings?.happyHours
            val openingHoursViewModels = ArrayList<TimingViewModel>(1)
            val happyHoursViewModels = ArrayList<TimingViewModel>(1)
            if (!ListUtils.isEmpty(openingHours)) {
                // Each entry becomes one TimingViewModel; a null entry still adds a row, with null
                // timing and days.
                openingHours?.forEach { item ->
                    openingHoursViewModels.add(
                        TimingViewModel(
                            TimingObject(
                                item?.timing,
                                item?.days
                            )
                        )
                    )
                }
            }
            if (!ListUtils.isEmpty(happyHours)) {
                happyHours?.forEach { item ->
                    happyHoursViewModels.add(
                        TimingViewModel(
                            TimingObject(
                                item?.timing,
                                item?.days
                            )
                        )
                    )
                }
            }

            // For example, a header with only disclaimer text gives a model with two empty lists
            // and the disclaimer.
            return if (ListUtils.isEmpty(openingHoursViewModels) && ListUtils.isEmpty(happyHoursViewModels) && TextUtils.isEmpty(
                    customTimings?.disclaimer?.text
                )
            ) {
                null
            } else {
                TimingListViewModel(
                    openingHoursViewModels,
                    happyHoursViewModels,
                    customTimings?.disclaimer
                )
            }
        }
    }

    /**
     * Uses the first section item whose type is the image-menu type; when there is none, or the
     * cast fails, no activity starts and nothing is logged.
     */
    private fun openMenuPage(data: ActionItemData, data1: RestaurantBasicInfoRendererData?) {
        activityRef?.get()?.takeIf {
            !it.isFinishing && !it.isDestroyed
        }?.let { activity ->
            (data.actionData as? RestaurantSectionModel)?.sectionItems?.find { sectionItemData -> sectionItemData?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_IMAGE_MENU.type }
                ?.let {
                    (it as? RestaurantSectionMultipleItemData<RestaurantMenuSectionModel>)
                }?.let {
                    val bundle = Bundle()
                    bundle.putString("trigger_identifier", "shopfront")
                    bundle.putString("type", "menu")
                    bundle.putInt("RESTAURANT_ID", restaurantId)
                    // A missing title or location is stored as an empty string, so the bundle keys
                    // are always present.
                    val dataTitle = data1?.restaurantBasicInfoData?.headerData?.title?.text ?: ""
                    bundle.putString("RESTAURANT_NAME", dataTitle)
                    val location = data1?.restaurantBasicInfoData?.headerData?.data?.location?.text ?: ""
                    bundle.putString("RESTAURANT_ADDRESS", location)
                    // The menu sections go to RestaurantHolder before startActivity, not through
                    // the intent.
                    RestaurantHolder.setMenuTypes(it.data)
                    val intent = Intent(activity, MenuActivity::class.java)
                    intent.putExtra("source", "SOURCE_RESTAURANT_PAGE")
                    intent.putExtra("trigger_identifier", "shopfront")
                    intent.putExtra("BUNDLE_FOR_MENU_GALLERY", bundle)
                    // The same bundle is attached as an extra and also passed as the start options
                    // argument.
                    activity.startActivity(intent, bundle)
                    if (!TextUtils.isEmpty("header")) {
                        // Logs the menu-opened event after the activity has started.
                        JumboTracker.logEventWithRouter(
                            "opened_menus_page",
                            "shopfront",
                            "header",
                            "",
                            "button_tap"
                        )
                    }
                }
        }
    }

    /**
     * Decides whether list-card taps are logged as today's or tomorrow's list, based on dayOffset.
     */
    private fun getDealTriggerPage(): DealTriggerPage {
        return if (dayOffset == 0) {
            DealTriggerPage.ListToday
        } else {
            DealTriggerPage.ListTomorrow
        }
    }

    /**
     * Joins title and description with a space and trims, so "Flat 50" and "on drinks" give "Flat
     * 50 on drinks"; a null title or description appears as the text null, and a null or non-Type1
     * card gives "".
     */
    private fun buildTrackingText(card: DealsCardNetworkData?): String {
        return (card as? DealsCardNetworkDataType1)
            ?.run { "${title?.text} ${description?.text}" }?.trim() ?: ""
    }

    // No-op
    override fun onFeatureClick(text: String?) {}

    /**
     * Callbacks the host supplies for outcomes the handler leaves to it; the handler runs without
     * one, and every call is skipped when it is null.
     */
    interface DealsActionListener {
        /**
         * Called only when the user is not logged in and the deal id is not blank.
         */
        fun onDealIdSelected(dealId: String)
        fun showPageAt(restaurantId: Int, dealId: String)
        /**
         * Supplies the page used in detail, payment and chat tracking; it may return null.
         */
        fun getDealPage(): DealTriggerPage?
        fun trackEvent(map: java.util.HashMap<String, String>?)
        fun trackEventWithFlag(flag: Boolean, map: java.util.HashMap<String, String>?)
    }
}
