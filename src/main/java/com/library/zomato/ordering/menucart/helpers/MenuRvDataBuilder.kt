/*
 * Turns a curator model's menu info into the flat list of recycler-view rows for a restaurant menu
 * screen, and supplies the renderers and row-patching checks that go with those rows.
 * buildAddressData is the main entry. It passes each menu through buildMenuRvData and
 * buildCategorySection, which emit header rows, an optional hero rail and filtered item rows. It
 * then appends branding or an empty state, and finally prepends the restaurant header, gold card,
 * location, reviews, snippets, promos and the search or filter row. Menu, search, hero rail and
 * group item rows all go through buildMenuItemData, which also writes category name, rank and
 * recommended flag back onto the ZMenuItem it is given. The injected MenuFilterChecker is the only
 * state, and it is shared by every path: it filters items, supplies the search matchers and is
 * handed out as the cart action handler. isContentSame and isItemSame let a caller patch rows that
 * already exist with quantity or gold payloads instead of rebuilding.
 */
package com.library.zomato.ordering.menucart.helpers

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.menucart.search.ItemQueryMatcher
import com.library.zomato.ordering.menucart.search.MenuFilterChecker
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder2
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.CarouselData
import com.library.zomato.ordering.restaurant.data.CoreFeaturesGridModel
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.sushilib.utils.FontUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.media.MediaGalleryData
import com.zomato.ui.android.media.MediaItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.utils.ColorUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getMaxLineCount
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.ListSnapHelper
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.reflect.Type

/**
 * Holds no state besides menuFilterChecker, so its build methods can be called in any order and
 * repeated whenever the cart, filter or expansion state changes.
 */
class MenuRvDataBuilder(private val menuFilterChecker: MenuFilterChecker) : MenuCartRvProvider {

    /**
     * Returns the injected checker itself, so any state it holds is the same state used for
     * filtering rows here.
     */
    override fun getCartActionHandler(): MenuFilterChecker = menuFilterChecker

    /**
     * Names only the two item row classes; header, separator and text rows built elsewhere in this
     * class are not listed.
     */
    override fun getSupportedViewTypes(): List<Type> = listOf(MenuItemData::class.java, MenuItemDataWithImage::class.java)

    /**
     * Renderer creation is delegated entirely to MenuCartSnippetMapper; this class adds nothing to
     * that list.
     */
    override fun buildRenderersFor(
        communicator: MenuCartViewHolderListener,
        snippetInteractionProvider: HomeSnippetInteraction,
    ): MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>> =
        MenuCartSnippetMapper.createViewRenderers(communicator, snippetInteractionProvider)

    /**
     * The communicator is cast to both MenuItemActionListener and ExpandableImageListener, so it
     * must implement both or a ClassCastException is thrown while the list is built; the casts to
     * the raw ViewRenderer2 type are unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildRenderers(communicator: MenuCartItemListener): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> = mutableListOf(
        MenuItemRenderer(communicator as MenuItemViewHolder.MenuItemActionListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        MenuItemWithImageRenderer(communicator as MenuItemViewHolder2.ExpandableImageListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        MenuCategoryHeaderRenderer() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        SeparatorRenderer2() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        TextItemRenderer() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
    )

    /**
     * Needs the same two listener interfaces as buildRenderers but registers only item and text
     * renderers, so category headers and separators have no renderer in this set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getRenderers(communicator: MenuCartActionListener): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> = mutableListOf(
        MenuItemRenderer(communicator as MenuItemViewHolder.MenuItemActionListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        MenuItemWithImageRenderer(communicator as MenuItemViewHolder2.ExpandableImageListener) as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>,
        TextItemRenderer() as ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>
    )

    /**
     * Menu headers are matched by highlightId and item rows by id; any other row type never
     * matches, and a null itemId matches a row whose key is also null.
     */
    override fun matchesRvData(itemId: String?, data: UniversalRvData?): Boolean = when {
        data is MenuHeaderData -> data.highlightId == itemId
        data is MenuItemData -> data.id == itemId
        else -> false
    }

    /**
     * Returns the full row list paired with one FAB entry per menu that produced a header.
     */
    override fun buildAddressData(
        curatorModel: CuratorModel,
        addressResultModel: AddressResultModel?,
    ) : Pair<List<UniversalRvData>, List<MenuFab.FabListData>> {
        // FAB entries, kept in the same order as the menu headers added to listData.
        val list = ArrayList<MenuFab.FabListData>()
        val listData = ArrayList<UniversalRvData>()

        val info = curatorModel.data
        // Computed once for all menus; when true, menus reporting zero items are still kept
        // because the rail can give them rows.
        val heroRailEnabled = hasHeroRailItems(info.heroRailData)

        // Build main menu data.
        info.menus?.filterNotNull()?.filter { menu ->
            (menu.itemCount > 0 || heroRailEnabled)
        }?.forEach { menu ->
            buildMenuRvData(menu, curatorModel, isMenuExpanded(menu)).also { pair ->
                pair.first?.let { header ->
                    listData.add(header)
                    // The FAB count starts from the menu's own itemCount, and the rail's id count
                    // is added only to the menu the rail belongs to; for example a menu of 12
                    // items holding a 3-id rail shows "15".
                    var itemCount = menu.itemCount
                    if (heroRailEnabled && menu.id == info.heroRailData?.menuId) {
                        itemCount += (info.heroRailData.itemIds?.size ?: 0)
                    }
                    // Carries the header's highlightId, the same key matchesRvData compares for
                    // header rows.
                    list.add(MenuFab.FabListData(menu.name, itemCount.toString(), header.highlightId))
                }

                // Added even for collapsed menus, but buildMenuRvData returns no children then, so
                // a collapsed menu contributes only its header.
                listData.addAll(pair.second)
            }
        }

        // Runs before the address rows are prepended, so the emptiness check sees only menu rows;
        // after the prepend the header and search rows would make the list non-empty and the empty
        // state could not appear.
        addBrandingOrEmptyState(listData, info)
        // Inserting at index 0 puts the restaurant header, gold card, location, reviews, snippets,
        // promos and search row above every menu, in the order buildAddressRvData produced them.
        listData.addAll(0, buildAddressRvData(addressResultModel, curatorModel))

        return Pair(listData, list)
    }

