/*
 * Keeps quick-order state: it fetches the favourites menu, then on the executor rebuilds a
 * per-item quantity map and a cart summary of total count and total price from the cart's counter
 * items, and only then publishes success. updateQuantity shifts the summary by the quantity delta
 * and either removes the item or builds counter and item entities from the cached response to
 * update the cart, sending add or remove analytics. buildMenuItem and buildCounterItem read
 * resourceData, so they find nothing until a response holding data has been published.
 * refreshQuantities repeats the rebuild with the cached response.
 */
package com.library.tonguestun.faworderingsdk.favourites

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.baseclasses.ItemAddSource
import com.library.tonguestun.faworderingsdk.favourites.remote.FavouritesRemoteSource
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.interactor.MenuInteractor
import com.library.tonguestun.faworderingsdk.menu.response.MenuDataResponse
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import java.util.concurrent.Executor

class QuickOrderViewModel(
        private val favouritesFetcher: FavouritesRemoteSource,
        private val executor: Executor,
        private val menuInteractor: MenuInteractor
) {

    val resourceData = MutableLiveData<Resource<MenuDataResponse>>()
    /**
     * Written on the executor thread inside synchronized blocks on the map itself, so readers on
     * other threads should lock on it as well.
     */
    val quantityMap by lazy { HashMap<String, Int>() }
    /**
     * First is the total number of items in the cart and second is their total price.
     */
    val summaryData = MutableLiveData<Pair<Int, Double>>()

    fun fetchFavourites() {
        // Sets value directly, so fetchFavourites has to be called on the main thread.
        resourceData.value = Resource.loading()
        favouritesFetcher.fetchFavourites(object : ResultCallback<MenuDataResponse> {
            override fun onSuccess(response: MenuDataResponse) {
                // Success is not published here: populateQuantities posts it only after the
                // quantities are computed.
                populateQuantities(response)
            }

            override fun onFailure(throwable: Throwable?) {
                resourceData.value = Resource.error(throwable?.message)
            }
        })
    }

    fun populateQuantities(response: MenuDataResponse) {
        var totalCount = 0
        var totalPrice = 0.0
        // Cleared before the task is queued, so the map stays empty until the executor has run.
        synchronized(quantityMap) { quantityMap.clear() }
        executor.execute {
            CartInteractor.getInstance().getCounterItems()
                    .filter { !ListUtils.isEmpty(it.items) }
                    .forEach {
                        it.items?.forEach {
                            // Only positive quantities count. For example, items of quantity 2 at
                            // 50.0 and quantity 1 at 30.0 give totalCount 3 and totalPrice 130.0.
                            if (it.quantity > 0) {
                                synchronized(quantityMap) { quantityMap[it.itemId] = it.quantity }
                                totalCount += it.quantity
                                totalPrice += (it.price * it.quantity)
                            }
                        }
                    }
            // Posted from the executor thread, the response goes out before the summary.
            resourceData.postValue(Resource.success(response))
            summaryData.postValue(Pair(totalCount, totalPrice))
        }
    }

    fun updateQuantity(menuItemId: String, counterId: String, newQuantity: Int, oldQuantity: Int, itemPrice: Double) {
        executor.execute {
            // Applies only the change. A summary of (3, 130.0) with old quantity 2, new quantity 1
            // and price 50.0 becomes (2, 80.0). With no summary yet, the fallback uses the new
            // quantity alone.
            summaryData.value?.let {
                val cartCountChange = newQuantity - oldQuantity
                val updatedCartCount = it.first + (cartCountChange)
                val updatedPrice = it.second + (itemPrice * (newQuantity - oldQuantity))
                summaryData.postValue(Pair(updatedCartCount, updatedPrice))
            } ?: summaryData.postValue(Pair(newQuantity, itemPrice * newQuantity))
            if (newQuantity <= 0) {
                // The item is looked up before removeCounter so that analytics still get its
                // details.
                val menuItem = CartInteractor.getInstance().findMenuItem(menuItemId)
                menuInteractor.removeCounter(menuItemId)
                sendCartAnalytics(menuItemId, counterId, newQuantity, oldQuantity, menuItem)
            } else {
                // Both come from the cached response. If either is not found, the cart is left
                // unchanged, but analytics are still sent, with default values for missing fields.
                val foodCounter = buildMenuItem(counterId)
                val counterItem = buildCounterItem(menuItemId, newQuantity)
                sendCartAnalytics(menuItemId, counterId, newQuantity, oldQuantity, counterItem)
                if (foodCounter != null && counterItem != null) {
                    menuInteractor.updateMenuItem(counterItem, foodCounter)
                }
            }
        }
    }

    /**
     * Equal counts send no event. An increase tracks an add and a decrease tracks a remove, both
     * tagged with the quick-order source.
     */
    private fun sendCartAnalytics(menuItemId: String, counterId: String, currentCount: Int, oldCount: Int, counterItem: ItemEntity?) {
        if (currentCount > oldCount) {
            // A missing item falls back to an empty category and name, veg type -1 and price 0.0.
            val verticalId = counterItem?.category ?: ""
            val name = counterItem?.itemName ?: ""
            val vegType = counterItem?.vegType ?: -1
            val price = counterItem?.price ?: 0.0
            FawAnalytics.trackAddItemButtonClick(
                    "",
                    menuItemId,
                    counterId,
                    verticalId,
                    name,
                    vegType,
                    ItemAddSource.ADDED_FROM_QUICK_ORDER.value,
                    price
            )

        } else if (currentCount < oldCount) {
            val verticalId = counterItem?.category ?: ""
            val name = counterItem?.itemName ?: ""
            val vegType = counterItem?.vegType ?: -1
            val price = counterItem?.price ?: 0.0
            FawAnalytics.trackRemoveItemButtonClick(
                    "",
                    menuItemId,
                    counterId,
                    verticalId,
                    name,
                    vegType,
                    ItemAddSource.ADDED_FROM_QUICK_ORDER.value,
                    price
            )
        }
    }

    private fun buildMenuItem(counterId: String): CounterEntity? {
        var result: CounterEntity? = null
        // Scans every counter, so the last match wins. Returns null when the id is absent or no
        // response is cached. Missing tax values default to 0.0.
        resourceData.value?.data?.data?.foodCounters?.data?.forEach {
            if (counterId == it.id) {
                result = CounterEntity(
                        counterId,
                        it.attributes?.name.orEmpty(),
                        it.attributes?.image.orEmpty(),
                        it.attributes?.vendorName.orEmpty(),
                        it.attributes?.tax?.cgst ?: 0.0, it.attributes?.tax?.sgst ?: 0.0)
            }
        }
        return result
    }

    private fun buildCounterItem(itemId: String, count: Int): ItemEntity? {
        var counterItem: ItemEntity? = null
        // Passes the item's position in the response list as the fifth argument and the requested
        // count as the quantity. Missing price defaults to 0.0 and missing availability to false.
        resourceData.value?.data?.data?.foodItems?.items?.forEachIndexed { index, item ->
            if (item.itemId == itemId) {
                counterItem = ItemEntity(
                        itemId,
                        item.attributes?.foodCounterId.orEmpty(),
                        item.attributes?.name.orEmpty(), "",
                        index,
                        item.attributes?.vegTagImage.orEmpty(),
                        count,
                        item.attributes?.price ?: 0.0,
                        item.attributes?.isAvailable ?: false,
                        item.attributes?.calories.orEmpty())
            }
        }
        return counterItem
    }

    fun refreshQuantities() {
        // Does nothing when the current resource carries no data, for example before any fetch has
        // succeeded.
        resourceData.value?.data?.let {
            populateQuantities(it)
        }
    }
}
