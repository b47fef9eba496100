/*
 * Turns the repository's menu resource into the list items, header state and floating category
 * menu for a counter's menu screen. Two LiveData maps are built once in init: one shows the header
 * snippet and passes the image attribute on as the subtitle, and one rebuilds the whole list on
 * every emission. Loading, empty and error states go to the base class's loader and no-content
 * helpers, and those cases emit null in place of a list. The veg switch only flips a flag and
 * re-emits the cached resource, so the list is rebuilt through the same map. Quantity steps go to
 * the repository and are also published on the event bus, and the nested factory creates the
 * ViewModel around a given repository.
 */
package com.library.tonguestun.faworderingsdk.menu

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.IconConstants
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.events.MenuEvents
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.location.models.SimpleLocationData
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextData
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextViewModel
import com.library.tonguestun.faworderingsdk.menu.api.CounterMenuViewModel
import com.library.tonguestun.faworderingsdk.menu.rv.counterfeature.SnippetCounterFeatureData
import com.library.tonguestun.faworderingsdk.menu.rv.menuheader.MenuHeaderData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchItemData
import com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchViewModel
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRvData
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetData
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.fab.MenuFab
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

/**
 * ViewModel for the counter menu screen.
 * Combines menu content and cart state into list items.
 */
class MenuViewModel(
    private val repository: CounterMenuViewModel,

) : BaseViewModel2(),
    SimpleTextViewModel.Interaction,
    MenuItemViewRenderer.ItemActionListener,
    ZSwitchViewModel.ZSwitchCheckListener,
    SelectedCafeSnippetViewModel.Listener {

    /**
     * Count of menu items across all categories, set only when the unfiltered list is built or by
     * setItemCount, and sent with the analytics event.
     */
    private var itemCount: Int = 0
    /**
     * Veg filter state set by the switch; every list rebuild reads it to choose between the
     * filtered and unfiltered branches.
     */
    private var vegOnly = false

    /**
     * Set in init from the menu resource; reading it as a side effect makes the header snippet
     * visible.
     */
    private val subtitleText: LiveData<String>
    val placeholderIcon = MutableLiveData<Int>()
    private val headerVisibility = MutableLiveData<Int>()
    val fabVisibility = MutableLiveData<Int>()
    private val snippetVisibility = MutableLiveData<Int>()
    /**
     * One-shot event for retry requests.
     */
    val retryTrigger = SingleLiveEvent<Void>()
    val vegToggleVisibility: MutableLiveData<Int> = MutableLiveData()

    /**
     * Category entries for the floating menu, replaced as a whole on each successful list build.
     */
    var fabItems = MutableLiveData<List<MenuFab.FabListData>>()
        private set

    /**
     * Passes the repository's summary through unchanged as a count and amount pair.
     */
    private val cartTotal: LiveData<Pair<Int, Double>>
    /**
     * The full screen list, rebuilt from scratch on every menu resource emission, or null while
     * loading, empty or failed.
     */
    private val screenItems: LiveData<List<UniversalRvData>>

    init {
        // Transformations.map runs only while the result has an active observer, so the snippet is
        // shown only once something watches the subtitle.
        subtitleText = Transformations.map(repository.menuResource) { resource ->
            snippetVisibility.value = View.VISIBLE
            resource?.data?.data?.attributes?.image

        }
        // Starting view state: everything but the placeholder stays hidden until a successful load
        // or an observed subtitle changes it.
        placeholderIcon.value = R.drawable.icon_ads_place_holder
        headerVisibility.value = View.GONE
        vegToggleVisibility.value = View.GONE
        fabVisibility.value = View.GONE
        snippetVisibility.value = View.GONE

        // An identity map, so callers get a read-only LiveData over the repository summary.
        cartTotal = Transformations.map(repository.summary) { it }

        // Each emission builds a fresh list, so the rows always match the current vegOnly flag and
        // the repository's quantity map at that moment.
        screenItems = Transformations.map(repository.menuResource) { resource->
            when (resource.status) {
                // Emitting null lets observers tell "no list yet" apart from an empty list.
                Resource.Status.LOADING -> {
                    showShimmerLoader()
                    null
                }

                Resource.Status.SUCCESS -> {

                    // The veg switch is shown only when the counter is flagged open now; a missing
                    // flag hides it.
                    vegToggleVisibility.value =
                        if (resource.data?.data?.attributes?.openNowFlag == true) View.VISIBLE else View.GONE

                    val menuResponse = resource.data?.data?.attributes?.foodItems
                    // A missing or empty category list shows the no-content state and emits null,
                    // so no header or switch row is built.
                    if (ListUtils.isEmpty(menuResponse)) {
                        showNoContent()
                        null
                    } else {
                        // Row order: header, optional feature tiles, cafe snippet, veg switch,
                        // category sections, optional status row, bottom spacer, and in some cases
                        // the no-veg overlay.
                        val res = ArrayList<UniversalRvData>()
                        res.add(
                            MenuHeaderData(
                                name = resource.data?.data?.attributes?.name ?: "",
                                vendorName = resource.data?.data?.attributes?.vendorName ?: "",
                                rating = ZTagData.create(
                                    TagData(
                                        tagText = TextData(resource.data?.data?.attributes?.rating ?: "-"),
                                        tagColorData = ColorData(
                                            resource.data?.data?.attributes?.ratingColor?.type ?: "green",
                                            resource.data?.data?.attributes?.ratingColor?.tint ?: "600"
                                        )
                                    )
                                ),
                                avgWaitingTime = resource.data?.data?.attributes?.waitingTime?.text,
                                servingStatusText = resource.data?.data?.attributes?.servingEnd,
                                counterOpenStatus = resource.data?.data?.attributes?.counterStatusText?.text,
                                counterStatusTextColor = ZColorData.create(
                                    ColorData(
                                        resource.data?.data?.attributes?.counterStatusText?.textColor?.type,
                                        resource.data?.data?.attributes?.counterStatusText?.textColor?.tint
                                    )
                                ),
                                counterStatusDividerBg = ColorData(
                                    resource.data?.data?.attributes?.counterStatusText?.textColor?.type,
                                    resource.data?.data?.attributes?.counterStatusText?.textColor?.tint
                                )
                            )
                        )
                        // Tiles become one horizontal row; a null tiles list or an empty one adds
                        // no row.
                        resource.data?.data?.attributes?.tiles?.let {
                            val tiles = ArrayList<UniversalRvData>()
                            it.forEach { tile ->
                                tiles.add(
                                    SnippetCounterFeatureData(
                                        imageUrl = tile.imageUrl,
                                        title = tile.title,
                                        subTitle = tile.description,
                                    )
                                )
                            }
                            if (!ListUtils.isEmpty(tiles)) {
                                res.add(HorizontalRvData(tiles))
                            }
                        }
                        // The cafe snippet is rebuilt on each emission, so the address is read
                        // again every time.
                        res.add(
                            buildCafeSnippet()
                        )
                        // The switch row takes its checked state from vegOnly, so a rebuild keeps
                        // the switch in step with the filter.
                        res.add(
                            ZSwitchItemData(ResourceUtils.getString(R.string.veg_only), vegOnly)
                        )
                        // Filled in the same order as the category headers, so each floating menu
                        // entry matches a section in the list.
                        val fabList = ArrayList<MenuFab.FabListData>()
                        // Set once any category has items left under the veg filter
                        var hasVegItems = false
                        // Veg branch: a category is kept only if at least one item has isVeg true,
                        // so categories with 2 veg items and with 0 veg items give one header, one
                        // menu entry and one section.
                        if (vegOnly) {
                            resource.data?.data?.attributes?.foodItems?.forEachIndexed { index, foodCategory ->
                                val vegItems = foodCategory.items?.data?.filter { it.attributes?.isVeg == true }
                                // Skipping here leaves out the header, the menu entry and the
                                // separator, so no empty section appears.
                                if (ListUtils.isEmpty(vegItems)) {
                                    return@forEachIndexed
                                }
                                // Each shown category needs a non-null category name, or the
                                // non-null assertion throws; the name is used as both label and
                                // identifier.
                                fabList.add(MenuFab.FabListData(foodCategory.category!!, "", foodCategory.category))
                                res.add(
                                    SimpleTextData(
                                        foodCategory.category,
                                        null,
                                        null,
                                        false,
                                        2,
                                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                    )
                                )
                                // Quantities come from the repository's quantityMap under the item
                                // id, with 0 for items not in the cart; a missing id looks up the
                                // empty key.
                                vegItems?.forEach { menuItem ->
                                    val itemAttributes = menuItem.attributes
                                    res.add(
                                        MenuItemData(
                                            itemName = itemAttributes?.name ?: "",
                                            itemId = menuItem.id ?: "",
                                            counterId = repository.counterId,
                                            price = itemAttributes?.price ?: 0.0,
                                            isVeg = itemAttributes?.isVeg == true,
                                            tax = itemAttributes?.tax == true,
                                            vegStatus = itemAttributes?.vegType ?: 0,
                                            statusImage = itemAttributes?.vegTagImage,
                                            description = itemAttributes?.description,
                                            calories = itemAttributes?.calories,
                                            quantity = repository.quantityMap[menuItem.id ?: ""] ?: 0,
                                            isEnabled = repository.menuResource.value?.data?.data?.attributes?.openNowFlag
                                                ?: true
                                        )
                                    )
                                }
                                if (index < (resource.data?.data?.attributes?.foodItems?.size ?: 0)) {
                                    res.add(
                                        ViewSeperatorData(
                                            marginData = MarginData(
                                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                            ),
                                            separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height),
                                            separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200)
                                        )
                                    )
                                }
                                // Set only after a category has been shown, so it stays false when
                                // no category has veg items.
                                hasVegItems = true
                            }
                        } else {
                            // Reset before summing, so categories with 3 and 5 items give an
                            // itemCount of 8, not 8 added to the previous total.
                            itemCount = 0
                            resource.data?.data?.attributes?.foodItems?.forEachIndexed { index, foodCategory ->
                                fabList.add(MenuFab.FabListData(foodCategory.category!!, "", foodCategory.category))
                                res.add(
                                    SimpleTextData(
                                        foodCategory.category,
                                        null,
                                        null,
                                        false,
                                        2,
                                        bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                    )
                                )
                                // Adds every item in the category to the count before building the
                                // rows, and a null item list adds 0.
                                itemCount += foodCategory.items?.data?.size ?: 0
                                foodCategory.items?.data?.forEach { menuItem ->
                                    val itemAttributes = menuItem.attributes
                                    res.add(
                                        MenuItemData(
                                            itemName = itemAttributes?.name ?: "",
                                            itemId = menuItem.id ?: "",
                                            counterId = repository.counterId,
                                            price = itemAttributes?.price ?: 0.0,
                                            isVeg = itemAttributes?.isVeg == true,
                                            tax = itemAttributes?.tax == true,
                                            vegStatus = itemAttributes?.vegType ?: 0,
                                            statusImage = itemAttributes?.vegTagImage,
                                            description = itemAttributes?.description,
                                            calories = itemAttributes?.calories,
                                            quantity = repository.quantityMap[menuItem.id ?: ""] ?: 0,
                                            isEnabled = repository.menuResource.value?.data?.data?.attributes?.openNowFlag
                                                ?: true
                                        )
                                    )
                                }
                                if (index < (resource.data?.data?.attributes?.foodItems?.size ?: 0)) {
                                    res.add(
                                        ViewSeperatorData(
                                            marginData = MarginData(
                                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                            ),
                                            separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height),
                                            separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200)
                                        )
                                    )
                                }
                            }
                        }
                        // Called on both branches, so the floating menu always matches the
                        // categories just built.
                        applyFabItems(fabList)

                        // The status row is added only when the counter status text is present;
                        // its icon comes from the same status object.
                        if (resource.data?.data?.attributes?.counterStatusText?.text != null) {
                            res.add(
                                SnippetImageTextData(
                                    title = ZTextData.create(
                                        type = 11,
                                        text = resource.data?.data?.attributes?.counterStatusText?.text,
                                        colorResId = R.color.sushi_grey_900
                                    ),
                                    imageUrl = resource.data?.data?.attributes?.counterStatusText?.icon,
                                    background = ResourceUtils.getDrawable(R.color.sushi_white),
                                    padding = PaddingData(
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.size_46),
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                    ),
                                )
                            )
                        }
                        // Add bottom separator
                        res.add(
                            ViewSeperatorData(
                                separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_60),
                                separatorBackground = ResourceUtils.getDrawable(R.color.sushi_white)
                            )
                        )
                        // Clears any full-page no-content view that an earlier error may have left
                        // on screen.
                        hideFullPageNCV()
                        // With the filter on and no veg item anywhere, the overlay is added after
                        // the other rows, which still include the header and switch so the filter
                        // can be turned off.
                        if(vegOnly && !hasVegItems) {
                            res.add(buildNoContentOverlay())
                        }
                        res
                    }
                }

                // Errors emit null, so observers keep no stale list, and the full-page no-content
                // view handles retry.
                Resource.Status.ERROR -> {
                    showFullPageNCV()
                    null
                }
            }
        }
    }

    /**
     * Replaces the floating menu entries and sets the button visibility from how many there are.
     */
    private fun applyFabItems(list: ArrayList<MenuFab.FabListData>) {
        fabItems.value = list
        // Shown only for more than one category: 1 category gives GONE and 3 give VISIBLE, since a
        // single entry has nowhere else to jump.
        fabVisibility.value = if (list.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Read and written from outside; a veg-filtered rebuild leaves the value unchanged.
     */
    fun getItemCount() = itemCount
    fun setItemCount(count: Int) {
        itemCount = count
    }
    fun getSubtitleText(): LiveData<String> = subtitleText
    fun getCartTotal(): LiveData<Pair<Int, Double>> = cartTotal
    fun getScreenItems(): LiveData<List<UniversalRvData>> = screenItems
    /**
     * One-shot event exposed for opening search.
     */
    private val openSearchEvent = SingleLiveEvent<Void>()
    fun getOpenSearchEvent(): SingleLiveEvent<Void> = openSearchEvent

    /**
     * Builds the highlighted snippet naming the selected cafe, with a tick icon and blue styling.
     */
    private fun buildCafeSnippet(): SelectedCafeSnippetData {

        // A new AddressProvider is made on each call.
        val location: SimpleLocationData = AddressProvider().getCafeAddresses()

        // Compose location text
        val locationText = ResourceUtils.getFormattedString(
            R.string.text_cafe_name,
            "${location.cafe?.name}, ${location.building?.name}, ${location.city?.name}"
        )
        // The margin and padding values are pixel offsets resolved from dimension resources on
        // each call.
        return SelectedCafeSnippetData(
            leftIcon = IconData(
                _code = IconConstants.FONT_ICON_TICK_MARK.value,
                color = ColorData("blue", "500")
            ),
            title = ZTextData.create(
                type = 14,
                text = locationText,
                colorResId = R.color.sushi_blue_500
            ),
            background = ResourceUtils.getDrawable(R.drawable.round_rect_bg_blue_100_rad_8),
            padding = PaddingData(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            ),
            margin = MarginData(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            )
        )
    }

    /**
     * Builds the overlay row shown when the veg filter leaves no items; its size, overlay and NCV
     * type codes are passed to NitroOverlayRvData as they stand.
     */
    private fun buildNoContentOverlay(): NitroOverlayRvData {
        val data = NitroOverlayRvData()
        data.setSizeType(2)
        data.setOverlayType(1)
        data.setNcvType(2)
        // The empty state gets only an image and a title; the -1 is handed to EmptyStateData as it
        // stands.
        val noContentViewData = EmptyStateData(-1)
        noContentViewData.imageRes = EmptyStateImages.noMenuImage
        noContentViewData.title = ResourceUtils.getString(R.string.no_veg_item)
        data.setNoContentViewData(noContentViewData)
        return data
    }

    /**
     * Entry point for showing the menu, also used by retry.
     */
    fun loadContent() {
        // A full load runs only when no menu data is cached; otherwise the repository refreshes
        // from its cache, which re-drives the list map with current quantities.
        if (repository.menuResource.value?.data == null) {
            repository.loadMenu()
        } else {
            repository.refreshFromCache()
        }
    }

    fun triggerRetry() {
        retryTrigger.clear()
    }

    /**
     * Switch callback: the flag must be set before the re-emit, because the list map reads vegOnly
     * while it runs.
     */
    override fun onCheckedChanged(checked: Boolean, title: String?) {
        vegOnly = checked
        // Re-posting the cached data as a new success resource reruns the list map without a
        // network call; with no data yet nothing happens, and the flag applies to the next load.
        // Setting value needs the main thread.
        repository.menuResource.value?.data?.let {
            repository.menuResource.value = Resource.success(it)
        }
    }

    /**
     * Stepper callback: the repository updates the cart with the item id, new quantity, limit and
     * unit price, and the event lets other listeners update too.
     */
    override fun onStepChanged(menuId: String, productId: String, currentQuantity: Int, maxQuantity: Int, price: Double, data: MenuItemData) {
        repository.updateItemQuantity(menuId?:"", currentQuantity, maxQuantity, price)
        // The payload pairs the menu id with the new quantity.
        DefaultEventBus.getInstance()
            .publish(Event(MenuEvents.ITEM_QUANTITY_UPDATED, Pair(menuId, currentQuantity)))
    }

    /**
     * Refreshes from the repository cache so the rebuilt list picks up current quantities; the
     * given id and quantity are not read.
     */
    fun onSelectionChanged(itemId: String, quantity: Int) {
        repository.refreshFromCache()
    }

    /**
     * Retry from the no-content view follows the same path as the first load, so it reloads only
     * when no data is cached.
     */
    override fun onRetry() {
        loadContent()
    }

    /**
     * These interface callbacks have no effect on this screen.
     */
    override fun onPrimaryAction() {
        // no-op
    }

    override fun onSecondaryAction() {
        // no-op
    }

    override fun onLocationSelected(cityId: String?, cityName: String?) {
        // no-op
    }

    /**
     * Sends the counter id, counter name, or an empty string before data arrives, and item count
     * to analytics.
     */
    fun trackAnalytics() {
        val counterId = repository.counterId
        val selectedCounterName = repository.menuResource.value?.data?.data?.attributes?.name ?: ""
        // The count is sent as text and holds whatever the last unfiltered build or setItemCount
        // left in it.
        FawAnalytics.trackInsideCounterMenuClick(counterId, selectedCounterName, itemCount.toString())
    }

    /**
     * Lets ViewModelProvider create this ViewModel with its repository, since the default factory
     * needs a no-argument constructor.
     */
    class MenuViewModelFactory(
        private val repository: CounterMenuViewModel,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked, so this factory should only be asked for MenuViewModel; any other
         * class request fails when the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MenuViewModel(repository) as T
    }
}
