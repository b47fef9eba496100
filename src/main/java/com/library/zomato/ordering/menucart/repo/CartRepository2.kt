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
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.zdatakit.restaurantModals.PickupAddress
import kotlin.Pair

/**
 * Cart state and totals shared by the cart repositories. Implementations either own this state or
 * delegate it.
 */
interface CartRepository2 {
    fun getOtOfCacheModel(): OtOfCacheModel
    fun getMenuProvider(): PaymentDataProvider
    fun getPickupAddress(): PickupAddress?
    fun getPersonCount(): Int
    fun getRestaurant(): Restaurant?
    fun getServiceCharge(): Double?
    fun getCartItemsMap(): HashMap<String, ArrayList<OrderItem>>
    fun getSelectedAddress(): AddressResultModel
    fun getIsDeliverable(): Boolean?
    fun getCartCount(): LiveData<Int>
    fun getCurrencyCode(): String
    fun getCartItemsLiveData(): LiveData<ArrayList<OrderItem>>
    fun getUser(): User?
    fun getCartToken(): String?
    fun getCartSource(): String?
    fun getCartType(): Int
    fun getCartProvider(): ZomatoCreditDataProvider
    fun getCartCountValue(): Int
    fun getSubtotal(): Double
    fun getDeliveryFee(): Double
    fun getTax(): Double
    fun getDiscount(): Double
    fun getPackagingCharge(): Double
    fun getTip(): Double
    /**
     * Sum of the selected items after their per-item discounts and the discount rate.
     */
    fun getCartTotalAfterDiscount(): Double

    /**
     * Sum of item prices before any discount.
     */
    fun getCartItemsTotal(): Double

    fun setSubtotal(subtotal: Double)
    fun setCartCount(count: Int)
    fun setItemCount(i: Int, quantity: Int)
    fun removeOrderItem(orderItemToRemove: OrderItem)
    /**
     * When no index is given, it defaults to 1.
     */
    fun addOrderItemInCart(orderItemToAdd: OrderItem, index: Int = 1)
    fun setRestaurant(restaurant: Restaurant?)
    fun setUser(user: User?)
    /**
     * Defaults to index 1. ItemCartRepository relies on this default when it adds a customised
     * item.
     */
    fun addMenuItemInCart(menuItem: ZMenuItem, index: Int = 1)
    fun setGoldPlan(goldPlanDataModel: GoldPlanResult?)
    fun setGoldState(goldState: GoldState?)
    fun setOtOfCache(otOfCacheModel: OtOfCacheModel?)
    fun setSelectedAddress(selectedAddress: AddressResultModel)
    fun setPickupAddress(address: PickupAddress?)
    fun setIsDeliverable(deliverable: Boolean?)
    fun setServiceCharge(serviceCharge: Double?)
    fun setCartCountValue(cartCountValue: Int?)
    fun setCalculateCartExtras(extras: List<CalculateCartExtra>?)
    fun isAddressValid(addressResultModel: AddressResultModel, forPickup: Boolean): Boolean
    fun setIsActive(value: Boolean)
    fun isGoldMember(): Boolean
    fun isDeliveryMode(): Boolean
    fun isOnlinePaymentAllowed(): Boolean
    fun isCartLocked(): Boolean
    fun isCartEmpty(): Boolean
    fun isPickupMode(): Boolean
    fun isGoldApplied(): Boolean
    fun isPickupOnly(): Boolean
    fun clearCart()
    fun refreshCart()
    fun setTip(tip: Double)
    fun setCurrencySymbol(currencySymbol: String?)
    fun setInstructions(instructions: List<InstructionData>?)
    fun setIsPriceUpdated(value: Boolean)
    fun getCalculateCartExtras(): MutableList<CalculateCartExtra>
    fun setDiscount(discount: Double)
    fun setCartTokenValue(cartToken: String)
    fun setIsCartLocked(value: Boolean)
    fun setPackagingCharge(packagingCharge: Double)
    fun setCartSource(cartSource: String?)
    fun setIsFreeDelivery(value: Boolean)
    fun setDeliveryFee(deliveryFee: Double)
    fun setCartType(cartType: String?)
    fun getCartTitle(): String?
    fun setCartTitle(cartTitle: String?)
    /**
     * A fraction that is applied as total * (1 - rate). It only takes effect when it is above 0.
     */
    fun getDiscountRate(): Double
    fun setCartSessionId(cartSessionId: String)
    fun getOrderProvider(): VoucherDataProvider
    fun getOrderItemById(itemId: String): OrderItem?
    fun getCartSizeValue(): Int?
    fun setCartItemId(id: String)
    fun getCurrencySymbol(): String?
    fun getCurrencySuffix(): String?
    fun isCurrencySuffixed(): Boolean
    fun getCheckedItems(): SparseBooleanArray
    fun getCartStateProvider(): GoldDataProvider?
    fun getWalletBalance(): Double
    fun getGoldPlan(): GoldPlanResult?
    fun getGoldStateLiveData(): LiveData<Pair<GoldState, Int>>
    fun getEventLiveData(): LiveData<Event<Boolean>>
    fun getCartModel(): MenuCartInitModel
    fun isCartFull(): Boolean
    fun isCartLoading(): Boolean
    fun isCheckoutEnabled(): Boolean
    fun isPriceChanged(): Boolean
    fun getMinOrderValue(): Double
    fun getLocalityName(): String?
    fun getAmountDue(): Double
}
