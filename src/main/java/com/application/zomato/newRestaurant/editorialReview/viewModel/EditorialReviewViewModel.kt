/*
 * Drives an editorial review screen by flattening a presenter's review into RecyclerView items
 * laid out in a two-column grid, with each section's background painted through a spacing
 * decoration keyed by item index ranges. Construction registers with the presenter and asks it to
 * refresh; refreshContent then rebuilds the items, sets the decoration colors and shows an
 * optional popup. A scroll listener added in attachTo sums vertical offsets to fade the header,
 * update the host's selection and start or stop paging, while a second listener reports reaching
 * the end of the list. Lifecycle, button, photo and video callbacks put the overlay into different
 * states depending on whether a review is available, or forward work to ViewModelInteraction and
 * SneakPeekAnalytics. The viewStartTime field is shared by lifecycle and click handlers to report
 * time spent on the page.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.editorialReview.adapter.EditorialReviewAdapter
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialDescriptionData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialImagesData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderSubtitleData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.application.zomato.newRestaurant.editorialReview.model.data.MerchantSection
import com.application.zomato.newRestaurant.editorialReview.model.presenter.EditorialReviewPresenter
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.buttons.action.ActionButtonData2
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.nitro.CaptionImageView
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerView.ItemCountProvider
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.analytics.SneakPeekAnalytics
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoCacheManager
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * Implements the adapter, presenter-view, sticky-header and page-change callbacks itself, so every
 * user and presenter event for the screen ends up in this class.
 */