    /**
     * Appends at most one trailing row: footer branding, or a full-screen empty state when no menu
     * rows were produced.
     */
    private fun addBrandingOrEmptyState(listData: MutableList<UniversalRvData>, info: ZMenuInfo) {
        // Branding needs at least one menu row plus non-empty footer text and footer image.
        if (!ListUtils.isEmpty(listData) && !info.restaurant.footerText.isNullOrEmpty()
                && !info.restaurant.footerImage.isNullOrEmpty()) {

            listData.add(MenuBrandingData(info.restaurant.footerText, info.restaurant.footerImage))
            // We shouldn't add empty state if branding data is available
            return
        }

        // Reached only when branding was not added; if menu rows exist but the footer data is
        // incomplete, nothing is appended.
        if (ListUtils.isEmpty(listData)) {
            // The empty state uses image resource 0 and the server's menuErrorMessage as subtitle,
            // and is wrapped in a transparent overlay instead of being added directly.
            listData.add(EmptyStateData().apply {
                imageRes = 0
                subtitle = info.menuErrorMessage
            }.let { emptyStateData ->
                createOverlayData().apply {
                    sizeType = 1
                    overlayType = 1
                    noContentViewData = emptyStateData
                    ncvType = 8
                }
            })
        }
    }

    /**
     * Builds one menu's header and, when expanded, its category sections followed by a single
     * separator. The header is always built, and its count map covers every category's filtered
     * items whether or not the menu is expanded.
     */
    private fun buildMenuRvData(menu: ZMenu, curatorModel: CuratorModel, isMenuItemListExpanded: Boolean): Pair<MenuHeaderData?, List<UniversalRvData>> {
        val list = ArrayList<UniversalRvData>()
        val heroRailData = curatorModel.data.heroRailData
        // A collapsed menu, or one without categories, returns the header with an empty child
        // list.
        if (!ListUtils.isEmpty(menu.categories) && isMenuItemListExpanded) {
            // Categories with no items survive only when a hero rail exists, since the rail may be
            // their only content.
            menu.categories?.filterNotNull()?.filter {
                (it.itemCount > 0 || hasHeroRailItems(heroRailData))
            }?.forEach { category ->
                buildCategorySection(category, menu, curatorModel, isCategoryExpanded(category)).also {
                    // A category whose header comes back null still contributes its rows.
                    it.first?.let { headerData ->
                        list.add(headerData)
                    }
                    list.addAll(it.second)
                }
            }

            // The closing separator is added only when some row was produced, so an expanded menu
            // whose items are all filtered out adds nothing.
            if (list.isNotEmpty()) {
                list.add(buildSeparator())
            }
        }

        // The count map gives, per item id, its quantity in the cart, and is later updated in
        // place by isContentSame.
        return Pair(MenuHeaderData.get(menu, isMenuItemListExpanded, buildMenuCountMap(menu, curatorModel)), list)
    }

    /**
     * Non-collapsible menus are always expanded; collapsible ones follow isExpandedByDefault.
     */
    private fun isMenuExpanded(menu: ZMenu) = !menu.isCollapsible || menu.isExpandedByDefault

    /**
     * Same rule as isMenuExpanded, applied to categories.
     */
    private fun isCategoryExpanded(category: ZMenuCategory) = !category.isCollapsible || category.isExpandedByDefault

    /**
     * Builds one category: its header, then the hero rail if it belongs here, then the items that
     * pass the current filter.
     */
    private fun buildCategorySection(
        category: ZMenuCategory,
        menu: ZMenu,
        curatorModel: CuratorModel,
        isMenuItemListExpanded: Boolean,
    ): Pair<MenuCategoryHeaderData?, List<UniversalRvData>> {
        val list = ArrayList<UniversalRvData>()
        val heroRailData = curatorModel.data.heroRailData
        // The rail is placed only in the category whose menu id and category id both equal the
        // rail's, and always before that category's items.
        if (hasHeroRailItems(heroRailData) && menu.id.equals(heroRailData.menuId) && category.id.equals(heroRailData.categoryId)) {
            buildHeroRailData(curatorModel, menu, category)?.let { list.add(it) }
        }

        // Items are listed when the category is expanded, or regardless of that when its name is
        // null or blank.
        if (!ListUtils.isEmpty(category.items) && (isMenuItemListExpanded || category.name.isNullOrBlank())) {
            category.items?.filterNotNull()?.filter { menuItem ->
                menuFilterChecker.matches(menuItem, curatorModel.filter)
            }?.forEach { menuItem ->
                list.add(buildMenuItemData(curatorModel, menuItem, "", menuItem.dishCategoryRank, menu.name, category.id))
            }
        }

        // The header is built even when the category is collapsed, with counts for every filtered
        // item.
        return Pair(MenuCategoryHeaderData.get(category, menu.id, isMenuItemListExpanded, buildCategoryCountMap(category, curatorModel)), list)
    }

