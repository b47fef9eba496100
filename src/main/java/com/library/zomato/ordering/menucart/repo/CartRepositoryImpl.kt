/*
 * Keeps one restaurant cart in memory and works out its prices, gold state and saved copy. The
 * cart is a map from item id to a list of OrderItem variants. Adds and removes go through
 * addToCart and removeFromCart, which find the matching variant, change its quantity and then
 * re-price through updateItemPricing. Gold state lives in goldStateLive as a (GoldState, Int)
 * pair. syncGoldCart reads the old state from that pair, so each gold change calls it before
 * writing the new pair, then emits loading events through notifyGoldTransition. Totals, savings
 * and the payable amount are computed on demand from cartMap.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.TextUtils
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCart
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.CartPriceCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.zdatakit.restaurantModals.PickupAddress
import kotlin.math.max
import kotlin.math.min

open class CartRepositoryImpl(override val initModel: MenuCartInitModel) : CartRepository2 {

    /**
     * Keyed by OrderItem.item_id, and each list holds the variants of that item. LinkedHashMap
     * keeps the order in which ids were first added. cartMap returns this same map, not a copy.
     */
    val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>> = LinkedHashMap()

    override val cartMap: HashMap<String, ArrayList<OrderItem>>
        get() = selectedItems
    override var otOfCacheModel: OtOfCacheModel? = null
    override var showPinFlag: Boolean = false
    override var pendingTip: Double? = null
    override var maxWeight: Double = 0.0
    override var isIvrVerificationEnabled: Boolean = false
    override var isDeliveryFeeApplicable: Boolean = false
    override var isItemImageEnabled: Boolean = false
    override var discountAmount: Double = 0.0
    override var savings: Double = 0.0
    override var deliveryFee: Double = 0.0

    override var restaurant: Restaurant? = null
    override var instructionData: String? = initModel.instructionData
    override var postbackParams: String? = null

    override val resId: Int
        get() = initModel.resId

    override var maxItems: Int = initModel.maxItems

    override val itemCount: Int
        get() {
            // Sums quantity over every variant of every id: lists [2, 1] and [3] give 6.
            var count = 0
            cartMap.values.forEach { orderItems ->
                var sum = 0
                orderItems.forEach {
                    sum += it.quantity
                }
                count += sum
            }
            return count
        }

    override val synced: Boolean = false
    override var deliveryNote: String? = ""
    override var couponCode: String? = ""
    override var addressLabel: String? = ""
    override val sessionId: String? = null
    override val checkedPositions: SparseBooleanArray = SparseBooleanArray()
    override var scheduledOrder: Boolean = false
    override var isCartLocked: Boolean = false

    /**
     * Falls back to 0 when the init model carries no city id, so this starts non-null even though
     * its type allows null.
     */
    override var cityId: Int? = initModel.cityId ?: 0

    override var takeaway: Boolean = initModel.isTakeaway

    override var tip: Double = 0.0
    override var packagingCharge: Double = 0.0
    override var addressResult: AddressResultModel = AddressResultModel(null, null, null, LocationKit.getZomatoLocation())

    override var displayName: String = initModel.displayName.orEmpty()
    private var cartExtras: List<CalculateCartExtra>? = null
    /**
     * Set to true by addOrderItem and never reset here; isDeliveryMode returns it directly.
     */
    private var itemAdded: Boolean = false

    override var pickupAddress: PickupAddress? = null
    override var pickupEnabled: Boolean = false

    /**
     * Receives the variant list of the item id just added or removed, posted with postValue so
     * those calls may come from any thread.
     */
    val cartItemsLive: MutableLiveData<ArrayList<OrderItem>> = MutableLiveData()

    override val cartItemsLiveData: LiveData<ArrayList<OrderItem>>
        get() = cartItemsLive

    override var user: User? = null

    override val goldStateLiveValue: Double
        get() {
            // With gold unlocked, the total comes from GoldCartCalculator without a plan.
            // Otherwise it is the plain gold-aware total minus the first-item total.
            if (isGoldApplied) {
                return GoldCartCalculator.getTotalCost(cartMap, null)
            } else {
                return calculateGoldTotal(cartMap, null) - firstItemTotal()
            }
        }

    override val itemDiscount: Double
        get() {
            return calculateGoldTotal(cartMap, goldPlan)
        }

    val goldStateLive: MutableLiveData<Pair<GoldState, Int>> = MutableLiveData()
    override val goldStateLiveData: LiveData<Pair<GoldState, Int>>
        get() {
            return goldStateLive
        }

    val itemCountLive: MutableLiveData<Int> = MutableLiveData()
    override val itemCountLiveData: LiveData<Int>
        get() {
            return itemCountLive
        }

    val goldLoadingLive: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override val paymentDataProvider: PaymentDataProvider = PaymentDataProvider()
    override val promoProvider: VoucherDataProvider = VoucherDataProvider()
    override val zomatoCreditsProvider: ZomatoCreditDataProvider = ZomatoCreditDataProvider()
    override val goldDataProvider: GoldDataProvider = GoldDataProvider()

    override val goldLoadingLiveData: LiveData<Event<Boolean>>
        get() = goldLoadingLive

    override var goldPlan: GoldPlanResult? = null

    /**
     * Null until some call writes a pair into goldStateLive; applyGoldState and isGoldApplied
     * depend on it.
     */
    private val currentGoldState: GoldState?
        get() = goldStateLive.value?.first

    override val cartItemsTotal: Double
        get() {
            // When gold is unlocked, the plan-based gold cost replaces the box-aware total, and
            // the first-item total is not subtracted.
            if (isGoldApplied) {
                return GoldCartCalculator.getTotalCost(cartMap, goldPlan)
            }

            val cartTotal = CartPriceCalculator.calculateCartTotalWithBox(cartMap, goldPlan)
            return cartTotal - firstItemTotal()
        }

    /**
     * Net amount to pay. With gold unlocked, it is the gold total including the plan. Otherwise it
     * takes the cart total without a plan, minus the first-item total. A positive offer rate is
     * then applied as a percentage once the minimum order is met. Below that, the summed item
     * discounts are subtracted instead. Any gold plan cost is added last.
     */
    override fun payableTotal(): Double {
        if (isGoldApplied) {
            return calculateGoldTotal(cartMap, goldPlan)
        }

        val total = calculateGoldTotal(cartMap, null)
        val finalAmount = total - firstItemTotal()

        val cost = goldPlan?.cost ?: 0.0
        val discountRate = this.discountRate

        // With finalAmount 500, rate 0.2 and minimum 300, this gives 500 × 0.8 = 400. With
        // finalAmount 200, the rate is skipped and 200 minus the item discount total is used.
        val orderAmount =
            if (discountRate > 0 && finalAmount >= minOrderAmount()) finalAmount * (1 -
                discountRate) else finalAmount - CartPriceCalculator.calculateDiscountTotal(
                cartMap
            )
        return orderAmount + cost
    }

    override val isPickupMode: Boolean
        get() = restaurant?.isPickupFlow ?: false

    override val currencySymbol: String
        get() = restaurant?.currency ?: initModel.currency.orEmpty()

    override val isCurrencySuffixed: Boolean
        get() = restaurant?.isCurrencySuffix ?: !initModel.is_prefix

    /**
     * The single-serve (quick meals) cart: it opens with its order already in the init model.
     */
    override val isOnlinePaymentAllowed: Boolean
        get() = isSingleServe()

    /**
     * Stores the plan, derives the gold state it implies for the current cart, and publishes that
     * state.
     */
    override fun updateGoldPlan(result: GoldPlanResult?) {
        goldPlan = result

        val oldGoldState = currentGoldState
        var newGoldState = GoldCartCalculator.getGoldStateForPlan(this.goldPlan, cartMap, discountAmount)

        // Second value of the published pair: 5 when a plan is present, otherwise 6.
        val source = if (isGoldMember()) {
            5
        } else {
            6
        }

        // Must run before goldStateLive is written, since syncGoldCart reads the old state from it
        // to choose how to re-price the cart.
        syncGoldCart(newGoldState, cartMap)
        goldStateLive.value = Pair(newGoldState, source)

        // The loading event fires only when a previous state existed; the first plan result just
        // sets the state.
        if (oldGoldState != null)
            notifyGoldTransition(oldGoldState, newGoldState)
    }

    /**
     * Writes with value, so it must be called on the main thread. Null clears the pair, which
     * makes isGoldApplied and applyGoldState see no state.
     */
    override fun setGoldState(goldState: GoldState?) {

        if (goldState == null){
            goldStateLive.value = null
        } else {
            goldStateLive.value = Pair(goldState, 3)
        }

    }

    override fun setItemQuantity(menuItem: ZMenuItem, quantity: Int) {
        addOrderItem(MenuCartHelper.createOrderItem(menuItem), quantity)
    }

    /**
     * Flags the repository as having had an add, which isDeliveryMode reports, and then emits the
     * updated variant list for this id.
     */
    override fun addOrderItem(orderItemToAdd: OrderItem, quantity: Int) {
        itemAdded = true
        addToCart(cartMap, orderItemToAdd, quantity)

        val cartItems = cartMap[orderItemToAdd.item_id]
        cartItemsLive.postValue(cartItems)
    }

    override fun removeOrderItem(orderItemToRemove: OrderItem) {
        removeFromCart(cartMap, orderItemToRemove)
        var cartItems = cartMap[orderItemToRemove.item_id]

        // When the last variant was taken out and the id dropped from the map, a one-element list
        // holding the removed item is posted instead, so observers of that id still get an update.
        if (cartItems == null) {
            cartItems = arrayListOf(orderItemToRemove)
        }
        cartItemsLive.postValue(cartItems)
    }

    /**
     * Bumps the quantity of a matching variant, appends the passed item as a new variant under an
     * existing id, or starts a new list for a new id. In the last two cases the passed object
     * itself is stored and its quantity overwritten. Pricing is then recomputed for the passed
     * item.
     */
    protected fun addToCart(cart: HashMap<String, ArrayList<OrderItem>>, orderItemToAdd: OrderItem, quantity: Int) {
        val foundItem = findCartItem(cart, orderItemToAdd)

        if (foundItem != null) {
            foundItem.quantity += quantity
        } else {
            val containsKey = cart.containsKey(orderItemToAdd.item_id)
            if (containsKey) {
                increaseItemQuantity(orderItemToAdd, cart, quantity)
            } else {
                insertCartItem(orderItemToAdd, cart, quantity)
            }
        }
        updateItemPricing(cart, orderItemToAdd, true)
    }

    /**
     * Lowers a matching variant by exactly one unit. At one unit, it sets quantity 0 and removes
     * the variant unless always_show_on_checkout keeps it listed at zero. An id whose list becomes
     * empty is dropped from the map. When no variant matches, nothing changes and no re-pricing
     * runs.
     */
    protected fun removeFromCart(cart: HashMap<String, ArrayList<OrderItem>>, orderItemToRemove: OrderItem) {
        val foundItem = findCartItem(cart, orderItemToRemove)

        foundItem?.let {
            if (foundItem.quantity > 1) {
                foundItem.quantity -= 1
            } else {
                // Safe to force here: findCartItem only returns items taken from this id's list.
                val items = cart[orderItemToRemove.item_id]!!

                foundItem.quantity = 0
                if (!foundItem.always_show_on_checkout) {
                    items.remove(foundItem)
                    if (items.size == 0) {
                        cart.remove(foundItem.item_id)
                    }
                }
            }
            updateItemPricing(cart, orderItemToRemove, false)
        }
    }

    /**
     * Recomputes the gold state from the given subtotal and count, keeping the current state as
     * the starting point. Does nothing when no pair has been published yet.
     */
    override fun setItemCount(orderSubTotal: Int, goldMemberCount: Int) {

        val firstValue = goldStateLive.value
        firstValue?.let {
            val goldType = it.first
            if (goldType != null) {
                val newGoldState = GoldCartCalculator.computeGoldState(goldType, orderSubTotal, goldMemberCount)

                syncGoldCart(newGoldState, cartMap)
                // The member count becomes the pair's second value here, unlike the fixed values
                // used by updateGoldPlan and setGoldState.
                goldStateLive.value = Pair(newGoldState, goldMemberCount)
                notifyGoldTransition(goldType, newGoldState)
            }
        }
    }

    /**
     * Returns null when the id has no list. When neither the searched item nor any stored variant
     * has order groups, the first variant is returned outright. Otherwise it returns the first
     * variant that is equal to the searched item or has the same variants.
     */
    protected fun findCartItem(
        cart: HashMap<String, ArrayList<OrderItem>>,
        orderItemToFind: OrderItem
    ): OrderItem? {
        val items = cart[orderItemToFind.item_id]

        items?.let {
            val itemWithGroups = items.firstOrNull { item ->
                MenuCartHelper.hasOrderGroups(item)
            }

            if (!MenuCartHelper.hasOrderGroups(orderItemToFind) && itemWithGroups == null) {
                return items[0]
            }

            for (item in items) {
                if (item == orderItemToFind || MenuCartHelper.hasSameVariants(item, orderItemToFind)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Order matters. The gold discount goes first if it applies to this item. Then one of BOGO,
     * free-dish or box pricing runs. Then this item's total_cost is set to unit_cost × quantity.
     * Last, the gold state may step forward.
     */
    private fun updateItemPricing(cart: HashMap<String, ArrayList<OrderItem>>, orderItem: OrderItem, isAdding: Boolean) {
        if (this.isGoldApplied && orderItem.isGoldApplicable) {
            GoldCartCalculator.applyGoldDiscount(cart, savings)
        }

        // Only the first matching rule runs. A BOGO item never gets free-dish or box handling
        // here, and free-dish pricing needs a positive freedishQuantity.
        if (orderItem.isBogoActive) {
            applyBogoOffers(cart, isAdding)
        } else if ("free_dish" == orderItem.itemType && orderItem.freedishQuantity > 0) {
            applyFreeDishes(cart)
        } else if ("BOX" == orderItem.comboType) {
            MenuCartHelper.updateCostBeforeBox(orderItem)
        }

        orderItem.total_cost = orderItem.unit_cost * orderItem.quantity
        applyGoldState()
    }

    /**
     * Skips everything until a gold state exists. nextGoldState returning null means the state
     * stays as it is.
     */
    private fun applyGoldState() {
        val goldStateValue = currentGoldState
        if (goldStateValue == null) return;

        val newGoldState = GoldCartCalculator.nextGoldState(
            goldStateLive.value,
            cartMap,
            discountAmount,
            isSavingsBeyondGold
        )

        newGoldState?.let {
            syncGoldCart(newGoldState, cartMap)
            // Goes through setGoldState, so the published pair's second value becomes 3.
            setGoldState(newGoldState)
            notifyGoldTransition(goldStateValue, newGoldState)
        }
    }

    /**
     * True when the cart's own savings exceed the gold savings difference; nextGoldState receives
     * this flag.
     */
    override val isSavingsBeyondGold: Boolean
        get() = cartSavings() > goldSavingsDiff()

    override fun cartSavings(): Double {
        return CartPriceCalculator.calculateSavings(cartMap, restaurant)
    }

    override fun getOrderItemById(itemId: String): OrderItem? {
        return findLastItem(cartMap, itemId)
    }

    /**
     * Backed by AppPreferences, so the value outlives this repository. The setter also copies it
     * onto user when one exists.
     */
    override var deliveryAlias: String
        get() = AppPreferences.getString("delivery_alias", "")
        set(value) {
            user?.deliveryAlias = value
            AppPreferences.setString("delivery_alias", value)
        }

    override var calculateCartExtras: List<CalculateCartExtra>?
        get() = cartExtras
        set(value) {
            cartExtras = value
        }

    /**
     * Starts a fresh single-entry list for a new id, storing the passed object with its quantity
     * set to the given amount.
     */
    private fun insertCartItem(
        orderItemToAdd: OrderItem,
        cart: HashMap<String, ArrayList<OrderItem>>,
        quantity: Int
    ) {
        val item = orderItemToAdd
        val items = ArrayList<OrderItem>()
        item.quantity = quantity
        items.add(item)
        cart[item.item_id] = items
    }

    /**
     * Appends the passed object as another variant under an existing id, with its quantity set to
     * the given amount rather than added to.
     */
    private fun increaseItemQuantity(
        orderItemToAdd: OrderItem,
        cart: HashMap<String, ArrayList<OrderItem>>,
        quantity: Int
    ) {
        val foundItem = orderItemToAdd
        foundItem.quantity = quantity
        cart[foundItem.item_id]?.add(foundItem)
    }

    protected fun calculateGoldTotal(cart: HashMap<String, ArrayList<OrderItem>>, activeGoldPlan: GoldPlanResult?): Double =
            CartPriceCalculator.calculateCartTotalWithGold(cart, activeGoldPlan, isGoldApplied)

    private fun firstItemTotal(): Double = CartPriceCalculator.getFirstItemTotal(cartMap)

    /**
     * Returns the most recently appended variant for the id, or null when the id is absent.
     */
    private fun findLastItem(cart: HashMap<String, ArrayList<OrderItem>>, itemId: String): OrderItem? {
        cart[itemId]?.let { items ->
            return items[items.size - 1]
        }
        return null
    }

    override fun isGoldMember(): Boolean {
        return GoldCartCalculator.hasPlan(goldPlan)
    }

    override val isGoldApplied: Boolean
        get() {
            return GoldCartCalculator.isGoldUnlocked(currentGoldState)
        }

    override val discountRate: Double
        get() = CartPriceCalculator.getOfferDiscount(restaurant, isGoldApplied)

    override val isDeliveryMode: Boolean
        get() = itemAdded

    /**
     * Empty means no variant has a positive quantity. Items kept at 0 by always_show_on_checkout
     * do not count.
     */
    override val isCartEmpty: Boolean
        get() {
            return MenuCartHelper.flattenCart(cartMap).filter { it.quantity > 0 }.isEmpty()
        }

    override fun minOrderAmount(): Double {
        return CartPriceCalculator.getMinOrderAmount(restaurant)
    }


    override fun removeItem(id: String) {
        cartMap.remove(id)
    }

    /**
     * Returns true, and adopts the new address, when the saved-address id differs, the place ids
     * are not both present and equal, or checkFromProvider forces it. With the same id, the same
     * non-empty place id and no forcing, it returns false and keeps addressResult.
     */
    override fun isAddressValid(addressResultModel: AddressResultModel, checkFromProvider: Boolean): Boolean {
        val outputAddress = addressResultModel.zomatoLocation
        val requestedAddress = addressResult.zomatoLocation

        // Two missing ids compare equal here, since null == null.
        val isAddressSame = addressResult.userAddress?.id == outputAddress?.addressId
        var isPlaceIdSame = false

        if (requestedAddress != null && outputAddress != null
                && (requestedAddress.place != null)
                && (outputAddress.place != null)) {

            // Empty place ids never match, even when both sides are empty.
            isPlaceIdSame = !TextUtils.isEmpty(requestedAddress.place!!.placeId) && !TextUtils.isEmpty(outputAddress.place!!.placeId)
                    && requestedAddress.place!!.placeId == outputAddress.place!!.placeId
        }

        val isAddressSaved =  !isAddressSame || !isPlaceIdSame || checkFromProvider

        if (isAddressSaved) {
            addressResult = addressResultModel
        }

        return isAddressSaved
    }

    override fun isSingleServe(): Boolean = initModel.deliveryFlowType == DeliveryFlowType.SINGLE_SERVE

    /**
     * Delivery follows the restaurant's live delivery flag. Pickup needs the pickup flow, pickup
     * support and current pickup availability all to be true. A null restaurant gives false in
     * both cases.
     */
    override val isOrderTypeAvailable: Boolean
        get() = when (initModel.orderType) {
            OrderType.DELIVERY -> restaurant?.isDeliveringRightNow ?: false
            OrderType.PICKUP -> restaurant?.isPickupFlow == true && restaurant?.hasPickup == true && restaurant?.isPickupAvailable == true
        }


    /**
     * Rebuilds the user's contact fields from stored preferences, creating a User first if there
     * is none. The deliveryAlias assignment also writes the alias back to preferences.
     */
    override fun refreshCart() {
        val phone = AppPreferences.getString("phone", "")
        val isPhoneVerified = AppPreferences.getBoolean("is_phone_verified", false)
        val aliasContact = AppPreferences.getString("delivery_alias", "")
        val noAliasNumber = TextUtils.isEmpty(aliasContact)
        val countryId = AppPreferences.getInt("phone_country_id", 1)
        if (user == null) {
            user = User()
        }
        user?.phone = phone
        deliveryAlias = aliasContact
        user?.deliveryAlias = aliasContact
        user?.phoneCountryId = countryId
        user?.isPhoneVerified = isPhoneVerified
    }

    /**
     * Adds weight × quantity for each variant with a positive quantity: two items of 0.5 plus one
     * of 1.2 give 2.2.
     */
    override fun getTotalWeight(): Double {
        var weight = 0.0
        MenuCartHelper.flattenCart(cartMap).forEach {
            if (it.quantity > 0) {
                weight += (it.weight * it.quantity)
            }
        }
        return weight
    }

    override fun setInstructions(instructionsMap: List<InstructionData>?) {

        // Blank identifiers map to the empty-string key, and a later entry with the same
        // identifier replaces an earlier one.
        val map = hashMapOf<String, String?>()
        instructionsMap?.forEach {
            map[it.identifier.orEmpty()] = it.instruction.orEmpty()
        }

        // Items without an instruction take the one stored for their key; all others are cleared
        cartMap.values.forEach {
            it.forEach { item ->
                val itemKey = MenuCartHelper2.getItemKey(item)
                item.instruction = if (item.instruction?.instruction.isNullOrBlank()) {
                    InstructionData(map[itemKey], null, null)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Hands the cart to saveCartIfNeeded, which either stores it or drops the stored copy for this
     * restaurant. cartMap itself is left as it is.
     */
    override fun clearCart() {
        saveCartIfNeeded(cartMap)
    }

    private fun saveCartIfNeeded(cart: HashMap<String, ArrayList<OrderItem>>) {
        // Without a restaurant, nothing is saved or cleared.
        val restaurant = restaurant ?: return

        val flatCart = MenuCartHelper.flattenCart(cart)

        if (ListUtils.isEmpty(flatCart) || initModel.isCartSaveDisabled) {
            clearSavedCart()
            return
        }

        // A free-dish line counts as real once its quantity exceeds what was priced free, for
        // example 3 ordered with 2 free.
        var containsRealFreedishItems = false
        for (item in flatCart) {
            if ("free_dish" == item.itemType && item.quantity > 0 && item.quantity > item.quantityCalculatedFree) {
                containsRealFreedishItems = true
                break
            }
        }

        var shouldSaveCart = containsRealFreedishItems
        for (item in flatCart) {
            // && binds tighter than ||, and allowsFreeDishSwap is false, so this reads as: a
            // positive quantity on an item that is not auto-added, or more than one unit of an
            // auto-added item. Free-dish lines are still skipped by the check below.
            if (item.quantity > 0 && (!allowsFreeDishSwap() || !item.isTreatsFreeDish() || item.quantity != 1)
                && !item.isAutoAdd || item.isAutoAdd && item.quantity > 1
            ) {
                if ("free_dish" != item.itemType) {
                    shouldSaveCart = true
                    break
                }
            }
        }

        if (shouldSaveCart) {
            val _savedCart = SavedCart()
            _savedCart.resId = restaurant.id
            _savedCart.resName = restaurant.name
            _savedCart.resThumbImage = restaurant.thumbimage
            val order = Order()
            order.dishes = flatCart
            _savedCart.order = order
            // Elvis binds tighter than >, so the address is copied only when its id is present and
            // positive.
            if (addressResult.userAddress?.id ?: 0 > 0) {
                _savedCart.userAddress = addressResult.userAddress
            }
            _savedCart.goldState = currentGoldState?.state
            _savedCart.isPickup = initModel.isPickup
            _savedCart.timestamp = System.currentTimeMillis()
            OrderUtils.saveCart(_savedCart)
        } else {
            clearSavedCart()
        }
    }

    /**
     * Fixed at false, which makes the treats free-dish exception in saveCartIfNeeded always pass.
     */
    private fun allowsFreeDishSwap(): Boolean {
        return false
    }

    /**
     * Clears the stored cart only when it belongs to this restaurant's id. A missing saved cart or
     * restaurant leaves storage untouched.
     */
    private fun clearSavedCart() {
        val savedCart = OrderUtils.getSavedCart()
        val cartResId = savedCart?.resId ?: return
        restaurant?.id?.let {
            if (cartResId == it) {
                OrderUtils.clearSavedCart()
            }
        }
    }

    /**
     * Sorts all BOGO items by unit cost and walks their units in that order. The free flag carries
     * over from one item to the next.
     */
    private fun applyBogoOffers(
        cart: HashMap<String, ArrayList<OrderItem>>,
        isAdding: Boolean
    ) {
        val bogoItems = MenuCartHelper.getBogoItems(cart)
        MenuCartHelper.sortByUnitCost(bogoItems)

        var totalBogoQuantity = 0
        // Every second unit across all BOGO items is free
        var isFree = false
        // Trace for quantities 3 then 2. The first item's units go paid, free, paid, so it gets 1
        // free and the flag ends true. The second item's units go free, paid, so it also gets 1
        // free. An item with quantity 0 gives an empty range and 0 free.
        for (item in bogoItems) {
            var past = 0
            for (itemNo in 1..item.quantity) {
                if (isFree) {
                    past++
                }
                isFree = !isFree
            }

            totalBogoQuantity += item.quantity

            item.quantityCalculatedFreeAfterBogo = past
            item.costAfterApplyingBogo = item.unit_cost * (item.quantity - item.quantityCalculatedFreeAfterBogo)
        }

        // The BOGO unit total is published only on adds; removals and gold resets leave
        // itemCountLive unchanged.
        if (isAdding) {
            itemCountLive.value = totalBogoQuantity
        }
    }

    /**
     * In each group, the most expensive dishes get free units first, up to the allowance read from
     * the group's first dish. Each group must therefore be a non-empty ArrayList.
     */
    private fun applyFreeDishes(cart: HashMap<String, ArrayList<OrderItem>>) {
        val freedishGroups = MenuCartHelper.getFreeDishGroups(cart)
        for (dishes in freedishGroups) {
            MenuCartHelper.sortByUnitCostDesc(dishes as ArrayList<OrderItem>)
            var freedishQuantity = dishes[0].freedishQuantity

            for (item in dishes) {
                // With an allowance of 2 and quantities 1 then 3, the first gets 1 free and the
                // second 1 free, leaving 0. max(…, 0) keeps a negative allowance from producing
                // negative free counts.
                val quantityCalculatedFree = max(min(item.quantity, freedishQuantity), 0)
                freedishQuantity -= quantityCalculatedFree
                item.quantityCalculatedFree = quantityCalculatedFree
                item.costAfterFree = item.unit_cost * (item.quantity - item.quantityCalculatedFree)
            }
        }
    }


    /**
     * With gold unlocked, it is the plan-based cost minus payableTotal. Otherwise
     * GoldCartCalculator derives the savings from the cart and the savings field.
     */
    override fun goldSavingsDiff(): Double {

        return if (isGoldApplied) {
            GoldCartCalculator.getTotalCost(cartMap, goldPlan) - this.payableTotal()
        } else {
            GoldCartCalculator.getGoldSavings(cartMap, savings)
        }

    }

    /**
     * Passes recalculateCartPrices and resetGoldPrices to notifyGoldChange as the two callbacks
     * for the old/new state pair. The old state is read from goldStateLive, so the caller must not
     * have published the new one yet.
     */
    private fun syncGoldCart(newGoldState: GoldState?, cart: HashMap<String, ArrayList<OrderItem>>) {
        val oldGoldState = this.goldStateLive.value?.first
        GoldCartCalculator.notifyGoldChange(
                oldGoldState,
                newGoldState,
                { recalculateCartPrices(cart) },
                { resetGoldPrices(cart) }
        )
    }

    /**
     * Undoes gold pricing, with no free gold units and full cost per line. It then re-applies BOGO
     * and free-dish pricing, since those had been cleared while gold was active.
     */
    private fun resetGoldPrices(cart: HashMap<String, ArrayList<OrderItem>>) {
        cart.values.forEach { orderItems ->
            orderItems.forEach { item ->
                item.quantityCalculatedFreeAfterGold = 0
                item.costAfterApplyingGold = item.unit_cost * item.quantity
            }
        }
        applyBogoOffers(cart, false)
        applyFreeDishes(cart)
    }

    /**
     * Opposite of resetGoldPrices: it clears BOGO and free-dish results so they do not stack with
     * the gold discount applied afterwards.
     */
    private fun recalculateCartPrices(cart: HashMap<String, ArrayList<OrderItem>>) {
        resetBogoPrices(cart)
        resetFreeDishes(cart)
        GoldCartCalculator.applyGoldDiscount(cart, savings)
    }

    /**
     * Sets every free-dish line back to no free units and full cost.
     */
    private fun resetFreeDishes(cart: HashMap<String, ArrayList<OrderItem>>) {
        val freedishGroups = MenuCartHelper.getFreeDishGroups(cart)
        for (dishes in freedishGroups) {
            for (item in dishes) {
                item.quantityCalculatedFree = 0
                item.costAfterFree = item.unit_cost * item.quantity
            }
        }
    }

    /**
     * Sets every BOGO line back to no free units and full cost.
     */
    private fun resetBogoPrices(cart: HashMap<String, ArrayList<OrderItem>>) {
        val bogoItems = MenuCartHelper.getBogoItems(cart)
        for (item in bogoItems) {
            item.quantityCalculatedFreeAfterBogo = 0
            item.costAfterApplyingBogo = item.unit_cost * item.quantity
        }
    }

    /**
     * The same transition check as syncGoldCart, but here the two callbacks emit a one-shot
     * loading Event of true or false. It writes with value, so it must run on the main thread.
     */
    private fun notifyGoldTransition(oldGoldState: GoldState?, newGoldState: GoldState?) {
        GoldCartCalculator.notifyGoldChange(
                oldGoldState,
                newGoldState,
                { goldLoadingLive.value = Event(true) },
                { goldLoadingLive.value = Event(false) }
        )
    }
}
