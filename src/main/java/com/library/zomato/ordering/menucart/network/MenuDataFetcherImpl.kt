/*
 * Fetches a restaurant menu and its recommendations for a MenuRequest and hands the results to
 * callers. fetchMenu starts a coroutine in the injected scope and enqueues the recommendations
 * call first, so that call runs alongside the menu work. It then restores a cart from a pending
 * order or the stored saved cart, takes the gold state from the referrer or else from the cart's
 * note, and runs the menu call synchronously with the resulting gold flag. The menu and the
 * restored cart go to MenuFetchCallback, and a null menu goes to onMenuError. On most paths,
 * restoring the cart also clears pendingOrder on the request and calls setSavedCartUsed(false).
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.actions.OrderApi
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.SavedCart
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuInfoProcessor
import com.library.zomato.ordering.menucart.models.MenuRequest
import com.library.zomato.ordering.menucart.models.OrderInfo
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.QueryParamsHandler
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Implementation of [MenuDataFetcher] responsible for orchestrating menu and recommendation requests.
 * It handles the logic for fetching recommendations and restoring saved cart state.
 */
class MenuDataFetcherImpl(private val scope: CoroutineScope) : MenuDataFetcher {

    private val apiService: OrderApi = RetrofitServiceFactory.create(OrderApi::class.java)

    override fun fetchMenu(
        menuRequest: MenuRequest,
        locationParams: Map<String, String>,
        referrerState: GoldState?,
        menuCallback: MenuFetchCallback,
        recommendationCallback: ApiCallback<RecommendedItemsResponse>
    ) {
        // The callbacks run in the scope's own context once withContext returns, not on the IO
        // dispatcher.
        scope.launch {
            // Dispatch the recommendations request
            requestRecommendations(menuRequest, locationParams, recommendationCallback)

            // These are declared outside withContext so that the lambda can assign them and the
            // code after it can read them.
            var cartData: OrderInfo? = null
            var result: ZMenuInfo? = null

            // Cart restore and the blocking menu call run on the library's dispatcher
            withContext(Dispatchers.IO) {
                cartData = restoreSavedCart(menuRequest)
                
                // Determine effective gold state
                val effectiveState = referrerState ?: GoldState.getState(cartData?.note)
                val isGold = GoldCartCalculator.isGoldUnlocked(effectiveState)

                result = requestMenuInfo(menuRequest, locationParams, isGold)
            }

            // A null result covers both a thrown exception and a response with no body, because
            // requestMenuInfo returns null in both cases.
            if (result != null) {
                // The !! is needed because result is a var captured and changed inside a lambda,
                // so Kotlin cannot smart-cast it.
                menuCallback.onMenuFetched(result!!, cartData)
            } else {
                menuCallback.onMenuError(Throwable("Invalid API Response | Menu Call Error"))
            }
        }
    }

