/*
 * Loads one restaurant's menu and turns it into cart state, then answers menu lookups,
 * recommendations, filters and wishlist changes. The class gets the cart members from the shared
 * CartRepository2 and adds menu behaviour on top of them. On a fetch, loadMenu publishes a loading
 * state and calls the fetcher. When the menu arrives, applyMenuInfo copies its fields into the
 * shared cart state, indexes every item into menuMap, restores saved dishes, adds auto-add and
 * suggested items, and only then is success published. Lookups such as getMenuItem read menuMap,
 * so they depend on a finished load.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.tracking.HealthyAnalytics
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuRequest
import com.library.zomato.ordering.menucart.models.OrderInfo
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.network.MenuDataFetcher
import com.library.zomato.ordering.menucart.network.MenuFetchCallback
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.ui.lib.utils.orEmpty
import retrofit2.Call
import retrofit2.Response

/**
 * Members not written here, such as cartMap, resId, restaurant and setItemQuantity, come from
 * sharedModel, so both share one cart.
 */
class MenuCartRepository2(sharedModel: CartRepository2, private val fetcher: MenuDataFetcher) :
    CartRepository2 by sharedModel, MenuRepository {
    // State

    var recommendedItemsResponse: RecommendedItemsResponse? = null

    /**
     * The menu asked of the server: this restaurant for the order type, and the order waiting to
     * be restored as the cart (handed over once).
     */
    private val menuRequest = MenuRequest(resId, initModel.orderType, queryString = initModel.queryParams,
        extraParams = initModel.queryParamMap, pendingOrder = initModel.order)

    /**
     * Stays null until the first successful fetch; getCartSummary returns null while it is null.
     */
    override var menuInfo: ZMenuInfo? = null

    /**
     * Rebuilt from each loaded menu in applyMenuInfo.
     */
    override var menuFilter: MenuFilter? = null

    /**
     * Written on each load, flipped by refreshMenu and corrected by onEvent.
     */
    val wishlistState = MutableLiveData<Boolean>()
    /**
     * Moves from loading to success or error in loadMenu.
     */
    val menuResourceState = MutableLiveData<Resource<ZMenuInfo>>()
    override val menuInfoLiveData: LiveData<Resource<ZMenuInfo>> get() = menuResourceState
    /**
     * True only while the latest resource has status LOADING.
     */
    override val loadingLiveData: LiveData<Boolean> = Transformations.map(menuResourceState) { it.status == Resource.Status.LOADING }

    /**
     * Keyed by item id and rebuilt on each load. An item seen later with the same id replaces the
     * earlier one.
     */
    val menuMap = HashMap<String, ZMenuItem>()
    override val menuItemsMap: Map<String, ZMenuItem> get() = menuMap

    /**
     * Carries messages from wishlist events, and getErrorLiveData exposes it.
     */
    val messageEvent = SingleLiveEvent<String?>()

    // Implementation

    override fun loadMenu() {
        // Both checks in hasDeliveryLocation go through zomatoLocation, so when this is true the
        // run block below always executes.
        if (hasDeliveryLocation()) {
            menuResourceState.value = Resource.loading()

            addressResult.zomatoLocation?.run {

                // Passes the first part of the gold state pair along with the request, and adds a
                // second callback for recommendations.
                fetcher.fetchMenu(menuRequest, locationParams, goldStateLiveData.value?.first,
                    object : MenuFetchCallback {

                        override fun onMenuFetched(menuInfo: ZMenuInfo, orderInfo: OrderInfo?) {
                            // The cart is filled before success is posted, so observers reacting
                            // to success see the new state.
                            applyMenuInfo(menuInfo, orderInfo)
                            menuResourceState.value = Resource.success(menuInfo)
                        }

                        override fun onMenuError(t: Throwable) {
                            menuResourceState.value = Resource.error()
                        }
                    }, object : ApiCallback<RecommendedItemsResponse>() {
                        override fun onResponseImpl(
                            call: Call<RecommendedItemsResponse>?,
                            response: Response<RecommendedItemsResponse>?
                        ) {
                            // A failed call leaves the previous recommendedItemsResponse in place.
                            recommendedItemsResponse = response?.body()
                        }

                        override fun onFailureImpl(
                            call: Call<RecommendedItemsResponse>?,
                            t: Throwable?
                        ) {
                        }
                    })
            }
        } else {
            menuResourceState.value = Resource.error()
        }
    }

    /**
     * Returns the first entry whose id matches or whose name equals the slug. It returns null when
     * there is no response, the list is empty or nothing matches.
     */
    override fun getRecommendationsFor(itemId: String, itemSlug: String): List<String>? {
        return recommendedItemsResponse?.recommendedItems?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.itemId == itemId || it.itemName == itemSlug }
            ?.recommendations
    }

    override fun getRecommendedTitleFor(itemId: String, itemSlug: String): String? {
        return recommendedItemsResponse?.recommendedItems?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.itemId == itemId || it.itemName == itemSlug }
            ?.recommendedDishTitle
    }

    /**
     * Either a place id or a saved address id counts as a location.
     */
    private fun hasDeliveryLocation(): Boolean {
        return addressResult.zomatoLocation?.place?.placeId != null ||
                addressResult.zomatoLocation?.addressId != null
    }

    /**
     * Walks menus, then categories, then items, so every item in every category is indexed.
     */
    private fun indexMenuItems(menuInfo: ZMenuInfo) {
        menuMap.clear()
        menuInfo.menus?.forEach { menu ->
            menu.categories.forEach { category ->
                category.items.forEach { menuItem ->
                    menuMap[menuItem.id] = menuItem
                }
            }
        }
    }

    // Events

    override fun refreshMenu() {
        // Flips the current flag and shows the new value right away. The restaurant's own flag
        // changes only in onEvent.
        val isChecked = !isWishlisted()
        wishlistState.value = isChecked
        OrderEvents.toggleWishlist(isChecked, resId)
    }

    /**
     * Inside this method resId is the parameter, not the repository's resId, so the 601 check
     * compares subId against the value passed in.
     */
    override fun onEvent(
        type: Int,
        resId: Int,
        id: Int,
        skipParams: Any?,
        subId: Int,
        state: Boolean,
        message: String?,
        displayText: String?
    ) {
        // Type 600 carries the new state directly, while 601 carries the inverse and only counts
        // when its subId equals resId. So 600 with state true gives wishlisted, and 601 with
        // state false also gives wishlisted.
        if (type == 600 ||
            type == 601 && subId == resId) {
            val wishlisted = type == 600 && state ||
                    type == 601 && !state
            // The value is written only on change, so observers are not notified twice for the
            // same state.
            if (wishlistState.value != wishlisted) {
                wishlistState.value = wishlisted
            }
            // Skipped when no restaurant is loaded yet.
            restaurant?.setWishlistFlag(wishlisted)
            // Null or empty messages are not posted.
            if (!TextUtils.isEmpty(message)) {
                messageEvent.setValue(message)
            }
        }
    }

    /**
     * Simple events are ignored.
     */
    override fun onSimpleEvent(id: Int, subId: Int, message: String?, data: Any?) {

    }

    // Menu changes

    private fun applyMenuInfo(menuInfo: ZMenuInfo, orderInfo: OrderInfo?) {
        //Clear selected items if the menu loaded is of new Restaurant.
        val resId = this.resId
        // Selected items are cleared only when resId differs from the loaded restaurant id,
        // so a reload of the same restaurant keeps the current selection.
        if (resId != menuInfo.restaurant.id) {
            // For example, a cart holding dishes from restaurant 10 is emptied when the menu for
            // restaurant 12 arrives.
            cartMap.clear()
        }

        this.menuInfo = menuInfo
        // Must be set before isWishlisted, isRestaurantOpen and logMenuAnalytics read restaurant.
        this.restaurant = menuInfo.restaurant

        wishlistState.value = isWishlisted()

        menuFilter = MenuFilter.createFromMenuInfo(menuInfo)

        // Every load drops any coupon code.
        couponCode = ""
        user = menuInfo.user
        postbackParams = menuInfo.postBackParams
        showPinFlag = menuInfo.isPinRequired
        isIvrVerificationEnabled = menuInfo.isIvrVerificationFlag
        maxWeight = menuInfo.maxWeight
        // The currency, its side and the minimum order are read from the restaurant set above.
        isDeliveryFeeApplicable = menuInfo.isAcceptBelowMinOrder
        pickupAddress = menuInfo.restaurant.pickupAddress
        // Falls back to 0 when the menu has no gold data. updateGoldState reads this value, so it
        // must be set first.
        discountAmount = (menuInfo.goldData?.maxDiscount ?: 0).toDouble()
        // A delivery alias already present is kept; it is only filled from the menu's user when
        // empty.
        if (TextUtils.isEmpty(deliveryAlias) && !TextUtils.isEmpty(menuInfo.user.deliveryAlias))
            deliveryAlias = menuInfo.user.deliveryAlias
        // menuMap must be indexed before the three steps after it, because each one looks items up
        // there. The two passes that add items skip dishes that already have cart lines, so
        // restored dishes take precedence.
        updateUserAddress()
        indexMenuItems(menuInfo)
        applyOrderItems(orderInfo)
        addAutoAddItems()
        addSuggestedItems()
        logMenuAnalytics()
    }

    /**
     * A selected address is preferred over a subzone. When neither exists, addressResult keeps its
     * previous value.
     */
    private fun updateUserAddress() {
        if (menuInfo?.userSelectedAddress != null) {
            addressResult = AddressResultModel(userAddress = menuInfo?.userSelectedAddress)
        } else if (menuInfo?.userDeliverySubzone != null) {
            addressResult = AddressResultModel(zomatoLocation = menuInfo?.userDeliverySubzone)
        }
    }

    /**
     * False when no restaurant is loaded.
     */
    private fun isWishlisted(): Boolean {
        return restaurant?.isUserWishlist ?: false
    }

    override fun addItemToCart(itemId: String) {
        // An id not in the menu is ignored.
        menuMap[itemId]?.run { setItemQuantity(this, 1) }
    }

    fun removeItemsForDish(itemId: String) {
        // Removes every order line stored for this dish id; nothing happens if none exist.
        cartMap[itemId]?.forEach { orderItem -> removeOrderItem(orderItem) }
    }

    fun isCustStepperDisabled(): Boolean {
        // False until a menu is loaded.
        return menuInfo?.shouldDisableCustStepper()?: false
    }


    /**
     * Records analytics first, then hands delta to setItemQuantity unchanged.
     */
    fun trackAndAddItem(menuItem: ZMenuItem, delta: Int, mealId: Int) {

        MenuTracker.trackZMenuItemToggled(
            resId, menuItem,
            MenuFilter.describeFilters(menuFilter?.filters), !isDeliveryMode, initModel.orderType
        )

        // Health tracking is sent only for items with a detail page.
        if(menuItem.isHasDetailPage){
            // Analytics
            HealthyAnalytics.trackItemAdded(
                menuItem.id,
                resId.toString(),
                menuItem.isShowCustomisation,
                MenuCartHelper.getSelectedItemIds(menuItem).toString());
        }

        OrderAnalyticsTracker.trackMenuItemAdded(menuItem.desc, menuItem.name, menuItem.id,
            (!TextUtils.isEmpty(menuItem.imageUrl)).toString(), menuInfo?.serviceTax.toString(), menuItem.isVeg.toString(),
            MenuCartHelper.hasMenuGroups(menuItem).toString(), menuItem.categoryName, menuInfo?.serviceCharge.toString());
        setItemQuantity(menuItem, delta)
    }


    // Selection / Bootstrapping

    private fun addSuggestedItems() {
        // Only items flagged to always show on checkout are considered. Those with cart lines are
        // skipped, so a reload does not add them twice.
        menuMap.values.filter {
            it.isAlwaysShowOnCheckout
        }.forEach { zMenuItem ->
            if (!ListUtils.isEmpty(cartMap[zMenuItem.id])) {
                return@forEach
            }

            // A new ZMenuItem built from the indexed one is used, so the menuMap entry itself is
            // not marked selected.
            val menuItem = ZMenuItem(zMenuItem, 0, true)
            // Items with groups get a default selection from selectItem before they enter the
            // cart.
            if (MenuCartHelper.hasMenuGroups(menuItem)) {
                menuItem.setIsSelected(true)
                MenuCartHelper.selectItem(menuItem)
            }
            setItemQuantity(menuItem, 0)
        }
    }

    private fun addAutoAddItems() {
        // An item qualifies when it is auto-add with a positive quantity, or when it has any free
        // dish quantity.
        menuMap.values.filter { item -> (item.isAutoAdd && item.autoAddQuantity > 0) || (item.freedishQuantity > 0) }
            .forEach { zMenuItem ->
                if (!ListUtils.isEmpty(cartMap[zMenuItem.id])) {
                    return@forEach
                }
                val menuItem = ZMenuItem(zMenuItem, zMenuItem.autoAddQuantity, true)
                if (MenuCartHelper.hasMenuGroups(menuItem)) {
                    menuItem.setIsSelected(true)
                    MenuCartHelper.selectItem(menuItem)
                }
                // The free dish quantity wins. For example, autoAddQuantity 2 with
                // freedishQuantity 1 sets quantity 1.
                if (zMenuItem.freedishQuantity > 0) {
                    setItemQuantity(menuItem, zMenuItem.freedishQuantity)
                } else {
                    setItemQuantity(menuItem, zMenuItem.autoAddQuantity)
                }
            }
    }

    private fun applyOrderItems(orderInfo: OrderInfo?) {
        // Gold state is computed from cartMap before the saved dishes are added back, so it
        // reflects the cart as it stood before this restore.
        updateGoldState()

        // Returns null when the order or its dishes are missing; otherwise only dishes with
        // positive quantity. For example, quantities [2, 0] keep only the first.
        val filterIf = { items: MutableList<OrderItem>? ->
            if (orderInfo != null && orderInfo.order != null && orderInfo.order?.dishes != null) {
                items?.filter { orderItem -> orderItem.quantity > 0 }
            } else null
        }
        val response = orderInfo
        filterIf(response?.order?.dishes)?.forEach { orderItem ->
            menuMap[orderItem.item_id]?.run {
                val menuItem = ZMenuItem(this, orderItem.quantity, true)
                if (MenuCartHelper.hasMenuGroups(menuItem)) {
                    // Saved choices are restored when the order line has groups; otherwise the
                    // default selection is applied.
                    if (MenuCartHelper.hasOrderGroups(orderItem)) {
                        menuItem.setIsSelected(true)
                        MenuCartHelper.restoreSelection(menuItem, orderItem)
                    } else {
                        menuItem.setIsSelected(true)
                        MenuCartHelper.selectItem(menuItem)
                    }
                }
                setItemQuantity(menuItem, orderItem.quantity)
            }
        }
    }

    // Gold

    private fun updateGoldState() {
        // Uses discountAmount and goldData set earlier in applyMenuInfo, together with the cart as
        // it stands now.
        val goldState = GoldCartCalculator.getInitialGoldState(menuInfo?.goldData,
            cartMap,
            discountAmount,
            isGoldMember(),
            isGoldApplied)
        setGoldState(goldState)
    }

    /**
     * Returns a snapshot list, so later loads do not change it.
     */
    override fun getMenuItemList(): List<ZMenuItem> = menuMap.values.toList()

    override fun getMenuItem(itemId: String): ZMenuItem {
        return menuMap[itemId]!!
    }

    override fun getItemByIdAndPosition(itemId: String, position: Int): ZMenuItem {
        return getMenuItem(itemId)
    }

    /**
     * The first category whose id equals sectionId decides the result. A missing item there gives
     * an empty ZMenuItem instead of the menuMap lookup, which is used only when no category
     * matches.
     */
    override fun findMenuItem(itemId: String, sectionId: String?): ZMenuItem {
        menuInfo?.menus?.forEach { menu ->
            menu.categories.forEach { category ->
                if (category.id == sectionId) {
                    return category.items?.firstOrNull {
                        it.id == itemId
                    } ?: ZMenuItem()
                }
            }
        }
        return getMenuItem(itemId)
    }

    override fun getCartSummary(): CuratorModel? {
        // No summary exists until a menu has loaded.
        return if(menuInfo==null) {
            null
        } else {
            CuratorModel(menuInfo!!, cartMap, menuFilter, initModel.orderType, isRestaurantOpen(),
                goldStateLiveData.value?.first, menuMap)
        }
    }

    /**
     * The rank counter runs across a whole menu, not per category. For example, categories with 2
     * and 3 matching items give ranks 1–2 and 3–5, category counts 2 and 3, and a menu count of 5.
     */
    override fun filterItems(isItemValidForFilter: (ZMenuItem) -> Boolean) {
        menuInfo?.menus?.forEach { menu ->
            var count = 0
            // Categories are checked for null before they are walked.
            menu.categories.takeIf {
                it != null
            }?.forEach { category ->
                var categoryCount = 0
                category.items.takeIf {
                    !ListUtils.isEmpty(it)
                }?.forEach { item ->
                    if (isItemValidForFilter(item)) {
                        count++
                        categoryCount++
                        item.dishCategoryRank = count
                    }
                    // Every item gets the menu name as its category name, including items the
                    // filter rejects.
                    item.categoryName = menu.name.orEmpty()
                }
                category.itemCount = categoryCount
            }
            menu.itemCount = count
        }
    }

    override fun getErrorLiveData(): LiveData<String?> = messageEvent

    override fun getRecommendedItems(): RecommendedItemsResponse? = recommendedItemsResponse

    /**
     * The restaurant takes orders in the menu's order type.
     */
    override fun isRestaurantOpen(): Boolean = (if (initModel.orderType == OrderType.PICKUP) restaurant?.isHasPickupMode
        else restaurant?.isHasDeliveryMode) ?: false

    /**
     * The names of the menu's filters that are on; value is not needed for the menu's own filters.
     */
    override fun getFilterValues(value: String, filterName: String): List<String?>? =
        menuFilter?.filters?.map { it.name }

    /**
     * Only the veg, egg and healthy filter types have labels; any other name gives null.
     */
    override fun getFilterName(value: String, filterName: String): String? = when (filterName) {
        MenuFilter.FilterType.FILTER_VEG.name -> menuFilter?.vegFilterName
        MenuFilter.FilterType.FILTER_EGG.name -> menuFilter?.eggFilterName
        MenuFilter.FilterType.FILTER_HEALTHY.name -> menuFilter?.healthyFilterName
        else -> null
    }

    /**
     * These values are stored and are not read by the code here.
     */
    private var searchQuery: String? = null
    private var category: String? = null

    override fun setSearchQuery(value: String?) {
        searchQuery = value
    }

    override fun setCategory(value: String?) {
        category = value
    }

    /**
     * The menu keeps no groups of its own: an item is looked up by id in the menu.
     */
    override fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem? = menuMap[itemId]

    override fun getItemByIdAndVariant(itemId: String, variantId: String?): ZMenuItem? = menuMap[itemId]

    /**
     * The dish with these choices is set to quantity in the cart: a line with the same choices
     * already there is brought to it, otherwise the dish is added.
     */
    override fun setItemQuantityAndPosition(menuItem: ZMenuItem, position: Int, quantity: Int) {
        // The cart line is matched by its variant choices, not only by dish id.
        val orderItem = MenuCartHelper.createOrderItem(menuItem)
        val inCart = cartMap[menuItem.id]?.firstOrNull { MenuCartHelper.hasSameVariants(it, orderItem) }
        val current = inCart?.quantity ?: 0
        // With 3 in the cart, a target of 5 adds 2, and a target of 1 removes one unit twice. An
        // equal target takes the else branch and removes nothing. When no line matches, the full
        // quantity is added.
        if (inCart == null || quantity > current) {
            addOrderItem(orderItem, quantity - current)
        } else {
            repeat(current - quantity) { removeOrderItem(inCart) }
        }
    }

    override fun addCustomisedItem(item: ZMenuItem, index: Int, quantity: Int) {
        // The item is marked selected before its quantity is set.
        item.isSelected = true
        setItemQuantity(item, quantity)
    }

    /**
     * Customisation is allowed unless the menu disables the stepper.
     */
    override fun isCustomisable(): Boolean = !isCustStepperDisabled()

    private fun logMenuAnalytics() {
        // Any exception in tracking is caught and logged, so applyMenuInfo still completes.
        try {
            OrderAnalyticsTracker.trackMenuPageViewed(restaurant?.hygieneRatings?.rating.toString(),
                menuInfo?.isHasLogistics.toString(), menuInfo?.minOrder.toString(), "",
                false.toString(), addressResult.userAddress?.place?.placeType, addressResult.userAddress?.place?.placeName,
                (restaurant == null || !isRestaurantOpen()).toString(), restaurant?.userRating?.aggregateRating,
                resId.toString(), restaurant?.name, addressResult.userAddress?.place?.placeName,
                restaurant?.thumbimage)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }
}
