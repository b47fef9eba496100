/*
 * Drives the SDK home screen. HomeInteractor fetches paged home data from HomeRepository into a
 * LiveData of Resource states, keeps an item-id-to-quantity map refilled from CartInteractor on
 * the executor, and writes cart changes through MenuInteractor using the menu config it receives.
 * HomeViewModel observes that LiveData from its init block and turns each success into a flat list
 * of UniversalRvData rows (search, counters, banners, cafe snippet, headers, menu items,
 * dividers), published through itemsLiveData. Loading and error states switch between shimmer,
 * overlays and full-page views. Taps, ratings and scroll positions come back through the listener
 * interfaces as SingleLiveEvents and analytics calls.
 */
package com.library.tonguestun.faworderingsdk.home

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.BannerLinkableType
import com.library.tonguestun.faworderingsdk.baseclasses.ItemAddSource
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.home.api.HomeRepository
import com.library.tonguestun.faworderingsdk.home.models.CafeInfoData as CafeAddressData
import com.library.tonguestun.faworderingsdk.home.models.CafeChangePromptData
import com.library.tonguestun.faworderingsdk.home.models.DividerData
import com.library.tonguestun.faworderingsdk.home.models.FoodCounterData
import com.library.tonguestun.faworderingsdk.home.models.FoodCounterItem
import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import com.library.tonguestun.faworderingsdk.home.models.HomeResponseContainer
import com.library.tonguestun.faworderingsdk.home.models.HomeSectionData
import com.library.tonguestun.faworderingsdk.home.models.HomeSectionsContainer
import com.library.tonguestun.faworderingsdk.home.models.SearchData2 as SearchSectionData
import com.library.tonguestun.faworderingsdk.home.models.SectionHeaderData
import com.library.tonguestun.faworderingsdk.home.rv.HomeTileData
import com.library.tonguestun.faworderingsdk.home.rv.TileViewModel as HomeTileViewRenderer
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemData
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemViewModel as SearchItemViewRenderer
import com.library.tonguestun.faworderingsdk.home.rv.singletile.SingleTileData
import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileData
import com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel as TileItemViewRenderer
import com.library.tonguestun.faworderingsdk.menu.response.MenuItem2 as HomeMenuItem
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.ItemEntity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.menu.interactor.MenuInteractor
import com.library.tonguestun.faworderingsdk.menu.response.MenuData
import com.library.tonguestun.faworderingsdk.menu.response.MenuItemsList
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogType
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingHelper
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingInteraction
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingApiService
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingRepositoryImpl
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.overlay.RvOverlayData
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRvData
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.HomeFactory
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetData
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextData
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextListener
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.zdatakit.callbacks.ClickListener
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Holds the home page's network state. onAction is the single fetch path behind both reload and
 * fetchHomeData, and every fetch first clears and refills quantityMap.
 */
public class HomeInteractor(private val dataFetcher: HomeRepository, private val executor: Executor, private val menuInteractor: MenuInteractor) : BasePresenter<BasePresenter.ViewContract>() {

    private var ready = false
    private var menuConfig: MenuData? = null
    /**
     * One-based page number sent with each request. It advances by one after a successful response
     * and reload resets it to 1, so two successive fetchHomeData calls ask for pages 1 and then 2.
     */
    var pageIndex = 1
    /**
     * Maps item id to cart quantity and is shared between main-thread code and executor tasks.
     * Writes and lookups in this file lock on the map object itself.
     */
    val quantityMap by lazy { HashMap<String, Int>() }
    /**
     * Updated with setValue, so onAction and the repository callbacks must run on the main thread.
     */
    private val resultLiveData = MutableLiveData<Resource<HomeResponseContainer>>()
    /**
     * Posted with postValue from the executor whenever addItemToCart raises a quantity.
     */
    private val quickOrderMessage = SingleLiveEvent<String>()

    fun getSubtitleText(): Boolean {
        return ready
    }

    fun getResultLiveData(): MutableLiveData<Resource<HomeResponseContainer>> {
        return resultLiveData
    }

    fun setMenuConfig(menuData: MenuData?) {
        menuConfig = menuData
    }

    fun getQuickOrderMessage() = quickOrderMessage

    override fun onEvent(event: String?, eventData: MutableMap<String, String>?) {

    }

    /**
     * Resetting pageIndex before fetching makes the request start again from the first page.
     */
    fun reload() {
        pageIndex = 1
        onAction(null, null)
    }