    /**
     * This blocks the calling thread through execute(). It returns the body only after
     * MenuInfoProcessor has processed it, and returns null on any exception inside the try.
     */
    private fun requestMenuInfo(
        menuRequest: MenuRequest,
        locationParams: Map<String, String>,
        isGold: Boolean
    ): ZMenuInfo? {
        // This runs before the try, so an exception from it is not turned into a null result.
        QueryParamsHandler.handle(NetworkUtils.parseQueryString(menuRequest.queryString))
        try {
            // Language parameters go in first, so an extraParams entry with the same key replaces
            // them.
            val headerParams = HashMap<String, String>().apply {
                putAll(NetworkUtils.buildLanguageParamMap())
                menuRequest.extraParams?.let { putAll(it) }
            }

            // Every order type other than PICKUP is sent as delivery.
            val accessStoreType = if (menuRequest.orderType == OrderType.PICKUP) "pickup" else "delivery"
            val queryParams = NetworkUtils.parseQueryString(menuRequest.queryString)

            val response = apiService.getMenu(
                menuRequest.resId,
                0,
                headerParams,
                accessStoreType,
                "all",
                0,
                0,
                locationParams,
                menuRequest.menuId,
                menuRequest.itemCount ?: 0,
                if (menuRequest.orderType == OrderType.PICKUP) 1 else 0,
                if (isGold) 1 else 0,
                queryParams
            ).execute()

            val info = response.body()
            if (info != null) {
                MenuInfoProcessor.process(info)
            }
            return info
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * enqueue returns at once and delivers the outcome to the callback, so the menu request does
     * not wait for recommendations.
     */
    private fun requestRecommendations(
        menuRequest: MenuRequest,
        locationParams: Map<String, String>,
        callback: ApiCallback<RecommendedItemsResponse>
    ) {
        val languageParamMap = NetworkUtils.buildLanguageParamMap()
        val accessStoreType = if (menuRequest.orderType == OrderType.PICKUP) "pickup" else "delivery"

        apiService.getRecommendedItems(
            menuRequest.resId,
            0,
            languageParamMap,
            accessStoreType,
            "all",
            0,
            locationParams,
            menuRequest.itemCount ?: 0,
            if (menuRequest.orderType == OrderType.PICKUP) 1 else 0
        ).enqueue(callback)
    }

    /**
     * Sources are checked in this order: a pending order, then the isUseSavedCart flag, then the
     * stored saved cart.
     */
    private fun restoreSavedCart(menuRequest: MenuRequest): OrderInfo? {
        // 1. Priority: Pending Order
        if (menuRequest.pendingOrder != null) {
            menuRequest.setSavedCartUsed(false)
            val pending = menuRequest.pendingOrder
            // The pending order is cleared after it is taken, so a later call with the same
            // request does not restore it again.
            menuRequest.pendingOrder = null
            return OrderInfo(pending)
        }

        // 2. Check Flag
        if (!menuRequest.isUseSavedCart) {
            menuRequest.setSavedCartUsed(false)
            menuRequest.pendingOrder = null
            return null
        }

        // 3. Process Saved Cart
        var savedOrder: Order? = null
        var noteAboutOrder: String? = null
        var useSavedCart = menuRequest.isUseSavedCart

        // Preferred order type compliance
        val isPickupPreferred = menuRequest.isPickupPreferred
        val isDeliveryPreferred = menuRequest.isDeliveryPreferred
        
        val savedCart: SavedCart? = try {
            OrderUtils.getSavedCart()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
            // If reading the saved cart throws, this returns before pendingOrder is cleared or
            // setSavedCartUsed is called.
            return null
        }

        if (savedCart != null && useSavedCart) {
            // This is true only for a pickup cart from the same restaurant. For example, a
            // delivery cart for the same resId gives false.
            val matchesOrderType = if (savedCart.resId == menuRequest.resId) savedCart.isPickup else false
            
            // Preference combinations not listed here keep useSavedCart true. For example, pickup
            // preferred alone keeps a matching pickup cart.
            if (isPickupPreferred && isDeliveryPreferred && matchesOrderType) {
                useSavedCart = true
            } else if (!isPickupPreferred && isDeliveryPreferred && matchesOrderType) {
                useSavedCart = false
            } else if (!isPickupPreferred && !isDeliveryPreferred && matchesOrderType) {
                useSavedCart = matchesOrderType
            } else if (isPickupPreferred && isDeliveryPreferred && !matchesOrderType) {
                useSavedCart = false
            }
        }

        if (savedCart != null && menuRequest.isUseSavedCart && useSavedCart) {
            if (savedCart.resId == menuRequest.resId && savedCart.order != null && savedCart.order.dishes != null) {
                // The cart is reused only if it has at least one dish and was saved less than
                // 3,600,000 ms ago.
                if (savedCart.order.dishes.isNotEmpty() && 
                    System.currentTimeMillis() - savedCart.timestamp < (60 * 60 * 1000)) { // 1 hour
                    
                    savedOrder = savedCart.order
                    noteAboutOrder = savedCart.goldState
                }
            }
        }

        menuRequest.setSavedCartUsed(false)
        menuRequest.pendingOrder = null
        // A non-null OrderInfo is returned even when no cart qualified, with a null order and a
        // null note.
        return OrderInfo(savedOrder, noteAboutOrder)
    }

    companion object
}
