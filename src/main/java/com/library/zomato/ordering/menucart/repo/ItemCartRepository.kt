/*
 * Wraps a MenuCartRepository for customising one menu item, forwarding each member it does not
 * override to repo. It holds one nullable slot per customisation group: addCustomisedItem fills a
 * slot and removeItem clears it, each posting the slot index to selectedIndex and reporting to the
 * tracker. Totals sum the filled slots only. syncGroupSelections, run once the slots are chosen,
 * writes them back into the item's groups and then adds the item to the wrapped cart.
 */
package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.tracking.CartTracker
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.orEmpty
import com.zomato.zdatakit.restaurantModals.PickupAddress
import kotlin.collections.filterNotNull
import kotlin.collections.getOrNull
import kotlin.collections.firstOrNull

/**
 * Overrides apply only to callers of this object; repo's own code still uses its own members.
 */
class ItemCartRepository(val itemId: String, private val repo: MenuCartRepository, private val trackingInterface: CartTracker) : MenuCartRepository by repo {
    /**
     * Empty until a slot changes, then the index of the last slot filled or cleared.
     */
    val selectedIndex: LiveData<Int> = MutableLiveData()

    val menuItem: ZMenuItem
    val cartItems: ArrayList<ZMenuItem?>

    init {
        menuItem = ZMenuItem(getMenuItem(itemId), 1, true)
        // One slot per customisation group, empty until an item is chosen
        cartItems = ArrayList<ZMenuItem?>().apply {
            // groupCount reads menuItem, which is set just above: three groups give [null, null,
            // null] and null groups give an empty list.
            for (i in 0 until groupCount) {
                add(null)
            }
        }
    }

    val groupCount: Int
        get() = menuItem.groups?.size ?: 0

    /**
     * Fills the slot for group index with the chosen item and marks it selected. The quantity
     * argument is ignored and quantity is always forced to 1. index must be inside 0 until
     * groupCount, or the set throws.
     */
    override fun addCustomisedItem(menuItem: ZMenuItem, index: Int, quantity: Int) {
        menuItem.isSelected = true
        menuItem.quantity = 1
        menuItem.totalPrice = MenuCartHelper.calculateTotalPrice(menuItem)
        cartItems[index] = menuItem
        (selectedIndex as? MutableLiveData)?.value = index
        trackingInterface.trackSubItem(resId, itemId, menuItem, index, isPickupMode)
    }

    override fun getMenuItem(itemId: String): ZMenuItem? = repo.getMenuItem(itemId)

    override fun getItemByIdAndVariant(itemId: String, variantId: String?): ZMenuItem? = repo.getItemByIdAndVariant(itemId, variantId)

    override fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem? {
        // An out-of-range index, a group without items or no id match falls back to repo's lookup
        // by id.
        return menuItem.groups.getOrNull(groupIndex)?.items?.firstOrNull { it?.id == itemId }
                ?: getMenuItem(itemId)
    }

    // Sum of (price - discount) over the chosen items, reduced by the discount rate when one applies
    val cartTotalAfterDiscount: Double
        get() {
        return cartItems.filterNotNull().sumOf {
            it.totalPrice - it.discountValue
        }.let {
            // Example: filled slots priced 200 with discount 20 and 100 with discount 0 sum to
            // 280; a rate of 0.1 gives 252, while a rate of 0 or less leaves 280.
            if (discountRate > 0) {
                it * (1 - discountRate)
            } else {
                it
            }
        }
    }

    /**
     * Gross sum without item discounts or the rate: the same two slots give 300.
     */
    override val cartItemsTotal: Double
        get() = cartItems.filterNotNull().sumOf { it.totalPrice }

    fun removeItem(id: String, index: Int) {
        // A wrong id or an out-of-range index changes nothing: no slot is cleared, nothing is
        // posted to selectedIndex and nothing is tracked.
        if (cartItems.getOrNull(index)?.id == id) {
            val removedItem = cartItems[index]
            cartItems[index] = null
            (selectedIndex as? MutableLiveData)?.value = index
            if (removedItem != null) {
                trackingInterface.untrackSubItem(resId, this@ItemCartRepository.itemId, removedItem, index, isPickupMode)
            }
        }
    }

    // Writes the chosen items back into their groups, deselects the rest and adds the item to the cart
    fun syncGroupSelections() {
        var groupIndex = 0
        // Slot i belongs to group i; the item matching slot i's id is replaced by the slot's own
        // instance and the others are deselected, so an empty slot deselects the group's items
        // that have an id.
        for (group in menuItem.groups) {
            group.items?.forEachIndexed { index, item ->
                if (item.id == cartItems.getOrNull(groupIndex)?.id) {
                    group.items[index] = cartItems[groupIndex]
                } else {
                    item.isSelected = false
                }
            }

            groupIndex += 1
        }
        menuItem.isSelected = true
        // Set first so the item enters the cart priced at the gross slot sum, 300 in the example
        // above.
        menuItem.totalPrice = cartItemsTotal
        // Adds one unit through repo's setItemQuantity.
        repo.setItemQuantity(menuItem, 1)
        trackingInterface.trackItemSearchForOrderType(resId, menuItem, initModel.searchQuery.orEmpty(),
                !isDeliveryMode, initModel.orderType)
    }
}