    fun fetchHomeData() {
        onAction(null, null)
    }

    /**
     * The arguments are ignored. LOADING is published first so observers can react before the
     * request starts. Quantities are then refreshed, and the request goes out with the saved cafe
     * id, which may be null. A success with null data is routed to onFailure(null), which yields
     * an error Resource with a null message.
     */
    override fun onAction(action: String?, actionData: MutableMap<String, String>?) {
        resultLiveData.value = Resource.factory.loading()
        refreshQuantityMap()
        val location = AddressProvider().getCafeAddresses()
        dataFetcher.fetchFoodCounters(pageIndex, location.cafe?.id, object : ResultCallback<HomeResponse> {
            override fun onSuccess(response: HomeResponse) {
                response.data?.let {
                    resultLiveData.value = Resource.factory.success(it)
                    // Runs only after a non-null payload, so a failed attempt retries the same
                    // page next time.
                    pageIndex += 1
                } ?: onFailure(null)
            }

            override fun onFailure(throwable: Throwable?) {
                resultLiveData.value = Resource.factory.error(throwable?.message)
            }
        })
    }

    /**
     * Drops the view contract before the base class finishes.
     */
    override fun finish() {
        contract = null
        super.finish()
    }

    /**
     * The clear happens at once, but the refill runs later on the executor. Only counters with
     * items, and only items with a quantity above zero, are copied back from the cart.
     */
    private fun refreshQuantityMap() {
        synchronized(quantityMap) { quantityMap.clear() }
        executor.execute {
            CartInteractor.getInstance().getCounterItems()
                    .filterNot { ListUtils.isEmpty(it.items) }
                    .forEach {
                        it.items?.forEach { itemEntity ->
                            if (itemEntity.quantity > 0) {
                                synchronized(quantityMap) { quantityMap[itemEntity.itemId] = itemEntity.quantity }
                            }
                        }
                    }
        }
    }

    /**
     * Runs on the executor. A quantity of zero or less looks the item up in the cart before
     * removal, so analytics still get its details. A positive quantity builds both the counter and
     * the cart item from menuConfig, and the cart is written only when both are found. The local
     * map always records the new quantity. Example: going from 1 to 2 tracks an add, sets the map
     * to 2 and posts "Quick Order"; going from 2 to 0 tracks a removal and posts nothing.
     */
    fun addItemToCart(menuItemId: String, counterId: String, quantity: Int, previousQuantity: Int,
                      percentageOffValue: Double) {
        executor.execute {
            val item: ItemEntity?
            if (quantity <= 0) {
                item = CartInteractor.getInstance().findMenuItem(menuItemId)
                menuInteractor.removeCounter(menuItemId)
                trackQuantityChange(menuItemId, counterId, quantity, previousQuantity, item)
            } else {
                val counterEntity = findMenuItemInConfig(counterId)
                item = buildCartItem(menuItemId, quantity)

                trackQuantityChange(menuItemId, counterId, quantity, previousQuantity, item)
                if (counterEntity != null && item != null) {
                    menuInteractor.updateMenuItem(item, counterEntity)
                }
            }
            synchronized(quantityMap) { quantityMap[menuItemId] = quantity }
            if (previousQuantity < quantity) {
                quickOrderMessage.postValue("Quick Order")
            }
        }
    }

    /**
     * Equal quantities send no event. Missing item details fall back to "" for text, -1 for
     * vegType and 0.0 for price.
     */
    private fun trackQuantityChange(itemId: String, counterId: String, quantity: Int, previousQuantity: Int, item: ItemEntity?) {
        if (quantity > previousQuantity) {
            FawAnalytics.trackAddItemButtonClick("", itemId, counterId,
                    item?.category ?: "", item?.itemName ?: "", item?.vegType
                    ?: -1, ItemAddSource.ADDED_FROM_HOME_PAGE.value, item?.price ?: 0.0)
        } else if (quantity < previousQuantity) {
            FawAnalytics.trackRemoveItemButtonClick("", itemId, counterId,
                    item?.category ?: "", item?.itemName ?: "", item?.vegType
                    ?: -1, ItemAddSource.ADDED_FROM_HOME_PAGE.value, item?.price ?: 0.0)
        }
    }

