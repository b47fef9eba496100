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
 * Per-item repository for the customisation flow. It keeps one selection slot per group of a
 * single menu item and passes every other cart call straight through to repo.
 */
class ItemCartRepository(private val itemId: String, private val repo: MenuCartRepository, private val trackingInterface: CartTracker) : MenuCartRepository {
    /**
     * Declared as LiveData and written through a cast to MutableLiveData. It emits the slot index
     * after every add or remove, so observers can refresh just that group.
     */
    private val selectedIndex: LiveData<Int> = MutableLiveData()

    private val menuItem: ZMenuItem
    private val cartItems: ArrayList<ZMenuItem?>

    init {
        // The item is looked up through repo. If that lookup returns null, ZMenuItem gets null as
        // its source, and the group count may then be 0.
        menuItem = ZMenuItem(getMenuItemById(itemId), 1, true)
        // One slot per customisation group, empty until an item is chosen
        cartItems = ArrayList<ZMenuItem?>().apply {
            // getGroupCount reads menuItem, so menuItem must be assigned before this loop runs.
            // Example: an item with 3 groups starts as [null, null, null].
            for (i in 0 until getGroupCount()) {
                add(null)
            }
        }
    }

    fun getItemId(): String = itemId

    fun getSelectedIndex(): LiveData<Int> = selectedIndex

    fun getMenuItem(): ZMenuItem = menuItem

    fun getCartItems(): ArrayList<ZMenuItem?> = cartItems

    fun getGroupCount(): Int = menuItem.groups?.size ?: 0

    /**
     * Fills the slot for group index with the chosen item and marks it selected. The quantity
     * argument is ignored and quantity is always forced to 1. index must be inside 0 until
     * getGroupCount(), or the set throws.
     */
    override fun addCustomisedItem(menuItem: ZMenuItem, index: Int, quantity: Int) {
        menuItem.isSelected = true
        menuItem.quantity = 1
        // The price is computed after quantity is set to 1, so the stored total is for a single
        // unit.
        menuItem.totalPrice = MenuCartHelper.computePrice(menuItem)
        cartItems[index] = menuItem
        (selectedIndex as? MutableLiveData)?.value = index
        trackingInterface.trackSubItem(getPersonCount(), itemId, menuItem, index, isPickupMode())
    }

    override fun getMenuItemById(itemId: String): ZMenuItem? = repo.getMenuItemById(itemId)

    override fun getItemByIdAndVariant(itemId: String, variantId: String?): ZMenuItem? = repo.getItemByIdAndVariant(itemId, variantId)

    /**
     * Looks in the given group first and falls back to a menu-wide lookup by id. An out-of-range
     * groupIndex therefore does not throw; it goes straight to the fallback.
     */
    override fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem? {
        return menuItem.groups.getOrNull(groupIndex)?.items?.firstOrNull { it?.id == itemId }
                ?: getMenuItemById(itemId)
    }

    // Sum of (price - discount) over the chosen items, reduced by the discount rate when one applies
    override fun getCartTotalAfterDiscount(): Double {
        // Empty slots are skipped, so an item with no selections totals 0.0.
        return cartItems.filterNotNull().sumOf {
            it.totalPrice - it.discountValue
        }.let {
            // Example: items priced 200 and 100 with discounts 20 and 0 give 280. At a rate of 0.1
            // that becomes 252. A rate of 0 or below leaves the sum unchanged.
            if (getDiscountRate() > 0) {
                it * (1 - getDiscountRate())
            } else {
                it
            }
        }
    }

    /**
     * The plain sum of totalPrice over filled slots, with no discounts applied.
     * syncGroupSelections uses it as the item's price.
     */
    override fun getCartItemsTotal(): Double = cartItems.filterNotNull().sumOf { it.totalPrice }

    /**
     * Clears the slot only when it holds the item with this id. A stale id, or an index out of
     * range, is a no-op: nothing is emitted and nothing is tracked.
     */
    fun removeItem(id: String, index: Int) {
        if (cartItems.getOrNull(index)?.id == id) {
            val removedItem = cartItems[index]
            cartItems[index] = null
            (selectedIndex as? MutableLiveData)?.value = index
            if (removedItem != null) {
                trackingInterface.untrackSubItem(getPersonCount(), this@ItemCartRepository.itemId, removedItem, index, isPickupMode())
            }
        }
    }