class EditorialReviewViewModel(
    editorialReviewRepository: EditorialReviewPresenter,
    vmInteraction: ViewModelInteraction
) : RecyclerViewOverlayViewModel<EditorialReviewAdapter>(),
    EditorialReviewAdapter.ReviewInteraction,
    EditorialReviewPresenter.EditorialReviewView,
    EditorialReviewHeaderViewModel.Interactor,
    EditorialReviewViewModel3.PageChangeListener {

    /**
     * Grid span count; any item without an ItemCountProvider spans all 2 columns, so it fills a
     * whole row.
     */
    private val columnCount = 2
    /**
     * Built once from four spacing dimensions; only its colorMap changes, replaced on every
     * refreshContent so section backgrounds follow the latest item ranges.
     */
    private var itemDecoration: EditorialSpacingItemDecoration =
        EditorialSpacingItemDecoration(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
    /**
     * Receives this class as its Interactor; buildItems pushes the review header into it whenever
     * the review has one.
     */
    private var stickyHeader: EditorialReviewHeaderViewModel = EditorialReviewHeaderViewModel(this)
    /**
     * Action buttons from the last buildItems; index 0 backs the primary button and index 1 the
     * secondary one, and it stays null until a review with actions is built.
     */
    private var buttons: List<ActionButtonData2>? = null
    /**
     * -1 means timing has not started; onStart2, restartViewTimer and onReturnFromEditor set it,
     * and time-spent and end-of-list events are sent only while it is positive.
     */
    private var viewStartTime = -1L
    /**
     * Makes the end-of-list analytics event fire at most once per view model instance.
     */
    private var isScrollTracked = false
    /**
     * -1 marks "not computed"; getContentHeight fills it once and reuses it after that, so later
     * header changes do not alter it.
     */
    private var cachedContentHeight = -1

    /**
     * Keeps attachTo from adding the decoration and offset listener a second time when it is
     * called again.
     */
    private var isScrollListenerAdded = false
    /**
     * Running sum of dy from the offset listener, reset to 0 on each attachTo.
     */
    private var scrollOffset = 0
    /**
     * Overlay state sent to the adapter's overlay item when a review is available, instead of the
     * base overlay.
     */
    private var overlayData: FeedNitroOverlayData = FeedNitroOverlayData()

    /**
     * Mirrors the last onStickyChanged value; it starts true, so the offset listener can begin
     * paging before any sticky change is reported.
     */
    private var isLoading = true
    /**
     * True between loadNextPage and finishPaging; both check it first, so repeated calls in the
     * same state do nothing.
     */
    private var isPaginating = false

    private var repository: EditorialReviewPresenter = editorialReviewRepository
    private var interaction: ViewModelInteraction = vmInteraction

    /**
     * setContract must come before refresh so the presenter already has this view when results
     * arrive; the overlay's refresh button repeats the refresh through onRetryClicked.
     */
    init {
        editorialReviewRepository.setContract(this)
        repository.refresh()
        overlay.setNcvRefreshClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                onRetryClicked(overlay)
            }
        })
    }

    fun getColumnCount(): Int = columnCount

    fun getRepository(): EditorialReviewPresenter = repository

    fun getInteraction(): ViewModelInteraction = interaction

    fun getStickyHeader(): EditorialReviewHeaderViewModel = stickyHeader

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun getScrollOffset(): Int = scrollOffset

    fun isLoading(): Boolean = isLoading

    @Override
    override fun createAdapter2(): EditorialReviewAdapter {
        return EditorialReviewAdapter(this, interaction)
    }

    @Override
    override fun attachTo(recyclerView: RecyclerView?) {
        super.attachTo(recyclerView)
        if (!isScrollListenerAdded) {
            recyclerView?.addItemDecoration(itemDecoration)
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @Override
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A negative offset is clamped to 0 before dy is added, so the running total
                    // restarts from the top instead of carrying an overshoot.
                    if (getScrollOffset() < 0) {
                        setScrollOffset(0)
                    }
                    setScrollOffset(getScrollOffset() + dy)
                    val contentHeight = getContentHeight()
                    val offset = getScrollOffset()
                    // Header fades linearly across the content height: with contentHeight 600,
                    // offset 300 gives alpha 0.5, and offset 900 gives -0.5, which is sent as 0.
                    val alpha = 1f - offset.toFloat() / contentHeight
                    interaction.setHeaderAlpha(if (alpha < 0) 0f else alpha)

                    val finalOffset = if (offset < 0) 0 else offset
                    // While the offset is inside the header region, the host follows the offset
                    // and paging stops after the host's animation; once past it, paging starts
                    // only while isLoading holds.
                    if (finalOffset < contentHeight) {
                        interaction.scrollToItem(finalOffset)
                        interaction.setSelectedIndex(finalOffset)
                        finishPaging(true)
                    } else if (isLoading()) {
                        loadNextPage(true)
                    }
                }
            })
            isScrollListenerAdded = true
        }
        // Only a video Container gets the default cache manager and the player selector from
        // PlaybackErrors.
        if (recyclerView is Container) {
            recyclerView.setCacheManager(CacheManager.DEFAULT)
            recyclerView.setPlayerSelector(PlaybackErrors.getPlayerSelector())
        }
        // Each attach starts offset tracking from the top again.
        scrollOffset = 0
    }

    @Override
    override fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            @Override
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // createLayoutManager returns a GridLayoutManager, a LinearLayoutManager subclass,
                // so this cast holds for the layout manager made here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.getItemCount()
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                val visibleItemCount = layoutManager.getChildCount()
                // Example: first visible item 10 with 5 visible children in 15 items gives 15 >=
                // 15, so the end event fires once, but only after onStart2 has set viewStartTime.
                if (!isScrollTracked && viewStartTime > 0 && visibleItemCount + firstVisibleItem >= totalItemCount) {
                    isScrollTracked = true
                    SneakPeekAnalytics.trackDetailPageEnd(repository.getResId(), repository.isFromRestaurantPage())
                }
            }
        }
    }

    @Override
    override fun createLayoutManager(context: Context?): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, columnCount)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            @Override
            override fun getSpanSize(position: Int): Int {
                // Items that provide an item count use it as their span (a grid photo built with
                // photoColumnCount 1 takes half a row); all others take both columns.
                val item = (adapter as ItemListAdapter<*, *>).getItems()[position]
                val span = (item as? ItemCountProvider)?.getItemCount()
                return span ?: getColumnCount()
            }
        })
        return layoutManager
    }

    @Override
    override fun onPreUnlock() {
        refreshContent()
    }

    @Override
    override fun onResume2() {
        if (isRepositoryIdle()) {
            overlay.setOverlayType(2)
            onRestaurantClicked(overlay)
        } else {
            overlayData.setOverlayType(2)
            (adapter as EditorialReviewAdapter).updateOverlay(overlayData)
        }
    }

    @Override
    override fun onStop() {
        val ncvCodeGravity = if (interaction.isPlaybackEnabled()) 1 else 0
        if (isRepositoryIdle()) {
            overlay.setOverlayType(1)
            overlay.setNcvType(ncvCodeGravity)
            onRestaurantClicked(overlay)
        } else {
            overlayData.setOverlayType(1)
            overlayData.setNcvType(ncvCodeGravity)
            (adapter as EditorialReviewAdapter).updateOverlay(overlayData)
        }
    }

    @Override
    override fun onStart2() {
        refreshContent()
        viewStartTime = System.currentTimeMillis()
    }

    @Override
    override fun onSectionRemoved(type: Int) {
        overlay.setOverlayType(0)
        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
        onRestaurantClicked(overlay)

        val buttonType = EditorialButtonData.EditorialButtonType.fromValue(type)
        val dialog = repository.getAcceptDialog()
        if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT && dialog != null) {
            interaction.showDialog(buttonType, dialog)
        } else if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
            interaction.dismissDialog()
        }
    }

    @Override
    override fun onSectionSelected(index: Int) {
        overlay.setOverlayType(0)
        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
        onRestaurantClicked(overlay)

        interaction.openLink(ResourceUtils.getString(R.string.something_went_wrong_generic))
    }

    /**
     * Order matters: the overlay is updated, items and color ranges are built, colorMap is set
     * before replaceItems so the decoration sees the new ranges at layout, and then bindings and
     * the popup follow.
     */
    private fun refreshContent() {
        if (isRepositoryIdle()) {
            // Without a review the base overlay goes to type 0; with one, the adapter's overlay
            // item is removed so the content shows.
            overlay?.let {
                it.setOverlayType(0)
                onRestaurantClicked(it)
            }
        } else {
            (adapter as EditorialReviewAdapter).removeOverlay()
        }

        val pair = buildItems()
        itemDecoration.colorMap = pair.second

        (adapter as EditorialReviewAdapter).replaceItems(pair.first)
        notifyPropertyChanged(258)
        // Runs on every refresh, so the popup can show again each time the content is rebuilt.
        showPopup()
    }

    /**
     * Shows the popup only when both description and action text are non-empty; TextUtils.isEmpty
     * treats null as empty, so both are non-null past the check.
     */
    private fun showPopup() {
        val popup = repository.getReview()?.header?.popup
        val popupDescription = popup?.description
        val popupButtonData = popup?.getActionText()
        if (!TextUtils.isEmpty(popupDescription) && !TextUtils.isEmpty(popupButtonData)) {
            interaction.showPopupMessage(popupDescription!!, popupButtonData!!)
        }
    }

    /**
     * Returns the items plus a map from each section's item index range to its background color;
     * when the review or its sections are null, both come back empty.
     */
    private fun buildItems(): Pair<ArrayList<RvItem>, HashMap<IntRange, Int>> {
        val review = repository.getReview()
        val items = ArrayList<RvItem>()
        val colorMap = HashMap<IntRange, Int>()

        if (review?.sections != null) {
            if (review.header != null) {
                // The header is told whether the page came from a restaurant page before the
                // sticky header stores it.
                review.header?.isFromRestaurantPage = repository.isFromRestaurantPage()
                stickyHeader.setHeader(review.header)
            }

            // The spacer at index 0 is as tall as the content height and lies outside every color
            // range, since the first section starts at index 1.
            val contentHeight = getContentHeight()
            // Add empty space corresponding to sticky header in the RecyclerView.
            items.add(EditorialSpaceData(contentHeight))

            // The review header's subtitle is inserted once, straight after the first section that
            // has a title.
            var subtitleAdded = false
            //This loop is responsible for displaying all types of data blocks
            review.sections!!.forEach { section ->
                val offset = items.size
                //adding section header
                if (!TextUtils.isEmpty(section.sectionHeader?.title)) {
                    // The full header object is used when it has a subtitle or image; otherwise a
                    // title-only header is made with its color parsed, falling back to black.
                    if (!TextUtils.isEmpty(section.sectionHeader?.subtitle) || !TextUtils.isEmpty(
                            section.sectionHeader?.imageUrl
                        )
                    ) {
                        items.add(section.sectionHeader!!)
                    } else {
                        items.add(
                            EditorialSectionHeaderData(
                                section.sectionHeader!!.title!!, AppHelper.parseColorOrDefault(
                                    section.sectionHeader?.titleColor,
                                    ResourceUtils.getColor(R.color.color_black)
                                )
                            )
                        )
                    }
                    // The flag is set even when the subtitle is empty, so only the first titled
                    // section is ever checked.
                    if (!subtitleAdded) {
                        review.header?.subtitle?.takeIf { it.isNotEmpty() }?.apply {
                            items.add(EditorialSectionHeaderSubtitleData(this))
                        }
                        subtitleAdded = true
                    }
                }

                //adding description
                if (!TextUtils.isEmpty(section.description)) {
                    items.add(
                        EditorialDescriptionData(
                            section.description!!,
                            section.descriptionTruncationLength,
                            section.descriptionTruncationActionText
                        )
                    )
                }

                //adding social videos
                if (!ListUtils.isEmpty(section.videos)) {
                    if (section.videos != null) {
                        for (video in section.videos!!) {
                            items.add(EditorialReviewVideo(video, repository.getResId()))
                        }
                    }
                    // URLs are preloaded for the whole section, with null URLs dropped by
                    // mapNotNull.
                    VideoCacheManager.getInstance().preload(section.videos?.mapNotNull { it.url })
                }

                //adding carousel images
                if (!ListUtils.isEmpty(section.carousel)) {
                    items.add(
                        EditorialImagesData(section.carousel!!.map {
                            // The carousel becomes a single item, with each photo built using the
                            // full column count.
                            CaptionImageView.PhotoItem((it as ZPhotoDetails), it.captionTextColor, it.captionBgColor, columnCount)
                        })
                    )
                }

                //adding images in grid
                if (!ListUtils.isEmpty(section.imageGrid)) {
                    section.imageGrid!!.forEach {
                        // A row holding one photo spans both columns; in any longer row each photo
                        // spans one, so a row of 2 fills one grid line.
                        val photoColumnCount = if (it.size == 1) columnCount else 1
                        items.addAll(it.map { photo -> CaptionImageView.PhotoItem((photo as ZPhotoDetails), photo.captionTextColor, photo.captionBgColor, photoColumnCount) })
                    }
                }

                // Merchant sections add an optional warning text and then REJECT before ACCEPT, so
                // the reject button comes first.
                if (section.merchantSection != null) {
                    val merchantSection = section.merchantSection!!
                    if (!TextUtils.isEmpty(merchantSection.warningText)) {
                        items.add(ItemResTextData(merchantSection.warningText, 24, 1, 0, 0, 0))
                    }
                    items.add(EditorialButtonData(EditorialButtonData.EditorialButtonType.REJECT, merchantSection.rejectButtonText))
                    items.add(EditorialButtonData(EditorialButtonData.EditorialButtonType.ACCEPT, merchantSection.acceptButtonText))
                }

                //adding background current block's background color
                //the range ends at the last item added for this section
                colorMap[IntRange(offset, items.size - 1)] =
                    AppHelper.parseColorOrDefault(section.bgColor, ResourceUtils.getColor(R.color.color_white))
            }

            //adding action buttons
            if (!ListUtils.isEmpty(review.actions)) {
                // The last button takes both columns only if its index is even: 3 actions give
                // spans 1, 1, 2; 2 actions give 1, 1; a single action gives 2.
                val actionsSize = review.actions?.size ?: 0
                buttons = review.actions?.mapIndexed { index, it ->
                    val spanSize = if (index == actionsSize - 1 && (index % 2 == 0)) 2 else 1
                    ActionButtonData2(it.buttonText, it.buttonSubtext, it.actionType, 2, true, false, it.buttonDeeplink, spanSize)
                }
                buttons?.let {
                    items.addAll(it)
                }
            }

            // adding text in case review is not present
            if(!repository.isReviewAvailable()) {
                // When no review is available, the footer text and credits are shown as blurred
                // text after everything else.
                items.add(
                    BlurTextData(
                        repository.getReview()?.footerText,
                        repository.getReview()?.credits?.link,
                        repository.getReview()?.credits?.text
                    )
                )
            }
        }
        return Pair(items, colorMap)
    }

    /**
     * Idle here means no review is available; every overlay choice in this class branches on it.
     */
    private fun isRepositoryIdle() = !repository.isReviewAvailable()

    /**
     * Width times the header's multiplier: a 1080 px screen with 0.75 gives 810; a missing
     * multiplier counts as 1, making the header square.
     */
    fun getHeaderHeight(): Int {
        return (ViewUtils.getScreenWidth() * (repository.getReview()?.header?.imageHeightMultiplier ?: 1f)).toInt()
    }

    /**
     * Header height minus the host's animation duration and max item count, e.g. 1080 - (300 + 20)
     * = 760; whichever call comes first fixes the value, even before a review arrives.
     */
    fun getContentHeight(): Int {
        if (cachedContentHeight == -1) {
            cachedContentHeight = getHeaderHeight() - (interaction.getAnimationDuration() + interaction.getMaxItemCount())
        }
        return cachedContentHeight
    }

    fun getHeaderTitle(): String? {
        return stickyHeader.imageUrl
    }

    /**
     * Shares only when sharable text exists; the share event is tracked only if the share link is
     * also non-null, with the variable reused to hold that link.
     */
    fun shareReview() {
        var shareText = repository.getReview()?.shareData?.getSharableText()
        if (shareText != null) {
            interaction.shareText(shareText)
            shareText = repository.getReview()?.shareData?.link
            if (shareText != null) {
                SneakPeekAnalytics.trackShare(repository.getResId(), shareText, 2)
            }
        }
    }

    @Override
    override fun onRetryClicked(data: NitroOverlayData?) {
        repository.refresh()
    }

    /**
     * Forwards playback details to the host and reports the screen mode, using an empty URL when
     * the video has none.
     */
    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        interaction.trackVideoPlayback(videoData, playbackInfo)
        SneakPeekAnalytics.trackScreenMode(repository.getResId(), videoData.url ?: "", 2, true)
    }

    /**
     * Negative positions are sent as 0 and negative durations as an empty string; autoplay and
     * manual play go to different events.
     */
    override fun onVideoStateChanged(videoData: BaseVideoData, position: Long, duration: Long, isAutoPlay: Boolean, isPause: Boolean) {
        var pos: Long
        var dur: String
        if (isAutoPlay) {
            SneakPeekAnalytics.trackAutoPlay(2, repository.getResId(), videoData.url ?: "",
                if (position < 0) 0 else position, isPause, if (duration < 0) "" else duration.toString()
            )
        } else {
            pos = if (position < 0) 0 else position
            dur = if (duration < 0) "" else duration.toString()
            SneakPeekAnalytics.trackManualPlay(2, repository.getResId(),
                videoData.url ?: "", pos, isPause, dur, false
            )
        }
    }

    /**
     * Applies the same position and duration rules as onVideoStateChanged, split into auto-pause
     * and manual-pause events.
     */
    override fun onVideoProgressChanged(videoData: BaseVideoData, position: Long, duration: Long, isAutoPause: Boolean, isPause: Boolean) {
        val pos: Long
        val dur: String
        if (isAutoPause) {
            SneakPeekAnalytics.trackAutoPause(2, repository.getResId(), videoData.url ?: "",
                if (position < 0) 0 else position, isPause, if (duration < 0) "" else duration.toString()
            )
        } else {
            pos = if (position < 0) 0 else position
            dur = if (duration < 0) "" else duration.toString()
            SneakPeekAnalytics.trackManualPause(2, repository.getResId(),
                videoData.url ?: "", pos, isPause, dur, false
            )
        }
    }

    override fun onVideoTapped(baseVideoData: BaseVideoData) {
            SneakPeekAnalytics.trackError(repository.getResId(), baseVideoData.url ?: "", 2)
    }

    override fun onVideoResolutionChanged(data: BaseVideoData, position: Long, resolution: String) {
        SneakPeekAnalytics.trackLag(repository.getResId(), data.url ?: "", position, resolution, 2)
    }

    override fun onVideoPlayPauseToggled(videoData: BaseVideoData, isMuted: Boolean, position: Long) {
        SneakPeekAnalytics.trackSound(repository.getResId(), videoData.url ?: "", 2,
            false, isMuted, position
        )
    }

    @Override
    override fun onRestaurantClicked(data: ActionButtonData2) {
        when(data.buttonAction) {
            "table_booking" -> {
                // Opens the order flow and table booking, records the tap, then reports time spent
                // so far without restarting the timer.
                val restaurant = repository.getRestaurant()
                restaurant?.run {
                    interaction.openOrderFlow(this)
                    interaction.openTableBooking(this)
                    SneakPeekAnalytics.trackBookTableTap(id)
                    if (viewStartTime > 0) {
                        val timeSpent = System.currentTimeMillis() - viewStartTime
                        //register SneakPeek Exited Event
                        SneakPeekAnalytics.trackDetailPageAway(repository.getResId(), timeSpent, repository.isFromRestaurantPage())
                    }
                }

            } "order" -> {
                val restaurant = repository.getRestaurant()
                restaurant?.run {
                    // An order button without a deeplink is ignored; otherwise the host opens the
                    // order page and gets the deeplink through showError2.
                    if (TextUtils.isEmpty(data.deeplink)) {
                        return
                    }
                    interaction.openOrderPage(this)
                    interaction.showError2(data.deeplink)
                }
            } else -> {
                // Any other action passes a non-empty deeplink to showError2 and ignores an empty
                // one.
                data.deeplink.apply {
                    if (TextUtils.isEmpty(this)) {
                        return
                    }
                    interaction.showError2(this)
                }
            }
        }
    }

    @Override
    override fun onStickyChanged(isSuperSticky: Boolean, item: RvItem?) {
        isLoading = isSuperSticky
        if (isLoading) {
            loadNextPage(false)
        } else {
            finishPaging(false)
        }
    }

    @Override
    override fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType?) {
        if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT) {
            submitButtonAction(buttonType)
        } else if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
            val dialog = repository.getRejectDialog()
            if (dialog != null) {
                interaction.showDialog(buttonType, dialog)
            }
        }
    }

    @Override
    override fun onPhotosLoaded(position: Int, photos: ArrayList<ZPhotoDetails>) {
        interaction.openPhotoGallery(repository.getResId(), position, photos, "carousel")
        SneakPeekAnalytics.trackPhotoViewed(repository.getResId(), position)
    }

    @Override
    override fun onPhotoClick(zPhotoDetails: ZPhotoDetails) {
        repository.getReview()?.sections?.forEach { section ->
            // position counts across all rows of the section's grid
            var imagePosition = -1
            section.imageGrid?.forEach { images ->
                images.forEach { photo ->
                    imagePosition++
                    if (photo.id.equals(zPhotoDetails.id)) {
                        val photos = ArrayList<ZPhotoDetails>()
                        section.imageGrid!!.forEach { row ->
                            photos.addAll(row)
                        }
                        interaction.openPhotoGallery(repository.getResId(), imagePosition, photos, "grid")
                        SneakPeekAnalytics.trackPhotoViewed(repository.getResId(), imagePosition)
                        return
                    }
                }
            }
        }
    }

    /**
     * A second call while paging is ignored; scroll-driven starts also refresh the host view
     * before the property change is raised.
     */
    fun loadNextPage(scroll: Boolean) {
        if (isPaginating) {
            return
        }
        isPaginating = true
        if (scroll) {
            interaction.refreshView()
        }
        notifyPropertyChanged(94)
    }

    /**
     * For scroll-driven stops, the paging flag is cleared only after the host's animation ends, so
     * the loading indicator stays until then.
     */
    private fun finishPaging(scroll: Boolean) {
        if (!isPaginating) {
            return
        }
        val r: () -> Unit = {
            isPaginating = false
            notifyPropertyChanged(94)
        }
        if (scroll) {
            interaction.runAfterAnimation(r)
        } else {
            r.invoke()
        }
    }

    /**
     * Loading indicator shows exactly while isPaginating is true.
     */
    fun getLoadingVisibility() = if (isPaginating) View.VISIBLE else View.GONE

    /**
     * Confirms choices from the dialogs: REJECT in the dialog submits the rejection, while ACCEPT
     * only closes the dialog.
     */
    fun handleDialogButton(buttonType: EditorialButtonData.EditorialButtonType) {
        if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
            submitButtonAction(buttonType)
        } else if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT) {
            interaction.dismissDialog()
        }
    }

    /**
     * Covers the list with a type 2 overlay on half-transparent white, then sends the button
     * type's value to the presenter's upload.
     */
    private fun submitButtonAction(buttonType : EditorialButtonData.EditorialButtonType){
        overlay.setOverlayType(2)
        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_white_alpha_fifty))
        onRestaurantClicked(overlay)

        repository.startUpload(buttonType.value)
    }

    @Override
    override fun onLinkClick(deeplink: String?) {
        if (TextUtils.isEmpty(deeplink)) {
            return
        }
        interaction.openDeeplink(deeplink!!)
    }

    @Override
    override fun onActionClicked() {
        interaction.setVisibilityMode(repository.getResId())
        SneakPeekAnalytics.trackRestaurantVisit("sneak_peek_detail_page", repository.getResId())
        if(viewStartTime > 0) {
            val timeSpent = System.currentTimeMillis() - viewStartTime
            //register SneakPeek Exited Event
            SneakPeekAnalytics.trackDetailPageAway(repository.getResId(), timeSpent, repository.isFromRestaurantPage())
        }
    }

    /**
     * First action button, or null while buttons is null or empty.
     */
    fun getPrimaryButton(): ActionButtonData2? {
        return buttons.takeIf { !ListUtils.isEmpty(it) }?.get(0)
    }

    /**
     * Second action button, present only when at least two actions were built.
     */
    fun getSecondaryButton(): ActionButtonData2? {
        if (buttons != null && buttons!!.size > 1) {
            return buttons?.get(1)
        }
        return null
    }

    fun getSecondaryVisibility(): Int {
        return if (getSecondaryButton() == null) View.GONE else View.VISIBLE
    }

    fun getPrimaryVisibility(): Int {
        return if (getPrimaryButton() == null) View.GONE else View.VISIBLE
    }

    /**
     * Both click helpers send their button through the same dispatch as adapter button clicks.
     */
    fun clickPrimaryButton() {
        getPrimaryButton()?.let {
            onRestaurantClicked(it)
        }
    }

    fun clickSecondaryButton() {
        getSecondaryButton()?.let {
            onRestaurantClicked(it)
        }
    }

    /**
     * Records a completed table booking and restarts time measurement from now.
     */
    fun restartViewTimer(){
        SneakPeekAnalytics.trackTableBooked(repository.getResId())
        viewStartTime = System.currentTimeMillis()
    }

    @Override
    override fun onPageChanged(position: Int) {
        SneakPeekAnalytics.trackInlinePhotoViewed(repository.getResId(), position)
    }

    /**
     * Only request code 34278 restarts the timer; any other request, result or data is ignored.
     */
    fun onReturnFromEditor(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 34278) viewStartTime = System.currentTimeMillis()
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        if (viewStartTime > 0) {
            val timeSpend = System.currentTimeMillis() - viewStartTime
            SneakPeekAnalytics.trackDetailPageAway(repository.getResId(), timeSpend, repository.isFromRestaurantPage())
        }
    }

    /**
     * Linear scan for the first video item whose URL equals mediaSource; no match gives -1 rather
     * than null.
     */
    fun getVideoPosition(mediaSource: String): Int? {
        for ((index, item) in (adapter as ItemListAdapter<*, *>).getItems().withIndex()) {
            val video = item as? EditorialReviewVideo
            if (video != null && video.videoData.url == mediaSource) {
                return index
            }
        }
        return -1
    }

    @Override
    override fun isPlaybackReady(): Boolean = true

    fun getPlaceholderIcon(): Int = R.drawable.ic_bg

    /**
     * Host side of the screen: navigation, dialogs, header animation and the sizes used in
     * getContentHeight.
     */
    interface ViewModelInteraction: StickyContainerInfoProvider {

        fun shareText(text: String)

        fun openOrderPage(restaurant: RestaurantCompact)

        fun openOrderFlow(restaurant: RestaurantCompact)

        fun openTableBooking(restaurant: RestaurantCompact)

        fun openDeeplink(link: String)

        fun openLink(link: String)

        fun setHeaderAlpha(alpha: Float)

        fun scrollToItem(position: Int)

        fun setSelectedIndex(index: Int)

        fun openPhotoGallery(resId: Int, index: Int, photos: ArrayList<ZPhotoDetails>, source: String)

        fun refreshView()

        fun setVisibilityMode(resId: Int)

        fun showError2(msg: String)

        fun trackVideoPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo)

        /**
         * Subtracted from the header height in getContentHeight along with getAnimationDuration.
         */
        fun getMaxItemCount(): Int

        fun getAnimationDuration(): Int

        fun isPlaybackEnabled(): Boolean

        /**
         * Called by finishPaging so the paging flag is cleared only after the host's animation.
         */
        fun runAfterAnimation(r: () -> Unit)

        fun showDialog(type: EditorialButtonData.EditorialButtonType, dialogData: MerchantSection.DialogData)

        fun dismissDialog()

        fun showPopupMessage(title: String, subTitle: String)
    }
}