    // the last counter with a matching id wins
    private fun findMenuItemInConfig(counterId: String): CounterEntity? {
        var counterEntity: CounterEntity? = null
        // Stays null when menuConfig is unset (it is set only when a MenuData section arrives in
        // buildItems) or when no counter id matches. Missing tax parts default to 0.0.
        menuConfig?.foodCounters?.data?.forEach {
            if (it.id == counterId) {
                counterEntity = CounterEntity(counterId, it.attributes?.name ?: "",
                        it.attributes?.image ?: "", it.attributes?.vendorName
                        ?: "", it.attributes?.tax?.cgst ?: 0.0, it.attributes?.tax?.sgst ?: 0.0)
            }
        }
        return counterEntity
    }

    // the last item with a matching id wins
    private fun buildCartItem(itemId: String, quantity: Int): ItemEntity? {
        var itemEntity: ItemEntity? = null
        // The item's index in the config list is passed into the entity. Missing availability
        // defaults to false, price to 0.0 and text fields to "".
        menuConfig?.foodItems?.items?.forEachIndexed { index, item ->
            if (item.itemId == itemId) {
                itemEntity = ItemEntity(itemId,
                        item.attributes?.foodCounterId ?: "", item.attributes?.name ?: "", "", index,
                        item.attributes?.vegTagImage ?: "", quantity, item.attributes?.price ?: 0.0,
                        item.attributes?.isAvailable ?: false, item.attributes?.calories ?: "")
            }
        }
        return itemEntity
    }
}

/**
 * Turns HomeInteractor results into RecyclerView rows and one-shot UI events. Implementing the
 * renderer listener interfaces means row taps and snap changes land here.
 */
