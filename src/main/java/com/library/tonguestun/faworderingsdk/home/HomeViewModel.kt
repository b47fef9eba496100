package com.library.tonguestun.faworderingsdk.home

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.baseclasses.ItemAddSource
import com.library.tonguestun.faworderingsdk.home.api.HomeRepository
import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import com.library.tonguestun.faworderingsdk.home.models.HomeResponseContainer
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.interactor.MenuInteractor
import com.library.tonguestun.faworderingsdk.menu.response.MenuData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.mvvm.base.BasePresenter
import java.util.concurrent.Executor

public class HomeViewModel(private val dataFetcher: HomeRepository, private val executor: Executor, private val menuInteractor: MenuInteractor) : BasePresenter<BasePresenter.ViewContract>() {

    /**
     * Never set true in this class, so getSubtitleText always returns false.
     */
    private var ready = false
    private var menuConfig: MenuData? = null
    /**
     * One-based page number; reload resets it and each successful fetch advances it by one.
     */
    var pageIndex = 1
    /**
     * Maps item id to cart quantity; it is written from executor threads without synchronization.
     */
    val quantityMap by lazy { HashMap<String, Int>() }
    private val resultLiveData = MutableLiveData<Resource<HomeResponseContainer>>()
    /**
     * SingleLiveEvent delivers each quick-order message once, not again on re-subscription.
     */
    private val quickOrderMessage = SingleLiveEvent<String>()

    fun getSubtitleText(): Boolean {
        return ready
    }

    fun getResultLiveData(): MutableLiveData<Resource<HomeResponseContainer>> {
        return resultLiveData
    }

    fun setMenuConfig(menuData: MenuData?) {
        menuConfig = menuData
    }

    fun getQuickOrderMessage() = quickOrderMessage

    override fun onEvent(s: String?, map: MutableMap<String, String>?) {

    }

    fun reload() {
        pageIndex = 1
        onAction(null, null)
    }

    fun fetchHomeData() {
        onAction(null, null)
    }

    /**
     * Marks the result as fetching before the request so observers can show progress.
     */
    override fun onAction(s: String?, map: MutableMap<String, String>?) {
        resultLiveData.value = Resource.factory.fetching()
        // Started before the network call, so the map may still be filling when the result
        // arrives.
        refreshQuantityMap()
        val location = AddressProvider().getLocation()
        dataFetcher.fetchFoodCounters(pageIndex, location.addressLine?.addressText, object : ResultCallback<HomeResponse> {
            override fun onSuccess(response: HomeResponse) {
                response.data?.let {
                    resultLiveData.value = Resource.factory.success(it)
                    // Only advanced on a response with data; a failed page is fetched again at the
                    // same index.
                    pageIndex += 1
                } ?: onFailure(null)
            }

            override fun onFailure(throwable: Throwable?) {
                resultLiveData.value = Resource.factory.error(throwable?.message)
            }
        })
    }

    override fun finish() {
        // Drops the view reference before the base cleanup so callbacks cannot reach a finished
        // view.
        contract = null
        super.finish()
    }

    private fun refreshQuantityMap() {
        // Cleared on the caller thread, then refilled asynchronously with items whose quantity is
        // above zero.
        quantityMap.clear()
        executor.execute {
            CartInteractor.getInstance().getCounterItems()
                    .filterNot { ListUtils.isEmpty(it.items) }
                    .forEach {
                        it.items?.forEach { itemEntity ->
                            if (itemEntity.quantity > 0) {
                                quantityMap[itemEntity.itemId] = itemEntity.quantity
                            }
                        }
                    }
        }
    }

    fun addItemToCart(menuItemId: String, counterId: String, quantity: Int, previousQuantity: Int,
                      percentageOffValue: Double) {
        // Database and analytics work runs off the caller thread; hence postValue rather than
        // setValue below.
        executor.execute {
            val item: ItemEntity?
            if (quantity <= 0) {
                // Looked up before removal so analytics still get the item's name and price.
                item = CartInteractor.getInstance().findMenuItem(menuItemId)
                menuInteractor.removeCounter(menuItemId)
                trackQuantityChange(menuItemId, counterId, quantity, previousQuantity, item)
            } else {
                val counterEntity = findMenuItemInConfig(counterId)
                item = buildCartItem(menuItemId, quantity)

                trackQuantityChange(menuItemId, counterId, quantity, previousQuantity, item)
                // Unknown counters or items are not persisted, yet quantityMap still records the
                // new quantity.
                if (counterEntity != null && item != null) {
                    menuInteractor.updateMenuItem(item, counterEntity)
                }
            }
            quantityMap[menuItemId] = quantity
            // For example, going from 1 to 2 posts the message and 2 to 1 does not.
            if (previousQuantity < quantity) {
                quickOrderMessage.postValue("Quick Order")
            }
        }
    }

    private fun trackQuantityChange(itemId: String, counterId: String, quantity: Int, previousQuantity: Int, item: ItemEntity?) {
        // Equal quantities send no event. Missing fields become "", -1 or 0.0.
        if (quantity > previousQuantity) {
            FawAnalytics.trackAddItemButtonClick("", itemId, counterId,
                    item?.category ?: "", item?.itemName ?: "", item?.vegType
                    ?: -1, ItemAddSource.ADDED_FROM_HOME_PAGE.value, item?.price ?: 0.0)
        } else if (quantity < previousQuantity) {
            FawAnalytics.trackRemoveItemButtonClick("", itemId, counterId,
                    item?.category ?: "", item?.itemName ?: "", item?.vegType
                    ?: -1, ItemAddSource.ADDED_FROM_HOME_PAGE.value, item?.price ?: 0.0)
        }
    }

    // the last counter with a matching id wins
    private fun findMenuItemInConfig(counterId: String): CounterEntity? {
        var counterEntity: CounterEntity? = null
        menuConfig?.foodCounters?.data?.forEach {
            if (it.id == counterId) {
                // Missing name, image or vendor become ""; missing tax rates become 0.0.
                counterEntity = CounterEntity(counterId, it.attributes?.name ?: "",
                        it.attributes?.image ?: "", it.attributes?.vendorName
                        ?: "", it.attributes?.tax?.cgst ?: 0.0, it.attributes?.tax?.sgst ?: 0.0)
            }
        }
        return counterEntity
    }

    // the last item with a matching id wins
    private fun buildCartItem(itemId: String, quantity: Int): ItemEntity? {
        var itemEntity: ItemEntity? = null
        // The item's index in the menu list is stored in the entity.
        menuConfig?.foodItems?.items?.forEachIndexed { index, item ->
            if (item.itemId == itemId) {
                // A missing availability flag counts as unavailable.
                itemEntity = ItemEntity(itemId,
                        item.attributes?.foodCounterId ?: "", item.attributes?.itemName ?: "", "", index,
                        item.attributes?.vegTagImage ?: "", quantity, item.attributes?.price ?: 0.0,
                        item.attributes?.isAvailable ?: false, item.attributes?.calories ?: "")
            }
        }
        return itemEntity
    }
}
