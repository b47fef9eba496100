/*
 * Builds analytics events for the pay flow and sends them off the calling thread. Each public
 * track method fills a LinkedHashMap of "varN" string params. Most of them also add city, latitude
 * and SDK version through putLocationParams. They then pass their TrackingData list to
 * dispatchTrackingData, which reads a per-event JSON payload from each entry and sends it to
 * sendJumboTracking or sendCleverTapTracking depending on the destination. Every public method
 * runs its body inside executeAsync, so it returns at once and errors are only printed. The last
 * four track methods skip TrackingData and send an EventRequest directly.
 */
package com.application.zomato.zomatoPay

import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.watch.TrackingDestination
import com.zomato.commons.common.CleverTapHelper
import com.zomato.ui.lib.init.providers.JsonMapUtils
import com.zomato.ui.lib.uitracking.TrackingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no mutable state; everything lives in constants and in maps built fresh for each call, so
 * concurrent calls from different coroutines share nothing.
 */
object ZomatoPayAnalytics : JsonMapUtils {

    /**
     * These strings are keys passed to each TrackingData's eventNames.getPayload, not the names
     * the backend finally sees; an entry with no payload under the key sends nothing.
     */
    private const val PAGE_SUCCESS = "page_success"
    private const val POLLING_FINISHED = "polling_finished"

    private const val START_TYPING = "start_typing"
    private const val FOCUS_LOSS = "focus_loss"
    /**
     * The tap numbers map to methods as follows: 1 input amount, 2 tip category, 3 tip, 4 promo
     * code, 5 payment category, 6 payment method, 7 voucher, 8 and 9 the two credit taps.
     */
    private const val TAP_1 = "tap1"
    private const val TAP_2 = "tap2"
    private const val TAP_3 = "tap3"
    private const val TAP_4 = "tap4"
    private const val TAP_5 = "tap5"
    private const val TAP_6 = "tap6"
    private const val TAP_7 = "tap7"
    private const val TAP_8 = "tap8"
    private const val TAP_9 = "tap9"
    private const val PROMO_APPLIED = "promo_applied"
    private const val PROMO_ERROR = "promo_error"
    private const val PAY_SUCCESS = "pay_success"
    private const val PAY_FAILURE = "pay_failure"