    /**
     * Resolves rail ids through curatorModel.menuItems in rail order, skips ids with no item and
     * items the filter rejects, and stamps the rail's tracking dish type on each row.
     */
    private fun buildHeroRailData(
        curatorModel: CuratorModel,
        menu: ZMenu,
        category: ZMenuCategory,
    ): HeroRailRVData? {

        val zMenuInfo = curatorModel.data
        val heroRailData = zMenuInfo.heroRailData
        // Missing maps or id lists fall back to empty, which yields no items and a null rail.
        val idsToItemsMap = curatorModel.menuItems ?: HashMap()
        val ids = heroRailData.itemIds ?: ArrayList()
        val trackingDishType = heroRailData.trackingDishType

        val items = ArrayList<MenuItemData>()
        for (id in ids) {
            // Ids absent from the map are skipped, so the non-null assertion below only runs for
            // keys that are present.
            if (!idsToItemsMap.containsKey(id)) {
                continue
            }
            val zMenuItem = idsToItemsMap[id]!!
            if (menuFilterChecker.matches(zMenuItem, curatorModel.filter)) {
                // The rail's menu name and category id are passed explicitly, so every rail row
                // reports the rail's own category wherever the item sits in the menu.
                items.add(buildMenuItemData(curatorModel, zMenuItem, "", zMenuItem.dishCategoryRank, menu.name, category.id).apply {
                    this.trackingDishType = trackingDishType
                })
            }
        }

        // With 3 rail ids and one of them filtered out, 2 rows remain and the rail is shown; with
        // two filtered out, the lone row is dropped and null is returned.
        return if (items.size > 1) {
            items.let { HeroRailRVData(it) }
        } else {
            // HeroRail should have only >=2 items.
            null
        }
    }

    /**
     * Merges the count maps of all categories; an item id found in several categories keeps one
     * entry, holding the value from the last category processed.
     */
    private fun buildMenuCountMap(menu: ZMenu, curatorModel: CuratorModel): Map<String, Int> {
        val map = HashMap<String, Int>()
        menu.categories?.filterNotNull()?.forEach { category ->
            map.putAll(buildCategoryCountMap(category, curatorModel))
        }
        return map
    }

    /**
     * Only items that pass the filter get an entry, so the counts line up with the item rows that
     * are actually built.
     */
    private fun buildCategoryCountMap(category: ZMenuCategory, curatorModel: CuratorModel): Map<String, Int> {
        val map = HashMap<String, Int>()
        category.items?.filterNotNull()?.filter { menuItem ->
            menuFilterChecker.matches(menuItem, curatorModel.filter)
        }?.forEach { menuItem ->
            map[menuItem.id] = MenuCartHelper.getQuantityInCart(menuItem, curatorModel.cartItemsMap)
        }
        return map
    }

    /**
     * One transparent overlay holding a blank EmptyStateData; ncvType is read from connectivity at
     * call time, so the same call yields 1 while connected and 0 while offline.
     */
    override fun getPendingRvData(): List<UniversalRvData> {
        val ncvData = createOverlayData().apply {
            sizeType = 1
            overlayType = 1
            noContentViewData = EmptyStateData()
            ncvType = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
        }

        return listOf(ncvData)
    }


    /**
     * A single shimmer overlay row using R.layout.shimmer_menu.
     */
    override fun getDisplayRvData(): List<UniversalRvData> = listOf(
        createOverlayData().apply {
            sizeType = 5
            overlayType = 3
            shimmerLayoutID = R.layout.shimmer_menu
        }
    )

    /**
     * Every overlay built here starts with a transparent background.
     */
    private fun createOverlayData() = UniversalOverlayData().apply {
        backgroundColor = ResourceUtils.getColor(R.color.color_transparent)
    }

    /**
     * Rebuilds a single menu by id with the given expanded flag; null when menus is null or no
     * menu has that id.
     */
    override fun buildHeaderData(
        curatorModel: CuratorModel,
        menuId: String?,
        isExpanded: Boolean
    ): Pair<MenuHeaderData?, List<UniversalRvData>>? {

        return curatorModel.data.menus?.filterNotNull()?.find {
            it.id == menuId
        }?.let {
            buildMenuRvData(it, curatorModel, isExpanded)
        }
    }

    /**
     * Looks up the menu, then the category inside it, and returns null if either id is unknown.
     * The section is built with the found menu, so hero rail placement and the menu name on rows
     * follow that menu.
     */
    override fun buildCategoryHeaderData(
        curatorModel: CuratorModel,
        menuId: String?,
        categoryId: String?,
        isExpanded: Boolean,
    ): Pair<MenuCategoryHeaderData?, List<UniversalRvData>>? {

        return curatorModel.data.menus?.filterNotNull()?.find {
            it.id == menuId
        }?.run {
            categories?.filterNotNull()?.find {
                it.id == categoryId
            }?.let { category ->
                buildCategorySection(category, this, curatorModel, isExpanded)
            }
        }
    }

