/*
 * Loads one restaurant for the restaurant page and pushes the results to a PageView contract.
 * Arguments are parsed first, recursing into a nested Init bundle, and then either the about
 * endpoint or the actions endpoint is called with resId plus language, location and image-size
 * parameters. A successful response is stored in restaurant and metaDataHolder. fetchSectionExtras
 * then sends follow-up ads, collection and review requests, depending on which sections the
 * response contains. The ready, pending and initialized flags make trackPageView report analytics
 * only after a successful actions response, and only once. Every response handler returns early
 * once isFinished reports true.
 */
package com.application.zomato.newRestaurant.feed

import android.os.Bundle
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.newRestaurant.RestaurantStatusMapper
import com.application.zomato.newRestaurant.api.RestaurantApi
import com.application.zomato.newRestaurant.g.RestaurantAnalytics
import com.application.zomato.newRestaurant.models.data.v14.BaseUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.BookmarkUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.CallUserActionData
import com.application.zomato.newRestaurant.models.data.v14.Restaurant
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAds
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMenuSectionModel
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.models.data.v14.RestaurantRatingResetData
import com.application.zomato.newRestaurant.models.data.v14.RestaurantReviews
import com.application.zomato.newRestaurant.models.data.v14.ReviewUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.ShareUserActionButtonData
import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.CarouselData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.android.book.models.TableFinderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.MagicCell
import com.zomato.restaurantkit.newRestaurant.data.StrippedRestaurant
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantPreferences
import com.zomato.ui.android.media.MediaBrandLogo
import com.zomato.ui.android.media.MediaCarouselData
import com.zomato.ui.android.media.MediaItem
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.utils.ColorUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.DealSlot
import com.zomato.zdatakit.restaurantModals.Rate
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import retrofit2.Call
import retrofit2.Response

/**
 * Also serves as RestaurantPreferences: setFlag and isBookmarked read and write the in-memory
 * trackStates map.
 */
class RestaurantPagePresenter(bundle: Bundle) : BasePresenter<RestaurantPagePresenter.PageView>(bundle), RestaurantPreferences {

    fun getEnabled(): Boolean {
        return enabled
    }

    /**
     * Starts true; in the shown code it is only set again, to true, after a successful about
     * response.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Nullable view of the contract, used by the paths that check for an absent view before
     * calling it.
     */
    private val contract2: PageView?
        get() = contract

    /**
     * Shared holder that fills in stages: resId in onAction, metaData and bookmarkCount in
     * applyResponse, rating in onRatingChanged.
     */
    val metaDataHolder = RestaurantMetaDataHolder()

    init {
        setContract(contract)
    }

    /**
     * A single service instance serves every request in this presenter.
     */
    private val service = RetrofitServiceFactory.createService(RestaurantApi::class.java)


    /**
     * Stays null until a response arrives, and is null again if a successful response has an empty
     * body, so every reader uses safe calls.
     */
    private var restaurant: Restaurant? = null

    // Query params to be sent in Request to fetch newRestaurant
    private var queryParams: Map<String, String>? = null

    /**
     * Stays 0 unless a res_id argument is parsed, and is sent unchanged as the path id in every
     * request.
     */
    var resId: Int = 0
        private set

    private var sources: Array<String>? = null

    private var collectionSource: String? = null

    private var fromSearchResults: Boolean = false

    private var isAd: Boolean = false

    private var bannerId: Int = 0

    private var slotId: Int = 0

    private var surgeAdsSource: String? = null

    private var tableFinderInfo: TableFinderData? = null

    private var dealSlots: ArrayList<DealSlot.Container>? = null

    private var magicCell: MagicCell? = null

    private var deeplinkAction: String? = null

    /**
     * Created lazily by the first setFlag call; until then isBookmarked answers false for every
     * id.
     */
    private var trackStates: HashMap<String, Boolean>? = null

    /**
     * Set through setPending; when true, a successful actions response calls trackPageView itself.
     */
    private var pending: Boolean = false