    /**
     * Shares the PAGE_SUCCESS key with trackPageSuccess but adds no location or SDK fields; a null
     * source is sent as an empty string in var3.
     */
    fun trackPageLoadSuccess(trackingDataList: List<TrackingData>?, orderId: String, source: String?) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  source ?: ""
            params["var4"] =  orderId
            dispatchTrackingData(trackingDataList, PAGE_SUCCESS, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * Sends the same event key to both destinations. The CleverTap side gets an empty map, so its
     * properties come only from the JSON payloads in cleverTapTrackingDataList.
     */
    fun trackPageSuccess(trackingDataList: List<TrackingData>?, cleverTapTrackingDataList: List<TrackingData>?,  previousSearchId: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var11"] =  previousSearchId
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, PAGE_SUCCESS, params, TrackingDestination.JUMBO)
            dispatchTrackingData(cleverTapTrackingDataList, PAGE_SUCCESS, HashMap(), TrackingDestination.CLEVERTAP)
        }
    }
    /**
     * trackStartTyping, trackFocusLoss and trackInputAmountTap build identical maps (var6 input,
     * var7 final, plus location) and differ only in the event key.
     */
    fun trackStartTyping(trackingDataList: List<TrackingData>?, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, START_TYPING, params, TrackingDestination.JUMBO)
        }
    }

    fun trackFocusLoss(trackingDataList: List<TrackingData>?, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, FOCUS_LOSS, params, TrackingDestination.JUMBO)
        }
    }

    fun trackInputAmountTap(trackingDataList: List<TrackingData>?, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_1, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * Same fields as trackTipTap; only the key (TAP_2 versus TAP_3) tells the two taps apart
     * downstream.
     */
    fun trackTipCategoryTap(trackingDataList: List<TrackingData>?, tipCategory:String,
                         tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  tipCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_2, params, TrackingDestination.JUMBO)
        }
    }

    fun trackTipTap(trackingDataList: List<TrackingData>?, tipCategory:String,
                       tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  tipCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_3, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * The two maps reuse key names with different meanings. For example, var7 is finalAmount in
     * the Jumbo map but the promo code in the CleverTap map, so keys are only meaningful per
     * destination.
     */
    fun trackPromoCodeTap(trackingDataList: List<TrackingData>?, clevertapTrackingDataList: List<TrackingData>?,
                          paymentCategory:String, tipAmount: String,
                          inputAmount: String, finalAmount: String, sdkVersion: String, currentPromoCode: String?, currentPromoCodeState: String?) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_4, params, TrackingDestination.JUMBO)
            // Kept separate from params so CleverTap receives no city, latitude or SDK fields.
            val clevertapParams = LinkedHashMap<String, String>()
            clevertapParams["var5"] =  finalAmount
            clevertapParams["var6"] =  inputAmount
            clevertapParams["var7"] =  currentPromoCode ?: ""
            clevertapParams["var8"] =  currentPromoCodeState ?: ""
            dispatchTrackingData(clevertapTrackingDataList, TAP_4, clevertapParams, TrackingDestination.CLEVERTAP)
        }
    }

    /**
     * var4 carries the payment category here, while other methods put an order id or a payment
     * method in the same slot.
     */
    fun trackPaymentCategoryTap(trackingDataList: List<TrackingData>?, paymentCategory:String,
                                tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_5, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * The newly chosen payment method goes into var4, the slot other tap events use for the
     * payment category.
     */
    fun trackPaymentMethodTap(trackingDataList: List<TrackingData>?, newPaymentMethod:String,
                              tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  newPaymentMethod
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_6, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * The voucher, promo-applied and promo-error methods send the same six fields with voucherCode
     * in var10, so only the event key separates them.
     */
    fun trackVoucherTap(trackingDataList: List<TrackingData>?, paymentCategory:String,
                           tipAmount: String, inputAmount: String, finalAmount: String, voucherCode: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var10"] =  voucherCode
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_7, params, TrackingDestination.JUMBO)
        }
    }

    fun trackPromoApplied(trackingDataList: List<TrackingData>?, paymentCategory:String,
                        tipAmount: String, inputAmount: String, finalAmount: String, voucherCode: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var10"] =  voucherCode
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, PROMO_APPLIED, params, TrackingDestination.JUMBO)
        }
    }

    fun trackPromoError(trackingDataList: List<TrackingData>?, paymentCategory:String,
                          tipAmount: String, inputAmount: String, finalAmount: String, voucherCode: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var10"] =  voucherCode
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, PROMO_ERROR, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * var10 and var11 hold the balance and the applied amount. var11 also holds previousSearchId
     * in trackPageSuccess, so that slot must be read per event.
     */
    fun trackZCreditTap(trackingDataList: List<TrackingData>?, paymentCategory:String,
                           tipAmount: String, inputAmount: String, finalAmount: String, zCreditBalance: String, zCreditApplied: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var10"] =  zCreditBalance
            params["var11"] =  zCreditApplied
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_8, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * Same payload as trackZCreditTap, sent under TAP_9 instead of TAP_8.
     */
    fun trackZCreditApplyTap(trackingDataList: List<TrackingData>?, paymentCategory:String,
                                tipAmount: String, inputAmount: String, finalAmount: String, zCreditBalance: String, zCreditApplied: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentCategory
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var10"] =  zCreditBalance
            params["var11"] =  zCreditApplied
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, TAP_9, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * The numeric arguments are turned into decimal strings, so a pollingTime of 1500 becomes
     * "1500" in var12 and a retry count of 3 becomes "3" in var13. var4 holds the payment order
     * id.
     */
    fun trackPollingFinished(trackingDataList: List<TrackingData>?,  paymentOrderId:String,
                             tipAmount: String, inputAmount: String, finalAmount: String,
                             pollingTime: Long, pollingRetryCount : Int, finalPollResult: String, sdkVersion: String) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  paymentOrderId
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            params["var12"] =  pollingTime.toString()
            params["var13"] =  pollingRetryCount.toString()
            params["var14"] =  finalPollResult
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, POLLING_FINISHED, params, TrackingDestination.JUMBO)
        }
    }

    /**
     * trackPaymentSuccess and trackPaymentFailure build the same two maps and differ only in the
     * PAY_SUCCESS or PAY_FAILURE key.
     */
    fun trackPaymentSuccess(trackingDataList: List<TrackingData>?, clevertapTrackingDataList: List<TrackingData>?, orderId: String, tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String, currentPromoCode: String?, currentPromoCodeState: String?) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  orderId
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, PAY_SUCCESS, params, TrackingDestination.JUMBO)
            val clevertapParams = LinkedHashMap<String, String>()
            clevertapParams["var5"] =  finalAmount
            clevertapParams["var6"] =  inputAmount
            clevertapParams["var7"] =  currentPromoCode ?: ""
            clevertapParams["var8"] =  currentPromoCodeState ?: ""
            dispatchTrackingData(clevertapTrackingDataList, PAY_SUCCESS, clevertapParams, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPaymentFailure(trackingDataList: List<TrackingData>?, clevertapTrackingDataList: List<TrackingData>?, orderId: String, tipAmount: String, inputAmount: String, finalAmount: String, sdkVersion: String, currentPromoCode: String?, currentPromoCodeState: String?) {
        executeAsync {
            val params = LinkedHashMap<String, String>()
            params["var3"] =  tipAmount
            params["var4"] =  orderId
            params["var6"] =  inputAmount
            params["var7"] =  finalAmount
            putLocationParams(params, sdkVersion)
            dispatchTrackingData(trackingDataList, PAY_FAILURE, params, TrackingDestination.JUMBO)
            val clevertapParams = LinkedHashMap<String, String>()
            clevertapParams["var5"] =  finalAmount
            clevertapParams["var6"] =  inputAmount
            clevertapParams["var7"] =  currentPromoCode ?: ""
            clevertapParams["var8"] =  currentPromoCodeState ?: ""
            dispatchTrackingData(clevertapTrackingDataList, PAY_FAILURE, clevertapParams, TrackingDestination.CLEVERTAP)
        }
    }
    /**
     * Bypasses TrackingData and dispatchTrackingData entirely. The event name is fixed here and
     * sent through the EventRequest builder with no extra fields.
     */
    fun trackGoldHistoryChatTap() {
        executeAsync {
            EventRequest.builder()
                    .setEventName("gold_history_chat_tap")
                    .send()
        }
    }

    /**
     * source is passed to setLabel as it is, without the empty-string fallback used by
     * trackPageLoadSuccess.
     */
    fun trackSpecialTransactionLoadFailed(orderId: String, source: String?) {
        executeAsync {
            EventRequest.builder()
                    .setEventName("gold_special_transaction_page_load_failed")
                    .setLabel(source)
                    .setValue(orderId)
                    .send()
        }
    }

    /**
     * Params 8 and 9 carry the same city and latitude values that putLocationParams writes to var8
     * and var9.
     */
    fun trackSpecialCartLoadFailed(resId: String) {
        executeAsync {
            EventRequest.builder()
                    .setEventName("gold_special_cart_load_failed")
                    .setCategory(resId)
                    .putParam(8, LocationKit.getCity().toString())
                    .putParam(9, LocationKit.getEntityLat().toString())
                    .send()
        }
    }

    /**
     * subscriptionId may be null and is handed to setExtra unchanged.
     */
    fun trackSpecialResCardTap(resId: String, resCityId: String, subscriptionId: String?) {
        executeAsync {
            EventRequest.builder()
                    .setEventName("gold_special_res_page_card_tap")
                    .setCategory(resId)
                    .setAction(resCityId)
                    .setExtra(subscriptionId)
                    .send()
        }
    }

    /**
     * Location is read when the coroutine runs, not when the track method was called. The keys
     * var8, var9 and var15 are never set by the callers' own maps, so nothing is overwritten.
     */
    private fun putLocationParams(params: MutableMap<String, String>, sdkVersion: String) {
        params["var8"] =  LocationKit.getCity().toString()
        params["var9"] =  LocationKit.getEntityLat().toString()
        params["var15"] =  sdkVersion
    }

    /**
     * The coroutine is launched in GlobalScope on the IO dispatcher, so it is not tied to any
     * screen and can still send after the caller is gone. Separate calls may run concurrently, so
     * events are not guaranteed to arrive in call order.
     */
    private fun executeAsync(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                // Any failure in location lookup or in the trackers ends here, so it never reaches
                // the caller.
                e.printStackTrace()
            }
        }
    }

    // Entries without a table name are only sent when the destination is CleverTap
    private fun dispatchTrackingData(trackingDataList: List<TrackingData>?,
                                     eventName: String,
                                     payloadJson: Map<String, String>?,
                                     trackingDestination: TrackingDestination) {
        // A null list sends nothing. Each entry is handled on its own, so a list of three matching
        // entries sends three events.
        trackingDataList?.forEach { trackingData ->
            if (!trackingData.tableName.isNullOrEmpty() || trackingDestination == TrackingDestination.CLEVERTAP) {
                // A missing eventNames object or no payload under eventName gives null, and the
                // entry is skipped.
                val eventPayload = trackingData.eventNames?.getPayload(eventName)
                // An empty payload string is skipped as well, so an entry must define a non-empty
                // payload for this key to produce any event.
                if (!eventPayload.isNullOrEmpty()) {
                    eventPayload.let {
                        when (trackingDestination) {
                            TrackingDestination.CLEVERTAP -> {
                                sendCleverTapTracking(trackingData.commonPayload, it, payloadJson)
                            }
                            TrackingDestination.JUMBO -> {
                                // The outer check already guarantees a non-empty table name for
                                // JUMBO; the let only narrows the type to non-null.
                                trackingData.tableName?.let { tableName -> sendJumboTracking(tableName, trackingData.commonPayload, it, payloadJson) }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The map is filled in a fixed order: the common payload, then the event payload, then the
     * caller's params. The caller's params are applied last.
     */
    private fun sendJumboTracking(tableName: String, commonEventPayload: String?, eventPayload: String?, payloadJson: Map<String, String>?) {
        val map = HashMap<String, Any?>()
        JsonMapUtils.putJsonMapWithDecimals(map, commonEventPayload)
        JsonMapUtils.putJsonMapWithDecimals(map, eventPayload)
        JsonMapUtils.putNonEmptyEntries(map, payloadJson)
        // The "jevent" table is turned into an event object and logged through the default path.
        // Every other table name is logged as a raw map under that name.
        if (tableName == "jevent") {
            @Suppress("UNCHECKED_CAST")
            JumboTracker.logEventDefault(UIKitDataTrackerProviderImpl.buildEvent(map as HashMap<String, Any>))
        } else {
            JumboTracker.logEventMap(tableName, map)
        }
    }

    /**
     * Uses putJsonMap rather than the WithDecimals variant used for Jumbo, then applies the
     * caller's params last.
     */
    private fun sendCleverTapTracking(commonEventPayload: String?, eventPayload: String?, payloadJson: Map<String, String>?) {
        val map = HashMap<String, Any?>()
        JsonMapUtils.putJsonMap(map, commonEventPayload)
        JsonMapUtils.putJsonMap(map, eventPayload)
        JsonMapUtils.putNonEmptyEntries(map, payloadJson)
        // The CleverTap event name must come from an "ename" String in the merged payloads. If it
        // is absent or not a String, nothing is pushed.
        val event = map["ename"] as? String
        event?.let {
            val clevertapEvent = OrderAnalyticsTracker.createCleverTapEvent(it)
            // "ename" is removed so the event name is not also sent as one of the event's
            // properties.
            map.remove("ename")
            clevertapEvent.addProperties(map)
            CleverTapHelper.pushEvent(clevertapEvent)
        }
    }

}
