/*
 * Declares the state and operations a cart must offer. This covers the restaurant and user, and
 * the ordered items held in cartMap and published through cartItemsLiveData and itemCountLiveData.
 * It also covers the charges and savings that make up the bill (delivery fee, tip, packaging,
 * discounts, gold plan), the order mode (delivery, pickup, takeaway, scheduled) and the payment,
 * voucher, credit and gold providers. Mutating calls such as addOrderItem, setItemQuantity,
 * removeItem and clearCart sit beside read-only totals like payableTotal and cartSavings. Each
 * implementation decides how item changes reach those totals and the LiveData streams.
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
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.zdatakit.restaurantModals.PickupAddress
import kotlin.Pair

interface CartRepository2 {
    val initModel: MenuCartInitModel
    val resId: Int
    /**
     * A val, so the map reference is fixed, but as a HashMap of ArrayLists its entries and lists
     * can still be changed by any holder of the interface.
     */
    val cartMap: HashMap<String, ArrayList<OrderItem>>
    var otOfCacheModel: OtOfCacheModel?
    var showPinFlag: Boolean

    /**
     * A tip chosen before the cart loaded, applied on the next refresh.
     */
    var pendingTip: Double?

    /**
     * Weight cap of the order; 0 means none.
     */
    var maxWeight: Double

    /**
     * Menu flags the menu sets from its ZMenuInfo (ivr_verification_flag, accepting orders below the
     * minimum with a delivery charge, item images in the cart).
     */
    var isIvrVerificationEnabled: Boolean
    var isDeliveryFeeApplicable: Boolean
    var isItemImageEnabled: Boolean
    var discountAmount: Double
    var savings: Double
    var deliveryFee: Double
    var restaurant: Restaurant?
    var instructionData: String?
    var postbackParams: String?
    var maxItems: Int
    val itemCount: Int
    val synced: Boolean
    var deliveryNote: String?
    var couponCode: String?
    var addressLabel: String?
    val sessionId: String?
    val checkedPositions: SparseBooleanArray
    var scheduledOrder: Boolean
    var isCartLocked: Boolean
    var cityId: Int?
    var takeaway: Boolean
    var tip: Double
    var packagingCharge: Double
    var addressResult: AddressResultModel
    var displayName: String
    var pickupAddress: PickupAddress?
    var pickupEnabled: Boolean
    val cartItemsLiveData: LiveData<ArrayList<OrderItem>>
    var user: User?
    val goldStateLiveValue: Double
    val itemDiscount: Double
    val goldStateLiveData: LiveData<Pair<GoldState, Int>>
    val itemCountLiveData: LiveData<Int>
    val paymentDataProvider: PaymentDataProvider
    val promoProvider: VoucherDataProvider
    val zomatoCreditsProvider: ZomatoCreditDataProvider
    val goldDataProvider: GoldDataProvider
    val goldLoadingLiveData: LiveData<Event<Boolean>>
    var goldPlan: GoldPlanResult?

    /**
     * Sum of item prices before the offer discount.
     */
    val cartItemsTotal: Double
    val currencySymbol: String
    val isCurrencySuffixed: Boolean
    val isOnlinePaymentAllowed: Boolean
    val isPickupMode: Boolean
    val isSavingsBeyondGold: Boolean
    var deliveryAlias: String
    var calculateCartExtras: List<CalculateCartExtra>?
    val isGoldApplied: Boolean

    /**
     * ItemCartRepository reads this as a fraction and applies it only when above 0: a rate of 0.25
     * turns a total of 400 into 300.
     */
    val discountRate: Double
    /**
     * ItemCartRepository passes the negation of this to tracking as its order-type flag.
     */
    val isDeliveryMode: Boolean
    val isCartEmpty: Boolean
    val isOrderTypeAvailable: Boolean

    fun payableTotal(): Double
    fun updateGoldPlan(result: GoldPlanResult?)
    fun setGoldState(goldState: GoldState?)
    /**
     * ItemCartRepository.syncGroupSelections calls this with quantity 1 once a customised item's
     * groups are filled, which is how that item enters the cart.
     */
    fun setItemQuantity(menuItem: ZMenuItem, quantity: Int)

    /**
     * When no quantity is given, one unit is added.
     */
    fun addOrderItem(orderItemToAdd: OrderItem, quantity: Int = 1)
    fun removeOrderItem(orderItemToRemove: OrderItem)
    fun setItemCount(orderSubTotal: Int, goldMemberCount: Int)
    fun cartSavings(): Double
    fun getOrderItemById(itemId: String): OrderItem?
    fun isGoldMember(): Boolean
    fun minOrderAmount(): Double
    /**
     * ItemCartRepository adds an overload taking a slot index; this one-argument form is not
     * overridden there and goes straight to the wrapped repository.
     */
    fun removeItem(id: String)
    fun isAddressValid(addressResultModel: AddressResultModel, checkFromProvider: Boolean): Boolean
    fun isSingleServe(): Boolean
    fun refreshCart()
    fun getTotalWeight(): Double
    fun setInstructions(instructionsMap: List<InstructionData>?)
    fun clearCart()
    fun goldSavingsDiff(): Double
}