    /**
     * True only between a successful actions response and the next failure.
     */
    private var ready: Boolean = false

    /**
     * Latches true the first time trackPageView reports, so analytics fire at most once per
     * presenter.
     */
    private var initialized: Boolean = false


    fun getRestaurant(): Restaurant? {
        return restaurant
    }

    fun getRestaurantId(): Int {
        return resId
    }

    /**
     * Linear scan that returns the items of the first section whose type matches. It returns null
     * when restaurant or its sections are null or nothing matches.
     */
    fun getSectionItems(sectionType: String): List<BaseRestaurantSectionItemData>? {
        val sectionModels = restaurant?.sections
        sectionModels?.let {
            for (sectionModel in sectionModels) {
                if (sectionModel.sectionType == sectionType) {
                    return sectionModel.sectionItems
                }
            }
        }
        return null
    }

    /**
     * Same first-match lookup by label over the given menus; a null list or no match gives null.
     */
    fun getMenuContainers(menuType: String, menus: List<RestaurantMenuSectionModel>?): ArrayList<RestaurantMenu.Container>? {
        menus?.let {
            for (menu in menus) {
                if (menu.label == menuType) {
                    return menu.menuContainers
                }
            }
        }
        return null
    }

    /**
     * Arguments must be parsed before any request, because resId, queryParams and deeplinkAction
     * are read while the requests are built and handled.
     */
    fun loadData() {
        if (isFinished()) return
        contract.onResume2()
        handleBundle(arguments)

        // Bottom-sheet mode only calls the about endpoint, so deeplink dispatch and page-view
        // tracking never happen on that path.
        if (isBottomSheetMode) {
            refreshRestaurant()
        } else {
            onAction("", buildImageParams())
        }
    }

    val isBottomSheetMode: Boolean
        get() {
            return arguments.getBoolean("IS_BOTTOM_SHEET_MODE")
        }

    protected fun handleBundle(bundle: Bundle) {
        parseArguments(bundle)
    }

    /**
     * Copies navigation arguments into fields, then repeats the same pass for a nested Init
     * bundle.
     */
    private fun parseArguments(args: Bundle?) {
        var source: Any?

        if (args == null) {
            contract.onStop()
            return
        }

        args.let {
            if (args.containsKey("query_param")) {
                queryParams = NetworkUtils.parseQueryString(args.getString("query_param"))
            }
            // A Restaurant argument of either stripped type marks the page as stripped until a
            // network response clears the flag.
            if (args.containsKey("Restaurant") || args.containsKey("Init")) {
                contract.onStart2()
                val arg = args.get("Restaurant")
                if (arg != null) {
                    when (arg) {
                        is StrippedRestaurant -> {
                            stripped = true
                            contract.onStart2()
                        }

                        is StrippedRestaurantCompact -> {
                            stripped = true
                            contract.onStart2()
                        }
                    }
                }
            }
            source = args.get("Source")
            source?.let {
                sources = arrayOf(args.getString("Source")!!)
                if (args.getString("Source") == "COLLECTIONS_PAGE") {
                    // collectionSource is kept only for the COLLECTIONS_PAGE source and only when
                    // the value still has text after trimming characters up to the space
                    // character.
                    if (args.containsKey("collection_source") && args.getString("collection_source") != null && args.getString("collection_source")!!.trim { it <= ' ' }.isNotEmpty()) {
                        collectionSource = args.getString("collection_source")
                    }
                }
            }
            // The source variable is reused as a presence check, so res_id is read only when the
            // key exists and resId otherwise keeps its earlier value.
            source = args.get("res_id")
            source?.run {
                resId = args.getInt("res_id")
            }
            source = args.get("fromSearchResults")
            fromSearchResults = source?.run {
                args.getBoolean("fromSearchResults")
            } ?: false

            // These fields are assigned on every pass, so an absent key yields false or 0.
            isAd = args.containsKey("is_ad") && args.getBoolean("is_ad")
            bannerId = if (args.containsKey("banner_id")) args.getInt("banner_id") else 0
            slotId = if (args.containsKey("slot_id")) args.getInt("slot_id") else 0
            if (args.containsKey("SURGE_ADS_SOURCE")) {
                surgeAdsSource = args.getString("SURGE_ADS_SOURCE")
            }
            if (args.containsKey("tr_info")) {
                tableFinderInfo = args.getSerializable("tr_info") as TableFinderData
            }
            if (args.containsKey("deal_slots")) {
                dealSlots = args.getSerializable("deal_slots") as? ArrayList<DealSlot.Container>
            }
            // The deeplink key wins over the router key, and the empty string means that no action
            // is dispatched.
            deeplinkAction = when {
                args.containsKey("DEEPLINK_RESTAURANT_ACTION_KEY") -> args.getString(
                    "DEEPLINK_RESTAURANT_ACTION_KEY"
                )
                args.containsKey("RESTAURANT_ROUTER_ACTION") -> args.getString("RESTAURANT_ROUTER_ACTION")
                else -> ""
            }

            // Fallback only: a Source of review_deeplink becomes a writereview action when neither
            // action key gave a value.
            if (TextUtils.isEmpty(deeplinkAction) && args.containsKey(
                    "Source"
                )
            ) {
                val source = args.getString("Source")
                if (!TextUtils.isEmpty(source) && source == "review_deeplink") {
                    deeplinkAction = "writereview"
                }
            }

            val arg = args.get("magic_cell")
            if (arg is MagicCell) {
                magicCell = arg
            }


            // The nested pass runs last, so its values overwrite the outer ones. Fields assigned
            // on every pass (isAd, bannerId, slotId, fromSearchResults, deeplinkAction) fall back
            // to their defaults if Init lacks the key. Fields set only when their key exists keep
            // the outer value.
            if (args.get("Init") is Bundle) {
                val bundle = args.get("Init") as Bundle
                parseArguments(bundle)
            }
        }

    }

