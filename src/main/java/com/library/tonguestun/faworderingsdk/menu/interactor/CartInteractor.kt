/*
 * Keeps a cart of menu items, grouped by counter, in the local menu database and mirrors it in a
 * single aerobar entry. One process-wide instance is created by init and fetched by getInstance.
 * Writes go through the DAO, and then refreshCart reads every counter back, keeps those that hold
 * items and posts a replace or remove of the aerobar item to the main thread. The bar's title,
 * image and deeplink therefore follow the first non-empty counter. The bar's click handlers open
 * that deeplink or ask the SDK to drop the cart items.
 */
package com.library.tonguestun.faworderingsdk.menu.interactor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.aerobar.FoodAeroBarUtils
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.MenuDB
import com.library.tonguestun.faworderingsdk.menu.api.models.db.MenuDao as MenuDAO
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.aerobar.AeroBar
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarData

class CartInteractor private constructor(private val context: Context) : MenuInteractor {
    companion object {

        /**
         * The !! throws NullPointerException if init has not run yet.
         */
        fun getInstance(): CartInteractor {
            return instance!!
        }

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from each creating one. Later calls
         * ignore the context they pass.
         */
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) { if (instance == null) instance = CartInteractor(context) }
            }
        }

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without the lock.
         */
        @Volatile
        private var instance: CartInteractor? = null
    }

    /**
     * This is first touched by the init block below, so the fixed fields are set before
     * refreshCart changes any others.
     */
    private val aeroBarData: AeroBarData by lazy {
        AeroBarData(5)
    }

    /**
     * The database is opened on the first DAO call, not when the object is constructed.
     */
    private val menuDAO: MenuDAO by lazy {
        MenuDB.getDatabase(context).getMenuDao()
    }

    /**
     * These fields stay fixed for the bar; title, imageUrl and deeplink are filled in by each
     * refreshCart.
     */
    init {

        aeroBarData.apply {
            id = "FWMenu"
            subtitle = ResourceUtils.getString(R.string.fw_aerobar_subtitle)
            aeroBarClickListener = object : AeroBarClickListener {
                override fun onItemClicked(data: AeroBarData?) {
                    openCounter(data?.deeplink)
                }

                override fun onLeftActionClicked(data: AeroBarData?) {
                    openCounter(data?.deeplink)
                }

                override fun onRightActionClicked(data: AeroBarData?) {
                    // The cross on the right hands cart removal to the SDK rather than clearing
                    // the DAO here.
                    FoodAtWorkSDK.removeFawCartItemsIfAny()
                }
            }
            rightActionText = ResourceUtils.getString(R.string.iconfont_new_cross)
            showRightIconAction = true
        }

    }

    /**
     * Updates a menu item and refreshes the aerobar
     */
    override fun updateMenuItem(menuItem: ItemEntity, foodCounter: CounterEntity) {
        // A zero or negative quantity is treated as a removal, and no aerobar is shown on this
        // path.
        if (menuItem.quantity <= 0) {
            removeCounter(menuItem.itemId)
        } else {
            menuDAO.apply {
                // The counter row is inserted only when it is missing, so an existing counter
                // keeps its stored fields; the item is written either way.
                if (findCounter(foodCounter.id) != null) {
                    insertItem(menuItem)
                } else {
                    insertCounter(foodCounter)
                    insertItem(menuItem)
                }
            }
            // refreshCart posts its bar update to the main looper, while showAeroBar runs right
            // away on the calling thread.
            refreshCart()
            FoodAtWorkSDK.communicator.showAeroBar(aeroBarData)
        }
    }

    /**
     * Removes a menu item from the cart
     */
    fun deleteMenuItem(menuItem: ItemEntity) {
        menuDAO.deleteItem(menuItem)
    }

    /**
     * finds a menu menuItem from the cart
     */
    fun findMenuItem(id: String): ItemEntity? {
        return menuDAO.findItem(id)
    }

    /**
     * inserts a menu menuItem into the cart
     */
    fun insertMenuItem(menuItem: ItemEntity) {
        menuDAO.insertItem(menuItem)
    }

    /**
     * removes all items from a counter
     */
    override fun removeCounter(id: String) {
        menuDAO.deleteItemsForCounter(id)
        refreshCart()
    }

    /**
     * returns all the counter items from the db
     */
    fun getCounterItems() = menuDAO.getAllMenus()

    /**
     * clears everything and hides the cart
     */
    fun clearCart() {
        menuDAO.deleteAll()
        // Removal of the bar is posted to the main looper, so the DAO work above can run on any
        // thread.
        Handler(Looper.getMainLooper()).post {
            FoodAeroBarUtils.removeAeroBarItem(aeroBarData)
        }
    }

    /**
     * Removes all the counters that are closed from the cart
     */
    fun removeClosedCounters(openCounters: List<String>) {
        //Find the ids of all counters that are no longer open
        val counterIdsToBeRemoved = menuDAO.getAllMenus().mapNotNull { it.counter?.id?.takeIf { id -> id !in openCounters } }

        //Delete all these counters
        counterIdsToBeRemoved.forEach { menuDAO.deleteCounter(it) }

        //if anything was removed, we also need to refresh the cart
        if (counterIdsToBeRemoved.isNotEmpty()) refreshCart()
    }

    /**
     * refreshes the aerobar data depending on how many counters are present in db
     */
    fun refreshCart() {
        // Counters with a null or empty item list are skipped, so a counter row whose items were
        // deleted does not keep the bar visible.
        val nonFilledCounters = menuDAO.getAllMenus().filter {
            !ListUtils.isEmpty(it.items)
        }

        if (ListUtils.isEmpty(nonFilledCounters)) {
            Handler(Looper.getMainLooper()).post {
                FoodAeroBarUtils.removeAeroBarItem(aeroBarData)
            }
        } else {
            // Example: a single non-empty counter named "Cafe" gives the title "Cafe", and two or
            // more give the saved-cart header string.
            if (nonFilledCounters.size == 1) {
                aeroBarData.title = nonFilledCounters[0].counter?.counterName
            } else {
                var count = 0
                nonFilledCounters.forEach {
                    count += it.items?.size ?: 0
                }
                aeroBarData.title = ResourceUtils.getString(R.string.saved_cart_header)
            }
            // The image comes from the first non-empty counter's tagline and the deeplink from its
            // id, even when several counters exist; id "12" gives scheme + "://faw/counter/12".
            aeroBarData.imageUrl = nonFilledCounters[0].counter?.tagline
            aeroBarData.deeplink = FoodAtWorkSDK.deepLinkScheme + "://faw/counter/" + nonFilledCounters[0].counter?.id


            Handler(Looper.getMainLooper()).post {
                FoodAeroBarUtils.replaceAeroBarItem(aeroBarData)
            }
        }
    }

    /**
     * A null deeplink does nothing; otherwise the deeplink is routed from the aerobar's current
     * activity.
     */
    private fun openCounter(id: String?) {
        if (id != null) {
            DeepLinkRouter2.openDeepLink(AeroBar.getInstance().currentActivity, id)
        }
    }
}