    /**
     * A rail counts only with more than one id, matching the two-item minimum in
     * buildHeroRailData; one id gives false, so empty menus and categories are dropped and no rail
     * is attempted.
     */
    private fun hasHeroRailItems(heroRailData: HeroRailData?): Boolean {
        return heroRailData?.itemIds?.let { it.size > 1 } ?: false
    }

    /**
     * Builds the rows shown above the menus in a fixed order: restaurant headers, gold card,
     * location, review carousel, top snippets, promo carousel, bottom snippets, and then either
     * the filter row or a plain search bar.
     */
    private fun buildAddressRvData(
        addressResultModel: AddressResultModel?,
        curatorModel: CuratorModel,
    ): List<UniversalRvData> {

        val info = curatorModel.data
        val list = ArrayList<UniversalRvData>()

        info.restaurant?.sections?.forEach { model ->
            model?.sectionItems?.forEach {
                // Only section items of type TYPE_RES_HEADER yield a row; every other type maps to
                // null and is dropped.
                val data = when (it.type) {
                    // An item of that type that is not a RestaurantHeaderData is passed on as null
                    // instead of failing the cast.
                    BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type -> buildRestaurantHeader(
                        it as? RestaurantHeaderData,
                        info
                    )
                    else -> null
                }

                data?.let { list.add(it) }
            }
        }

        addGoldCard(list, curatorModel)

        // Pickup adds a location row only when a pickup address exists; delivery adds one even
        // with a null addressResultModel; any other order type adds none.
        if (curatorModel.orderType == OrderType.PICKUP && info.restaurant?.pickupAddress != null) {
            list.add(MenuCartHelper2.buildPickupSelectedLocationData(info))
        } else if (curatorModel.orderType == OrderType.DELIVERY) {
            list.add(MenuCartHelper2.buildSelectedLocationData(addressResultModel, info))
        }

        if (!ListUtils.isEmpty(info.reviewData?.reviews)) {
            val listData = ArrayList<UniversalRvData>()

            // Titles are gathered only to measure how many lines they need; a null title counts as
            // an empty string.
            val titles = ArrayList<String>()
            info.reviewData?.reviews?.forEach { menuReviewItemData ->
                titles.add(menuReviewItemData.titleData?.text ?: "")
            }

            val horizontalSidePadding =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)

            val itemsPerScreen = ResourceUtils.getContext().getFloatResource(
                R.dimen.items_per_screen_review_item
            )

            // Card width is the screen width minus both side paddings, divided by cards per
            // screen; for example with a 360 px screen, 16 px padding and 1.2 cards, (360 − 32) /
            // 1.2 gives 273.
            val itemWidth =
                ((ViewUtils.getScreenWidth() - (2 * horizontalSidePadding)) / itemsPerScreen).toInt()

            // Twice the page side spacing, passed to getMaxLineCount as the height argument.
            val height =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) + ResourceUtils.getDimension(
                    R.dimen.sushi_spacing_page_side
                )