    /**
     * Sizes the showcase image for the server. For example, a 1080 px screen with a 32 px side
     * padding sends event_image_width 1016, and the height comes straight from the showcase
     * dimension.
     */
    protected fun buildImageParams(): Map<String, String> {
        val params = HashMap<String, String>()
        // The table finder flag needs both tr_info and deal_slots to have been parsed.
        if (tableFinderInfo != null && dealSlots != null) {
            params["table_finder_flow"] = "1"
        }
        val parallaxWidth = (ViewUtils.getScreenWidth()
            - ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) * 2)
        val parallaxHeight =
            ResourceUtils.getDimensionPixelSize(R.dimen.showcase_image_height)
        params["event_image_width"] = parallaxWidth.toString()
        params["event_image_height"] = parallaxHeight.toString()
        return params
    }

    /**
     * The extra parameters go in first, then location parameters, then language parameters, so a
     * later group overwrites an earlier one on a shared key.
     */
    override fun onAction(url: String, extraParams: Map<String, String>?) {
        val params = HashMap<String, String>()
        extraParams?.let {
            params.putAll(extraParams)
        }
        // queryParams travels as one JSON string, and an empty string is sent when queryParams is
        // null or serialization gives null.
        val queryString = queryParams?.let {
            ResponseParser.toJson(it) ?: ""
        } ?: ""
        val location = LocationKit.getZomatoLocation()
        if (location != null) {
            location.locationParams?.let {
                params.putAll(it)
            }
        }

        metaDataHolder.resId = resId
        params.putAll(NetworkUtils.buildLanguageParamMap())
        service.getActions(resId, params, queryString).enqueue(
            object : ApiCallback<Restaurant?>() {
                override fun onResponseImpl(call: Call<Restaurant?>, response: Response<Restaurant?>) {
                    if (isFinished()) return
                    // Any response, success or error, ends the stripped state.
                    setStripped(false)
                    if (response.isSuccessful) {
                        // Order matters here. The restaurant is stored before ready is set, so
                        // trackPageView can read its status. ready is set before trackPageView
                        // because isInitReady requires it. The deeplink runs only after the data
                        // exists.
                        applyResponse(response)
                        ready = true
                        if (pending) {
                            trackPageView()
                        }
                        dispatchDeeplink()
                        contract.onStart2()
                        fetchSectionExtras()
                    } else {
                        ready = false
                        onFailure(call, Throwable("error ${response.code()}"))
                    }
                }
                override fun onFailureImpl(
                    call: Call<Restaurant?>,
                    t: Throwable
                ) {
                    if (isFinished()) return
                    ready = false
                    setStripped(false)
                    contract.onStop()
                }
            })
    }

    /**
     * True only after a successful actions response and before the first report.
     */
    private val isInitReady: Boolean
        get() = this.ready && !this.initialized

    /**
     * This can be called from outside before data arrives; it then does nothing, and the response
     * handler repeats the call if pending was set.
     */
    fun trackPageView() {
        if (isInitReady) {
            initialized = true
            val initBundle = arguments.get("Init") as? Bundle
            var bundleContext = ""
            initBundle?.let {
                bundleContext = initBundle.getString("bundleContext", "")
            }
            // featuresTapped fires only for the OrderOnline and InfinityDining contexts from the
            // Init bundle, while mainPageLoaded fires in every case.
            if (bundleContext == "OrderOnline" || bundleContext == "InfinityDining") {
                val source = mapContextSource(bundleContext)
                RestaurantAnalytics.featuresTapped(resId.toString(), source, bundleContext)
            }
            RestaurantAnalytics.mainPageLoaded(
                resId.toString(),
                bundleContext,
                RestaurantStatusMapper.statusCode(restaurant?.metaData?.status).toString()
                , "", ""
            )
        }
    }

    /**
     * Translates a context into an analytics source. For example, OrderOnline gives RES_ORDER, and
     * any other value gives the empty string.
     */
    fun mapContextSource(source: String): String {
        when (source) {
            "OrderOnline" -> return "RES_ORDER"
            "InfinityDining" -> return "RES_INFINITY_DINING"
            else -> return ""
        }
    }

    /**
     * Must run before any lookup on restaurant. It refreshes the holder's metaData and takes
     * bookmarkCount from the bookmark action button, or 0 when the button is absent or of another
     * type.
     */
    private fun applyResponse(response: Response<Restaurant?>) {
        restaurant = response.body()
        metaDataHolder.metaData = restaurant?.metaData

        val userAction = getUserActionButton(UserActionButton.bookmarkType)
        val bookMarkActionButton = userAction as? BookmarkUserActionButtonData
        metaDataHolder.bookmarkCount = bookMarkActionButton?.count ?: 0
    }

    /**
     * Fetches the about data for bottom-sheet mode. On success it shows the restaurant and starts
     * the section extras; a non-success code is ignored and leaves stripped unchanged.
     */
    private fun refreshRestaurant() {
        val params = HashMap(NetworkUtils.buildLanguageParamMap())
        service.getAbout(resId, params).enqueue(
            object : ApiCallback<Restaurant?>() {
                override fun onResponseImpl(call: Call<Restaurant?>, response: Response<Restaurant?>) {
                    if (isFinished()) {
                        return
                    }
                    if (response.isSuccessful) {
                        setStripped(false)
                        applyResponse(response)
                        setEnabled(true)
                        restaurant?.let { contract.showRestaurant(it) }
                        RestaurantAnalytics.aboutUsPageLoaded(resId.toString())
                        fetchSectionExtras()
                    }
                }
                override fun onFailureImpl(call: Call<Restaurant?>, t: Throwable) {
                    if (isFinished()) return
                    setStripped(false)
                    contract.onStop()
                }
            })
    }

    /**
     * Read from the parsed query parameters; it is the empty string when they or the key are
     * absent.
     */
    val previousSearchId: String
        get() {
            return queryParams?.get("previous_search_id") ?: ""
        }

    /**
     * Hands the whole arguments bundle to the view together with the action, and only when both
     * the action text and the view exist.
     */
    private fun dispatchDeeplink() {
        if (!TextUtils.isEmpty(deeplinkAction) && contract2 != null) contract2?.handleAction(
            deeplinkAction!!, arguments
        )
    }

    /**
     * Each extra request depends on a section being present in the response. Review tags are
     * fetched once if any of the rating, highlight or tag sections exist.
     */
    private fun fetchSectionExtras() {
        val adSection = restaurant?.findSection("RES_ADS")
        if (adSection != null)
            fetchAds()

        if (restaurant?.findSection("RES_COLLECTION") != null)
            fetchCollectionAds()

        val rating = restaurant?.findSection("RES_RATING_META")
        val reviewHeadline = restaurant?.findSection("RES_HIGHLIGHT_REVIEW")
        val reviewTags = restaurant?.findSection("RES_REVIEWS_TAGS")

        if (rating != null || reviewHeadline != null || reviewTags != null)
            fetchReviewTags()
    }

    /**
     * Ad failures and empty bodies are dropped silently, so the page still works without ads.
     */
    private fun fetchAds() {
        val params = HashMap(NetworkUtils.buildLanguageParamMap())
        service.getAds(resId, params).enqueue(object : ApiCallback<RestaurantAds?>() {
            override fun onResponseImpl(call: Call<RestaurantAds?>, response: Response<RestaurantAds?>) {
                if (isFinished()) {
                    return
                }
                if (response.isSuccessful) {
                    response.body()?.run {
                        contract.showAds(this)
                    }
                }
            }
            override fun onFailureImpl(call: Call<RestaurantAds?>, t: Throwable) {
            }
        })
    }

    /**
     * Collection results come back as RestaurantAds and reach the view through the same showAds
     * call as regular ads.
     */
    private fun fetchCollectionAds() {
        val params = HashMap(NetworkUtils.buildLanguageParamMap())
        service.getCollection(resId, params).enqueue(object : ApiCallback<RestaurantAds?>() {
            override fun onResponseImpl(call: Call<RestaurantAds?>, response: Response<RestaurantAds?>) {
                if (isFinished()) {
                    return
                }
                if (response.isSuccessful) {
                    response.body()?.run {
                        contract.showAds(this)
                    }
                }
            }
            override fun onFailureImpl(call: Call<RestaurantAds?>, t: Throwable) {
            }
        })
    }

    /**
     * Reviews are fetched only through fetchSectionExtras, and a failure leaves the review
     * sections without tags.
     */
    private fun fetchReviewTags() {
        val params = HashMap(NetworkUtils.buildLanguageParamMap())
        service.getReviews(resId, params).enqueue(object : ApiCallback<RestaurantReviews?>() {
            override fun onResponseImpl(call: Call<RestaurantReviews?>, response: Response<RestaurantReviews?>) {
                if (isFinished()) {
                    return
                }
                if (response.isSuccessful) {
                    response.body()?.run {
                        contract.showReviewTags(this)
                    }
                }
            }
            override fun onFailureImpl(call: Call<RestaurantReviews?>, t: Throwable) {
            }
        })
    }

    /**
     * Stores the state per trackId; a repeated id overwrites its earlier value.
     */
    override fun setFlag(trackId: String, truth: Boolean) {
        if (trackStates == null) {
            trackStates = HashMap()
        }

        trackStates?.put(trackId, truth)
    }

    protected fun setStripped(stripped: Boolean) {
        if (stripped) {
            this.stripped = true
        } else {
            this.stripped = false
        }
    }

    // True while only a stripped restaurant from the arguments is available
    private var stripped: Boolean = false

    /**
     * A null argument counts as true.
     */
    fun setPending(pending: Boolean?) {
        this.pending = pending ?: true
    }

    override fun isBookmarked(trackId: String): Boolean {
        return trackStates?.get(trackId) ?: false
    }

    /**
     * Needs both a stored response and a cleared stripped flag, so stripped arguments alone never
     * count as loaded.
     */
    val isFullyLoaded: Boolean
        get() = restaurant != null && !this.stripped

    fun onEventIgnoredById(id: String, truth: Boolean, resId: Int) {

    }

    override fun onEvent(url: String, queryMap: Map<String, String>) {

    }

    fun onEventIgnored(resId: Int, truth: Boolean, storyId: Int) {

    }

    fun onEventIgnoredAlt(resId: Int, truth: Boolean, storyId: Int) {

    }


    /**
     * Updates from other restaurants are filtered out by comparing with this page's resId.
     */
    fun onItemUpdated(resId: Int, index: Int, truth: Boolean) {
        if (resId == this.resId) {
            contract2?.showItemUpdate(resId, index, truth)
        }
    }


    fun onDetach() {

    }


    /**
     * Walks every user action without breaking early, so when several entries share a type the
     * last one wins. Types other than review, bookmark, share and call, or data of the wrong
     * class, give null.
     */
    fun getUserActionButton(data: String): BaseUserActionButtonData? {
        val buttons = getSectionItems("RES_USER_ACTION")
        val buttonData = buttons?.getOrNull(0) as? RestaurantSectionMultipleItemData<*>
        var userActionButtonData: BaseUserActionButtonData? = null
        restaurant?.userActionButton?.userActionsData?.let {
            for (action in it) {
                val actionType = action.type
                if (actionType != null) {
                    if (data.contentEquals(actionType)) {
                        if (data == UserActionButton.reviewType) {
                            userActionButtonData = action.data as? ReviewUserActionButtonData
                        } else if (data == UserActionButton.bookmarkType) {
                            userActionButtonData = action.data as? BookmarkUserActionButtonData
                        } else if (data == UserActionButton.shareType) {
                            userActionButtonData = action.data as? ShareUserActionButtonData
                        } else if (data == UserActionButton.callType) {
                            userActionButtonData = action.data as? CallUserActionData
                        }
                    }
                }
            }
        }
        return userActionButtonData
    }

    /**
     * Builds the header carousel from the first item of the RES_OBP section and falls back to a
     * minimal object until the page is fully loaded.
     */
    fun buildPhotoCarousel(): MediaCarouselData {
        val photoCarouselData = restaurant?.findSection("RES_OBP")?.sectionItems?.getOrNull(0) as? RestaurantSectionSingleItemData<*>

        val brandLogoMediaData = MediaBrandLogo()
        (photoCarouselData?.data as CarouselData?)?.brandLogo?.let { brandLogoData ->
            if (brandLogoData.bg_color_hex != null) {
                brandLogoMediaData.backgroundColor = ColorUtils.parseColorOrDefault(
                    (photoCarouselData?.data as CarouselData?)?.brandLogo?.bg_color_hex,
                    ResourceUtils.getColor(R.color.color_black_trans_fifty))
            }
            if (!brandLogoData.url.isNullOrEmpty()) {
                brandLogoMediaData.logoUrl = brandLogoData.url
            }
        }

        val finalItems = arrayListOf<MediaItem>()
        val allItems = arrayListOf<MediaItem>()
        (photoCarouselData?.data as CarouselData?)?.items?.forEach { it ->
            when (it?.type) {
                "clickable_photo", "FAKE_REVIEW_BANNER" -> {
                    // Photo entries, including the fake review banner, carry ZPhotoDetails; media
                    // entries carry video data, and any other type is skipped.
                    val mediaItem = MediaItem(null, null, it.data as ZPhotoDetails?).apply { type = it.type ?: "" }
                    allItems.add(mediaItem)
                    finalItems.add(mediaItem)
                }
                "media" -> {
                    finalItems.add(MediaItem(null, it.data as NetworkVideoData, null).apply { type = it.type ?: "" })
                }
                else -> {}
            }
        }
        // The snippet image from Init gives the carousel something to show while data loads, and
        // is the empty string when the key is absent.
        var fallbackImage: String? = null
        (arguments.get("Init") as? Bundle)?.let {
            fallbackImage = it.getString("key_snippet_image_url", "")
        }

        return if (isFullyLoaded) {
            // A fake review banner as the first item disables the gallery and photo viewer,
            // restricts the carousel and shows the photo count.
            val isFirstItemFakeReview = if (!(photoCarouselData?.data as CarouselData?)?.items.isNullOrEmpty()) {
                ((photoCarouselData?.data as CarouselData?)?.items?.firstOrNull())?.type == "FAKE_REVIEW_BANNER"
            } else {
                false
            }
            MediaCarouselData().apply {
                    restaurantId = resId
                    restaurantName = restaurant?.metaData?.name.orEmpty()
                    // Prefers the server's total photo count and otherwise counts the built items;
                    // for example, three photos and one video give 4.
                    totalPhotoCount = (restaurant?.metaData?.photosMetaData?.all?.totalPhotoCount
                            ?: finalItems.size)
                    mediaCount = totalPhotoCount
                    photoSource = (photoCarouselData?.data as CarouselData?)?.photoCategory ?: "all"
                    mediaItems = finalItems
                    source = "restaurant_page"
                    loadedCount = RestaurantViewModel.defaultCount
                    isGalleryEnabled = !isFirstItemFakeReview
                    currentIndex = 0
                    isSwipeEnabled = true
                    isRestricted = isFirstItemFakeReview
                    displayMode = 0
                    isPhotoViewerDisabled = isFirstItemFakeReview
                    title = ""
                    isHighQualityEnabled = false
                    headerBanner = null
                    isShowPhotoCount = isFirstItemFakeReview
                    brandLogo = brandLogoMediaData
                    fallbackUrl = fallbackImage ?: ""
            }
        } else
            MediaCarouselData().apply {
                fallbackUrl = fallbackImage ?: ""
                loadedCount = RestaurantViewModel.defaultCount
                source = "restaurant_page"
            }
    }

    /**
     * Uses the snippet title from the Init bundle, or the empty string when there is none.
     */
    fun buildTitle(): TextData {
        var title: String? = null
        (arguments.get("Init") as? Bundle)?.let {
            title = it.getString("key_snippet_title", "")
        }
        return TextData(title ?: "")
    }


    /**
     * Converts a Rate to the reset-rating view, halving and truncating ratingNumber, so 7.0
     * becomes 3. ratingNumber must be non-null.
     */
    fun onRatingChanged(data: Rate) {
        var ratingData: RestaurantRatingResetData? = null
        val sectionItems = restaurant?.findSection("RES_RATING")?.sectionItems
        if (sectionItems != null) {
            // Every TYPE_RATING_RESET item in RES_RATING is updated in place, and the last match
            // becomes the data that is shown.
            for (itemdata in sectionItems) {
                val type = itemdata.type
                if (type != null && type.contentEquals(BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RATING_RESET.type)) {
                    ratingData = (itemdata as? RestaurantSectionSingleItemData<*>)?.data as RestaurantRatingResetData?
                    ratingData?.rating = (data.ratingNumber!! / 2).toInt()
                }
            }
        }
        // When the response has no reset item, a new one is built so the view still gets a rating.
        val resetData = ratingData ?: RestaurantRatingResetData().apply {
            rating = (data.ratingNumber!! / 2).toInt()
        }

        val rendererData = RestaurantRatingRendererData(resetData).apply {
            metaDataHolder.rating = (data.ratingNumber!! / 2).toInt()
        }
        contract2?.showRating(rendererData)
    }

    /**
     * Callbacks the presenter drives, each called from the handler of the matching request or
     * update.
     */
    interface PageView : BasePresenter.ViewContract {
        fun showItemUpdate(resId: Int, position: Int, isHit: Boolean)

        fun showRestaurant(res: Restaurant)

        fun showAds(data: RestaurantAds)

        fun showReviewTags(data: RestaurantReviews)

        fun showRating(data: UniversalRvData)

        fun handleAction(action: String, data: Bundle)
    }

    /**
     * Builds a presenter from the navigation bundle; no other setup happens here.
     */
    companion object FACTORY {
        fun create(bundle: Bundle): RestaurantPagePresenter {
            return RestaurantPagePresenter(bundle)
        }
    }
}
