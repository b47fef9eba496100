/*
 * A ViewModel that drives a restaurant menu and cart screen: it turns menu, cart, item-count and
 * gold-state data from a MenuRepository into LiveData the screen observes, and turns the screen's
 * taps into repository changes, tracking calls and one-shot Event values. MediatorLiveData sources
 * set up at construction re-run filtering and the menu rebuild when a menu load succeeds, rebuild
 * the checkout button on cart and some gold-state changes, and rebuild the menu on item-count
 * changes. The row list held in menuItems is built by dataCurator and then edited in place to
 * insert, remove, expand or collapse rows. The recommendation fields must therefore stay aligned
 * with positions in that list. The repository is registered with OrderEvents at construction and
 * unregistered in onCleared.
 */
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
import com.library.zomato.ordering.menucart.helpers.MenuSectionRvBuilder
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
import com.zomato.commons.network.util.NetworkUtils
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

/**
 * Screen-facing state holder built from a repository, a row builder and a tracker; Factory below
 * passes all three unchanged, and the class answers the MenuCartViewContract callbacks.
 */
class MenuCartViewModel4(
    override val repo: MenuRepository,
    val dataCurator: MenuCartRvProvider,
    override val tracker: MenuTracking
) : ViewModel(), MenuCartViewContract {

    override val recommendedScroll = MutableLiveData<RecommendedItemScrollData>()
    override val clearCartEvent = SingleLiveEvent<Void>()
    override val snackbarLive = MutableLiveData<Event<String>>()
    override val backEvent = SingleLiveEvent<Void>()
    override val restaurantLive = MutableLiveData<Event<Restaurant?>>()
    override val checkoutButtonLive = MutableLiveData<MenuCheckoutButtonData?>()
    override val menuBannerLive = MutableLiveData<MenuBannerData?>()
    override val filterSearchLive = MutableLiveData<MenuFilterSearchData?>()
    override val fabButtonLive = MutableLiveData<ButtonData>()
    override val fabLive = MutableLiveData<MenuFabData>()
    /**
     * Loading state is the repository's own LiveData, exposed without any transformation.
     */
    override val isLoading: LiveData<Boolean> = repo.loadingLiveData
    /**
     * Several methods cast this value to ArrayList and change it in place (showCollapsibleItems,
     * hideRecommendations, and populateRvData through showRecommendations), so those edits do not
     * pass through setValue and observers are not notified by them.
     */
    val menuItems = MediatorLiveData<List<UniversalRvData>>()
    override val menuItemsLive: LiveData<List<UniversalRvData>> get() = menuItems
    override val searchLive = MutableLiveData<Event<List<UniversalRvData>>>()
    override val openFilterLive = SingleLiveEvent<Void>()
    override val openSearchEvent = SingleLiveEvent<Void>()
    override val bottomSheetLive = MutableLiveData<Event<MenuBottomSheetData>>()
    override val promoDetailsLive = MutableLiveData<Event<PromoDetailsFragment.InitModel>>()
    /**
     * Holds a row position paired with the expand flag to apply; onImageClick sends the inverse of
     * the row's current expanded state.
     */
    override val scrollTriggerLive = MutableLiveData<Pair<Int, Boolean>>()
    override val integerLive = MutableLiveData<Event<Int>>()
    override val bundleLive = MutableLiveData<Event<Bundle>>()
    override val errorLive = MutableLiveData<Event<String?>>()
    override val toastLive = MediatorLiveData<Event<String>>()
    override val sourcedEventLive = MutableLiveData<Event<Pair<Int, String>>>()
    override val itemDetailLive = MutableLiveData<Event<String>>()
    override val comboLive = MutableLiveData<Event<String>>()
    override val boxEvent = MutableLiveData<Event<Pair<String, BoxDetails?>>>()
    override val categoryLive = MutableLiveData<Event<Pair<String, String?>>>()
    override val quantityLive = MutableLiveData<Event<Pair<String, Int>>>()
    override val videoLive = MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>()
    override val goldElementLive = MutableLiveData<GoldElementData?>()
    override val restaurantPairLive = MutableLiveData<Event<Pair<String, Restaurant?>>>()
    override val goldActionLive = MutableLiveData<Event<GoldActionWithTrackingData>>()
    override val goldPlanLive = MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>()
    override val sourceLive = MutableLiveData<Event<Int>>()
    override val actionLive = MutableLiveData<Event<ActionItemData>>()
    /**
     * Carries the rows produced for a header or category toggle; showCollapsibleItems later
     * receives such data and writes the rows into the live list.
     */
    override val collapsibleItems = SingleLiveEvent<MenuCollapsibleItemData>()
    override val bottomStickyText = MutableLiveData<TitleRvData?>()

    /**
     * Index in menuItems of the last ordinary item the user added or removed; it is frozen while
     * recommendations are shown so hideRecommendations can find the parent row again.
     */
    internal var lastClickedPosition: Int? = null
    /**
     * True while recommendation rows are in the list, or are waiting to be re-inserted after the
     * list is rebuilt; shouldShowRecommendations refuses while it is true, which is why
     * showPendingRecommendations clears it first.
     */
    private var isRecommendationShown = false
    /**
     * Id of the menu item whose recommendations are on screen; set at the end of
     * showRecommendations and cleared by hideRecommendations and resetCart.
     */
    private var recommendedParentItemId: String? = null
    /**
     * Id of the nearest expandable header above the parent item, so expanding that header again
     * can re-insert the recommendation rows.
     */
    private var recommendedHeaderId: String? = null
    /**
     * Keeps the menu-open event to one send per ViewModel instance, even though a menu load can
     * succeed many times.
     */
    private var isMenuOpenTracked = false
    /**
     * Keeps the bottom sticky message impression to one send per ViewModel instance.
     */
    private var isBottomStickyTracked = false

    /**
     * Merges cart and gold-state changes; each emission's raw value is stored so an observer runs
     * on every change, after the checkout button and recommendation rows have been updated.
     */
    override val objectLive = MediatorLiveData<Any>().apply {
        addSource(repo.cartItemsLiveData) {
            updateCheckoutButton()
            val itemId = recommendedParentItemId
            val position = lastClickedPosition
            // Example: the user removes the parent item "A" from the cart while its
            // recommendations show and no recommended item is in the cart, so
            // shouldHideRecommendations("A") is true and the two rows after lastClickedPosition
            // are removed.
            if (itemId != null && position != null && shouldHideRecommendations(itemId)) {
                hideRecommendations(position)
            }
            value = it
        }
        // The gold pair carries a GoldState and an Int source. The checkout button is rebuilt only
        // for sources 5 or 6. The gold element is rebuilt for every state except
        // UNLOCK_IN_PROGRESS, which gets through only with source 1.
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

    /**
     * Forwards each non-null status of the menu resource as a one-shot Event; a null resource or
     * null status emits nothing.
     */
    override val statusLiveData = MediatorLiveData<Event<Resource.Status>>().apply {
        addSource(repo.menuInfoLiveData) { resource ->
            resource?.status?.let { value = Event(it) }
        }
    }

    /**
     * Item ids seen since the last impression flush; being a set, an item scrolled past several
     * times is reported once per flush.
     */
    private var selectedItemIds = HashSet<String>()

    /**
     * Passes each ready video, with its playback info, to videoLive; isPlaybackReady answers true
     * unconditionally.
     */
    val videoListener: VideoItemListener = object : VideoItemListener {

        override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
            videoLive.value = Event(Pair(data, playbackInfo))
        }

        override fun isPlaybackReady(): Boolean {
            return true
        }

    }

    /**
     * Wires the menu-load outcome to the row list, item-count changes to a full rebuild, and
     * repository errors to toasts, then registers the repository for order events.
     */
    init {
        // A resource with any status other than SUCCESS or LOADING, including a null resource,
        // shows the pending rows from getPendingRvData.
        menuItems.addSource(repo.menuInfoLiveData) { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    // Filters are applied before updateMenu so the rebuilt rows already respect
                    // the current menuFilter.
                    applyFilters()
                    updateMenu()
                    val initialMenuId: String? = repo.initModel.initialMenuId
                    if (initialMenuId != null && initialMenuId.isNotEmpty()) {
                        // A non-empty initial menu id goes to snackbarLive, the same stream
                        // showFabList uses to name a menu section; postValue lets this happen from
                        // a background emission.
                        snackbarLive.postValue(Event(initialMenuId))
                    }
                    trackMenuOpened()
                }
                Resource.Status.LOADING -> {
                    // Impressions gathered so far are flushed before the list is replaced, then
                    // the fab list, checkout button and gold element are cleared until the new
                    // menu arrives.
                    trackItemImpressions()
                    setFabList(emptyList())
                    checkoutButtonLive.value = null
                    goldElementLive.value = null
                    menuItems.value = dataCurator.getDisplayRvData()
                }
                else -> menuItems.value = dataCurator.getPendingRvData()
            }
        }
        // Any item-count change runs the full updateMenu path, including the checkout button and a
        // pending recommendation re-insertion.
        menuItems.addSource(repo.itemCountLiveData) { refreshMenu() }
        toastLive.addSource(repo.getErrorLiveData()) {
            // Null, empty or whitespace-only error strings are dropped, so no blank toast is
            // shown.
            if (!it.isNullOrBlank()) {
                toastLive.value = Event(it)
            }
        }
        // The repository must also implement OrderListener; otherwise this cast throws and the
        // ViewModel cannot be built. The same cast in onCleared removes it again.
        OrderEvents.addListener(repo as OrderListener)
    }

    /**
     * Because && binds tighter than ||, this is true only for a non-null pair whose source is 6 or
     * 5; a null pair gives false.
     */
    private fun isCheckoutGoldSource(goldStateData: Pair<GoldState, Int>?): Boolean {
        return goldStateData != null && goldStateData.second == 6 || goldStateData != null && goldStateData.second == 5
    }

    /**
     * Writes formattedSavings into the state data; the price is an empty string unless gold
     * savings are positive, and a null state object is left untouched.
     */
    private fun setGoldSavePrice(orderGoldStateData: OrderGoldStateData?) {
        val savePrice = formattedSavings
        orderGoldStateData?.stateData?.savePrice = savePrice
    }

    /**
     * True for every state other than UNLOCK_IN_PROGRESS, and for that state only with source 1; a
     * null pair compares its null state as unequal, so it gives true.
     */
    private fun shouldUpdateGoldState(
        goldStateData: Pair<GoldState, Int>?
    ): Boolean {
        return goldStateData?.first != GoldState.UNLOCK_IN_PROGRESS || goldStateData?.second == 1
    }

    /**
     * Builds the gold state view data for the current menu and state, then picks the source to
     * stamp on it. If the built value is not an OrderGoldStateData it becomes null, but
     * setGoldElementData still publishes an element.
     */
    internal fun updateGoldState(goldStateData: Pair<GoldState, Int>?) {
        val orderGoldStateData =
            dataCurator.buildGoldData(repo.menuInfo, goldStateData?.first) as? OrderGoldStateData

        // Savings are only written once the menu has loaded, since the repository's totals depend
        // on it.
        if (repo.menuInfo != null) {
            setGoldSavePrice(orderGoldStateData)
        }
        when (goldStateData?.first) {
            // For the in-progress state, only sources 0 or 8 update the element here; any other
            // source leaves goldElementLive unchanged.
            GoldState.UNLOCK_IN_PROGRESS -> if (goldStateData!!.second == 0 || goldStateData.second == 8) {
                setGoldElementData(orderGoldStateData, goldStateData.second)
            }
            // UNLOCK_VISIBLE keeps the source it arrived with; any other state, including a null
            // pair, falls to the last branch, where a missing source becomes 0.
            GoldState.UNLOCK_VISIBLE -> setGoldElementData(orderGoldStateData, goldStateData!!.second)
            // For a completed but hidden unlock the source is forced to 0 and empty gold data is
            // not allowed.
            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> setGoldElementData(
                orderGoldStateData,
                0,
                false
            )
            else -> setGoldElementData(orderGoldStateData, goldStateData?.second ?: 0)
        }
    }

    /**
     * Publishes nothing until the menu is loaded. The snack bar snippet is built from the cart and
     * the live gold state, the source is stamped on both the fab and snack bar data, and the
     * element records whether the snippet is null and whether the payable total is above zero.
     */
    private fun setGoldElementData(data: OrderGoldStateData?, source: Int, allowEmptyGoldData: Boolean = true) {
        val menuInfo = repo.menuInfo
        if (menuInfo != null) {
            val cartTotal = repo.payableTotal()
            val originalCartTotal = repo.cartItemsTotal
            val cartItems = repo.cartMap
            // The gold state is read from the live value here, not from the state the caller
            // decided on, so both describe the repository's latest state.
            val goldStateData = repo.goldStateLiveData.value
            val goldSnippetData =
                MenuCartHelper2.buildGoldSnackBarData(
                    menuInfo, originalCartTotal, cartItems, goldStateData?.first, repo.discountAmount,
                    repo.isCurrencySuffixed, repo.itemDiscount
                )
            data?.stateData?.fabData?.source = source
            data?.stateData?.snackBarData?.source = source
            goldElementLive.value = GoldElementData(
                data,
                goldSnippetData,
                allowEmptyGoldData,
                goldSnippetData == null,
                cartTotal > 0
            )
        }
    }

    /**
     * Both flags come straight from the init model passed to the repository.
     */
    fun isSearchEnabled(): Boolean {
        return repo.initModel.isSearchEnabled
    }

    fun isFilterEnabled(): Boolean {
        return repo.initModel.isFilterEnabled
    }

    /**
     * With no sticky text on the menu the current value is left as is; sticky text whose title is
     * missing or empty clears it; otherwise it is shown and its first appearance is tracked.
     */
    override fun updateBottomSticky() {
        val stickyText: TitleRvData? = repo.menuInfo?.bottomStickyText
        if (stickyText != null) {
            if (stickyText.titleData != null && !TextUtils.isEmpty(stickyText.titleData?.text)) {
                bottomStickyText.value = stickyText
                if (!isBottomStickyTracked) {
                    isBottomStickyTracked = true
                    trackMessageShown(MessageType.TYPE_BOTTOM_STICKY, bottomStickyText.value?.titleData?.text ?: "")
                }
                return
            }
            bottomStickyText.value = null
        }
    }

    /**
     * Empty messages are not tracked; a missing restaurant reports a cost for one of 0.0.
     */
    fun trackMessageShown(messageType: MessageType, message: String) {
        if (!TextUtils.isEmpty(message)) {
            tracker?.trackPromoBarImpression(
                repo.resId, message, messageType, repo.restaurant?.costForOne ?: 0.0
            )
        }
    }

    /**
     * Sends the menu-viewed event once with derived values: "active" or "closed", 1 or 0 for
     * serviceability, the filter description or "none", a promo flag and the promo count capped at
     * 2. Example: 0 promos gives 0 and 0, 1 gives 1 and 1, 3 gives 1 and 2. It also stops the
     * "open_menu_page" trace.
     */
    private fun trackMenuOpened() {
        if (!isMenuOpenTracked) {
            val promoCount = repo.menuInfo?.promosOnMenu?.promos?.size ?: 0
            tracker?.trackMenuViewed(
                repo.restaurant, repo.currencySymbol, if (repo.isRestaurantOpen()) "active" else "closed",
                if (DeliveryMessageHelper.isServiceable(repo.addressResult)) 1 else 0,
                if (!repo.menuFilter?.filters.isNullOrEmpty()) MenuFilter.describeFilters(repo.menuFilter?.filters!!) else "none",
                if (promoCount > 0) 1 else 0, if (promoCount > 1) 2 else promoCount,
                repo.getMenuItemList().size, repo.menuInfo?.deliveryCharge ?: 0.0, repo.initModel.orderType
            )
            TraceManager.stopTrace("open_menu_page", hashMapOf("res_id" to repo.resId.toString()))
        }
        // Set after the branch, so later calls skip tracking whether or not this call sent
        // anything.
        isMenuOpenTracked = true
    }

    /**
     * Hands the trigger point and restaurant to the screen with postValue, so it may run off the
     * main thread; tracking needs a user rating and sends its aggregate and votes as non-null
     * strings.
     */
    override fun onReviewCountClick(triggerPoint: String) {
        val data = Pair(triggerPoint, repo.restaurant)
        restaurantPairLive.postValue(Event(data))

        val rating = repo.restaurant?.userRating
        if (rating != null) {
            tracker?.trackReviewTapped(
                repo.resId, repo.initModel.orderType,
                CommonUtils.nonNullString(rating.aggregateRating), CommonUtils.nonNullString(rating.ratingVotes)
            )
        }
    }

    /**
     * Full rebuild. With a cart summary it sets the banner, fab list, checkout button, filter bar
     * and rows, and only then re-inserts pending recommendations, because that step searches the
     * new list. The fab button, gold source and one-shot clear-cart request are handled even
     * without a summary.
     */
    private fun updateMenu() {
        val curatorModel = repo.getCartSummary()
        if (curatorModel != null) {
            val curatedMenu = dataCurator.buildAddressData(curatorModel, repo.addressResult)
            setMenuBanner(curatorModel.data)
            setFabList(curatedMenu.second)
            updateCheckoutButton()
            filterSearchLive.value = dataCurator.buildFilterSearchData(curatorModel)
            menuItems.value = curatedMenu.first
            showPendingRecommendations()
        }

        // A menu without fab button data still gets an empty ButtonData, so the observer always
        // receives a non-null value.
        val fabButtonData: ButtonData = repo.menuInfo?.menuFabButtonData ?: ButtonData()
        setFabButton(fabButtonData)

        updateGoldSource(getGoldSource())
        if (repo.initModel.shouldClearCart) {
            // The flag is reset before the event fires, so a later rebuild does not clear the cart
            // a second time.
            repo.initModel.shouldClearCart = false
            clearCartEvent.clear()
        }
    }

    /**
     * Source 3 while the gold unlock is visible, otherwise 1.
     */
    private fun getGoldSource(): Int {
        val goldStateData = repo.goldStateLiveData.value
        return if (goldStateData?.first == GoldState.UNLOCK_VISIBLE) 3 else 1
    }

    /**
     * Puts recommendation rows back after the list was rebuilt or a header was expanded.
     * force=true skips the check that the parent item is still in the cart; scroll=false keeps the
     * list from jumping when the call comes from a header toggle.
     */
    private fun showPendingRecommendations(scroll: Boolean = true) {
        if (isRecommendationShown && !recommendedParentItemId.isNullOrEmpty()) {
            //checking if rv item exists
            val item = menuItems.value?.firstOrNull {
                (it as? MenuItemData)?.id == recommendedParentItemId
            }

            // If the parent row is missing, for example filtered out or inside a collapsed header,
            // the pending state is kept and a later rebuild or expansion tries again.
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

    /**
     * Expands the first collapsed header whose highlightId matches the fab entry, then names that
     * menu on snackbarLive. The unsafe cast only runs after the safe cast matched, because &&
     * short-circuits. With no match, indexOfFirst gives -1, getOrNull gives null and nothing is
     * toggled.
     */
    override fun showFabList(fabListData: MenuFab.FabListData, position: Int) {
        val list = menuItems.value
        val index = list?.indexOfFirst {
            (it as? MenuExpandableHeaderData)?.highlightId == fabListData.menuId && !(it as MenuExpandableHeaderData).expanded
        }

        val header = list?.getOrNull(index ?: -1) as? BaseExpandableHeaderData
        if (index != null && header != null) {
            onToggle(header.id, true, index)
        }

        snackbarLive.value = Event(fabListData.menuId)
        tracker?.trackFabItemClicked(
            repo.resId.toString(),
            fabListData.subTitle,
            fabListData.title,
            repo.initModel.orderType
        )
    }

    override fun onPageVisible() {
        tracker?.trackSearchTapped(repo.resId, repo.initModel.orderType)
    }

    /**
     * A null menu, or a banner builder result that is not MenuBannerData, sets the banner to null.
     */
    private fun setMenuBanner(menuInfo: ZMenuInfo?) {
        menuBannerLive.value = menuInfo?.let { dataCurator.buildFabData(it) } as? MenuBannerData
    }

    /**
     * Unlike the other setters this posts, so it is safe from any thread, and the value lands
     * later than the synchronous updates around it.
     */
    private fun setFabButton(data: ButtonData) {
        fabButtonLive.postValue(data)
    }

    private fun setFabList(fabListDataList: List<MenuFab.FabListData>) {
        fabLive.value = MenuFabData(fabListDataList)
    }

    /**
     * Rebuilds the checkout bar from repository totals once the menu is loaded. Example: 2 items
     * with payable total 0 can check out only when the menu allows a zero subtotal; with an
     * original total of 300 and a payable total of 250, both prices are formatted, while equal
     * totals leave the original string empty.
     */
    internal fun updateCheckoutButton() {
        val menuInfo = repo.menuInfo
        if (menuInfo != null) {
            val cartTotal = repo.payableTotal()
            val originalCartTotal = repo.cartItemsTotal
            val promoDiscount = repo.discountAmount
            val cartCount: Int = repo.itemCount
            val isCartCheckoutAllowed = cartCount > 0 && (menuInfo.isZeroSubtotalAllowed || cartTotal > 0)
            val cartTotalString: String = formatPrice(cartTotal, menuInfo)
            val originalCartTotalString: String =
                if (originalCartTotal != cartTotal) formatPrice(originalCartTotal, menuInfo) else ""

            val isRestaurantOpen = repo.isRestaurantOpen()
            val taxDisplayString: String? = menuInfo.taxDisplayString

            var orderState: Pair<MessageType, Pair<String, Boolean>>? = null

            // The cart message, with its text and flag, is only looked up when checkout is
            // allowed, and it is tracked each time the button is rebuilt with one.
            if (isCartCheckoutAllowed) {
                val goldStateData = repo.goldStateLiveData.value
                orderState = MenuCartHelper2.getCartMessage(
                    menuInfo, cartTotal, originalCartTotal, promoDiscount, goldStateData?.first,
                    repo.getTotalWeight()
                )
            }

            if (orderState != null) {
                trackMessageShown(orderState.first, orderState.second.first)
            }

            // Gold members get a "+ " prefix followed by the localized gold label; others get an
            // empty tag.
            val zomatoGoldTag = if (repo.isGoldMember()) "+ ${ResourceUtils.getString(R.string.zomato_gold)}" else ""

            // The tax display string is passed in two argument slots, both from the same menu
            // field.
            checkoutButtonLive.value = MenuCheckoutButtonData(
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

    /**
     * Formats with the menu's own currency and its suffix setting.
     */
    private fun formatPrice(
        price: Double,
        menuInfo: ZMenuInfo
    ): String {
        return MenuCartHelper2.formatPrice(price, menuInfo.currency, menuInfo.isCurrencySuffix)
    }

    /**
     * Clears the cart together with all recommendation state, so no stale parent id or position
     * points into a list that will be rebuilt.
     */
    fun resetCart() {
        repo.clearCart()
        lastClickedPosition = null
        isRecommendationShown = false
        recommendedParentItemId = null
        recommendedHeaderId = null
    }

    override fun onItemSelected(item: MenuItemData) {
        selectedItemIds.add(item.id)
    }

    /**
     * Does nothing when no items were seen; otherwise sends the batch and clears it, so each flush
     * reports only ids seen since the last one. It runs on menu reload, scroll state changes and
     * onCleared.
     */
    private fun trackItemImpressions() {
        if (selectedItemIds.isEmpty())
            return

        tracker?.trackItemImpressions(repo.resId, repo.initModel.orderType, selectedItemIds)
        selectedItemIds.clear()
    }

    /**
     * A disabled stepper shows why the item cannot be added instead of changing the cart.
     */
    override fun onIncrement(item: MenuItemData, position: Int) {
        if (item.stepperEnabled) {
            addItem(item, position)
        } else {
            showRestaurantClosedMessage()
        }
    }

    /**
     * The image tap is tracked even when the item has no detail page to open.
     */
    override fun onCustomise(item: MenuItemData) {
        if (item.hasDetailPage) {
            openItemDetails(item)
        }
        tracker?.trackItemImageTapped(repo.resId, repo.initModel.orderType, item.id, item.category, item.rank)
    }

    override fun onShowDetails(item: MenuItemData) {
        if (item.hasDetailPage) {
            openItemDetails(item)
        }
    }

    /**
     * Prefers the restaurant's opening time text and falls back to the generic
     * not-accepting-orders string when that text is blank.
     */
    private fun showRestaurantClosedMessage() {
        val openTiming = repo.restaurant?.openTimingString
        val message: String? = if (openTiming.isNullOrBlank()) {
            ResourceUtils.getString(R.string.order_not_accepting_orders)
        } else {
            repo.restaurant?.openTimingString
        }
        errorLive.value = Event(message)
    }

    /**
     * Resolves the item's row in the full list by category and id, since the given position may
     * come from a rail. If the list is null or the row is not found (-1), the given position is
     * used. Items with menu groups either ask for quantity handling (0) when already in the cart
     * or open details; plain items are added directly.
     */
    private fun addItem(menuData: MenuItemData, position: Int) {
        var index: Int? = menuItems.value?.indexOfFirst {
            menuData.category == (it as? MenuItemData)?.category && menuData.id == (it as? MenuItemData)?.id
        }
        if (index == null || index < 0 || position == index) {
            index = position
        }
        //Event Of RecommendedItem
        if (menuData.isRecommendedItem) {
            trackRecommendedItemAction(menuData, position, true)
        }
        updateLastClickedPosition(menuData, index)
        val menuId = menuData.id
        if (MenuCartHelper.hasMenuGroups(repo.getMenuItem(menuId))) {
            val item: OrderItem? = repo.getOrderItemById(menuId)
            if (item != null) {
                quantityLive.value = Event(Pair(item.item_id, 0))
            } else {
                openItemDetails(menuData)
            }
        } else {
            // Read before addItemToCart so the tracker learns whether this was the cart's first
            // item.
            val isFirstItem = repo.isCartEmpty
            tracker?.trackMenuItemToggled(repo.resId, menuData, repo.initModel.trackingSource, isFirstItem, repo.initModel.orderType)
            repo.addItemToCart(menuId)
            OrderAnalyticsTracker.trackMenuItemAdded(
                menuData.desc, menuData.name, menuId,
                (!TextUtils.isEmpty(menuData.imageUrl)).toString(), repo.cartItemsTotal.toString(),
                repo.getMenuItem(menuId).isVeg.toString(),
                MenuCartHelper.hasMenuGroups(repo.getMenuItem(menuId)).toString(), menuData.category,
                repo.itemCount.toString()
            )
        }
    }

    /**
     * Picks one destination in priority order: combo details, box combo, the category detail page
     * when the row has one, and plain item details otherwise.
     */
    private fun openItemDetails(menuData: MenuItemData) {
        val menuId = menuData.id
        val menuItem = repo.getMenuItem(menuId)
        if (menuItem.comboDetails != null) {
            comboLive.value = Event(menuId)
        } else if (MenuCartHelper2.isBoxComboItem(menuItem)) {
            boxEvent.value = Event(Pair(menuId, menuItem.boxDetails))
        } else if (menuData.hasDetailPage) {
            categoryLive.value = Event(Pair(menuId, menuData.categoryId))
        } else {
            itemDetailLive.value = Event(menuId)
        }
    }

    /**
     * Unlike addItem, this uses the given position as is. A grouped item with more than one cart
     * entry asks the screen which entry to reduce (1); every other case removes it and logs the
     * removal twice, to analytics and to the tracker.
     */
    override fun onDecrement(item: MenuItemData, position: Int) {
        //Event Of RecommendedItem
        val isRecommendedItem = item.isRecommendedItem
        if (isRecommendedItem) {
            trackRecommendedItemAction(item, position, false)
        }
        updateLastClickedPosition(item, position)
        val menuId = item.id
        if (MenuCartHelper.hasMenuGroups(repo.getMenuItem(menuId))) {
            val size = repo.cartMap[menuId]?.size ?: 0
            val orderItem: OrderItem? = repo.getOrderItemById(menuId)
            if (orderItem != null && size > 1) {
                quantityLive.value = Event(Pair(orderItem.item_id, 1))
            } else {
                repo.removeItem(menuId)
                logItemRemoved(item)
                tracker?.trackMenuItemRemoved(repo.resId, item, repo.initModel.trackingSource, repo.initModel.orderType)
            }
        } else {
            repo.removeItem(menuId)
            logItemRemoved(item)
            tracker?.trackMenuItemRemoved(repo.resId, item, repo.initModel.trackingSource, repo.initModel.orderType)
        }
    }

    /**
     * Recommended rows, and taps made while recommendations show, leave the position alone so it
     * keeps pointing at the parent row.
     */
    private fun updateLastClickedPosition(menuData: MenuItemData, position: Int) {
        if (!menuData.isRecommendedItem && !isRecommendationShown) {
            lastClickedPosition = position
        }
    }

    /**
     * The parent id is sent as an empty string when no recommendation parent is set, and the
     * screen is always reported as "menu".
     */
    private fun trackRecommendedItemAction(menuData: MenuItemData, position: Int, isAdded: Boolean) {
        tracker?.trackRailDishToggled(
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

    fun getDeeplinkSource(): String? {
        return repo.initModel.deeplinkSource
    }

    /**
     * Formats the max-cart-limit message with the item's maximum quantity.
     */
    override fun onItemKeyClicked(itemId: String) {
        val item = repo.getMenuItem(itemId)
        toastLive.value = Event(String.format(ResourceUtils.getString(R.string.max_cart_limit), item.maxQuantity))
    }

    fun onBackClicked() {
        backEvent.clear()
    }

    override fun onRestaurantInfoClicked() {
        restaurantLive.value = Event(repo.restaurant)
    }

    override fun onFilterRequested() {
        openFilterLive.clear()
    }

    /**
     * Same as onFilterRequested but also tracks the tap.
     */
    fun onFilterButtonClicked() {
        tracker?.trackSearchTapped(repo.resId, repo.initModel.orderType)
        openFilterLive.clear()
    }

    /**
     * Without a network connection nothing happens and no message is shown.
     */
    override fun retryIfConnected() {
        if (NetworkUtils.isAppNetworkConnected()) {
            repo.loadMenu()
        }
    }

    override fun onSearchBarClicked() {
        openSearchEvent.clear()
    }

    /**
     * Searches across the full menu item list, not only the rows on screen; nothing is emitted
     * until a cart summary exists.
     */
    override fun onSearchQueryChanged(query: String) {
        val curatorModel: CuratorModel? = repo.getCartSummary()
        if (curatorModel != null) {
            searchLive.value = Event(dataCurator.buildSectionRvData(repo.getMenuItemList(), curatorModel, query))
        }
    }

    override fun onImageClick(item: MenuItemData, position: Int, isExpanded: Boolean) {
        scrollTriggerLive.value = Pair(position, !isExpanded)
        tracker?.trackItemReadMoreTapped(repo.resId, repo.initModel.orderType, item.id, item.category, item.rank)
    }

    /**
     * Records the filter description before and after so the tracker can report the change. Each
     * flag adds or removes its filter, the repository is re-filtered and the rows are rebuilt. If
     * menuFilter is null the safe calls skip every change.
     */
    override fun onFilterChanged(eggFilter: Boolean, vegFilter: Boolean, healthyFilter: Boolean) {
        val sourceString =
            MenuFilter.describeFilters(repo.menuFilter?.filters)
        setFilter(MenuFilter.FilterType.FILTER_EGG, eggFilter)
        setFilter(MenuFilter.FilterType.FILTER_VEG, vegFilter)
        setFilter(MenuFilter.FilterType.FILTER_HEALTHY, healthyFilter)
        applyFilters()
        val resultString = MenuFilter.describeFilters(repo.menuFilter?.filters)
        val curatorModel: CuratorModel? = repo.getCartSummary()
        if (curatorModel != null) {
            refreshMenu(curatorModel)
        }
        tracker?.trackFilterChecked(repo.resId, repo.initModel.orderType, sourceString, resultString)
    }

    /**
     * The repository keeps only the items the cart action handler says match the current filter.
     */
    private fun applyFilters() {
        repo.filterItems { element ->
            dataCurator.getCartActionHandler().matches(element, repo.menuFilter)
        }
    }

    /**
     * Lighter than updateMenu: it rebuilds rows, filter bar and fab list but leaves the banner,
     * checkout button, fab button and gold state as they are.
     */
    private fun refreshMenu(curatorModel: CuratorModel) {
        val menu = dataCurator.buildAddressData(curatorModel, repo.addressResult)
        menuItems.value = menu.first
        filterSearchLive.value = dataCurator.buildFilterSearchData(curatorModel)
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

    /**
     * A blank promo heading gives the offer-details string as the sheet title.
     */
    override fun onPromoClicked(orderPromo: MenuPromoData) {
        tracker?.trackSuperOfferTapped(repo.resId, repo.initModel.orderType, orderPromo.promo.voucherCode, orderPromo.index)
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
        promoDetailsLive.value = Event(initModel)
    }

    /**
     * The tracked flag lives on the promo row, so each promo object sends its view event once.
     */
    override fun onPromoAction(orderPromo: MenuPromoData) {
        if (!orderPromo.tracked) {
            tracker?.trackSuperOfferViewed(repo.resId, repo.initModel.orderType, orderPromo.promo.voucherCode, orderPromo.index)
            orderPromo.tracked = true
        }
    }

    fun onCartCleared() {
        resetCart()
    }

    /**
     * A missing restaurant sends a resId of 0 and a null title becomes a non-null string.
     */
    fun openBottomSheet(title: String?, bottomSheetType: BottomSheetType) {
        val initModel = InitModel()
        initModel.resId = repo.restaurant?.id ?: 0
        bottomSheetLive.value = Event(
            MenuBottomSheetData(bottomSheetType, initModel, CommonUtils.nonNullString(title))
        )
    }

    override fun onFeatureClick(tag: String?) {
        onTypeClicked(tag)
    }

    /**
     * Tags match case-insensitively; a null or unknown tag does nothing, and only hygiene and
     * tamper-proof taps are tracked.
     */
    override fun onTypeClicked(tag: String?) {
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
                tracker?.trackHygieneTapped(repo.resId, repo.initModel.orderType)
            }
            "TAMPER_PROOF" -> {
                openBottomSheet(ResourceUtils.getString(R.string.label_packaging_quality), BottomSheetType.PACKAGING_QUALITY)
                tracker?.trackTamperProofTapped(repo.resId, repo.initModel.orderType)
            }
        }
    }

    fun scrollToTop() {
        // Position 0, the top of the list.
        integerLive.value = Event(0)
    }

    fun openPage(bundle: Bundle) {
        bundleLive.value = Event(bundle)
    }

    /**
     * Passes a fixed count of 1 with the given source.
     */
    override fun onStateChanged(source: Int) {
        repo.setItemCount(
            1,
            source
        )
    }

    override fun onClose(source: Int) {
        // Passes 0 through trackGoldStateChange so an unlock or removal caused by this change is
        // tracked.
        trackGoldStateChange({ repo.setItemCount(0, source) }, source)
    }

    override fun onPlanEvent(source: Int, text: String?) {
        trackGoldStateChange({ repo.setItemCount(0, source) }, source)
    }

    /**
     * The repository gets source while the tracking events get trackingSource.
     */
    override fun onPlanSelected(source: Int, trackingSource: Int) {
        trackGoldStateChange({ repo.setItemCount(2, source) }, trackingSource)
    }

    // Runs the gold action and tracks the change between the gold states before and after it
    private fun trackGoldStateChange(action: () -> Unit, source: Int) {
        // Both states are read around the action so the helper can tell an unlock from a removal.
        val initialGoldState = repo.goldStateLiveData.value?.first
        action.invoke()
        val finalGoldState = repo.goldStateLiveData.value?.first
        GoldTrackingHelper.onGoldStateChanged(
            initialGoldState, finalGoldState,
            {
                GoldTrackingHelper.trackGoldUnlocked(
                    repo.resId,
                    repo.goldPlan?.planId ?: 0, source, OrderUtils.isLoggedIn(), repo.goldSavingsDiff()
                )
            },
            {
                GoldTrackingHelper.trackGoldRemoved(
                    repo.resId,
                    repo.goldPlan?.planId ?: 0, source
                )
            }
        )
    }

    /**
     * Empty string when gold savings are zero or negative, otherwise the savings formatted with
     * the repository's currency symbol and suffix setting.
     */
    override val formattedSavings: String get() {
        val goldSavings = repo.goldSavingsDiff()
        return if (goldSavings > 0) MenuCartHelper2.formatPrice(goldSavings, repo.currencySymbol, repo.isCurrencySuffixed) else ""
    }

    override fun onGoldAction(data: GoldActionData?) {
        val isUserLoggedIn = OrderUtils.isLoggedIn()
        // Bundles the restaurant id and current login state with the action for the screen to
        // handle.
        goldActionLive.value = Event(GoldActionWithTrackingData(repo.resId, isUserLoggedIn, data))
    }

    override fun onInitRequested(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanLive.value = Event(initModel)
    }

    /**
     * The no-argument refresh runs the full updateMenu rebuild, unlike the private overload that
     * takes a cart summary.
     */
    override fun refreshMenu() {
        updateMenu()
    }

    override fun onResetOnAttach() {
        resetCart()
    }

    override fun onReviewClicked(data: MenuReviewRVData) {
        val clickAction = data.reviewData.clickAction
        if (clickAction != null) {
            actionLive.value = Event(clickAction)
        }
    }

    /**
     * Unregisters the repository from order events and flushes any impressions not yet sent.
     */
    override fun onCleared() {
        super.onCleared()
        OrderEvents.removeListener(repo as OrderListener)
        trackItemImpressions()
    }

    /**
     * True when the parent is in the cart, or force is set, while no recommendation is showing and
     * at least one recommended id exists in the menu. Example: recommendations ["x","y"] with only
     * "y" in the menu give true; an empty list gives false.
     */
    internal fun shouldShowRecommendations(itemId: String, force: Boolean = false): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendationsFor(itemId, nameSlug)
        val cartItems = repo.cartMap[itemId]
        var shouldShow = false
        if ((cartItems?.size ?: 0) > 0 || force) {
            if (recommendedIds != null && recommendedIds.isEmpty()) {
                return shouldShow
            }
            // When the recommendations are not an ArrayList the safe cast gives null and
            // hasAnyMenuItem returns false.
            if (recommendedIds != null && hasAnyMenuItem(recommendedIds as? ArrayList<String>) && !isRecommendationShown) {
                shouldShow = true
            }
        }
        return shouldShow
    }

    /**
     * True as soon as one id exists in the repository's menu item map; null or empty input gives
     * false.
     */
    private fun hasAnyMenuItem(ids: ArrayList<String>?): Boolean {
        if (ids != null) {
            for (id in ids) {
                if (repo.menuItemsMap[id] != null) return true
            }
        }
        return false
    }

    /**
     * Hides only when the item has left the cart, it is the current parent, no recommended item is
     * in the cart, recommendations are showing and its recommendation list is non-empty.
     */
    internal fun shouldHideRecommendations(itemId: String): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendationsFor(itemId, nameSlug)
        var shouldHide = false
        if (repo.cartMap[itemId] == null && recommendedParentItemId == itemId && hasNoRecommendedItemInCart(itemId)) {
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
    internal fun hideRecommendations(position: Int) {
        // Both removals use position + 1, because after the first removal the second row moves
        // into that slot.
        isRecommendationShown = false
        (menuItems.value as ArrayList<UniversalRvData>).removeAt(position + 1)
        (menuItems.value as ArrayList<UniversalRvData>).removeAt(position + 1)
        // Sends a hidden state with an empty list for the rows and true as the last flag.
        recommendedScroll.value = RecommendedItemScrollData(false, position, ArrayList(2), true)
        recommendedParentItemId = null
        recommendedHeaderId = null
    }

    /**
     * Needs a non-empty cart and a position inside the list. populateRvData inserts the rows into
     * the live list in place, and the two rows after the parent are then sent for scrolling. The
     * parent id and header are recorded last.
     */
    internal fun showRecommendations(itemId: String, position: Int, checkLastAdded: Boolean = false, scroll: Boolean = true) {
        if (repo.cartMap.entries.size > 0) {
            val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
            val items = menuItems.value
            if (items != null) {
                var scrollToRecommendations = false
                val visibleItems = if (position < items.size) items else null
                if (visibleItems != null) {
                    isRecommendationShown = true
                    dataCurator.populateRvData(
                        repo.getCartSummary(), repo.menuItemsMap, position,
                        menuItems.value as? ArrayList<UniversalRvData>,
                        repo.getRecommendationsFor(itemId, nameSlug), repo.isGoldApplied,
                        buildRecommendationTitle(itemId, nameSlug), repo.getRecommendedItems()?.bgColor,
                        repo.cartMap
                    )
                    val entries = repo.cartMap.entries
                    // Takes the last entry in cartMap's iteration order; a non-empty map is
                    // guaranteed by the first check.
                    val lastEntry: Map.Entry<String, ArrayList<OrderItem>>? = entries.toTypedArray()[entries.size - 1]
                    if (scroll) {
                        // When a pending recommendation is re-shown with checkLastAdded, the list
                        // scrolls only if the parent matches the first order item of that last
                        // entry; a fresh show always scrolls when scroll is true.
                        if (recommendedParentItemId != null && checkLastAdded) {
                            val lastItemId = lastEntry?.value?.let { CommonUtils.getItemAtIndex(it, 0) }?.item_id
                            if (lastItemId == recommendedParentItemId) {
                                scrollToRecommendations = true
                            }
                        } else {
                            scrollToRecommendations = true
                        }
                    }
                    recommendedScroll.value = RecommendedItemScrollData(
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

    /**
     * Example: headers at indexes 2 and 8 with the parent at 10 give the header at 8. With no
     * header above it, the earlier id is kept.
     */
    private fun updateRecommendationHeader(position: Int) {
        val menuList = menuItems.value
        if (menuList != null && position >= 0 && position < menuList.size) {
            val header = menuList.subList(0, position).lastOrNull { it is BaseExpandableHeaderData }
            if (header != null) {
                recommendedHeaderId = (header as? BaseExpandableHeaderData)?.id
            }
        }
    }

    /**
     * A per-item title from the repository is styled with the recommended-items title colour and
     * font; otherwise the default recommended title is used, which may be null.
     */
    private fun buildRecommendationTitle(
        itemId: String,
        nameSlug: String
    ): TextData? {
        val title: String? = repo.getRecommendedTitleFor(itemId, nameSlug)
        if (!title.isNullOrEmpty()) {
            return TextData(
                title,
                repo.getRecommendedItems()?.title?.color,
                repo.getRecommendedItems()?.title?.font
            )
        }
        return repo.getRecommendedItems()?.title
    }

    /**
     * True when the recommendation list is null or empty, or when none of its ids is in the cart
     * with a positive quantity.
     */
    private fun hasNoRecommendedItemInCart(itemId: String): Boolean {
        val nameSlug: String = repo.menuItemsMap[itemId]?.nameSlug ?: ""
        val recommendedIds: List<String>? = repo.getRecommendationsFor(itemId, nameSlug)
        if (recommendedIds != null && recommendedIds.isNotEmpty()) {
            for (recommendedId in recommendedIds) {
                if (isItemInCart(recommendedId)) return false
            }
        }
        return true
    }

    /**
     * True only when the item's cart entries include one with a quantity above zero.
     */
    private fun isItemInCart(itemId: String): Boolean {
        if (repo.cartMap[itemId]?.size != null && repo.cartMap[itemId]!!.size > 0) {
            val items: ArrayList<OrderItem>? = repo.cartMap[itemId]
            if (items != null) {
                for (item in items) {
                    if (item.quantity > 0) return true
                }
            }
        }
        return false
    }

    override fun onItemAction(itemId: String, position: String, price: String) {
        // Sends the rail impression with the current parent id, or an empty string when none is
        // set.
        tracker?.trackRailItemImpression(repo.resId.toString(), itemId, recommendedParentItemId ?: "", position, price)
    }

    override fun onAction(data: ZHorizontalListActionData?) {
        val clickAction = data?.clickAction
        if (clickAction != null) {
            actionLive.value = Event(clickAction)
        }
    }

    private fun logItemRemoved(menuData: MenuItemData) {
        OrderAnalyticsTracker.trackMenuItemRemoved(
            menuData.desc, menuData.name, menuData.id, (!TextUtils.isEmpty(menuData.imageUrl)).toString(),
            repo.itemCount.toString(),
            repo.getMenuItem(menuData.id).isVeg.toString(),
            repo.addressResult.userAddress?.place?.placeName,
            MenuCartHelper.hasMenuGroups(repo.getMenuItem(menuData.id)).toString(),
            menuData.category, repo.cartItemsTotal.toString()
        )
    }

    /**
     * The row's rank is used as its position, so lastClickedPosition and rail tracking see the
     * rank, not a list index. Params that are not MenuItemData are ignored.
     */
    override fun onAddClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            onIncrement(data, data.rank)
        }
    }

    override fun onSubtractClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            onDecrement(data, data.rank)
        }
    }

    /**
     * A missing rail position is tracked as -1 and customisability as 1 or 0.
     */
    override fun onTailClicked(type: ImageTextSnippetDataType38?) {
        if (type?.additionalParams != null && type.additionalParams is MenuItemData) {
            val data = type.additionalParams as MenuItemData
            openItemDetails(data)
            tracker?.trackHeroRailMoreButtonTapped(
                repo.resId,
                data.positionInRail ?: -1,
                if (data.customizable) 1 else 0,
                data.id
            )
        }
    }

    /**
     * Builds rows for a header toggle and publishes them with the header's position; nothing
     * happens without a cart summary or when the builder returns null, and a null id becomes an
     * empty string.
     */
    override fun onToggle(id: String?, isExpanded: Boolean, position: Int) {
        val curatorModel: CuratorModel? = repo.getCartSummary()
        if (curatorModel != null) {
            val collapsible = dataCurator.buildHeaderData(curatorModel, id, isExpanded)
            if (collapsible != null) {
                collapsibleItems.value = MenuCollapsibleItemData(
                    id.orEmpty(),
                    collapsible.second,
                    collapsible.first,
                    isExpanded,
                    position
                )

                trackMenuToggled(isExpanded, id.orEmpty())
            }
        }
    }

    /**
     * Same as the header toggle, but the published id is the category id while tracking uses the
     * menu id.
     */
    override fun onToggle(categoryId: String?, menuId: String?, isExpanded: Boolean, position: Int) {
        val curatorModel: CuratorModel? = repo.getCartSummary()
        if (curatorModel != null) {
            val collapsible = dataCurator.buildCategoryHeaderData(
                curatorModel, menuId, categoryId, isExpanded
            )
            if (collapsible != null) {
                collapsibleItems.value = MenuCollapsibleItemData(
                    categoryId.orEmpty(),
                    collapsible.second,
                    collapsible.first,
                    isExpanded,
                    position
                )
                trackMenuToggled(isExpanded, menuId.orEmpty(), categoryId)
            }
        }
    }

    /**
     * Stops quietly when menus are missing or the menu id is not found (index -1). The category is
     * only looked up when a non-blank category id was given.
     */
    private fun trackMenuToggled(
        isExpanded: Boolean,
        menuId: String,
        categoryId: String? = null
    ) {
        // The menu's index in the list is reported along with its name and item count.
        val menus = repo.menuInfo?.menus ?: return
        val menuIndex = menus.indexOfFirst { it?.id == menuId }
        val menu = repo.menuInfo?.menus?.getOrNull(menuIndex) ?: return
        val category = menu.categories
            ?.takeIf { !categoryId.isNullOrBlank() }
            ?.firstOrNull { it?.id == categoryId }
        tracker?.trackCollapsibleButtonTapped(
            repo.resId, isExpanded, menuId, menu.name, menu.itemCount, menuIndex, categoryId,
            category?.name, category?.itemCount
        )
    }

    /**
     * Replaces the live list's contents in place; if the value is not an ArrayList nothing is
     * replaced. Any exception is caught and ignored, and rows are only re-inserted, without
     * scrolling, when the expanded section holds the recommendation header.
     */
    override fun showCollapsibleItems(items: List<UniversalRvData>, content: MenuCollapsibleItemData) {
        try {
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

    /**
     * True when an expand reveals the recommendation header, either as the toggled header itself
     * or as an expanded header among the new rows.
     */
    private fun isRecommendationHeaderExpanded(content: MenuCollapsibleItemData): Boolean {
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

    override fun onTimingsClick(view: View, data: RestaurantHeaderExtraData) {
    }

    override fun onLinkButtonClick(data: ActionItemData, rendererData: RestaurantBasicInfoRendererData?) {
    }

    override fun onReviewAction(data: MenuReviewRVData) {
    }

    override fun onDeleteClicked(type: ImageTextSnippetDataType38?) {
    }

    /**
     * Both contract properties return the same dataCurator instance.
     */
    override val menuCartRvProvider: MenuCartRvProvider
        get() = dataCurator

    override val curator: MenuSectionRvBuilder
        get() = dataCurator

    override val isGoldPlanActive: Boolean
        get() = repo.isGoldMember()

    /**
     * Empty when the restaurant is not loaded.
     */
    override val menuTitle: String
        get() = repo.restaurant?.name.orEmpty()

    override val hasPendingSelections: Boolean
        get() = repo.isCustomisable()

    /**
     * The menu's list stopped or started scrolling: the impressions gathered so far are sent.
     */
    fun onMenuScrollStateChanged() {
        trackItemImpressions()
    }

    override fun onRetry() {
        retryIfConnected()
    }

    /**
     * The delivery address row's change: the page hands it to its host with the address picker's
     * request code.
     */
    override fun onChangeClicked() {
        sourceLive.value = Event(111)
    }

    /**
     * The address row carries no second action of its own; it changes the address as well.
     */
    override fun onSecondaryActionClicked() {
        onChangeClicked()
    }

    /**
     * Returns a MenuCartViewModel4 for any requested class; the unchecked cast only holds when the
     * caller asks for this type.
     */
    class Factory(
        private val repo: MenuRepository,
        private val dataCurator: MenuCartRvProvider,
        private val tracker: MenuTracking
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuCartViewModel4(repo, dataCurator, tracker) as T
        }
    }

}