    // Writes the chosen items back into their groups, deselects the rest and adds the item to the cart
    fun syncGroupSelections() {
        // Groups and slots are matched by position, so the order of groups must stay the same as
        // when cartItems was built.
        var groupIndex = 0
        for (group in menuItem.groups) {
            group.items?.forEachIndexed { index, item ->
                if (item.id == cartItems.getOrNull(groupIndex)?.id) {
                    // Puts the exact selected instance back into the group, so the selection state
                    // and price set by addCustomisedItem are carried along.
                    group.items[index] = cartItems[groupIndex]
                } else {
                    item.isSelected = false
                }
            }

            groupIndex += 1
        }
        menuItem.isSelected = true
        // The price is set from the chosen sub-items before the item is added. The discounted
        // total is not used here.
        menuItem.totalPrice = getCartItemsTotal()
        // Goes through repo's addMenuItemInCart default index of 1.
        repo.addMenuItemInCart(menuItem)
        // Tracking is sent only after the item has been added to the cart. The order type is
        // passed as not-delivery rather than as a pickup flag.
        trackingInterface.trackItemSearchForOrderType(getPersonCount(), menuItem, getCartModel().searchQuery.orEmpty(),
                !isDeliveryMode(), getCartModel().orderType)
    }

    override fun getOtOfCacheModel(): OtOfCacheModel = repo.getOtOfCacheModel()

    override fun getMenuProvider(): PaymentDataProvider = repo.getMenuProvider()

    override fun getPickupAddress(): PickupAddress? = repo.getPickupAddress()

    override fun getPersonCount(): Int = repo.getPersonCount()

    override fun getRestaurant(): Restaurant? = repo.getRestaurant()

    override fun getServiceCharge(): Double? = repo.getServiceCharge()

    override fun getCartItemsMap(): HashMap<String, ArrayList<OrderItem>> = repo.getCartItemsMap()

    override fun getSelectedAddress(): AddressResultModel = repo.getSelectedAddress()

    override fun getIsDeliverable(): Boolean? = repo.getIsDeliverable()

    override fun getCartCount(): LiveData<Int> = repo.getCartCount()

    override fun getCurrencyCode(): String = repo.getCurrencyCode()

    override fun getCartItemsLiveData(): LiveData<ArrayList<OrderItem>> = repo.getCartItemsLiveData()

    override fun getUser(): User? = repo.getUser()

    override fun getCartToken(): String? = repo.getCartToken()

    override fun getCartSource(): String? = repo.getCartSource()

    override fun getCartType(): Int = repo.getCartType()

    override fun getCartProvider(): ZomatoCreditDataProvider = repo.getCartProvider()

    override fun getCartCountValue(): Int = repo.getCartCountValue()

    override fun getSubtotal(): Double = repo.getSubtotal()

    override fun getDeliveryFee(): Double = repo.getDeliveryFee()

    override fun getTax(): Double = repo.getTax()

    override fun getDiscount(): Double = repo.getDiscount()

    override fun getPackagingCharge(): Double = repo.getPackagingCharge()

    override fun getTip(): Double = repo.getTip()

    override fun getCuratorModel(): CuratorModel? = repo.getCuratorModel()

    override fun setSubtotal(subtotal: Double) = repo.setSubtotal(subtotal)

    override fun setCartCount(count: Int) = repo.setCartCount(count)

    override fun setItemCount(i: Int, quantity: Int) = repo.setItemCount(i, quantity)

    override fun removeOrderItem(orderItemToRemove: OrderItem) = repo.removeOrderItem(orderItemToRemove)

    override fun addOrderItemInCart(orderItemToAdd: OrderItem, index: Int) {
        return repo.addOrderItemInCart(orderItemToAdd, index)
    }

    override fun setRestaurant(restaurant: Restaurant?) = repo.setRestaurant(restaurant)

    override fun setUser(user: User?) = repo.setUser(user)

    override fun addMenuItemInCart(menuItem: ZMenuItem, index: Int) {
        return repo.addMenuItemInCart(menuItem, index)
    }

    override fun setGoldPlan(goldPlanDataModel: GoldPlanResult?) = repo.setGoldPlan(goldPlanDataModel)

    override fun setGoldState(goldState: GoldState?) = repo.setGoldState(goldState)

    override fun setOtOfCache(otOfCacheModel: OtOfCacheModel?) = repo.setOtOfCache(otOfCacheModel)

    override fun setSelectedAddress(selectedAddress: AddressResultModel) = repo.setSelectedAddress(selectedAddress)

    override fun setPickupAddress(address: PickupAddress?) = repo.setPickupAddress(address)

    override fun setIsDeliverable(deliverable: Boolean?) = repo.setIsDeliverable(deliverable)

    override fun setServiceCharge(serviceCharge: Double?) = repo.setServiceCharge(serviceCharge)