class HomeViewModel(repo: HomeInteractor) :
    BaseViewModel2(),
    SwipeRefreshLayout.OnRefreshListener,
    HomeTileViewRenderer.Interaction,
    SearchItemViewRenderer.SearchClickListener,
    TileItemViewRenderer.TileSelectListener,
    MenuItemViewRenderer.ItemActionListener,
    OrderRatingInteraction,
    HomeFactory.Listener,
    SnippetLeftRightTextListener,
    SnippetSimpleTextWithIconViewModel.ItemActionListener, RendererGroup.SnapPositionListener {

    private val repository: HomeInteractor = repo

    /**
     * cafeSelectEvent carries a food counter id, coming either from a counter tile tap or from a
     * banner linked to a counter.
     */
    val cafeSelectEvent = SingleLiveEvent<String?>()
    val bannerLinkEvent = SingleLiveEvent<String?>()
    private val emptyStateEvent = SingleLiveEvent<Void?>()
    val promoClickEvent = SingleLiveEvent<Void?>()
    val loadedEvent = SingleLiveEvent<Void?>()
    val refreshing = MutableLiveData<Boolean>()
    val overlayEvent = SingleLiveEvent<RvOverlayData>()
    val errorEvent = SingleLiveEvent<Void>()
    val reloadEvent = SingleLiveEvent<Void>()
    val locationChangedEvent = SingleLiveEvent<Void>()

    /**
     * Set from banners whose linkable type is the deep-link type.
     */
    var deeplinkEvent = SingleLiveEvent<String?>()
        private set
    /**
     * Position of the cafe snippet within the rows built by the latest success. It is reset to 0
     * before building, so it stays 0 when no cafe section arrives.
     */
    var promoIndex: Int = 0

    var retryEvent = SingleLiveEvent<Void?>()
        private set

    /**
     * Publishes the interactor's own map object rather than a copy, because setQuantity and
     * clearQuantities both pass repository.quantityMap.
     */
    var quantityMap = MutableLiveData<HashMap<String, Int>>()
        private set

    val ratingDialogEvent = SingleLiveEvent<FwOrderRatingDialogModel>()
    val overlayRatingEvent = SingleLiveEvent<FwOrderRatingDialogModel>()
    val ratingDoneEvent = SingleLiveEvent<Void>()
    val menuEvent = SingleLiveEvent<CafeChangePromptData>()

    /**
     * Rows accumulated across successes. They are cleared only by onRefresh, onShowAgain and
     * reload before a new fetch, so fetchHomeData appends the next page to the rows already shown.
     * hasItems checks this list to choose between first-load and later-load visuals.
     */
    private val items = arrayListOf<UniversalRvData>()
    val itemsLiveData = MutableLiveData<ArrayList<UniversalRvData>>()

    private val viewPool = RecyclerView.RecycledViewPool()
    var ratingsDisabled: Boolean = false
    var ordersDisabled: Boolean = false

    /**
     * Created on first use with its own Retrofit services and preference storage.
     */
    private val orderRatingHelper by lazy {
        OrderRatingHelper(
            UserRepositoryImpl(RetrofitClient.createService(UserService::class.java)),
            OrderRatingRepositoryImpl(RetrofitClient.createService(OrderRatingApiService::class.java)),
            PreferencesUserStorage()
        )
    }

    /**
     * Banner sections from the latest HomeSectionsContainer; trackVisibleRange indexes into this
     * list.
     */
    private var snippets: List<HomeSectionData>? = null

    /**
     * Number of banner sections, sent with banner-click analytics and reset to 0 on each LOADING
     * state.
     */
    private var snippetCount = 0

    /**
     * Number of open counters in the latest counter section, reset to 0 on each LOADING state.
     */
    private var selectedCount = 0

    /**
     * observeForever is used because a ViewModel has no lifecycle owner. Every result state and
     * quick-order message from the interactor arrives through these two observers.
     */
    init {
        refreshing.value = false
        repository.getQuickOrderMessage().observeForever {
            cafeAddressObserved(it)
        }
        repository.getResultLiveData().observeForever {
            resultObserved(it)
        }
    }

    /**
     * Returns a HomeViewModel through an unchecked cast whatever class is requested, so this
     * factory must only be used for HomeViewModel.
     */
    class HomeViewModelFactory(private val repo: HomeInteractor) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(repo) as T
        }
    }

    override fun onSearchClicked() {
        emptyStateEvent.clear()
    }

    /**
     * Ends the interactor, which drops its contract, before the base class clears.
     */
    override fun onCleared() {
        repository.finish()
        super.onCleared()
    }

    private fun cafeAddressObserved(it: String?) {
        locationChangedEvent.clear()
    }

    /**
     * On LOADING, a first load without pull-to-refresh shows the shimmer, a later load without
     * refresh shows the overlay from createEmptyOverlay, and during a refresh only the swipe
     * indicator shows. On ERROR, an empty list gets the full-page no-content view. On SUCCESS, the
     * outcome depends on whether a current cafe is present.
     */
    private fun resultObserved(result: Resource<HomeResponseContainer>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                if (!hasItems() && refreshing.value != true) {
                    showShimmerLoader()
                } else if (refreshing.value != true) {
                    overlayEvent.setValue(createEmptyOverlay())
                }
                selectedCount = 0
                snippetCount = 0
            }
            Resource.Status.ERROR -> {
                refreshing.setValue(false)
                if (!hasItems()) showFullPageNCV()
                else {
                    errorEvent.clear()
                }
            }
            Resource.Status.SUCCESS -> {
                refreshing.setValue(false)
                // With a current cafe, new rows are built and appended, the cafe is saved through
                // AddressProvider and the full list is published. Without one, the no-cafe overlay
                // is shown and an analytics event is logged with an empty cafe name and
                // coordinates defaulting to 0.0.
                val locationPrompt = result.data?.attributes?.currentCafe
                if (locationPrompt != null) {
                    promoIndex = 0
                    val items = buildItems(result)
                    appendItemsTo(items)
                    AddressProvider().save(locationPrompt)
                    // Publishes the whole accumulated list object, not just the rows of the new
                    // page.
                    itemsLiveData.value = this.items
                    hideFullPageNCV()
                } else {
                    showNoCafeOverlay()
                    FawAnalytics.trackCafeAutoSelectionChange(selectedCafeName = "", latitude = FoodAtWorkSDK.communicator.latitude ?: 0.0, longitude = FoodAtWorkSDK.communicator.longitude ?: 0.0)
                }
                errorEvent.clear()
                loadedEvent.clear()
            }
            else -> {
            }
        }
    }

    private fun appendItemsTo(items: ArrayList<UniversalRvData>) {
        this.items.addAll(items)
    }

    /**
     * Walks the response sections in order and maps each one by its data type; unrecognised types
     * add nothing. A tall white separator is always appended last. Example: sections [search,
     * cafe, counters with 2 entries] give SearchItemData, the cafe snippet, two home tiles and the
     * separator, and promoIndex becomes 1.
     */
    private fun buildItems(result: Resource<HomeResponseContainer>): ArrayList<UniversalRvData> {
        val items = arrayListOf<UniversalRvData>()
        result.data?.attributes?.data?.forEachIndexed { index, tile ->
            when (val data = tile.data) {
                is FoodCounterData -> {
                    // Only an explicitly empty counter list shows the no-cafe row. A null list
                    // takes the else branch, adds no tiles and sets selectedCount to 0.
                    if (data.foodCounters?.data?.size == 0) items.add(showNoCafe())
                    else {
                        val openNowIds = arrayListOf<String>()
                        data.foodCounters?.data?.forEach {
                            if (it.attributes?.openNow == true) {
                                it.id?.let { counterId -> openNowIds.add(counterId) }
                            }
                            items.add(buildHomeTile(it))
                        }
                        selectedCount = openNowIds.size
                        // Only counters that are open now and have an id are counted and passed
                        // on.
                        appendItems(openNowIds)
                    }
                }
                is SearchSectionData -> items.add(SearchItemData())
                is HomeSectionsContainer -> {
                    snippetCount = data.data?.size ?: 0
                    snippets = data.data
                    // A single banner becomes one full-width tile, and several become one
                    // horizontal list. Sequence numbers are one-based positions used by banner
                    // analytics, so three banners get 1, 2 and 3. An empty or null banner list
                    // adds no row.
                    if (data.data?.size == 1) {
                        data.data?.getOrNull(0)?.sequence = 1
                        items.add(buildSingleTile(data.data!![0]))
                    } else {
                        val tileItems = arrayListOf<UniversalRvData>()
                        data.data?.forEachIndexed { index, homeSectionData ->
                            homeSectionData.sequence = index + 1
                            tileItems.add(buildTile(homeSectionData))
                        }
                        if (!ListUtils.isEmpty(tileItems))
                            items.add(HorizontalRvData(tileItems))
                    }
                }
                is CafeAddressData -> {
                    items.add(buildCafeSnippet(data))
                    // Taken right after adding, so it is the index of the snippet just added.
                    promoIndex = items.size - 1
                }
                is DividerData -> items.add(
                    ViewSeperatorData(
                        marginData =
                        MarginData(
                            startMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                            endMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        )
                    )
                )
                is MenuData -> {
                    // Hands the menu to the interactor so that addItemToCart can resolve counters
                    // and items. Each food item then becomes one MenuItemData row.
                    repository.setMenuConfig(data)
                    data.foodItems?.items?.forEach {
                        items.add(buildMenuItem(it))
                    }
                }
                is SectionHeaderData -> {
                    items.add(buildSnippetLeftRight(data))
                }
            }
        }
        items.add(
            ViewSeperatorData(
                separatorHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_60),
                separatorBackground = ResourceUtils.getDrawable(R.color.sushi_white)
            )
        )
        return items
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }

    // Preloads the menus of the open food counters in the background on the first load
    private fun appendItems(openNowIds: List<String>) {
        // Checked while buildItems is still running, before the new rows are appended. It is
        // therefore true for the first page after a clear and false for later pages. The cart call
        // runs on a new plain thread with the open counter ids.
        if (!hasItems()) {
            Thread(Runnable { CartInteractor.getInstance().removeClosedCounters(openNowIds) }).start()
        }
    }

    /**
     * Taps without an id are ignored, and a missing title is sent to analytics as "".
     */
    override fun onTileClicked(id: String?, title: String?) {
        if (id != null) {
            FawAnalytics.trackCounterCardTapped(id, title ?: "", "")
            cafeSelectEvent.setValue(id)
        }
    }

    fun onRetryTapped() {
    }

    /**
     * Sets the base class's overlayState. Tapping the overlay button emits retryEvent and logs a
     * change-location event, with coordinates defaulting to 0.0.
     */
    fun showNoCafeOverlay() {
        val data = NitroOverlayData().apply {
            setSizeType(1)
            setNcvRefreshClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    retryRequested()
                    FawAnalytics.trackChangeLocationButtonClick(latitude = FoodAtWorkSDK.communicator.latitude ?: 0.0, longitude = FoodAtWorkSDK.communicator.longitude ?: 0.0, currentPageId = "")
                }
            })
            setOverlayType(1)
            setNcvType(2)
            setNoContentViewData(EmptyStateData(-1).apply {
                imageRes = R.drawable.ic_no_cafe
                title = ResourceUtils.getString(R.string.msg_no_cafeteria_available)
                subtitle = ResourceUtils.getString(R.string.error_info_no_cafeteria_available)
                buttonText = ResourceUtils.getString(R.string.change_location)
            })
        }

        overlayState.value = data
    }

    private fun retryRequested() = retryEvent.clear()

    /**
     * Ignored while a fetch is LOADING. refreshing is set before reload, so the LOADING branch of
     * resultObserved skips both the shimmer and the overlay.
     */
    override fun onRefresh() {
        if (!isLoading()) {
            this.items.clear()
            refreshing.value = true
            reload()
        }
    }

    /**
     * Like onRefresh but without setting refreshing, so the emptied list makes the LOADING branch
     * show the shimmer.
     */
    fun onShowAgain() {
        if (!isLoading()) {
            this.items.clear()
            reload()
        }
    }

    /**
     * Acts only on HomeSectionData payloads, comparing link types ignoring case. Order of checks:
     * promo, then food counter with a non-empty id, then deep link, then a non-empty external URL.
     * A food-counter banner with an empty id therefore falls through to the URL check. The banner
     * click is tracked in every case.
     */
    override fun onItemSelected(item: Any?) {
        (item as? HomeSectionData)?.let {
            if (it.attributes?.linkableType.equals(BannerLinkableType.TYPE_Z_PROMO.value, true))
                promoClickEvent.clear()
            else {
                if (it.attributes?.linkableType.equals(BannerLinkableType.TYPE_FOOD_COUNTER.value, true) && !TextUtils.isEmpty(it.attributes?.linkableId))
                    cafeSelectEvent.value = it.attributes?.linkableId
                else if (it.attributes?.linkableType.equals(BannerLinkableType.TYPE_DEEPLINK.value, true)) deeplinkEvent.value = it.attributes?.deepLink
                else if (!TextUtils.isEmpty(it.attributes?.externalUrl)) bannerLinkEvent.value = it.attributes?.externalUrl
            }
            FawAnalytics.trackBannerClick(it.id ?: "", it.sequence.toString(), it.attributes?.linkableType ?: "", snippetCount.toString())
        }
    }

    private fun hasItems(): Boolean {
        return items.size > 0
    }

    /**
     * The guard stops a second fetch while one is LOADING. Clearing the rows makes the next
     * success rebuild the list from page 1.
     */
    fun reload() {
        if (!isLoading()) {
            this.items.clear()
            repository.reload()
        }
    }

    fun isLoadingData(): Boolean = repository.getResultLiveData().value?.status == Resource.Status.LOADING

    fun fetchHomeData() {
        if (!isLoading()) repository.fetchHomeData()
    }

    /**
     * A row-level no-content view whose button triggers onShowAgain, that is, a full reload.
     */
    private fun showNoCafe(): NitroOverlayRvData {
        return NitroOverlayRvData().apply {
            setSizeType(2)
            setNcvRefreshClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    onShowAgain()
                }
            })
            setOverlayType(1)
            setNcvType(2)
            setNoContentViewData(EmptyStateData(-1).apply {
                imageRes = EmptyStateImages.noMenuImage
                subtitle = ResourceUtils.getString(R.string.welcome_to_digital_cafe)
            })
        }
    }

    private fun createEmptyOverlay(): RvOverlayData {
        var overlayData = RvOverlayData().apply {
            setOverlayType(2)
        }
        return overlayData
    }

    fun isNeedsRefresh(): Boolean {
        return FoodAtWorkSDK.needsRefresh
    }

    private fun isLoading(): Boolean = repository.getResultLiveData().value?.status == Resource.Status.LOADING

    /**
     * Builds a white icon and white texts on a blue rounded background, with the base spacing on
     * every side for both padding and margin.
     */
    private fun buildCafeSnippet(data: CafeAddressData): SelectedCafeSnippetData {
        return SelectedCafeSnippetData(
            IconData(
                data.leftIcon?.code,
                color = ColorData("white", null)
            ),
            ZTextData.create(
                type = 24,
                text = data.text,
                colorResId = R.color.sushi_white
            ),
            ZTextData.create(type = 23, text = data.rightIcon?.text, colorResId = R.color.sushi_white),
            ResourceUtils.getDrawable(R.drawable.round_rect_bg_blue_500_rad_8),
            PaddingData(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            ),
            MarginData(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            )
        )
    }

    /**
     * A missing rating shows "-" with color type "green" and tint "600". The status text colour
     * and divider both reuse the open-now text colour.
     */
    private fun buildHomeTile(item: FoodCounterItem): HomeTileData {
        return HomeTileData(
            id = item.id,
            imageUrl = item.attributes?.image,
            title = item.attributes?.vendorName,
            subText = item.attributes?.name,
            rating = ZTagData.create(
                TagData(
                    tagText = TextData(item.attributes?.rating ?: "-"),
                    tagColorData = ColorData(
                        type = item.attributes?.ratingColor?.type ?: "green",
                        tint = item.attributes?.ratingColor?.tint ?: "600"
                    )
                )
            ),
            openNowText = item.attributes?.openNowText?.text,
            waitingTimeText = item.attributes?.waitingTime?.text,
            servingStatusText = item.attributes?.servingEnd,
            counterStatusTextColor = ZColorData.create(ColorData(type = item.attributes?.openNowText?.textColor?.type, tint = item.attributes?.openNowText?.textColor?.tint)),
            counterStatusDividerBg = ColorData(type = item.attributes?.openNowText?.textColor?.type, tint = item.attributes?.openNowText?.textColor?.tint)
        )
    }

    private fun buildSingleTile(item: HomeSectionData): SingleTileData {
        return SingleTileData(imageUrl = item.attributes?.url ?: "", payload = item)
    }

    private fun buildTile(item: HomeSectionData): TileData {
        return TileData(imageUrl = item.attributes?.url ?: "", payload = item)
    }

    /**
     * The title is uppercased with the device's default locale.
     */
    private fun buildSnippetLeftRight(item: SectionHeaderData): SnippetLeftRightTextData {
        return SnippetLeftRightTextData(
            leftText = ZTextData.create(
                23,
                text = item.title?.uppercase(Locale.getDefault()),
                colorResId = R.color.sushi_black
            ),
            rightText = ZTextData.create(
                23,
                text = item.rightText,
                colorResId = R.color.sushi_red_500, iconStart = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            ),
            padding = PaddingData(
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            ),
            key = "Section Heading"
        )
    }

    /**
     * The quantity is read under the interactor map's lock, so items absent from the map start at
     * 0. The vendor name is formatted from foodCounterId.
     */
    private fun buildMenuItem(item: HomeMenuItem): MenuItemData {
        return MenuItemData(
            item.attributes?.name ?: "",
            item.itemId ?: "",
            item.attributes?.foodCounterId ?: "",
            item.attributes?.price ?: 0.0,
            item.attributes?.tax ?: false,
            item.attributes?.isVeg ?: false,
            item.attributes?.vegType ?: 0,
            item.attributes?.vegTagImage,
            item.attributes?.description,
            item.attributes?.calories,
            synchronized(repository.quantityMap) { repository.quantityMap[item.itemId ?: ""] } ?: 0,
            vendorName = ResourceUtils.getFormattedString(R.string.item_vendor_name, item.attributes?.foodCounterId),
            itemTags = item.attributes?.tags,
        )
    }

    /**
     * Runs only while FoodAtWorkSDK.sdkInitialized is false and orders are enabled. The flag is
     * set before loading starts, so later calls skip the load.
     */
    fun fetchHomeDataIfNeeded() {
        if (!FoodAtWorkSDK.sdkInitialized && !ordersDisabled) {
            FoodAtWorkSDK.sdkInitialized = true
            orderRatingHelper.loadUserRatings()
        }
    }

    /**
     * Emits locationChangedEvent and logs a select-cafeteria click.
     */
    override fun onViewTap(item: Any?) {
        locationChangedEvent.clear()
        val address = AddressProvider.addresses.value?.cafe?.id
        FawAnalytics.trackSelectCafeteriaButtonClick()
    }

    override fun onItemClick(item: Any?, type: String?, interaction: Any?) {
    }

    override fun onDismissRequested() {
        reloadEvent.clear()
    }

    /**
     * Ratings above 3 are submitted at once. A lower rating from the overlay dialog is not
     * submitted here: the current dialog model receives it as initRating and is re-emitted through
     * overlayRatingEvent, so 2 stars reopens it pre-set to 2. A lower rating from any other dialog
     * is submitted. Full-page analytics join the result keys with ", ", and each value list is
     * joined the same way.
     */
    override fun onRatingResult(
        ratingDialogType: OrderRatingDialogType,
        resultModel: RatingResultModel
    ) {
        if (resultModel.rating > 3) {
            orderRatingHelper.onRatingResult(ratingDialogType, resultModel)
            ratingDoneEvent.clear()
        } else {
            if (ratingDialogType.type == OrderRatingDialogType.OVERLAY_RATING_DIALOG.type) {
                val value = ratingDialogEvent.value
                value?.initRating = resultModel.rating
                overlayRatingEvent.value = value
            } else {
                ratingDoneEvent.clear()
                orderRatingHelper.onRatingResult(ratingDialogType, resultModel)
            }
        }
        if (ratingDialogType.type == OrderRatingDialogType.OVERLAY_RATING_DIALOG.type) FawAnalytics.trackOrderStatusRateButtonClick(resultModel.orderId, "", "", resultModel.rating.toString())
        else if (ratingDialogType.type == OrderRatingDialogType.FULL_PAGE_RATING_DIALOG.type) FawAnalytics.trackRateExperienceSubmitButtonClick(
            resultModel.orderId ?: "",
            "",
            resultModel.rating.toString(),
            resultModel.result?.keys?.joinToString() ?: "",
            resultModel.result?.values?.joinToString {
                it.joinToString()
            } ?: "",
            resultModel.comment ?: ""
        )
    }

    fun onSubmitRating() {
        ratingDoneEvent.clear()
    }

    fun setOrderRatingDialogModel(orderRatingDialogModel: FwOrderRatingDialogModel) {
        // Suppressed entirely while ordersDisabled is true.
        if (!ordersDisabled) ratingDialogEvent.value = orderRatingDialogModel
    }

    override fun onStepChanged(itemId: String, itemName: String, quantity: Int, change: Int, price: Double, data: MenuItemData) {
        if (itemId != null && itemName != null) repository.addItemToCart(itemId, itemName, quantity, change, price)
    }

    override fun onLeftTextClick(item: Any?) {
    }

    override fun onRightTextClick(key: Any?) {
    }

    /**
     * Uses setValue, so it must be called on the main thread. It publishes the same shared map
     * after updating it under lock.
     */
    fun setQuantity(menuItemId: String, quantity: Int) {
        val map = repository.quantityMap
        synchronized(map) { map[menuItemId] = quantity }
        quantityMap.value = map
    }

    fun clearQuantities() {
        synchronized(repository.quantityMap) { repository.quantityMap.clear() }
        // Uses postValue, so it may be called from a background thread.
        quantityMap.postValue(repository.quantityMap)
    }

    fun publishMenu() {
        // Posts the cafe-change prompt from the last fetched result, if there is one, unless
        // ratingsDisabled is true.
        if (!ratingsDisabled) repository.getResultLiveData().value?.data?.attributes?.cafeChangePromptData?.apply { menuEvent.postValue(this) }

    }

    fun trackLocationSelected() {
        // The cafe name comes from the saved addresses, and the coordinates default to 0.0.
        FawAnalytics.trackCafeAutoSelectionChange(AddressProvider().getCafeAddresses().cafe?.name ?: "", FoodAtWorkSDK.communicator.latitude ?: 0.0, FoodAtWorkSDK.communicator.longitude ?: 0.0)
    }

    fun trackLocationViewed() {
        FawAnalytics.trackCafeAutoSelectionAccept(AddressProvider().getCafeAddresses().cafe?.name ?: "", FoodAtWorkSDK.communicator.latitude ?: 0.0, FoodAtWorkSDK.communicator.longitude ?: 0.0)
    }

    /**
     * Shifts both positions up by one before tracking, so a snap range of 0..2 becomes 1..3.
     */
    override fun onSnapPositionChanged(firstVisibleChild: Int, lastVisibleChild: Int) {
        notifyRangeChanged(firstVisibleChild + 1, lastVisibleChild + 1)
    }

    private fun notifyRangeChanged(tmpFirstVisibleChild: Int, tmpLastVisibleChild: Int) {
        // Puts the bounds in order, so (5, 3) is tracked as first 3 and last 5.
        val lastVisibleChild = (if (tmpFirstVisibleChild > tmpLastVisibleChild) tmpFirstVisibleChild else tmpLastVisibleChild)
        val firstVisibleChild = (if (tmpFirstVisibleChild > tmpLastVisibleChild) tmpLastVisibleChild else tmpFirstVisibleChild)
        trackVisibleRange(firstVisibleChild, lastVisibleChild)
    }

    fun trackVisibleRange(firstVisibleChild: Int, lastVisibleChild: Int) {
        // Tracked only when the range fits in snippets; the end is exclusive and positions are
        // reported one-based. With four snippets and the range (1, 3), the items at indexes 1 and
        // 2 are reported as "2" and "3". A null snippets list reports nothing.
        if (firstVisibleChild >= 0 && lastVisibleChild <= (snippets?.size ?: 0)) {
            snippets?.subList(firstVisibleChild, lastVisibleChild)?.forEachIndexed { index, item ->
                FawAnalytics.trackOrderStatusViewDetailsButtonClick((item.id ?: ""), (firstVisibleChild + index + 1).toString(), (item.type ?: ""))
            }
        }
    }
}
