/*
 * Holds one counter's menu and the cart quantities shown against it, and keeps a running item
 * count and amount in summary. loadMenu puts a loading state into menuResource; on success the
 * executor caches menu prices, rebuilds quantityMap and priceMap from CartInteractor, publishes
 * the menu and recomputes the totals. A quantity change writes quantityMap at once, then on the
 * executor sends an analytics event, pushes the item and its counter to the cart and recomputes
 * the totals. quantityMap is locked on itself because both the caller's thread and executor tasks
 * use it. The companion keeps one instance, which each create call replaces.
 */
package com.library.tonguestun.faworderingsdk.menu.api

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.baseclasses.ItemAddSource
import com.library.tonguestun.faworderingsdk.menu.api.counter.MenuFetcher
import com.library.tonguestun.faworderingsdk.menu.api.models.MenuResponse
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.base.BasePresenter
import java.util.concurrent.Executor

class CounterMenuViewModel private constructor(val counterId: String, private val menuFetcher: MenuFetcher, private val executor: Executor) :
    BasePresenter<BasePresenter.ViewContract>() {
    val menuResource = MutableLiveData<Resource<MenuResponse>>()
    /**
     * First is the total number of units across items with a positive quantity, second is the sum
     * of quantity times cached price.
     */
    val summary = MutableLiveData<Pair<Int, Double>>()

    companion object Factory {
        // Stays null until create runs and again after clear2, so getInstance callers must handle
        // null.
        private var instance: CounterMenuViewModel? = null
        fun create(counterId: String, menuFetcher: MenuFetcher, executor: Executor): CounterMenuViewModel {
            this.instance = CounterMenuViewModel(counterId, menuFetcher, executor)
            // Cannot be null here because instance was assigned on the line above.
            return getInstance()!!
        }

        fun getInstance(): CounterMenuViewModel? {
            return this.instance
        }

        fun clear2() {
            this.instance = null
        }
    }

    /**
     * Item id to quantity; an entry set to zero stays in the map, and updateTotals skips it.
     */
    val quantityMap : HashMap<String, Int> by lazy { hashMapOf<String, Int>() }

    /**
     * Item id to unit price, filled from the menu first and then overwritten by cart prices for
     * items in the cart.
     */
    private val priceMap : HashMap<String, Double> by lazy { hashMapOf<String, Double>() }

    /**
     * Set only after a successful fetch; refreshFromCache does nothing until then.
     */
    private var menuLoaded = false

    /**
     * Fetch menu from api
     */
    fun loadMenu() {
        onAction(null, null)
    }

    override fun onAction(id: String?, parameters: Map<String, String>?) {
        menuResource.value = Resource.loading()
        menuFetcher.fetchMenu(counterId, object : ResultCallback<MenuResponse> {
            override fun onSuccess(response: MenuResponse) {
                // postValue hands results to observers on the main thread, so this background work
                // can publish them.
                this@CounterMenuViewModel.executor.execute {
                    cachePrices(response)
                    restoreCartState(response)
                    menuResource.postValue(Resource.success(response))
                    menuLoaded = true
                    updateTotals()
                }
            }

            override fun onFailure(e: Throwable?) {
                menuResource.value = Resource.error()
            }
        })
    }

    override fun onEvent(id: String?, parameters: Map<String, String>?) {
        // IGNORED
    }

    /**
     * Update cart when item quantity is changed
     */
    fun updateItemQuantity(itemId: String, newQuantity: Int, oldQuantity: Int, price: Double) {
        // Update quantity in quantity map
        synchronized(quantityMap) { quantityMap[itemId] = newQuantity }

        // Find the selected item and update in the cart
        this@CounterMenuViewModel.executor.execute {
            // Uses whatever menu menuResource currently holds; if nothing has loaded, the cart is
            // left unchanged and only the totals are recomputed.
            menuResource.value?.data?.let { menu ->
                // item positions run on across all categories
                var offset = 0
                menu.data?.attributes?.foodItems
                        ?.forEachIndexed { _, category ->
                    category.items?.data?.forEachIndexed { index, item ->
                        if (item.id == itemId) {
                            val menuItem = ItemEntity(
                                    itemId,
                                    menu.data?.id ?: "",
                                    item.attributes?.name ?: "",
                                    category.category ?: "",
                                    index + offset,
                                    item.attributes?.vegTagImage ?: "",
                                    newQuantity,
                                    item.attributes?.price ?: 0.0,
                                    item.attributes?.tax ?: false,
                                    item.attributes?.calories ?: "")
                            // Runs before the cart update and only when the id matches a menu
                            // item.
                            notifyCounterChange(newQuantity, oldQuantity, menuItem)

                            CartInteractor.getInstance().updateMenuItem(
                                    menuItem,

                                    CounterEntity(
                                            menuResource.value?.data?.data?.id ?: "",
                                            menuResource.value?.data?.data?.attributes?.name
                                                    ?: "",
                                            menuResource.value?.data?.data?.attributes?.image
                                                    ?: "",
                                            menuResource.value?.data?.data?.attributes?.vendorName
                                                    ?: "",
                                            menuResource.value?.data?.data?.attributes?.taxes?.cgst
                                                    ?: 0.0,
                                            menuResource.value?.data?.data?.attributes?.taxes?.sgst
                                                    ?: 0.0
                                    ))

                        }
                    }
                    // With categories of 3 and 2 items, the item at index 1 of the second category
                    // gets position 1 + 3 = 4.
                    offset += category.items?.data?.size ?: 0
                }
            }

            updateTotals()
        }
    }

    private fun notifyCounterChange(newQuantity: Int, oldQuantity: Int, menuItem: ItemEntity?) {
        // Equal quantities send no event.
        if (newQuantity > oldQuantity) {
            // add item
            FawAnalytics.trackAddItemButtonClick("",
                    menuItem?.itemId ?: "",
                    menuItem?.counterId ?: "",
                    menuItem?.category ?: "",
                    menuItem?.itemName ?: "",
                    menuItem?.vegType ?: -1,
                    ItemAddSource.ADDED_FROM_COUNTER.value,
                    menuItem?.price ?: 0.0)
        } else if (newQuantity < oldQuantity) {
            // remove item
            FawAnalytics.trackRemoveItemButtonClick("",
                    menuItem?.itemId ?: "",
                    menuItem?.counterId ?: "",
                    menuItem?.category ?: "",
                    menuItem?.itemName ?: "",
                    menuItem?.vegType ?: -1,
                    ItemAddSource.ADDED_FROM_COUNTER.value,
                    menuItem?.price ?: 0.0)
        }
    }

    fun updateTotals() {
        var total = 0
        var amount = 0.0
        // Copies the map under the lock, so the loop runs on a snapshot that later writes cannot
        // change.
        synchronized(quantityMap) { quantityMap.toMap() }.entries.forEach {
            if (it.value > 0) {
                total += it.value
                // With quantities a=2, b=0, c=1 and prices a=50.0, c=30.0, b is skipped, giving
                // total 3 and amount 130.0.
                amount += (it.value * (priceMap[it.key] ?: 0.0))
            }
        }

        summary.postValue(Pair(total, amount))
    }

    private fun cachePrices(menuResponse: MenuResponse) {
        menuResponse.data?.attributes?.foodItems?.forEach {
            it.items?.data?.forEach {
                // Items with a null id share one fallback key, so the last such item's price wins.
                priceMap[it.id ?: ""] = it.attributes?.price ?: 0.0
            }
        }
    }

    private fun restoreCartState(menuResponse: MenuResponse) {
        // fill defaults from cart
        synchronized(quantityMap) {
        // Cleared first so that items no longer in the cart do not keep old quantities.
        this.quantityMap.clear()
        // Reads every counter entry that getCounterItems returns, without filtering by counterId.
        CartInteractor.getInstance().getCounterItems().filter { !ListUtils.isEmpty(it?.items) }.forEach {
            it.items?.forEach {
                if (it.quantity > 0) {
                    quantityMap[it.itemId] = it.quantity
                    it.quantity
                    it.quantity
                    it.price

                    // Runs after cachePrices, so for items in the cart the cart price replaces the
                    // menu price.
                    priceMap[it.itemId] = it.price
                }
            }
        }
        }
    }

    fun refreshFromCache() {
        // Re-reads the cart and re-posts the same menu so that observers redraw the quantities.
        if (menuLoaded) {
            this.executor.execute {
                menuResource.value?.data?.let {
                    restoreCartState(it)
                    menuResource.postValue(Resource.success(it))
                }
                updateTotals()
            }
        }
    }
}