    override fun setCartCountValue(cartCountValue: Int?) = repo.setCartCountValue(cartCountValue)

    override fun setCalculateCartExtras(extras: List<CalculateCartExtra>?) = repo.setCalculateCartExtras(extras)

    override fun isAddressValid(addressResultModel: AddressResultModel, forPickup: Boolean): Boolean = repo.isAddressValid(addressResultModel, forPickup)

    override fun setIsActive(value: Boolean) = repo.setIsActive(value)

    override fun isGoldMember(): Boolean = repo.isGoldMember()

    override fun isDeliveryMode(): Boolean = repo.isDeliveryMode()

    override fun isOnlinePaymentAllowed(): Boolean = repo.isOnlinePaymentAllowed()

    override fun isCartLocked(): Boolean = repo.isCartLocked()

    override fun isCartEmpty(): Boolean = repo.isCartEmpty()

    override fun isPickupMode(): Boolean = repo.isPickupMode()

    override fun isGoldApplied(): Boolean = repo.isGoldApplied()

    override fun isPickupOnly(): Boolean = repo.isPickupOnly()

    override fun clearCart() = repo.clearCart()

    override fun refreshCart() = repo.refreshCart()

    override fun setTip(tip: Double) = repo.setTip(tip)

    override fun setCurrencySymbol(currencySymbol: String?) = repo.setCurrencySymbol(currencySymbol)

    override fun setInstructions(instructions: List<InstructionData>?) = repo.setInstructions(instructions)

    override fun setIsPriceUpdated(value: Boolean) = repo.setIsPriceUpdated(value)

    override fun getCalculateCartExtras(): MutableList<CalculateCartExtra> = repo.getCalculateCartExtras()

    override fun isCustomisable(): Boolean = repo.isCustomisable()

    override fun setDiscount(discount: Double) = repo.setDiscount(discount)

    override fun setCartTokenValue(cartToken: String) = repo.setCartTokenValue(cartToken)

    override fun setIsCartLocked(value: Boolean) = repo.setIsCartLocked(value)

    override fun setPackagingCharge(packagingCharge: Double) = repo.setPackagingCharge(packagingCharge)

    override fun setCartSource(cartSource: String?) = repo.setCartSource(cartSource)

    override fun setIsFreeDelivery(value: Boolean) = repo.setIsFreeDelivery(value)

    override fun setDeliveryFee(deliveryFee: Double) = repo.setDeliveryFee(deliveryFee)

    override fun setCartType(cartType: String?) = repo.setCartType(cartType)

    override fun getCartTitle(): String? = repo.getCartTitle()

    override fun setCartTitle(cartTitle: String?) = repo.setCartTitle(cartTitle)

    override fun getDiscountRate(): Double = repo.getDiscountRate()

    override fun setCartSessionId(cartSessionId: String) = repo.setCartSessionId(cartSessionId)

    override fun getOrderProvider(): VoucherDataProvider = repo.getOrderProvider()

    override fun getOrderItemById(itemId: String): OrderItem? = repo.getOrderItemById(itemId)

    override fun getCartSizeValue(): Int? = repo.getCartSizeValue()

    override fun setCartItemId(id: String) = repo.setCartItemId(id)

    override fun getCurrencySymbol(): String? = repo.getCurrencySymbol()

    override fun getCurrencySuffix(): String? = repo.getCurrencySuffix()

    override fun isCurrencySuffixed(): Boolean = repo.isCurrencySuffixed()

    override fun getCheckedItems(): SparseBooleanArray = repo.getCheckedItems()

    override fun getCartStateProvider(): GoldDataProvider? = repo.getCartStateProvider()

    override fun getWalletBalance(): Double = repo.getWalletBalance()

    override fun getGoldPlan(): GoldPlanResult? = repo.getGoldPlan()

    override fun getGoldStateLiveData(): LiveData<kotlin.Pair<GoldState, Int>> = repo.getGoldStateLiveData()

    override fun getEventLiveData(): LiveData<Event<Boolean>> = repo.getEventLiveData()

    override fun getCartModel(): MenuCartInitModel = repo.getCartModel()

    override fun isCartFull(): Boolean = repo.isCartFull()

    override fun isCartLoading(): Boolean = repo.isCartLoading()

    override fun isCheckoutEnabled(): Boolean = repo.isCheckoutEnabled()

    override fun isPriceChanged(): Boolean = repo.isPriceChanged()

    override fun getMinOrderValue(): Double = repo.getMinOrderValue()

    override fun getLocalityName(): String? = repo.getLocalityName()

    override fun getAmountDue(): Double = repo.getAmountDue()
}
