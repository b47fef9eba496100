/*
 * Drives a restaurant page. It reads the restaurant id from the launch bundle, creates a
 * RestaurantPagePresenter from the same bundle and registers a PageView contract, through which
 * the presenter reports loading states and pushes data. On those events it flattens the
 * restaurant's sections into renderer items (section headers, section items, separators and a
 * closing footer), groups action cards into one stack and hands the list to
 * RestaurantItemListener, while updating bindable flags for progress, retry, title and collapse.
 * It also routes deeplink actions to the host's page callbacks and marks rating items as reviewed
 * when UploadManager reports a review of this restaurant. onDestroy must run to unregister that
 * upload listener.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.callbacks.RestaurantEventHandler
import com.application.zomato.newRestaurant.curators.RestaurantSectionCurator
import com.application.zomato.newRestaurant.curators.reviews.RestaurantSectionRenderFactory
import com.application.zomato.newRestaurant.curators.reviews.SectionItemMapper
import com.application.zomato.newRestaurant.curators.reviews.RestaurantSectionValidator
import com.application.zomato.newRestaurant.domain.RestaurantPageView
import com.application.zomato.newRestaurant.domain.RestaurantView
import com.application.zomato.newRestaurant.feed.RestaurantPagePresenter
import com.application.zomato.newRestaurant.listeners.RestaurantItemListener
import com.application.zomato.newRestaurant.listeners.RestaurantViewCallbacks
import com.application.zomato.newRestaurant.models.data.v14.Restaurant
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAds
import com.application.zomato.newRestaurant.models.data.v14.RestaurantReviews
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.CardStackItemsRendererData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics
import com.application.zomato.upload.UploadManager
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotoViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.LoginRequiredListener
import com.zomato.ui.android.media.MediaCarouselListener
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.listeners.DataChangeListener
import com.zomato.zdatakit.restaurantModals.Review

class RestaurantViewModel(private val host: RestaurantViewCallbacks?, private val viewModelInteraction: RestaurantItemListener, private val bundle: Bundle) :
        BaseViewModel(), RestaurantEventHandler.ResultCallback {
    /**
     * The page's item list, shared with viewModelInteraction through setItems. buildItems,
     * addActionCardStack and the review listener all change this same instance in place, and
     * addCuratedSection appends separators here directly rather than to buildItems' list argument;
     * both callers pass this field, so the separators still follow their section's items.
     */
    private val items = ArrayList<UniversalRvData>()

    /**
     * Stays 0 when the bundle carries no "res_id"; it is compared with the reviewed restaurant's
     * id and used as the id in outgoing bundles.
     */
    private var resId: Int = 0

    /**
     * Assigned in init from the launch bundle before bindCallbacks, which needs it; dataManager,
     * restaurant and restaurantId all read through it.
     */
    val repository: RestaurantPagePresenter

    val dataManager: RestaurantPagePresenter?
        get() = repository

    val restaurant: Restaurant?
        get() = repository.getRestaurant()

    val restaurantId: Int
        get() = repository.getRestaurantId()

    private val presenter: RestaurantEventHandler

    /**
     * Shows 0 items when offline. defaultCount is a mutable companion value, so changing it
     * affects every instance.
     */
    val visibleDefaultCount: Int
        get() = if (NetworkUtils.isAppNetworkConnected()) defaultCount else 0

    /**
     * Registered with UploadManager in init and removed in onDestroy. Acts only on a successful
     * update of type 100 or 101 whose data is a Review of this page's restaurant.
     */
    private val reviewCallback = object : DataChangeListener {
        override fun onRecordUpdated(type: Int, position: Int, count: Int, data: Any?, status: Int, success: Boolean, message: String?) {
            if (success && (type == 101 || type == 100) && data is Review) {
                val reviewedRestaurant = data.restaurant
                if (reviewedRestaurant != null && reviewedRestaurant.id == resId) {
                    // Each rating item gets its reset data flagged as reviewed, and the whole list
                    // is pushed again once per rating item found, even when that item has no reset
                    // data.
                    for (item in items) {
                        if (item is RestaurantRatingRendererData) {
                            val ratingResetData = item.restaurantRatingResetData
                            if (ratingResetData != null) {
                                ratingResetData.isReviewed = true
                            }
                            viewModelInteraction.setItems(items)
                        }
                    }
                }
            }
        }

        override fun onRecordRemoved(type: Int, position: Int, message: String?, data: Any?) {}
    }

    /**
     * Each bindable setter below stores the value and then notifies its binding id, so bound views
     * refresh on every assignment, even when the value is unchanged.
     */
    var sectionsLoaded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(563)
        }

    /**
     * Both page interfaces are read from host on every access and are null when host is null, so
     * each caller checks for null and otherwise does nothing.
     */
    private val domainInteraction: RestaurantPageView?
        get() = host?.getDomainRepository()

    private val adsInteraction: RestaurantView?
        get() = host?.getDomainStore()

    var showRetry: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(190)
        }

    var showProgress: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(369)
        }

    var pageIndex: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(715)
        }

    /**
     * A new listener is created on each read; every one of them calls onFooterClick.
     */
    val onClickListener: View.OnClickListener
        get() = View.OnClickListener { this@RestaurantViewModel.onFooterClick() }

    /**
     * parseArgs must run first so resId is set, and setContract must happen before the event
     * handler registers. Properties declared below this block, including title and
     * headerViewModel, are only initialized after it finishes, so the contract must not be invoked
     * before construction completes.
     */
    init {
        parseArgs(bundle)
        this.repository = RestaurantPagePresenter.FACTORY.create(bundle)
        this.bindCallbacks()
        this.presenter = RestaurantEventHandler(this, this.repository)
        this.presenter.register()
        UploadManager.addListener(this.reviewCallback)
    }

    var title: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(568)
        }

    var collapseProgress: Float = 1.0f
        set(value) {
            field = value
            notifyPropertyChanged(257)
        }

    private var mediaVisible: Boolean = true

    private var lastQuery: String = ""

    /**
     * Carousel header. Its listener forwards gallery, media and video events to the host's page
     * interfaces.
     */
    val headerViewModel: RestaurantPhotoViewModel = RestaurantPhotoViewModel(object : MediaCarouselListener {
        override val videoItemListener: VideoItemListener
            get() {
                return object : VideoItemListener {
                    /**
                     * Always reports ready, so playback is never held back by this listener; a
                     * ready video goes to the full-screen player when the ads interface is
                     * available.
                     */
                    override fun isPlaybackReady(): Boolean {
                        return true
                    }

                    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
                        val store = adsInteraction
                        if (store != null) {
                            store.playFullScreenVideo(data, playbackInfo)
                        }
                    }
                }
            }

        // Opens all photos for this restaurant, using empty strings when the name or address is
        // missing. Nothing happens before the restaurant has loaded.
        override fun onGalleryClicked() {
            val currentRestaurant = this@RestaurantViewModel.restaurant
            if (currentRestaurant != null) {
                val name = currentRestaurant.metaData?.name ?: ""
                val address = currentRestaurant.metaData?.location?.address ?: ""
                val pageView = domainInteraction
                if (pageView != null) {
                    pageView.openAllPhotos(resId, name, "", address, 0)
                }
            }
        }

        // Logs the banner view, then passes the carousel's bundle to the page's order screen.
        override fun openMediaViewer(bundle: Bundle) {
            ShopfrontAnalytics.bannerImageViewed()
            val pageView = domainInteraction
            if (pageView != null) {
                pageView.openOrderPage(bundle)
            }
        }
    })

    /**
     * Height for a 1.6:1 media area, truncated to whole pixels. For example, a 1080 px wide screen
     * gives 1080 / 1.6 = 675.
     */
    val mediaHeight: Int = (ViewUtils.getScreenWidth() / 1.6f).toInt()

    /**
     * get() tests whether the key is present, because getInt would return 0 for a missing key as
     * well. A nested "Init" bundle is parsed after the outer keys, so its id wins: outer 5 with
     * Init 9 leaves resId 9.
     */
    private fun parseArgs(args: Bundle?) {
        if (args != null) {
            if (args.get("res_id") != null) {
                this.resId = args.getInt("res_id")
            }

            if (args.get("Init") is Bundle) {
                val initArgs = args.get("Init") as Bundle
                this.parseArgs(initArgs)
            }
        }
    }

    /**
     * Used while the presenter is not fully loaded. It binds the photo carousel and appends a
     * single basic-info item that carries only the title, adding to the shown list rather than
     * replacing it.
     */
    private fun buildHeaderData() {
        val manager = this.dataManager
        if (manager != null) {
            this.headerViewModel.onBind(manager.buildPhotoCarousel())
            val headerItems = ArrayList<UniversalRvData>()
            val headerData = RestaurantHeaderData()
            headerData.title = manager.buildTitle()
            val infoData = RestaurantInfoData(headerData, null)
            headerItems.add(RestaurantBasicInfoRendererData(infoData))
            this.viewModelInteraction.appendItems(headerItems)
        }
    }

    /**
     * A retry only reloads when the ads interface exists and reports a network. Otherwise,
     * including when host is null, it just shows the retry state.
     */
    fun onFooterClick() {
        val store = this.adsInteraction
        if (store != null && store.isNetworkAvailable()) {
            this.repository.loadData()
        } else {
            this.showRetry = true
        }
    }

    /**
     * The contract the presenter calls back into. Every callback updates this view model's list or
     * flags.
     */
    private fun bindCallbacks() {
        this.repository.setContract(object : RestaurantPagePresenter.PageView {
            override fun handleAction(deeplink: String, bundle: Bundle) {
                this@RestaurantViewModel.handleAction(deeplink, bundle)
            }

            // Rebuilds the whole list from the given restaurant and marks it loaded. Unlike
            // onStart2, it does not group action cards into a stack.
            override fun showRestaurant(aboutSectionData: Restaurant) {
                this@RestaurantViewModel.buildItems(aboutSectionData, this@RestaurantViewModel.items)
                this@RestaurantViewModel.sectionsLoaded = true
                viewModelInteraction.setItems(this@RestaurantViewModel.items)
            }

            // Review and ad sections are not merged into items. buildSections pushes each one
            // separately, keyed by its section type.
            override fun showReviewTags(reviews: RestaurantReviews) {
                this@RestaurantViewModel.buildSections(reviews.sections)
            }

            override fun showItemUpdate(position: Int, count: Int, animate: Boolean) {
                this@RestaurantViewModel.viewModelInteraction.scrollToItem(position, count, animate)
            }

            override fun showAds(mobileAds: RestaurantAds) {
                this@RestaurantViewModel.buildSections(mobileAds.sections)
            }

            // There are three outcomes. If not fully loaded, only the header is built. If loaded
            // with no sections, onStop shows retry. Otherwise the flags are cleared, the list is
            // rebuilt and stacked, and the carousel is rebound.
            override fun onStart2() {
                if (!repository.isFullyLoaded) {
                    this@RestaurantViewModel.buildHeaderData()
                    return
                }

                val currentRestaurant = this@RestaurantViewModel.restaurant
                if (ListUtils.isEmpty(currentRestaurant?.sections)) {
                    onStop()
                    return
                }

                // The earlier check means this always sets true at this point.
                this@RestaurantViewModel.sectionsLoaded = repository.isFullyLoaded
                this@RestaurantViewModel.showRetry = false
                this@RestaurantViewModel.showProgress = false
                val loadedRestaurant = this@RestaurantViewModel.restaurant
                if (loadedRestaurant != null) {
                    this@RestaurantViewModel.title = loadedRestaurant.metaData?.name
                    this@RestaurantViewModel.buildItems(loadedRestaurant, this@RestaurantViewModel.items)
                    this@RestaurantViewModel.addActionCardStack()
                    this@RestaurantViewModel.viewModelInteraction.setItems(this@RestaurantViewModel.items)
                }

                val manager = this@RestaurantViewModel.dataManager
                if (manager != null) {
                    headerViewModel.onBind(manager.buildPhotoCarousel())
                }
            }

            // Enters the loading state: progress on, retry off and sections marked as not loaded
            // until onStart2 or showRestaurant runs.
            override fun onResume2() {
                this@RestaurantViewModel.showRetry = false
                this@RestaurantViewModel.showProgress = true
                this@RestaurantViewModel.sectionsLoaded = false
            }

            override fun onStop() {
                this@RestaurantViewModel.showRetry = true
                this@RestaurantViewModel.showProgress = false
            }

            // Appends one item to the shown list without touching items.
            override fun showRating(restaurantData: UniversalRvData) {
                this@RestaurantViewModel.viewModelInteraction.addItem(restaurantData)
            }

            override fun onPreUnlock() {}
        })
    }

    /**
     * Does nothing until the restaurant has loaded. Deeplinks not matched below, and the branches
     * with empty bodies, are ignored.
     */
    private fun handleAction(deeplink: String, extras: Bundle) {
        val currentRestaurant = this.restaurant
        if (currentRestaurant != null) {
            when (deeplink) {
                "writereview" -> {
                }
                "events" -> {
                }
                "addphoto" -> AppHelper.runIfLoggedIn(Runnable {
                    // Runs only once the user is logged in; the page interface is passed as the
                    // login listener.
                    val photoBundle = Bundle()
                    photoBundle.putInt("res_id", resId)
                    val name = this@RestaurantViewModel.restaurant?.metaData?.name ?: ""
                    photoBundle.putString("res_name", name)
                    photoBundle.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                    val pageView = this@RestaurantViewModel.domainInteraction
                    if (pageView != null) {
                        pageView.openRestaurantPage(photoBundle)
                    }
                }, this.domainInteraction as LoginRequiredListener?)
                "photos" -> {
                    val pageView = domainInteraction
                    if (pageView != null) {
                        val name = currentRestaurant.metaData?.name ?: ""
                        val address = currentRestaurant.metaData?.location?.address ?: ""
                        pageView.openAllPhotos(resId, name, "", address, 0, true)
                    }
                }
                "book" -> {
                }
                "maps" -> {
                    // The map is shown only when both coordinates are present, with "DRIVING" as
                    // the route mode.
                    val latitude = currentRestaurant.metaData?.location?.latitude
                    val longitude = currentRestaurant.metaData?.location?.longitude
                    if (latitude != null && longitude != null) {
                        val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
                        val pageView = domainInteraction
                        if (pageView != null) {
                            pageView.showLocationOnMap("DRIVING", latLng)
                        }
                    }
                }
                "menu" -> {
                }
                "order" -> {
                    // The order screen opens in bottom-sheet mode. The interaction source comes
                    // from the caller's extras and defaults to "restaurant_context".
                    val orderBundle = Bundle()
                    orderBundle.putInt("res_id", this.resId)
                    orderBundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    orderBundle.putString("key_interaction_source", extras.getString("key_interaction_source", "restaurant_context"))
                    val pageView = this.domainInteraction
                    if (pageView != null) {
                        pageView.onScreenOpened(orderBundle)
                    }
                }
                "reviews" -> {
                    // The host gets showError with "deeplink"; nothing else happens for this
                    // action.
                    if (this.restaurant != null) {
                        val callbacks = this.host
                        if (callbacks != null) {
                            callbacks.showError("deeplink")
                        }
                    }
                }
            }
        }
    }

    // Moves all action cards into one card stack placed where the first action card was.
    private fun addActionCardStack() {
        // Trace: items [A, C1, B, C2, F] give index 1 and remaining [A, B, F], and inserting the
        // stack gives [A, Stack(C1, C2), B, F]. The index stays valid because every item before
        // the first card is kept.
        val firstCardIndex = this.items.indexOfFirst { it is ActionCardItemRendererData }

        if (firstCardIndex > -1) {
            val actionCards = ArrayList<ActionCardItemRendererData>()
            val remainingItems = this.items.filter { item ->
                if (item is ActionCardItemRendererData) {
                    actionCards.add(item)
                    false
                } else {
                    true
                }
            } as ArrayList<UniversalRvData>

            remainingItems.add(firstCardIndex, CardStackItemsRendererData(actionCards))
            this.items.clear()
            this.items.addAll(remainingItems)
        }
    }

    /**
     * Each non-null section that has a type is built on its own and pushed only if it produced
     * items. Renderable types get separator 0, "RES_GENERIC_SNIPPET" gets 8, and all others get 4.
     */
    private fun buildSections(sections: List<RestaurantSectionModel?>?) {
        if (sections != null) {
            for (section in sections) {
                if (section != null) {
                    val sectionType = section.sectionType
                    if (sectionType != null) {
                        val sectionItems = ArrayList<UniversalRvData>()
                        this.addSectionItems(section, sectionItems, sections)
                        if (sectionItems.size > 0) {
                            if (RestaurantSectionValidator.isRenderableSectionType(sectionType)) {
                                RestaurantSectionCurator.addSeparator(sectionItems, 0)
                            } else if (sectionType.contentEquals("RES_GENERIC_SNIPPET")) {
                                RestaurantSectionCurator.addSeparator(sectionItems, 8)
                            } else {
                                RestaurantSectionCurator.addSeparator(sectionItems, 4)
                            }

                            this.viewModelInteraction.setItemsWithTitle(sectionItems, sectionType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the list first, so repeated loads never duplicate rows. Only sections the validator
     * accepts contribute items, and a FooterData always ends the list, even when the list is
     * empty.
     */
    private fun buildItems(restaurant: Restaurant, list: ArrayList<UniversalRvData>) {
        list.clear()
        val sections = restaurant.sections
        if (sections != null) {
            sections.forEachIndexed { index, section ->
                if (RestaurantSectionValidator.addSectionIfRenderable(section, list)) {
                    this.addSectionItems(section, list, restaurant.sections!!)
                    this.addCuratedSection(restaurant, index, section)
                }
            }
        }

        list.add(FooterData())
    }

    /**
     * Adds a separator after a section only when neither it nor the next section is a main type
     * for the enabled set and neither is a generic snippet. With renderable neighbours, a banner
     * gets 4 without a line and other types get 0; without them, types other than RES_FEATURES get
     * 4 and RES_FEATURES gets none.
     */
    private fun addCuratedSection(restaurant: Restaurant, index: Int, section: RestaurantSectionModel?) {
        if (section != null) {
            val sectionType = section.sectionType
            if (sectionType != null && !RestaurantSectionValidator.isMainSectionType(sectionType, this.repository.getEnabled())) {
                val nextSectionType = restaurant.sections?.getOrNull(index + 1)?.sectionType
                if (!RestaurantSectionValidator.isMainSectionType(nextSectionType, this.repository.getEnabled())) {
                    if (!sectionType.contentEquals("RES_GENERIC_SNIPPET")) {
                        val followingSectionType = restaurant.sections?.getOrNull(index + 1)?.sectionType
                        if (!RestaurantSectionValidator.isGenericSnippet(followingSectionType)) {
                            if (RestaurantSectionValidator.areNeighboursRenderable(restaurant.sections, index, section, this.repository.getEnabled())) {
                                if (sectionType == "RES_BANNER_SECTION") {
                                    RestaurantSectionCurator.addSeparator(this.items, 4, showDefaultLineHorizontalT = false)
                                } else {
                                    RestaurantSectionCurator.addSeparator(this.items, 0)
                                }
                            } else if (sectionType != "RES_FEATURES") {
                                RestaurantSectionCurator.addSeparator(this.items, 4)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The header goes first so it precedes its items in the list.
     */
    private fun addSectionItems(section: RestaurantSectionModel, list: ArrayList<UniversalRvData>, allSections: List<RestaurantSectionModel?>) {
        this.addSectionHeader(section.header, section, list)
        this.addItems(section, list, allSections)
    }

    /**
     * Each non-null item with a type is mapped by the render factory, and a null result is
     * dropped. The factory also gets the list built so far and the non-null sections, recomputed
     * for each item.
     */
    private fun addItems(section: RestaurantSectionModel, list: ArrayList<UniversalRvData>, allSections: List<RestaurantSectionModel?>) {
        val sectionItems = section.sectionItems
        if (sectionItems != null) {
            // Int.MIN_VALUE means no limit on the number of items.
            val itemCount = section.sectionItemCount ?: Int.MIN_VALUE

            sectionItems.forEachIndexed { index, item ->
                if ((index <= itemCount || itemCount == Int.MIN_VALUE) && item != null) {
                    val type = item.type
                    if (type != null) {
                        val data = RestaurantSectionRenderFactory.createRenderData(type, item, this.repository.metaDataHolder, this.restaurant, section, list, allSections.filterNotNull())
                        if (data != null) {
                            list.add(data)
                        }
                    }
                }
            }
        }
    }

    private fun addSectionHeader(header: RestaurantSectionHeader?, section: RestaurantSectionModel, list: ArrayList<UniversalRvData>) {
        if (header != null) {
            // The flag passed is the inverse of IS_BOTTOM_SHEET_MODE, so it is true when the
            // bundle lacks the key.
            val data = RestaurantSectionCurator.buildSectionHeader(header, section.sectionType, !this.bundle.getBoolean("IS_BOTTOM_SHEET_MODE", false))
            if (data != null) {
                list.add(data)
            }
        }
    }

    override fun onResult(message: String?) {
    }

    /**
     * Returns null for a null or empty type. It returns an empty list when there is no manager, no
     * restaurant or no matching section, and otherwise that section's mapped items.
     */
    fun getSectionData(sectionType: String?): List<UniversalRvData>? {
        if (sectionType.isNullOrEmpty()) {
            return null
        }

        val sectionData = ArrayList<UniversalRvData>()
        val manager = this.dataManager
        if (manager != null) {
            val currentRestaurant = manager.getRestaurant()
            if (currentRestaurant != null) {
                val section = currentRestaurant.findSection(sectionType)
                if (section != null) {
                    SectionItemMapper.mapSections(section, sectionData)
                }
            }
        }

        return sectionData
    }

    /**
     * The header fades as the page collapses; progress 0.25 gives opacity 0.75. Navigation is
     * refreshed with true only at progress exactly 0, that is, fully expanded.
     */
    fun onScroll(progress: Float) {
        this.collapseProgress = progress
        this.headerViewModel.setOpacity(1 - progress)
        this.headerViewModel.refreshNavigation(progress == 0.0f)
    }

    /**
     * Reloads through the presenter, which reports back through the contract set in bindCallbacks.
     */
    fun refresh() {
        this.repository.loadData()
    }

    /**
     * The window's insets as the page found them when its view model was made.
     */
    private var windowInsets: WindowInsets? = null

    /**
     * Until this is called, getHeaderOffset returns 0.
     */
    fun setWindowInsets(insets: WindowInsets?) {
        this.windowInsets = insets
    }

    /**
     * The toolbar's top margin: the status bar's height in the window's insets.
     */
    fun getHeaderOffset() = windowInsets?.systemWindowInsetTop ?: 0

    /**
     * The error view's type, as NoContentView chooses it: 1 (generic error) online, 0 (no internet)
     * offline.
     */
    fun getNoContentViewType() = if (NetworkUtils.isAppNetworkConnected()) 1 else 0

    /**
     * In bottom-sheet mode the toolbar and collapsing parts are hidden, so the header stays fixed.
     */
    fun getTransactionInfo() = TransactionInfoModel(this.bundle.getBoolean("IS_BOTTOM_SHEET_MODE", false))

    /**
     * Holds the bottom-sheet flag read from the launch bundle; the header counts as fixed only in
     * that mode.
     */
    class TransactionInfoModel(private val headerFixed: Boolean) {
        fun isHeaderFixed() = headerFixed
    }

    /**
     * Unregisters the upload listener so UploadManager stops calling into this view model after it
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        UploadManager.removeListener(this.reviewCallback)
    }

    companion object {
        /**
         * Shared by all instances and writable from outside; visibleDefaultCount reads it on each
         * access.
         */
        var defaultCount = 1

        /**
         * Resolved once, when the companion object is first used, and returned unchanged by
         * headerImageHeight.
         */
        private val companionHeaderHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.header_image_height)

        val headerImageHeight: Int
            get() = companionHeaderHeight
    }
}
