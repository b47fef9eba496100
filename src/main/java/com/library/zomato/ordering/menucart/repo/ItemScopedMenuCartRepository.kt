/*
 * Wraps another MenuCartRepository and narrows it to one item id. Every interface member is
 * forwarded unchanged to repo through delegation, so the cart state stays owned by the wrapped
 * repository. The one addition reads that shared cart's order entries for the fixed itemId.
 */
package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.zdatakit.restaurantModals.PickupAddress

class ItemScopedMenuCartRepository(val itemId: String, private val repo: MenuCartRepository) :
    MenuCartRepository by repo {

    /**
     * cartMap resolves to repo's map through delegation and is keyed by item id; the result is
     * null when the cart has no entry for itemId.
     */
    fun getItemOrders(): ArrayList<OrderItem>? {
        return cartMap[itemId]
    }
}
