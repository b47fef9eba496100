package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.zomato.commons.network.Resource

/**
 * A full menu repository. It loads menu data, filters it and searches it, and also exposes cart
 * state through the cart interfaces.
 */
interface MenuRepository : OrderListener, CartRepository2, MenuCartRepository {
    fun getMenuInfo(): ZMenuInfo?
    fun filterItems(predicate: (ZMenuItem?) -> Boolean)
    fun getMenuInfoLiveData(): LiveData<Resource<ZMenuInfo?>>
    fun getLoadingLiveData(): LiveData<Boolean>
    fun getErrorLiveData(): LiveData<String?>
    fun getMenuItemsMap(): Map<String?, ZMenuItem?>?
    fun getRecommendedItems(): RecommendedItemsResponse?
    fun getMenuItemList(): List<ZMenuItem?>
    /**
     * loadMenu and refreshMenu report their progress through the menu-info, loading and error
     * LiveData above.
     */
    fun loadMenu()
    fun refreshMenu()
    fun getFilterValues(value: String, filterName: String): List<String?>?
    fun getFilterName(value: String, filterName: String): String?
    fun getMenuFilter(): MenuFilter?
    fun setSearchQuery(value: String?)
    fun setCategory(value: String?)
}