            val typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_medium
            )

            // The result is at least 1, and it falls back to 1 when the font cannot be loaded; the
            // one value is given to every review card.
            val lines =
                typeface?.let { tf ->
                    maxOf(1, getMaxLineCount(ResourceUtils.getContext(),
                        titles,
                        Int.MIN_VALUE.toFloat(),
                        height,
                        tf,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                        itemWidth.toFloat()
                    ))
                } ?: 1

            // Each card also receives its index in the review list and the shared line count.
            info.reviewData?.reviews?.let { list ->
                listData.addAll(list.mapIndexed { index, menuReviewItemData ->
                    MenuReviewRVData(menuReviewItemData, index, false, lines)
                })
            }
            // The list action, when present, becomes the last entry in the carousel.
            info.reviewData?.listAction?.let { listAction ->
                listData.add(listAction)
            }

            val snapHelper = ListSnapHelper()
            list.add(HorizontalRvData(listData, null, null, snapHelper))
        }

        // Top snippets come before the promo carousel and bottom snippets after it.
        if (!ListUtils.isEmpty(info.topSnippets)) {
            list.addAll(MenuCartSnippetMapper.mapSnippetsToRvData(info.topSnippets))
        }
        if (!ListUtils.isEmpty(info.promosOnMenu?.promos)) {
            // Each promo card receives its index within the promo list.
            list.add(HorizontalRvData(info.promosOnMenu?.promos?.mapIndexed { index, orderPromo ->
                MenuPromoData(orderPromo, index)
            }?.toMutableList()))
        }

        if (!ListUtils.isEmpty(info.bottomSnippets)) {
            list.addAll(MenuCartSnippetMapper.mapSnippetsToRvData(info.bottomSnippets))
        }
        // The let block always yields the Boolean from add, which is non-null, so the run branch
        // executes only when buildFilterSearchData returns null; the search hint then depends on
        // whether storeType is "outlet".
        buildFilterSearchData(curatorModel)?.let { list.add(it) }?: run {
            list.add(SearchBarData(when (info.restaurant.storeType) {
                "outlet" -> ResourceUtils.getString(R.string.order_outlet_search_hint)
                else -> ResourceUtils.getString(R.string.order_menu_search_hint)
            }))
        }


        return list
    }

    /**
     * Returned as Any?, so callers cast the result; addGoldCard expects an OrderGoldStateData.
     */
    override fun buildGoldData(info: ZMenuInfo?, state: GoldState?): Any? {
        return GoldCartCalculator.findMatchingStateData(info?.goldData, state)
    }

    /**
     * Adds no card without a gold state, and adds one only when the matched state data carries
     * card data.
     */
    private fun addGoldCard(list: MutableList<UniversalRvData>, curatorModel: CuratorModel) {
        val matchingState = curatorModel.goldState ?: return
        val info = curatorModel.data
        val goldStateData = buildGoldData(info, matchingState) as? OrderGoldStateData
        if (goldStateData?.stateData?.cardData != null) {
            val goldData = curatorModel.data.goldData
            list.add(GoldCardRVData(goldStateData, 0f, curatorModel.goldEnabled, goldData?.bgColor))
        }
    }

    /**
     * Builds the restaurant info row and attaches feature tiles from the RES_FEATURES section;
     * only items of type TYPE_DEEPLINK_GRID that are CoreFeaturesGridModel add tiles, and with
     * none the feature list stays empty.
     */
    private fun buildRestaurantHeader(data: RestaurantHeaderData?, info: ZMenuInfo) : UniversalRvData {
        val featureItemData = ArrayList<RestaurantCoreFeatureItemData>()
        info.restaurant?.sections?.find {
            it.sectionType == "RES_FEATURES"
        }?.let { model ->
            model.sectionItems?.forEach { data ->
                (data.takeIf {
                    it.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_DEEPLINK_GRID.type
                } as? CoreFeaturesGridModel)?.run {
                    this.data?.let {
                        it.forEach { model ->
                            featureItemData.add(RestaurantCoreFeatureItemData(
                                model.title?.text,
                                model.subtitle?.text,
                                model.image,
                                model.type
                            ))
                        }
                    }
                }
            }
        }

        return RestaurantBasicInfoRendererData(RestaurantInfoData(data, info.restaurant?.timingInfo,
            featureItemData, info.goldData?.bgColor))
    }

    /**
     * Search results: a null or empty query returns an empty list with no message. Each filtered
     * item goes to the first matcher that accepts it, and groups are output in matcher order.
     * Items A, B and C where A matches matcher 2, B matches nothing and C matches matcher 1 give A
     * rank 0 and C rank 1, with C listed before A.
     */
    override fun buildSectionRvData(menuItems: List<ZMenuItem>?, curatorModel: CuratorModel, queryFilter: String?): List<UniversalRvData> {
        val isGoldApplied = curatorModel.hasActiveGold()
        if (queryFilter.isNullOrEmpty()) {
            return emptyList()
        }
        // Seeding an empty list per matcher lets the add below land without creating entries.
        val map = HashMap<ItemQueryMatcher?, MutableList<MenuItemData>?>()
        menuFilterChecker.getMatchers()?.forEach {
            map[it] = ArrayList()
        }

        var counter = 0
        menuItems.orEmpty().filter {
            menuFilterChecker.matches(it, curatorModel.filter)
        }.forEach { menuItem ->
            menuFilterChecker.getMatchers()?.firstOrNull {
                it.matches(menuItem, queryFilter)
            }?.let { category ->
                map[category]?.add(buildMenuItemData(curatorModel, menuItem,
                    getParentMenuName(menuItem, curatorModel.data.menus), counter, menuItem.categoryName)
                )
                // Incremented only for matched items, so ranks run 0, 1, 2 over the search hits in
                // input order.
                counter++
            }
        }

        return ArrayList<UniversalRvData>().apply {
            menuFilterChecker.getMatchers()?.forEach {
                map[it]?.let { list -> addAll(list) }
            }

            // When no group has rows, a single "no results" text row is shown instead.
            if (isEmpty()) {
                add(ZTextViewItemRendererData(ZTextViewItemData(ZTextData.create(23,
                    null, ResourceUtils.getString(R.string.no_results),
                    null, null, null, null,
                    android.R.attr.textColorSecondary),
                    null, 0, 0, null, null, null, null, null, null,
                    LayoutConfigData(0, 0, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side))))
            }
        }
    }

    /**
     * Builds the "in <menu>" label from the item's parent menu; returns an empty string when no
     * menu matches parentMenuId or its name is empty.
     */
    private fun getParentMenuName(
        item: ZMenuItem,
        menus: List<ZMenu>?,
    ): String {
        val menuName = menus?.find {
            item.parentMenuId == it.id
        }?.name

        if (menuName.isNullOrEmpty()) {
            return ""
        }

        return ResourceUtils.getString(R.string.order_in) + " " + menuName
    }

    /**
     * Builds one item row and, as a side effect, writes categoryName, dishCategoryRank and
     * isRecommendedItem = false onto the ZMenuItem passed in, so a later call with the same item
     * overwrites those fields.
     */
    private fun buildMenuItemData(
        curatorModel: CuratorModel,
        menuItem: ZMenuItem,
        header: String?,
        rank: Int,
        catName: String?,
        catId: String? = null,
    ) : MenuItemData {

        val calorieText =
            menuItem.nutrition?.calorie?.title?.text
                ?: ""
        val calorieUnit =
            menuItem.nutrition?.calorie?.subtitle?.text
                ?: ""
        // Nutrition is shown only for items with a detail page whose calorie text and unit are
        // both non-empty.
        val shouldShowNutrition =
            menuItem.isHasDetailPage && calorieText.isNotEmpty() && calorieUnit.isNotEmpty()
        // The row's starting count is the item's quantity in the current cart.
        val upsellCount: Int = MenuCartHelper.getQuantityInCart(
            menuItem, curatorModel.cartItemsMap
        )

        val data = curatorModel.data.let { info ->
            val isGoldApplied = curatorModel.hasActiveGold()
            menuItem.categoryName = catName.orEmpty()
            menuItem.dishCategoryRank = rank
            menuItem.isRecommendedItem = false
            return@let MenuItemData.getMenuItemData(
                menuItem,
                info.currency,
                info.isCurrencySuffix,
                getRestaurantPrice(info, isGoldApplied),
                upsellCount,
                info.isItemImageExpandable,
                curatorModel.goldEnabled,
                isGoldApplied,
                curatorModel.goldState != null,
                menuItem.dishCategoryRank,
                catName.orEmpty(),
                if (catId == null) {
                    // A null catId falls back to the item's own categoryId; search, group and cart
                    // rows take this path.
                    menuItem.categoryId
                } else {
                    catId
                },
                menuItem.previousRatingData,
                menuItem.isHasDetailPage,
                shouldShowNutrition,
                calorieText,
                calorieUnit
            )
        }

        // An empty or null header leaves whatever header MenuItemData.getMenuItemData set.
        if (!header.isNullOrEmpty()) {
            data.header = header
        }

        return data
    }

    /**
     * Inserts recommendations right after position: a message row at position + 1 and a horizontal
     * carousel at position + 2. Nothing is inserted when data is null, menuMap is empty or no
     * recommended item is visible. position + 1 must not exceed data.size, or the insert throws
     * IndexOutOfBoundsException.
     */
    override fun populateRvData(
        curatorModel: CuratorModel?,
        menuMap: Map<String, ZMenuItem>,
        position: Int,
        data: ArrayList<UniversalRvData>?,
        recommendedItemIds: List<String>?,
        isOfferApplied: Boolean,
        orderMsgText: TextData?,
        textColorData: ColorData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
    ) {
        if (data == null || menuMap.isEmpty()) return
        // Becomes true when any recommended id found in the map has an image, including items that
        // are later skipped as invisible.
        var ndLayout = false
        val names = ArrayList<String>()
        if (!recommendedItemIds.isNullOrEmpty()) {
            for (recommendedItemId in recommendedItemIds) {
                val item = menuMap[recommendedItemId] ?: continue
                names.add(item.name)

                if (!item.imageUrl.isNullOrEmpty()) {
                    ndLayout = true
                }
            }
        }

        // The two layouts reserve different horizontal space: one counts the recommended image
        // width, the other the veg and non-veg icon plus extra micro spacing.
        val textViewPadding = if (ndLayout) {
            (ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                    + ResourceUtils.getDimension(R.dimen.menu_new_grid_recommended_item_image_width)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    + ResourceUtils.getDimension(R.dimen.stepper_width)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))
        } else {
            (ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                    + ResourceUtils.getDimension(R.dimen.veg_non_veg_icon_dimension)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    + ResourceUtils.getDimension(R.dimen.stepper_width)
                    + ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))
        }

        // Holds the maximum line count needed by the recommended names, never below 0, and is
        // passed as itemWidth to every recommended row.
        val itemWidth = maxOf(
            0,
            names.let { sentences ->
                getMaxLineCount(ResourceUtils.getContext(),
                    sentences,
                    0.75f,
                    textViewPadding,
                    FontUtils.getTypeface(
                        ResourceUtils.getContext(),
                        com.zomato.ui.android.R.attr.fontFamilyMedium
                    )!!,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
                )
            }
        )

        val recommendationData = ArrayList<UniversalRvData>()
        if (!recommendedItemIds.isNullOrEmpty()) {
            for (recommendedItemId in recommendedItemIds) {
                var item = menuMap[recommendedItemId]
                // Items that are missing, have isVisible false or have isVisible null are skipped.
                item = item?.isVisible?.let { if (it) item else null }
                item ?: continue
                val clone = item.clone() as ZMenuItem
                // The recommended flag is set on the clone instead of the map's item.
                clone.isRecommendedItem = true
                var countInCart = 0
                // Sums quantities over every order line for this id; two lines of 1 and 2 give 3.
                selectedItems[recommendedItemId]?.forEach {
                    countInCart += it.quantity
                }
                // With a null curatorModel, currency becomes an empty string and the boolean
                // options fall back to false.
                val currency: String = curatorModel?.data?.currency ?: ""
                val isCurrencySuffix = curatorModel?.data?.isCurrencySuffix ?: false
                // The price argument comes from CartPriceCalculator using the caller's
                // isOfferApplied flag.
                val price = CartPriceCalculator.getOfferDiscount(curatorModel?.data?.restaurant, isOfferApplied)
                val isItemImageExpandable = curatorModel?.data?.isItemImageExpandable ?: false
                val rvData = MenuItemData.getRecommendedMenuItemData(
                    clone,
                    currency,
                    isCurrencySuffix,
                    price,
                    countInCart,
                    isItemImageExpandable,
                    false,
                    curatorModel?.goldState != null,
                    item.categoryRank,
                    itemWidth,
                    ndLayout
                )
                rvData.isRecommendedItem = true
                recommendationData.add(rvData)
            }
            if (recommendationData.isNotEmpty()) {
                // The message row goes in first so that the carousel, inserted next, lands right
                // after it at position + 2.
                data.add(
                    position + 1,
                    ZTextViewItemRendererData(
                        ZTextViewItemData(
                            null,
                            orderMsgText,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            LayoutConfigData(
                                0,
                                0,
                                0,
                                0,
                                R.dimen.sushi_spacing_page_side,
                                R.dimen.sushi_spacing_page_side,
                                R.dimen.sushi_spacing_page_side
                            )
                        ),
                        null,
                        textColorData ?: ColorData(
                            "red", "100"
                        ),
                        null,
                        false,
                        1
                    )
                )
                // Both rows fall back to the same ColorData("red", "100") when textColorData is
                // null.
                data.add(position + 2, HorizontalRvData(recommendationData, textColorData ?: ColorData("red", "100")))
            }
        }
    }

    /**
     * Grey separator spanning the full width, with side padding 0.
     */
    private fun buildSeparator(): UniversalRvData = SeparatorItemData(
        R.color.sushi_grey_200
    ).apply {
        sidePadding = 0
    }

    /**
     * Builds gallery data from the first item of the RES_OBP section when that item is a
     * RestaurantSectionSingleItemData holding a CarouselData.
     */
    override fun buildFabData(data: ZMenuInfo): MediaGalleryData {

        val section = data.restaurant?.findSection("RES_OBP")

        val carouselData = section?.sectionItems?.takeIf { it.isNotEmpty() }?.get(0) as? RestaurantSectionSingleItemData<*>

        val items = arrayListOf<MediaItemData>()
        val photos = arrayListOf<MediaItemData>()
        (carouselData?.data as CarouselData?)?.items?.forEach {
            // clickable_photo and FAKE_REVIEW_BANNER entries become photo items, media entries
            // become video items, and any other type is dropped.
            when {
                it?.type == "clickable_photo" || it?.type == "FAKE_REVIEW_BANNER" -> MediaItemData(it?.type.orEmpty(), null, it?.data as ZPhotoDetails?).also {
                    photos.add(it)
                    items.add(it)
                }
                it?.type == "media" -> MediaItemData(it?.type.orEmpty(), it?.data as NetworkVideoData, null).also {
                    items.add(it)
                }
            }
        }

        // Decided only by the first carousel entry.
        val isFakeReviewBanner = (carouselData?.data as CarouselData?)?.items?.firstOrNull()?.type == "FAKE_REVIEW_BANNER"

        val timingString = data.restaurant?.openTimingString
        // Timing is treated as present for the fake review banner.
        val hasTimingInfo = isFakeReviewBanner || !timingString.isNullOrEmpty()

        // photosCount falls back to the number of gallery items, the photo category to "all", and
        // the id to 0.
        return MediaGalleryData(
            data.restaurant?.id ?: 0,
            data.restaurant?.name ?: "",
            data.restaurant?.photosCount ?: items.size,
            (carouselData?.data as CarouselData?)?.photoCategory ?: "all",
            items,
            "",
            OrderUtils.headerImageHeight,
            !hasTimingInfo,
            0,
            true,
            true,
            0,
            true,
            "",
            false,
            null,
            isFakeReviewBanner,
            null
        ).apply {
            openTimingString = timingString
        }
    }

    /**
     * Thin wrapper over CartPriceCalculator.getOfferDiscount for the restaurant in info.
     */
    private fun getRestaurantPrice(
        info: ZMenuInfo,
        isOfferApplied: Boolean
    ): Double {
        return CartPriceCalculator.getOfferDiscount(info.restaurant, isOfferApplied)
    }

    /**
     * Returns null when the menu has no dietary flag, which makes buildAddressRvData fall back to
     * a plain search bar; with a null filter every active flag reads false.
     */
    override fun buildFilterSearchData(curatorModel: CuratorModel): MenuFilterSearchData? {

        val showFilter = MenuCartHelper2.hasAnyDietaryFlag(curatorModel.data)
        return if (showFilter) {
            MenuFilterSearchData(
                curatorModel.filter?.containsFilter(MenuFilter.FilterType.FILTER_VEG) ?: false,
                curatorModel.filter?.containsFilter(MenuFilter.FilterType.FILTER_EGG) ?: false,
                curatorModel.filter?.containsFilter(MenuFilter.FilterType.FILTER_HEALTHY) ?: false,
                MenuCartHelper2.shouldShowVegFilter(curatorModel.data),
                MenuCartHelper2.shouldShowEggFlag(curatorModel.data),
                MenuCartHelper2.shouldShowHealthToggle(curatorModel.data),
                MenuCartHelper2.isPureVeg(curatorModel.data),
                curatorModel.filter?.vegFilterName,
                curatorModel.filter?.eggFilterName,
                curatorModel.filter?.healthyFilterName
            )
        } else {
            null
        }
    }

    /**
     * True only for a gold payload whose state data has no card data checked against a gold card
     * row; every other pairing gives false.
     */
    override fun isItemSame(data: UniversalRvData, payload: Any?): Boolean {
        return payload is OrderGoldStateData && data is GoldCardRVData && payload.stateData?.cardData == null
    }

    /**
     * Patches an existing row in place and reports whether it was touched: item rows get the new
     * count, header rows get their count map entry, gold card rows get the new gold data. A hero
     * rail returns true when any of its items has the payload id.
     */
    override fun isContentSame(data: UniversalRvData, payload: Any?): Boolean {
        return when {
            payload is MenuItemPayload -> {
                when {
                    data is MenuItemData && data.id == payload.id -> {
                        data.count = payload.qty
                        true
                    }
                    data is HeroRailRVData -> {
                        var updated = false
                        data.heroRailItems.forEach {
                            if (it.id == payload.id) {
                                updated = true
                            }
                        }
                        updated
                    }
                    data is BaseExpandableHeaderData -> {
                        if (data.countMap.containsKey(payload.id)) {
                            (data.countMap as MutableMap<String, Int>)[payload.id.orEmpty()] = payload.qty
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
            payload is OrderGoldStateData && data is GoldCardRVData -> {
                // The new gold data is taken only when the row currently holds card data.
                if (data.data.stateData?.cardData != null) {
                    data.data = payload
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }


    /**
     * Rows for one customisation group: a header with the group name, then the filtered items
     * ranked by their place among the filtered items. An out-of-range groupIndex gives an empty
     * list.
     */
    override fun buildItemRvData(
        curatorModel: CuratorModel,
        menuItem: ZMenuItem,
        groupIndex: Int,
        cart: List<ZMenuItem?>) : List<UniversalRvData> {

        val rvData = ArrayList<UniversalRvData>()
        menuItem.groups?.getOrNull(groupIndex)?.let { group ->
            rvData.add(MenuCategoryHeaderData(group.name))

            group.items?.filter { groupItem ->
                menuFilterChecker.matches(
                    groupItem,
                    curatorModel.filter
                )
            }?.forEachIndexed { index, groupItem ->

                rvData.add(buildMenuItemData(
                    curatorModel,
                    groupItem,
                    "",
                    index,
                    group.name).apply {
                        // The count comes from the cart entry at the same group index, and only
                        // when its id equals this item's; if cart[1] is item X with quantity 2, X
                        // in group 1 shows 2 and the rest show 0.
                        count = cart.getOrNull(groupIndex)?.let {
                            if (it.id == groupItem.id) it.quantity else 0
                        } ?: 0

                        stepperType = 0
                    })
            }
        }

        return rvData
    }

    /**
     * Cart summary rows: one per non-null cart item, indexed after the nulls are removed, showing
     * its customisation text, quantity and prices; the description is expanded and the item is not
     * customisable. Instructions, when non-blank, add a separator and a text row.
     */
    override fun buildItemRvDataWithText(
        curatorModel: CuratorModel,
        cart: List<ZMenuItem?>,
        instructions: TextAndColorObject?): List<UniversalRvData> {

        val rvData = ArrayList<UniversalRvData>()
        cart.filterNotNull().forEachIndexed { index, menuItem ->
            rvData.add(buildMenuItemData(
                curatorModel,
                menuItem,
                "",
                index,
                "").apply {
                    desc = OrderItemCustomisationHelper.getCustomisationText(MenuCartHelper.createOrderItem(menuItem))
                    descriptionExpanded = true
                    customizable = false
                    stepperType = 0
                    count = menuItem.quantity
                    unitPrice = MenuCartHelper2.getTotalPriceText(
                        menuItem, curatorModel.data.currency, curatorModel.data.isCurrencySuffix
                    )
                    discountPrice = MenuCartHelper2.getDiscountedPriceText(
                        menuItem, curatorModel.data.currency,
                        curatorModel.data.isCurrencySuffix,
                        getRestaurantPrice(curatorModel.data, curatorModel.hasActiveGold())
                    )
                })
        }

        if (!instructions?.text.isNullOrBlank()) {
            rvData.add(SeparatorItemData(R.color.sushi_grey_200))

            // Int.MIN_VALUE is the value used when the colour cannot be parsed; the theme's
            // textColorPrimary attribute is then used, otherwise the parsed colour is passed to
            // the row.
            val textColor = ColorUtils.parseColorOrDefault(instructions?.color, Int.MIN_VALUE)
            rvData.add(
                ZTextViewItemRendererData(
                    ZTextViewItemData(
                        ZTextData.create(
                            34,
                            null,
                            instructions?.text.orEmpty(),
                            null,
                            null,
                            null,
                            null,
                            if (textColor == Int.MIN_VALUE) android.R.attr.textColorPrimary else Int.MIN_VALUE
                        ),
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side
                        ),
                        textColor
                    )
                )
            )
        }

        return rvData
    }

    // Number of items after the header before the next section boundary.
    override fun indexOfCollapsibleItem(items: List<UniversalRvData>, data: MenuCollapsibleItemData): Int {
        // For a header at position 4 in 20 rows, rows from index 5 onward are scanned; a boundary
        // at relative index 3 returns 3, and finding no boundary returns 20 − 5 − 1 = 14.
        val from = data.position + 1
        return items.drop(from).indexOfFirst {
            isChildOfHeader(data, it)
        }.takeIf { it != -1 } ?: items.size - from - 1
    }

    /**
     * Branding and empty-state rows always end a section; a menu header's section ends at the next
     * menu header, a category header's at the next category or menu header, and any other header
     * type has no boundary.
     */
    private fun isChildOfHeader(item: MenuCollapsibleItemData, it: UniversalRvData) = when {
        isBrandingOrEmpty(it) -> true
        item.headerData is MenuExpandableHeaderData -> it is MenuHeaderData
        item.headerData is MenuExpandableCategoryHeaderData -> it is MenuCategoryHeaderData || it is MenuHeaderData
        else -> false
    }

    private fun isBrandingOrEmpty(it: UniversalRvData) = it is MenuBrandingData || it is EmptyStateData
}
