package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.hygiene.model.InitModel
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldTrackingHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.DeliveryMessageHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartRvProvider
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.tracking.MenuTracking
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.CommonUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.android.banner.MenuBannerData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

class MenuCartViewModel4(
    override val repo: MenuRepository,
    override val dataCurator: MenuCartRvProvider,
    override val tracker: MenuTracking?
) : ViewModel(), MenuCartViewContract {

    override val recommendedItemScroll = MutableLiveData<RecommendedItemScrollData>()
    override val clearCartEvent = SingleLiveEvent<Void>()
    override val toastMessage = MutableLiveData<Event<String>>()
    override val backEvent = SingleLiveEvent<Void>()
    override val restaurantLive = MutableLiveData<Event<Restaurant?>>()
    override val checkoutButtonData = MutableLiveData<MenuCheckoutButtonData?>()
    override val menuBanner = MutableLiveData<MenuBannerData>()
    override val filterSearch = MutableLiveData<MenuFilterSearchData>()
    override val fabButton = MutableLiveData<ButtonData>()
    override val fabData = MutableLiveData<MenuFabData>()
    override val isLoadingLive: LiveData<Boolean> = repo.loadingLiveData
    override val menuItems = MediatorLiveData<List<UniversalRvData>>()
    override val searchResults = MutableLiveData<Event<List<UniversalRvData>>>()
    override val openFilterEvent = SingleLiveEvent<Void>()
    override val openSearchEvent = SingleLiveEvent<Void>()
    override val bottomSheetData = MutableLiveData<Event<MenuBottomSheetData>>()
    override val promoDetails = MutableLiveData<Event<PromoDetailsFragment.InitModel>>()
    override val scrollTrigger = MutableLiveData<Pair<Int, Boolean>>()
    override val integerEvent = MutableLiveData<Event<Int>>()
    override val bundleEvent = MutableLiveData<Event<Bundle>>()
    override val errorMessage = MutableLiveData<Event<String?>>()
    override val toastLive = MediatorLiveData<Event<String>>()
    override val sourcedEvent = MutableLiveData<Event<Pair<Int, String>>>()
    override val itemDetailEvent = MutableLiveData<Event<String>>()
    override val comboEvent = MutableLiveData<Event<String>>()
    override val boxEvent = MutableLiveData<Event<Pair<String, BoxDetails?>>>()
    override val categoryEvent = MutableLiveData<Event<Pair<String, String>>>()
    override val quantityEvent = MutableLiveData<Event<Pair<String, Int>>>()
    override val videoEvent = MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>()
    override val goldElement = MutableLiveData<GoldElementData?>()
    override val restaurantPairEvent = MutableLiveData<Event<Pair<String, Restaurant?>>>()
    override val goldActionEvent = MutableLiveData<Event<GoldActionWithTrackingData>>()
    override val goldPlanEvent = MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>()
    override val sourceEvent = MutableLiveData<Event<Int>>()
    override val actionEvent = MutableLiveData<Event<ActionItemData>>()
    override val collapsibleItems = SingleLiveEvent<MenuCollapsibleItemData>()
    override val bottomStickyText = MutableLiveData<TitleRvData?>()

    private var lastClickedPosition: Int? = null
    private var isRecommendationShown = false
    private var recommendedParentItemId: String? = null
    private var recommendedHeaderId: String? = null
    private var isMenuOpenTracked = false
    private var isBottomStickyTracked = false

    /**
     * Merges cart and gold changes into one stream. Each source runs its side effects first and
     * then republishes the raw value, so observers see the update only after the checkout button
     * and gold element are current.
     */
    override val updatesLive = MediatorLiveData<Any>().apply {
        addSource(repo.cartChangedLiveData) {
            updateCheckoutButton()
            val itemId = recommendedParentItemId
            val position = lastClickedPosition
            // Runs only on a cart change, after a recommendation has been opened from a known
            // position. Once the parent item and every recommended item are out of the cart, the
            // two inserted rows are removed. The checkout button is refreshed first so it reflects
            // the new cart totals before any rows are removed.
            if (itemId != null && position != null && shouldHideRecommendations(itemId)) {
                hideRecommendations(position)
            }
            value = it
        }
        addSource(repo.goldStateLiveData) {
            if (isCheckoutGoldSource(it)) {
                updateCheckoutButton()
            }
            if (shouldUpdateGoldState(it)) {
                updateGoldState(it)
            }
            value = it
        }
    }

    override val statusLive = MediatorLiveData<Event<Resource.Status>>().apply {
        addSource(repo.menuInfoLiveData) { resource ->
            resource?.status?.let { value = Event(it) }
        }
    }

    private var selectedItemIds = HashSet<String>()

    override val videoListener: VideoItemListener = object : VideoItemListener {

        override fun onVideoClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
            videoEvent.value = Event(Pair(data, playbackInfo))
        }

        override fun isAutoPlayEnabled(): Boolean {
            return true
        }

    }

    init {
        // On SUCCESS, filters must be applied before updateMenu curates the list, otherwise the
        // first render ignores the saved filters. On LOADING, impressions gathered so far are
        // flushed and the fab, checkout and gold UI are cleared before the loading rows are shown.
        // Any other status, including null, shows the error rows.
        menuItems.addSource(repo.menuInfoLiveData) { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    applyFilters()
                    updateMenu()
                    val initialMenuId: String? = repo.initModel.initialMenuId
                    if (initialMenuId != null && initialMenuId.isNotEmpty()) {
                        toastMessage.postValue(Event(initialMenuId))
                    }
                    trackMenuOpened()
                }
                Resource.Status.LOADING -> {
                    trackItemImpressions()
                    setFabList(emptyList())
                    checkoutButtonData.value = null
                    goldElement.value = null
                    menuItems.value = dataCurator.buildLoadingItems()
                }
                else -> menuItems.value = dataCurator.buildErrorItems()
            }
        }
        menuItems.addSource(repo.menuRefreshLiveData) { onMenuRefresh() }
        toastLive.addSource(repo.toastMessageLiveData) {
            if (!it.isNullOrBlank()) {
                toastLive.value = Event(it)
            }
        }
        // Error codes that arrive while the menu is still loading produce no toast. A null code is
        // ignored.
        toastLive.addSource(repo.errorCodeLiveData) {
            val value = repo.menuInfoLiveData.value
            if (value?.status != Resource.Status.LOADING && it != null) {
                toastLive.value = Event(MenuCartHelper2.getErrorMessage(it))
            }
        }
        // Assumes repo also implements OrderListener; otherwise this cast throws during
        // construction. It is unregistered in onCleared.
        OrderEvents.register(repo as OrderListener)
    }

    private fun isCheckoutGoldSource(goldStateData: Pair<GoldState, Int>?): Boolean {
        // Only gold update sources 6 and 5 change the checkout button; other sources leave it
        // untouched.
        return goldStateData != null && goldStateData.second == 6 || goldStateData != null && goldStateData.second == 5
    }

    private fun setGoldSavePrice(orderGoldStateData: OrderGoldStateData?) {
        val savePrice = getGoldSavingsText()
        orderGoldStateData?.stateData?.setSavePrice(savePrice)
    }

    private fun shouldUpdateGoldState(
        goldStateData: Pair<GoldState, Int>?
    ): Boolean {
        // An in-progress unlock is ignored unless it came from source 1. Every other state always
        // updates.
        return goldStateData?.first != GoldState.UNLOCK_IN_PROGRESS || goldStateData?.second == 1
    }

    private fun updateGoldState(goldStateData: Pair<GoldState, Int>?) {
        val orderGoldStateData =
            dataCurator.getGoldStateData(repo.menuInfo, goldStateData?.first) as? OrderGoldStateData

        if (repo.menuInfo != null) {
            setGoldSavePrice(orderGoldStateData)
        }
        when (goldStateData?.first) {
            // While an unlock is in progress, the element is rebuilt only for sources 0 and 8.
            GoldState.UNLOCK_IN_PROGRESS -> if (goldStateData!!.second == 0 || goldStateData.second == 8) {
                setGoldElementData(orderGoldStateData, goldStateData.second)
            }
            GoldState.UNLOCK_VISIBLE -> setGoldElementData(orderGoldStateData, goldStateData!!.second)
            // A completed-but-hidden unlock always uses source 0 and disallows empty gold data.
            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> setGoldElementData(
                orderGoldStateData,
                0,
                false
            )
            else -> setGoldElementData(orderGoldStateData, goldStateData?.second ?: 0)
        }
    }

    /**
     * Does nothing until menuInfo has loaded. The last flag passed to GoldElementData is cartTotal
     * > 0, so an empty cart (total 0.0) marks the element as having no cart value.
     */
    private fun setGoldElementData(data: OrderGoldStateData?, source: Int, allowEmptyGoldData: Boolean = true) {
        val menuInfo = repo.menuInfo
        if (menuInfo != null) {
            val cartTotal = repo.cartTotal
            val originalCartTotal = repo.originalCartTotal
            val cartItems = repo.selectedItems
            val goldStateData = repo.goldStateLiveData.value
            val goldSnippetData =
                MenuCartHelper2.getGoldSnippetText(
                    menuInfo, originalCartTotal, cartItems, goldStateData?.first, repo.isGoldApplied(),
                    repo.isGoldMembershipInCart(), repo.isGoldUnlocked()
                )
            data?.stateData?.fabData?.setSource(source)
            data?.stateData?.snackBarData?.setSource(source)
            goldElement.value = GoldElementData(
                data,
                goldSnippetData,
                allowEmptyGoldData,
                goldSnippetData == null,
                cartTotal > 0
            )
        }
    }

    override fun isSearchEnabled(): Boolean {
        return repo.initModel.isSearchEnabled
    }

    override fun isFilterEnabled(): Boolean {
        return repo.initModel.isFilterEnabled
    }

    override fun updateBottomStickyText() {
        val stickyText: TitleRvData? = repo.menuInfo?.bottomStickyText
        if (stickyText != null) {
            if (stickyText.titleData != null && !TextUtils.isEmpty(stickyText.titleData?.text)) {
                bottomStickyText.value = stickyText
                // The message is tracked only once per ViewModel, even if the sticky text is set
                // again later. When sticky text exists but its title is empty, the bar is cleared.
                // When there is no sticky text at all, the previous value is left in place.
                if (!isBottomStickyTracked) {
                    isBottomStickyTracked = true
                    trackMessageShown(MessageType.TYPE_BOTTOM_STICKY, bottomStickyText.value?.titleData?.text ?: "")
                }
                return
            }
            bottomStickyText.value = null
        }
    }

    fun trackMessageShown(messageType: MessageType, message: String) {
        if (!TextUtils.isEmpty(message)) {
            tracker?.trackMessageShown(
                repo.resId, message, messageType, repo.restaurant?.costForOne ?: 0.0
            )
        }
    }

    private fun trackMenuOpened() {
        if (!isMenuOpenTracked) {
            val promoCount = repo.menuInfo?.promosOnMenu?.promos?.size ?: 0
            tracker?.trackMenuOpened(
                repo.restaurant, repo.menuSource, if (repo.isRestaurantOpen()) "active" else "closed",
                if (DeliveryMessageHelper.isServiceable(repo.location)) 1 else 0,
                if (!repo.menuFilter?.selectedFilters.isNullOrEmpty()) MenuFilter.getFilterString(repo.menuFilter?.selectedFilters!!) else "none",
                if (promoCount > 0) 1 else 0, if (promoCount > 1) 2 else promoCount,
                repo.allItems.size, repo.menuInfo?.deliveryCharge ?: 0.0, repo.initModel.orderType
            )
            TraceManager.trace("open_menu_page", mapOf("res_id" to repo.resId.toString()))
        }
        // The flag is set after the first call even if tracking did not happen, so later menu
        // reloads never report the menu as opened again.
        isMenuOpenTracked = true
    }

    override fun onRatingClicked(triggerPoint: String) {
        val data = Pair(triggerPoint, repo.restaurant)
        restaurantPairEvent.postValue(Event(data))

        val rating = repo.restaurant?.userRating
        if (rating != null) {
            tracker?.trackRatingClicked(
                repo.resId, repo.initModel.orderType,
                CommonUtils.nonNullString(rating.aggregateRating), CommonUtils.nonNullString(rating.ratingVotes)
            )
        }
    }

    /**
     * Sets the curated list before showPendingRecommendations runs, because that method searches
     * menuItems for the parent item. The clear-cart flag is reset before the event fires, so the
     * cart clears only once per init model.
     */
    private fun updateMenu() {
        val curatorModel = repo.curatorModel
        if (curatorModel != null) {
            val curatedMenu = dataCurator.curateMenu(curatorModel, repo.location)
            setMenuBanner(curatorModel.menuInfo)
            setFabList(curatedMenu.second)
            updateCheckoutButton()
            filterSearch.value = dataCurator.getFilterSearchData(curatorModel)
            menuItems.value = curatedMenu.first
            showPendingRecommendations()
        }

        val fabButtonData: ButtonData = repo.menuInfo?.menuFabButtonData ?: ButtonData()
        setFabButton(fabButtonData)

        updateGoldSource(getGoldSource())
        if (repo.initModel.shouldClearCart) {
            repo.initModel.shouldClearCart = false
            clearCartEvent.call()
        }
    }

    private fun getGoldSource(): Int {
        val goldStateData = repo.goldStateLiveData.value
        // A visible unlock maps to gold source 3; every other state, including null, maps to 1.
        return if (goldStateData?.first == GoldState.UNLOCK_VISIBLE) 3 else 1
    }

    private fun showPendingRecommendations(scroll: Boolean = true) {
        // Re-inserts recommendations that were open before the list was rebuilt. The flag is reset
        // first so that shouldShowRecommendations, which refuses while the flag is set, can pass.
        // force=true skips the in-cart check.
        if (isRecommendationShown && !recommendedParentItemId.isNullOrEmpty()) {
            //checking if rv item exists
            val item = menuItems.value?.firstOrNull {
                (it as? MenuItemData)?.id == recommendedParentItemId
            }

            if (item != null) {
                isRecommendationShown = false
                val index = menuItems.value?.indexOfFirst { (it as? MenuItemData)?.id == recommendedParentItemId }
                lastClickedPosition = index

                if (index != null) {
                    if (shouldShowRecommendations(recommendedParentItemId!!, true)) {
                        showRecommendations(recommendedParentItemId!!, index, true, scroll)
                    }
                }
            }
        }
    }

    override fun onFabItemClicked(fabListData: MenuFab.FabListData, position: Int) {
        val list = menuItems.value
        // Looks only for a collapsed header with this menu id. If the header is already expanded,
        // indexOfFirst returns -1, getOrNull yields null, and nothing is toggled.
        val index = list?.indexOfFirst {
            (it as? MenuExpandableHeaderData)?.highlightId == fabListData.menuId && !(it as MenuExpandableHeaderData).expanded
        }

        val header = list?.getOrNull(index ?: -1) as? BaseExpandableHeaderData
        if (index != null && header != null) {
            toggleMenu(header.id, true, index)
        }

        toastMessage.value = Event(fabListData.menuId)
        tracker?.trackFabItemClicked(
            repo.resId.toString(),
            fabListData.subTitle,
            fabListData.title,
            repo.initModel.orderType
        )
    }

    override fun trackSearchShown() {
        tracker?.trackSearchShown(repo.resId, repo.initModel.orderType, repo.allItems.size)
    }

    private fun setMenuBanner(menuInfo: ZMenuInfo?) {
        menuBanner.value = dataCurator.getMenuBannerData(menuInfo)
    }

    private fun setFabButton(data: ButtonData) {
        fabButton.postValue(data)
    }

    private fun setFabList(fabListDataList: List<MenuFab.FabListData>) {
        fabData.value = MenuFabData(fabListDataList)
    }

    private fun updateCheckoutButton() {
        val menuInfo = repo.menuInfo
        if (menuInfo != null) {
            val cartTotal = repo.cartTotal
            val originalCartTotal = repo.originalCartTotal
            val promoDiscount = repo.promoDiscount
            val cartCount: Int = repo.cartItemCount
            // Checkout requires at least one item. A zero total is allowed only when the menu
            // permits a zero subtotal; for example, 2 free items with a total of 0.0 is blocked
            // otherwise.
            val isCartCheckoutAllowed = cartCount > 0 && (menuInfo.isZeroSubtotalAllowed || cartTotal > 0)
            val cartTotalString: String = formatPrice(cartTotal, menuInfo)
            val originalCartTotalString: String =
                if (originalCartTotal != cartTotal) formatPrice(originalCartTotal, menuInfo) else ""

            val isRestaurantOpen = repo.isRestaurantOpen()
            val taxDisplayString: String? = menuInfo.taxDisplayString

            var orderState: Pair<MessageType, Pair<String, Boolean>>? = null

            if (isCartCheckoutAllowed) {
                val goldStateData = repo.goldStateLiveData.value
                orderState = MenuCartHelper2.getCheckoutMessage(
                    menuInfo, cartTotal, originalCartTotal, promoDiscount, goldStateData?.first,
                    repo.checkoutMessageData
                )
            }

            if (orderState != null) {
                trackMessageShown(orderState.first, orderState.second.first)
            }

            val zomatoGoldTag = if (repo.isGoldAddedToCart()) "+ ${ResourceUtils.getString(R.string.zomato_gold)}" else ""

            checkoutButtonData.value = MenuCheckoutButtonData(
                cartTotalString,
                originalCartTotalString,
                cartCount,
                taxDisplayString,
                CommonUtils.nonNullString(orderState?.second?.first),
                menuInfo.taxDisplayString,
                isCartCheckoutAllowed,
                isRestaurantOpen,
                orderState?.second?.second ?: false,
                zomatoGoldTag
            )
        }
    }

    private fun formatPrice(
        price: Double,
        menuInfo: ZMenuInfo
    ): String {
        return MenuCartHelper2.formatPrice(price, menuInfo.currency, menuInfo.isCurrencySuffix)
    }

    override fun resetCart() {
        repo.resetCart()
        lastClickedPosition = null
        isRecommendationShown = false
        recommendedParentItemId = null
        recommendedHeaderId = null
    }

    override fun onItemImpression(item: MenuItemData) {
        selectedItemIds.add(item.id)
    }

    /**
     * Flushes the collected item ids as one batch and then clears them, so each impression is
     * reported at most once per flush.
     */
    private fun trackItemImpressions() {
        if (selectedItemIds.isEmpty())
            return

        tracker?.trackItemImpressions(repo.resId, repo.initModel.orderType, selectedItemIds)
        selectedItemIds.clear()
    }

    override fun onAddItemClicked(item: MenuItemData, position: Int) {
        if (item.stepperEnabled) {
            addItem(item, position)
        } else {
            showRestaurantClosedMessage()
        }
    }

    override fun onItemClicked(item: MenuItemData) {
        if (item.hasDetailPage) {
            openItemDetails(item)
        }
        tracker?.trackItemClicked(repo.resId, repo.initModel.orderType, item.id, item.category, item.rank)
    }

    override fun onItemImageClicked(item: MenuItemData) {
        if (item.hasDetailPage) {
            openItemDetails(item)
        }
    }

    private fun showRestaurantClosedMessage() {
        val openTiming = repo.restaurant?.openTimingString
        val message: String? = if (openTiming.isNullOrBlank()) {
            ResourceUtils.getString(R.string.order_not_accepting_orders)
        } else {
            repo.restaurant?.openTimingString
        }
        errorMessage.value = Event(message)
    }

    private fun addItem(menuData: MenuItemData, position: Int) {
        var index: Int? = menuItems.value?.indexOfFirst {
            menuData.category == (it as? MenuItemData)?.category && menuData.id == (it as? MenuItemData)?.id
        }
        // When the item is not found in the list, or is found at the clicked position, the clicked
        // position is used. Otherwise the item's actual list index is used.
        if (index != null && position == index || index == null) {
            index = position
        }
        //Event Of RecommendedItem
        if (menuData.isRecommendedItem) {
            trackRecommendedItemAction(menuData, position, true)
        }
        updateLastClickedPosition(menuData, index)
        val menuId = menuData.id
        // For a customizable item already in the cart, quantity code 0 is posted for its last
        // order line. The first add of a customizable item opens details so it can be configured.
        if (MenuCartHelper.isCustomizable(repo.getMenuItem(menuId))) {
            val item: OrderItem? = repo.getLastOrderItem(menuId)
            if (item != null) {
                quantityEvent.value = Event(Pair(item.item_id, 0))
            } else {
                openItemDetails(menuData)
            }
        } else {
            // Read before repo.addItem so the flag is true only when the cart was empty before
            // this add.
            val isFirstItem = !repo.hasItemsInCart()
            tracker?.trackItemAdded(repo.resId, menuData, repo.initModel.trackingSource, isFirstItem, repo.initModel.orderType)
            repo.addItem(menuId)
            OrderAnalyticsTracker.trackAddToCart(
                menuData.desc, menuData.name, menuId,
                (!TextUtils.isEmpty(menuData.imageUrl)).toString(), repo.originalCartTotal.toString(),
                repo.getMenuItem(menuId).isVeg.toString(),
                MenuCartHelper.isCustomizable(repo.getMenuItem(menuId)).toString(), menuData.category,
                repo.totalQuantity.toString()
            )
        }
    }

    private fun openItemDetails(menuData: MenuItemData) {
        val menuId = menuData.id
        val menuItem = repo.getMenuItem(menuId)
        if (menuItem.comboDetails != null) {
            comboEvent.value = Event(menuId)
        } else if (MenuCartHelper2.hasBoxDetails(menuItem)) {
            boxEvent.value = Event(Pair(menuId, menuItem.boxDetails))
        } else if (menuData.hasDetailPage) {
            categoryEvent.value = Event(Pair(menuId, menuData.categoryId))
        } else {
            itemDetailEvent.value = Event(menuId)
        }
    }

    override fun onRemoveItemClicked(item: MenuItemData, position: Int) {
        //Event Of RecommendedItem
        val isRecommendedItem = item.isRecommendedItem
        if (isRecommendedItem) {
            trackRecommendedItemAction(item, position, false)
        }
        updateLastClickedPosition(item, position)
        val menuId = item.id
        if (MenuCartHelper.isCustomizable(repo.getMenuItem(menuId))) {
            val size = repo.selectedItems[menuId]?.size ?: 0
            val orderItem: OrderItem? = repo.getLastOrderItem(menuId)
            // With more than one configuration of a customizable item in the cart, quantity code 1
            // is posted for the last line instead of removing one directly.
            if (orderItem != null && size > 1) {
                quantityEvent.value = Event(Pair(orderItem.item_id, 1))
            } else {
                repo.removeItem(menuId)
                logItemRemoved(item)
                tracker?.trackItemRemoved(repo.resId, item, repo.initModel.trackingSource, repo.initModel.orderType)
            }
        } else {
            repo.removeItem(menuId)
            logItemRemoved(item)
            tracker?.trackItemRemoved(repo.resId, item, repo.initModel.trackingSource, repo.initModel.orderType)
        }
    }

    private fun updateLastClickedPosition(menuData: MenuItemData, position: Int) {
        // Recommendation rows, and clicks made while recommendations are open, do not move the
        // anchor position used to hide them later.
        if (!menuData.isRecommendedItem && !isRecommendationShown) {
            lastClickedPosition = position
        }
    }

    private fun trackRecommendedItemAction(menuData: MenuItemData, position: Int, isAdded: Boolean) {
        tracker?.trackRecommendedItemAction(
            repo.resId.toString(),
            menuData.id,
            recommendedParentItemId ?: "",
            position.toString(),
            "menu",
            menuData.price.toString(),
            "",
            isAdded
        )
    }

    override fun getDeeplinkSource(): String? {
        return repo.initModel.deeplinkSource
    }

    override fun onMaxQuantityReached(itemId: String) {
        val item = repo.getMenuItem(itemId)
        toastLive.value = Event(String.format(ResourceUtils.getString(R.string.max_cart_limit), item.maxQuantity))
    }

    override fun onBackClicked() {
        backEvent.call()
    }

    override fun onRestaurantInfoClicked() {
        restaurantLive.value = Event(repo.restaurant)
    }

    override fun onFilterClicked() {
        openFilterEvent.call()
    }

    override fun onFilterButtonClicked() {
        tracker?.trackFilterClicked(repo.resId, repo.initModel.orderType)
        openFilterEvent.call()
    }

    override fun onRetryClicked() {
        if (OrderUtils.isNetworkAvailable()) {
            repo.fetchMenu()
        }
    }

    override fun onSearchClicked() {
        openSearchEvent.call()
    }

    override fun searchMenu(query: String) {
        val curatorModel: CuratorModel? = repo.curatorModel
        if (curatorModel != null) {
            searchResults.value = Event(dataCurator.search(repo.allItems, curatorModel, query))
        }
    }

    override fun onItemDescriptionToggled(item: MenuItemData, position: Int, isExpanded: Boolean) {
        scrollTrigger.value = Pair(position, !isExpanded)
        tracker?.trackItemDescriptionToggled(repo.resId, repo.initModel.orderType, item.id, item.category, item.rank)
    }

    override fun onFiltersChanged(eggFilter: Boolean, vegFilter: Boolean, healthyFilter: Boolean) {
        // Captures the filter string before the changes so tracking can report both the before and
        // after state.
        val sourceString =
            MenuFilter.getFilterString(repo.menuFilter?.selectedFilters)
        setFilter(MenuFilter.FilterType.FILTER_EGG, eggFilter)
        setFilter(MenuFilter.FilterType.FILTER_VEG, vegFilter)
        setFilter(MenuFilter.FilterType.FILTER_HEALTHY, healthyFilter)
        applyFilters()
        val resultString = MenuFilter.getFilterString(repo.menuFilter?.selectedFilters)
        val curatorModel: CuratorModel? = repo.curatorModel
        if (curatorModel != null) {
            refreshMenu(curatorModel)
        }
        tracker?.trackFiltersChanged(repo.resId, repo.initModel.orderType, sourceString, resultString)
    }

    private fun applyFilters() {
        repo.applyFilter { element ->
            dataCurator.menuFilterHelper.matches(element, repo.menuFilter)
        }
    }

    private fun refreshMenu(curatorModel: CuratorModel) {
        val menu = dataCurator.curateMenu(curatorModel, repo.location)
        menuItems.value = menu.first
        filterSearch.value = dataCurator.getFilterSearchData(curatorModel)
        setFabList(menu.second)
        showPendingRecommendations()
    }

    private fun setFilter(filterType: MenuFilter.FilterType, checked: Boolean) {
        if (checked) {
            repo.menuFilter?.addFilter(filterType)
        } else {
            repo.menuFilter?.removeFilter(filterType)
        }
    }

    override fun onPromoClicked(orderPromo: MenuPromoData) {
        tracker?.trackPromoClicked(repo.resId, repo.initModel.orderType, orderPromo.promo.voucherCode, orderPromo.index)
        val heading = orderPromo.promo?.heading?.text ?: ""
        val title = if (TextUtils.isEmpty(heading)) {
            ResourceUtils.getString(R.string.order_offer_details)
        } else {
            orderPromo.promo?.heading?.text ?: ""
        }
        val initModel = PromoDetailsFragment.InitModel(
            orderPromo.promo,
            repo.resId,
            repo.initModel.orderType,
            title
        )
        promoDetails.value = Event(initModel)
    }

    override fun onPromoShown(orderPromo: MenuPromoData) {
        // The tracked flag lives on the row data, so a promo is reported once per data object even
        // if it becomes visible many times.
        if (!orderPromo.tracked) {
            tracker?.trackPromoShown(repo.resId, repo.initModel.orderType, orderPromo.promo.voucherCode, orderPromo.index)
            orderPromo.tracked = true
        }
    }

    override fun onCartCleared() {
        resetCart()
    }

    override fun openBottomSheet(title: String?, bottomSheetType: BottomSheetType) {
        val initModel = InitModel()
        initModel.resId = repo.restaurant?.id ?: 0
        bottomSheetData.value = Event(
            MenuBottomSheetData(bottomSheetType, initModel, CommonUtils.nonNullString(title))
        )
    }

    override fun onTagClicked(tag: String?) {
        onBadgeClicked(tag)
    }

    override fun onBadgeClicked(tag: String?) {
        // Matching is case-insensitive. Null or unknown tags do nothing.
        when (tag?.toUpperCase()) {
            "HYPERPURE" -> openBottomSheet(
                ResourceUtils.getString(
                    R.string.label_ingredient_quality
                ), BottomSheetType.HYPERPURE
            )
            "LIVESTREAM" -> openBottomSheet(
                ResourceUtils.getString(
                    R.string.label_transparency
                ), BottomSheetType.TRANSPARENCY
            )
            "HYGIENE" -> {
                openBottomSheet(ResourceUtils.getString(R.string.label_hygiene_rating), BottomSheetType.HYGIENE_RATING)
                tracker?.trackHygieneRatingClicked(repo.resId, repo.initModel.orderType)
            }
            "TAMPER_PROOF" -> {
                openBottomSheet(ResourceUtils.getString(R.string.label_packaging_quality), BottomSheetType.PACKAGING_QUALITY)
                tracker?.trackPackagingQualityClicked(repo.resId, repo.initModel.orderType)
            }
        }
    }

    override fun scrollToTop() {
        integerEvent.value = Event(0)
    }

    override fun openPage(bundle: Bundle) {
        bundleEvent.value = Event(bundle)
    }

    override fun addGoldMembership(source: Int) {
        repo.updateGoldMembership(
            1,
            source
        )
    }

    override fun removeGoldMembership(source: Int) {
        trackGoldStateChange({ repo.updateGoldMembership(0, source) }, source)
    }

    override fun onGoldRemoveClicked(source: Int, text: String?) {
        trackGoldStateChange({ repo.updateGoldMembership(0, source) }, source)
    }

    override fun applyGoldAction(source: Int, trackingSource: Int) {
        trackGoldStateChange({ repo.updateGoldMembership(2, source) }, trackingSource)
    }

    // Runs the gold action and tracks the change between the gold states before and after it
    private fun trackGoldStateChange(action: () -> Unit, source: Int) {
        // Compares the gold state immediately before and after the action. This assumes
        // updateGoldMembership updates goldStateLiveData synchronously; if it does not, the two
        // states match and nothing is tracked.
        val initialGoldState = repo.goldStateLiveData.value?.first
        action.invoke()
        val finalGoldState = repo.goldStateLiveData.value?.first
        GoldTrackingHelper.onGoldStateChanged(
            initialGoldState, finalGoldState,
            {
                GoldTrackingHelper.trackGoldUnlocked(
                    repo.resId,
                    repo.goldPlanResult?.planId ?: 0, source, OrderSDK.getInstance().isUserLoggedIn(), repo.goldSavings
                )
            },
            {
                GoldTrackingHelper.trackGoldRemoved(
                    repo.resId,
                    repo.goldPlanResult?.planId ?: 0, source
                )
            }
        )
    }

    override fun getGoldSavingsText(): String {
        val goldSavings = repo.goldSavings
        // A zero or negative saving gives an empty string, not a formatted price.
        return if (goldSavings > 0) MenuCartHelper2.formatPrice(goldSavings, repo.currency, repo.isCurrencySuffix) else ""
    }

    override fun handleGoldAction(data: GoldActionData?) {
        val isUserLoggedIn = OrderSDK.getInstance().isUserLoggedIn()
        goldActionEvent.value = Event(GoldActionWithTrackingData(repo.resId, isUserLoggedIn, data))
    }

    override fun openGoldPlanSheet(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanEvent.value = Event(initModel)
    }

    private fun onMenuRefresh() {
        updateMenu()
    }

    override fun onResetCart() {
        resetCart()
    }

    override fun onReviewClicked(data: MenuReviewRVData) {
        val clickAction = data.reviewData.clickAction
        if (clickAction != null) {
            actionEvent.value = Event(clickAction)
        }
    }

    override fun onCleared() {
        super.onCleared()
        OrderEvents.unregister(repo as OrderListener)
        trackItemImpressions()
    }

    private fun shouldShowRecommendations(itemId: String, force: Boolean = false): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendedItemIds(itemId, nameSlug)
        val cartItems = repo.selectedItems[itemId]
        var shouldShow = false
        // Recommendations are shown only when the item is in the cart, or when forced. An
        // explicitly empty id list blocks them. At least one recommended id must exist in the
        // current menu, and nothing can already be showing. The safe cast means an id list that is
        // not an ArrayList counts as having no menu item.
        if ((cartItems?.size ?: 0) > 0 || force) {
            if (recommendedIds != null && recommendedIds.isEmpty()) {
                return shouldShow
            }
            if (recommendedIds != null && hasAnyMenuItem(recommendedIds as? ArrayList<String>) && !isRecommendationShown) {
                shouldShow = true
            }
        }
        return shouldShow
    }

    private fun hasAnyMenuItem(ids: ArrayList<String>?): Boolean {
        if (ids != null) {
            for (id in ids) {
                if (repo.menuItemsMap[id] != null) return true
            }
        }
        return false
    }

    private fun shouldHideRecommendations(itemId: String): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendedItemIds(itemId, nameSlug)
        var shouldHide = false
        // Recommendations are hidden only for the item they were opened from, and only after both
        // it and every recommended item have left the cart.
        if (repo.selectedItems[itemId] == null && recommendedParentItemId == itemId && hasNoRecommendedItemInCart(itemId)) {
            if (recommendedIds != null && recommendedIds.isEmpty()) {
                return shouldHide
            }
            if (recommendedIds != null && isRecommendationShown) {
                shouldHide = true
            }
        }
        return shouldHide
    }

    // Removes the two recommendation rows shown below the item at the given position
    private fun hideRecommendations(position: Int) {
        isRecommendationShown = false
        (menuItems.value as ArrayList<UniversalRvData>).removeAt(position + 1)
        (menuItems.value as ArrayList<UniversalRvData>).removeAt(position + 1)
        recommendedItemScroll.value = RecommendedItemScrollData(false, position, ArrayList(2), true)
        recommendedParentItemId = null
        recommendedHeaderId = null
    }

    private fun showRecommendations(itemId: String, position: Int, checkLastAdded: Boolean = false, scroll: Boolean = true) {
        if (repo.selectedItems.entries.size > 0) {
            val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
            val items = menuItems.value
            if (items != null) {
                var scrollToRecommendations = false
                val visibleItems = if (position < items.size) items else null
                if (visibleItems != null) {
                    isRecommendationShown = true
                    dataCurator.addRecommendedItems(
                        repo.curatorModel, repo.menuItemsMap, position,
                        menuItems.value as? ArrayList<UniversalRvData>,
                        repo.getRecommendedItemIds(itemId, nameSlug), repo.isRecommendationsEnabled(),
                        buildRecommendationTitle(itemId, nameSlug), repo.recommendedItemsResponse?.bgColor,
                        repo.selectedItems
                    )
                    val entries = repo.selectedItems.entries
                    // Takes the last entry of selectedItems, assuming that map keeps insertion
                    // order so its last entry is the most recently added item. If selectedItems is
                    // empty this index is -1 and throws; the size check at the top of the method
                    // is what prevents that.
                    val lastEntry: Map.Entry<String, ArrayList<OrderItem>>? = entries.toTypedArray()[entries.size - 1]
                    if (scroll) {
                        if (recommendedParentItemId != null && checkLastAdded) {
                            val lastItemId = lastEntry?.value?.let { CommonUtils.getItemAtIndex(it, 0) }?.item_id
                            if (lastItemId == recommendedParentItemId) {
                                scrollToRecommendations = true
                            }
                        } else {
                            scrollToRecommendations = true
                        }
                    }
                    recommendedItemScroll.value = RecommendedItemScrollData(
                        true, position,
                        visibleItems.subList(position + 1, position + 3),
                        scrollToRecommendations
                    )
                    recommendedParentItemId = itemId
                    updateRecommendationHeader(position)
                }
            }
        }
    }

    private fun updateRecommendationHeader(position: Int) {
        val menuList = menuItems.value
        if (menuList != null && position >= 0 && position < menuList.size) {
            // Stores the nearest expandable header above the parent item. Expanding that header
            // later re-shows the recommendations.
            val header = menuList.subList(0, position).lastOrNull { it is BaseExpandableHeaderData }
            if (header != null) {
                recommendedHeaderId = (header as? BaseExpandableHeaderData)?.id
            }
        }
    }

    private fun buildRecommendationTitle(
        itemId: String,
        nameSlug: String
    ): TextData? {
        val title: String? = repo.getRecommendationTitle(itemId, nameSlug)
        if (!title.isNullOrEmpty()) {
            return TextData(
                title,
                repo.recommendedItemsResponse?.title?.color,
                repo.recommendedItemsResponse?.title?.font
            )
        }
        return repo.recommendedItemsResponse?.title
    }

    private fun hasNoRecommendedItemInCart(itemId: String): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendedItemIds(itemId, nameSlug)
        if (recommendedIds != null && recommendedIds.isNotEmpty()) {
            for (recommendedId in recommendedIds) {
                if (isItemInCart(recommendedId)) return false
            }
        }
        return true
    }

    private fun isItemInCart(itemId: String): Boolean {
        // Counts an item as in the cart only if at least one of its order lines has a positive
        // quantity; an empty list or lines with zero quantity do not count.
        if (repo.selectedItems[itemId]?.size != null && repo.selectedItems[itemId]!!.size > 0) {
            val items: ArrayList<OrderItem>? = repo.selectedItems[itemId]
            if (items != null) {
                for (item in items) {
                    if (item.quantity > 0) return true
                }
            }
        }
        return false
    }

    override fun trackRecommendedItemShown(itemId: String, position: String, price: String) {
        tracker?.trackRecommendedItemShown(repo.resId.toString(), itemId, recommendedParentItemId ?: "", position, price)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        val clickAction = data?.clickAction
        if (clickAction != null) {
            actionEvent.value = Event(clickAction)
        }
    }

    private fun logItemRemoved(menuData: MenuItemData) {
        OrderAnalyticsTracker.trackRemoveFromCart(
            menuData.desc, menuData.name, menuData.id, (!TextUtils.isEmpty(menuData.imageUrl)).toString(),
            repo.totalQuantity.toString(),
            repo.getMenuItem(menuData.id).isVeg.toString(),
            repo.location.userAddress?.place?.placeName,
            MenuCartHelper.isCustomizable(repo.getMenuItem(menuData.id)).toString(),
            menuData.category, repo.originalCartTotal.toString()
        )
    }

    override fun onSnippetAddClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            // The item's rank is used as its list position.
            onAddItemClicked(data, data.rank)
        }
    }

    override fun onSnippetRemoveClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            onRemoveItemClicked(data, data.rank)
        }
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            openItemDetails(data)
            tracker?.trackSnippetClicked(
                repo.resId,
                data.positionInRail ?: -1,
                if (data.customizable) 1 else 0,
                data.id
            )
        }
    }

    override fun toggleMenu(id: String, isExpanded: Boolean, count: Int) {
        val curatorModel: CuratorModel? = repo.curatorModel
        if (curatorModel != null) {
            val collapsible = dataCurator.toggleMenu(curatorModel, id, isExpanded)
            if (collapsible != null) {
                collapsibleItems.value = MenuCollapsibleItemData(
                    id,
                    collapsible.second,
                    collapsible.first,
                    isExpanded,
                    count
                )

                trackMenuToggled(isExpanded, id)
            }
        }
    }

    override fun toggleCategory(categoryId: String, menuId: String, isExpanded: Boolean, count: Int) {
        val curatorModel: CuratorModel? = repo.curatorModel
        if (curatorModel != null) {
            val collapsible = dataCurator.toggleCategory(
                curatorModel, menuId, categoryId, isExpanded
            )
            if (collapsible != null) {
                collapsibleItems.value = MenuCollapsibleItemData(
                    categoryId,
                    collapsible.second,
                    collapsible.first,
                    isExpanded,
                    count
                )
                trackMenuToggled(isExpanded, menuId, categoryId)
            }
        }
    }

    private fun trackMenuToggled(
        isExpanded: Boolean,
        menuId: String,
        categoryId: String? = null
    ) {
        val menus = repo.menuInfo?.menus ?: return
        val menuIndex = menus.indexOfFirst { it?.id == menuId }
        val menu = repo.menuInfo?.menus?.getOrNull(menuIndex) ?: return
        val category = menu.categories
            ?.takeIf { !categoryId.isNullOrBlank() }
            ?.firstOrNull { it?.id == categoryId }
        tracker?.trackMenuToggled(
            repo.resId, isExpanded, menuId, menu.name, menu.itemCount, menuIndex, categoryId,
            category?.name, category?.itemCount
        )
    }

    override fun onCollapsibleItemsUpdated(items: List<UniversalRvData>, content: MenuCollapsibleItemData) {
        try {
            // Replaces the contents of the existing list in place, so the observed list reference
            // stays the same and the index-based edits used by the recommendation code keep
            // working. Any exception here is swallowed.
            val actualList = menuItems.value as? ArrayList<UniversalRvData>

            actualList?.apply {
                clear()
                addAll(items)
            }
            if (isRecommendationHeaderExpanded(content)) {
                showPendingRecommendations(false)
            }
        } catch (e: Exception) {
        }
    }

    private fun isRecommendationHeaderExpanded(content: MenuCollapsibleItemData): Boolean {
        // True when the expanded section is the recommendation header itself, or contains that
        // header in an expanded state.
        if (!recommendedHeaderId.isNullOrBlank() && content.expand) {
            if (content.id == recommendedHeaderId) {
                return true
            }
            return content.items.filterIsInstance<BaseExpandableHeaderData>()
                .any { it.expanded && it.id == recommendedHeaderId }
        }
        return false
    }

    private fun updateGoldSource(source: Int) {
    }

    override fun onHeaderExtraClicked(view: View, data: RestaurantHeaderExtraData?) {
    }

    override fun onBasicInfoActionClicked(actionData: ActionItemData, data: RestaurantBasicInfoRendererData?) {
    }

    override fun onReviewShown(data: MenuReviewRVData) {
    }

    override fun onSnippetShown(type: ImageTextSnippetDataType38?) {
    }

    class Factory(
        private val repo: MenuRepository,
        private val dataCurator: MenuCartRvProvider,
        private val tracker: MenuTracking?
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return MenuCartViewModel4(repo, dataCurator, tracker) as T
        }
    }

}
