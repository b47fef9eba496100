/*
 * Declares what a menu screen needs from its repository on top of the cart contract. This covers
 * loading and refreshing the menu, and observing its info, loading flag and error text. It also
 * covers looking items up by id through menuItemsMap, narrowing the list by predicate, search
 * query, category or filter values, and per-item recommendations. It also takes on OrderListener
 * and redeclares getMenuItem with a non-null result, so callers through this type need no null
 * check.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.zomato.commons.network.Resource

interface MenuRepository : OrderListener, CartRepository2, MenuCartRepository {
    val menuInfo: ZMenuInfo?
    fun filterItems(predicate: (ZMenuItem) -> Boolean)
    val menuInfoLiveData: LiveData<Resource<ZMenuInfo>>
    val loadingLiveData: LiveData<Boolean>
    fun getErrorLiveData(): LiveData<String?>
    val menuItemsMap: Map<String, ZMenuItem>
    fun getRecommendedItems(): RecommendedItemsResponse?
    fun getMenuItemList(): List<ZMenuItem>
    fun loadMenu()
    fun refreshMenu()
    fun getFilterValues(value: String, filterName: String): List<String?>?
    fun getFilterName(value: String, filterName: String): String?
    val menuFilter: MenuFilter?
    fun setSearchQuery(value: String?)
    fun setCategory(value: String?)

    // What the menu page's view model (MenuCartViewModel4) asks besides
    override fun getMenuItem(itemId: String): ZMenuItem
    fun getRecommendationsFor(itemId: String, itemSlug: String): List<String>?
    fun getRecommendedTitleFor(itemId: String, itemSlug: String): String?
    fun addItemToCart(itemId: String)
    /**
     * Whether the restaurant takes orders now; the menu's steppers are enabled only then.
     */
    fun isRestaurantOpen(): Boolean
}
