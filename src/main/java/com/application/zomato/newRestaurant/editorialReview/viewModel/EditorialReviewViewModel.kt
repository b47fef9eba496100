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
import com.zomato.ui.android.buttons.action.ActionButtonData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.nitro.CaptionImageView
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerView.ItemCountProvider
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.analytics.SneakPeekAnalytics
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.VideoCacheManager
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoPreloader
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class EditorialReviewViewModel(
    editorialReviewRepository: EditorialReviewPresenter,
    vmInteraction: ViewModelInteraction
) : RecyclerViewOverlayViewModel(),
    EditorialReviewAdapter.ReviewInteraction,
    EditorialReviewPresenter.EditorialReviewView,
    EditorialReviewHeaderViewModel.Interactor,
    EditorialReviewViewModel3.PageChangeListener {

    private val columnCount = 2
    private var itemDecoration: EditorialSpacingItemDecoration =
        EditorialSpacingItemDecoration(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
    private var stickyHeader: EditorialReviewHeaderViewModel = EditorialReviewHeaderViewModel(this)
    private var buttons: List<ActionButtonData>? = null
    private var viewStartTime = -1L
    private var isScrollTracked = false
    private var cachedContentHeight = -1

    private var isScrollListenerAdded = false
    private var scrollOffset = 0
    private var overlayData: FeedNitroOverlayData = FeedNitroOverlayData()

    private var isLoading = true
    private var isPaginating = false

    private var repository: EditorialReviewPresenter = editorialReviewRepository
    private var interaction: ViewModelInteraction = vmInteraction

    init {
        editorialReviewRepository.setContract(this)
        repository.refresh()
        nitroOverlayData.setNcvRefreshClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                onRetryClicked(nitroOverlayData)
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
    override fun createAdapter(): EditorialReviewAdapter {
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
                    if (getScrollOffset() < 0) {
                        setScrollOffset(0)
                    }
                    setScrollOffset(getScrollOffset() + dy)
                    val contentHeight = getContentHeight()
                    val offset = getScrollOffset()
                    val alpha = 1f - offset.toFloat() / contentHeight
                    interaction.setHeaderAlpha(if (alpha < 0) 0f else alpha)

                    val finalOffset = if (offset < 0) 0 else offset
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
        if (recyclerView is Container) {
            recyclerView.setCacheManager(VideoCacheManager.DEFAULT)
            recyclerView.setPlayerSelector(PlaybackErrors.getPlayerSelector())
        }
        scrollOffset = 0
    }

    @Override
    override fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            @Override
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.getItemCount()
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                val visibleItemCount = layoutManager.getChildCount()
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
                val item = (adapter as EditorialReviewAdapter).getItems()[position]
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
            nitroOverlayData.setOverlayType(2)
            showOverlay(nitroOverlayData)
        } else {
            overlayData.setOverlayType(2)
            (adapter as EditorialReviewAdapter).updateOverlay(overlayData)
        }
    }

    @Override
    override fun onStop() {
        val ncvCodeGravity = if (interaction.isPlaybackEnabled()) 1 else 0
        if (isRepositoryIdle()) {
            nitroOverlayData.setOverlayType(1)
            nitroOverlayData.setNcvType(ncvCodeGravity)
            showOverlay(nitroOverlayData)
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
        nitroOverlayData.setOverlayType(0)
        nitroOverlayData.setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
        showOverlay(nitroOverlayData)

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
        nitroOverlayData.setOverlayType(0)
        nitroOverlayData.setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
        showOverlay(nitroOverlayData)

        interaction.openLink(ResourceUtils.getString(R.string.something_went_wrong_generic))
    }

    private fun refreshContent() {
        if (isRepositoryIdle()) {
            nitroOverlayData?.let {
                it.setOverlayType(0)
                showOverlay(it)
            }
        } else {
            (adapter as EditorialReviewAdapter).removeOverlay()
        }

        val pair = buildItems()
        itemDecoration.setColorMap(pair.second)

        (adapter as EditorialReviewAdapter).setItems(pair.first)
        notifyPropertyChanged(258)
        showPopup()
    }

    private fun showPopup() {
        val popup = repository.getReview()?.getHeader()?.getPopup()
        val popupDescription = popup?.getDescription()
        val popupButtonData = popup?.getActionText()
        if (!TextUtils.isEmpty(popupDescription) && !TextUtils.isEmpty(popupButtonData)) {
            interaction.showPopupMessage(popupDescription!!, popupButtonData!!)
        }
    }

    private fun buildItems(): Pair<ArrayList<RvItem>, HashMap<IntRange, Int>> {
        val review = repository.getReview()
        val items = ArrayList<RvItem>()
        val colorMap = HashMap<IntRange, Int>()

        if (review?.getSections() != null) {
            if (review.getHeader() != null) {
                review.getHeader()?.setFromRestaurantPage(repository.isFromRestaurantPage())
                stickyHeader.setHeader(review.getHeader())
            }

            val contentHeight = getContentHeight()
            // Add empty space corresponding to sticky header in the RecyclerView.
            items.add(EditorialSpaceData(contentHeight))

            var subtitleAdded = false
            //This loop is responsible for displaying all types of data blocks
            review.getSections()!!.forEach { section ->
                val offset = items.size
                //adding section header
                if (!TextUtils.isEmpty(section.getSectionHeader()?.getTitle())) {
                    if (!TextUtils.isEmpty(section.getSectionHeader()?.getSubtitle()) || !TextUtils.isEmpty(
                            section.getSectionHeader()?.getImageUrl()
                        )
                    ) {
                        items.add(section.getSectionHeader()!!)
                    } else {
                        items.add(
                            EditorialSectionHeaderData(
                                section.getSectionHeader()!!.getTitle()!!, AppHelper.parseColorOrDefault(
                                    section.getSectionHeader()?.getTitleColor(),
                                    ResourceUtils.getColor(R.color.color_black)
                                )
                            )
                        )
                    }
                    if (!subtitleAdded) {
                        review.getHeader()?.getSubtitle()?.takeIf { it.isNotEmpty() }?.apply {
                            items.add(EditorialSectionHeaderSubtitleData(this))
                        }
                        subtitleAdded = true
                    }
                }

                //adding description
                if (!TextUtils.isEmpty(section.getDescription())) {
                    items.add(
                        EditorialDescriptionData(
                            section.getDescription()!!,
                            section.getDescriptionTruncationLength(),
                            section.getDescriptionTruncationActionText()
                        )
                    )
                }

                //adding social videos
                if (!ListUtils.isEmpty(section.getVideos())) {
                    if (section.getVideos() != null) {
                        for (video in section.getVideos()!!) {
                            items.add(EditorialReviewVideo(video, repository.getResId()))
                        }
                    }
                    VideoPreloader.getInstance().preloadVideos(section.getVideos()?.mapNotNull { it.getUrl() })
                }

                //adding carousel images
                if (!ListUtils.isEmpty(section.getCarousel())) {
                    items.add(
                        EditorialImagesData(section.getCarousel()!!.map {
                            CaptionImageView.PhotoItem((it as ZPhotoDetails), it.getCaptionTextColor(), it.getCaptionBgColor(), columnCount)
                        })
                    )
                }

                //adding images in grid
                if (!ListUtils.isEmpty(section.getImageGrid())) {
                    section.getImageGrid()!!.forEach {
                        val photoColumnCount = if (it.size == 1) columnCount else 1
                        items.addAll(it.map { photo -> CaptionImageView.PhotoItem((photo as ZPhotoDetails), photo.getCaptionTextColor(), photo.getCaptionBgColor(), photoColumnCount) })
                    }
                }

                if (section.getMerchantSection() != null) {
                    val merchantSection = section.getMerchantSection()
                    if (!TextUtils.isEmpty(merchantSection?.getWarningText())) {
                        items.add(ItemResTextData(merchantSection?.getWarningText(), 24, 1, 0, 0, 0))
                    }
                    items.add(EditorialButtonData(EditorialButtonData.EditorialButtonType.REJECT, merchantSection?.getRejectButtonText()))
                    items.add(EditorialButtonData(EditorialButtonData.EditorialButtonType.ACCEPT, merchantSection?.getAcceptButtonText()))
                }

                //adding background current block's background color
                //the range ends at the last item added for this section
                colorMap[IntRange(offset, items.size - 1)] =
                    AppHelper.parseColorOrDefault(section.getBgColor(), ResourceUtils.getColor(R.color.color_white))
            }

            //adding action buttons
            if (!ListUtils.isEmpty(review.getActions())) {
                val actionsSize = review.getActions()?.size ?: 0
                buttons = review.getActions()?.mapIndexed { index, it ->
                    val spanSize = if (index == actionsSize - 1 && (index % 2 == 0)) 2 else 1
                    ActionButtonData(it.buttonText, it.buttonSubtext, it.actionType, 2, true, false, it.buttonDeeplink, spanSize)
                }
                buttons?.let {
                    items.addAll(it)
                }
            }

            // adding text in case review is not present
            if(!repository.isReviewAvailable()) {
                items.add(
                    BlurTextData(
                        repository.getReview()?.getFooterText(),
                        repository.getReview()?.getCredits()?.getLink(),
                        repository.getReview()?.getCredits()?.getText()
                    )
                )
            }
        }
        return Pair(items, colorMap)
    }

    private fun isRepositoryIdle() = !repository.isReviewAvailable()

    fun getHeaderHeight(): Int {
        return (ViewUtils.getScreenWidth() * (repository.getReview()?.getHeader()?.getImageHeightMultiplier() ?: 1f)).toInt()
    }

    fun getContentHeight(): Int {
        if (cachedContentHeight == -1) {
            cachedContentHeight = getHeaderHeight() - (interaction.getAnimationDuration() + interaction.getMaxItemCount())
        }
        return cachedContentHeight
    }

    fun getHeaderTitle(): String? {
        return stickyHeader.getImageUrl()
    }

    fun shareReview() {
        var shareText = repository.getReview()?.getShareData()?.getSharableText()
        if (shareText != null) {
            interaction.shareText(shareText)
            shareText = repository.getReview()?.getShareData()?.getLink()
            if (shareText != null) {
                SneakPeekAnalytics.trackShare(repository.getResId(), shareText, 2)
            }
        }
    }

    @Override
    override fun onRetryClicked(data: NitroOverlayData?) {
        repository.refresh()
    }

    override fun onVideoReady(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        interaction.trackVideoPlayback(videoData, playbackInfo)
        SneakPeekAnalytics.trackScreenMode(repository.getResId(), videoData.getUrl() ?: "", 2, true)
    }

    override fun onVideoStateChanged(videoData: BaseVideoData, position: Long, duration: Long, isAutoPlay: Boolean, isPause: Boolean) {
        var pos: Long
        var dur: String
        if (isAutoPlay) {
            SneakPeekAnalytics.trackAutoPlay(2, repository.getResId(), videoData.getUrl() ?: "",
                if (position < 0) 0 else position, isPause, if (duration < 0) "" else duration.toString()
            )
        } else {
            pos = if (position < 0) 0 else position
            dur = if (duration < 0) "" else duration.toString()
            SneakPeekAnalytics.trackManualPlay(2, repository.getResId(),
                videoData.getUrl() ?: "", pos, isPause, dur, false
            )
        }
    }

    override fun onVideoProgressChanged(videoData: BaseVideoData, position: Long, duration: Long, isAutoPause: Boolean, isPause: Boolean) {
        val pos: Long
        val dur: String
        if (isAutoPause) {
            SneakPeekAnalytics.trackAutoPause(2, repository.getResId(), videoData.getUrl() ?: "",
                if (position < 0) 0 else position, isPause, if (duration < 0) "" else duration.toString()
            )
        } else {
            pos = if (position < 0) 0 else position
            dur = if (duration < 0) "" else duration.toString()
            SneakPeekAnalytics.trackManualPause(2, repository.getResId(),
                videoData.getUrl() ?: "", pos, isPause, dur, false
            )
        }
    }

    override fun onVideoTapped(baseVideoData: BaseVideoData) {
            SneakPeekAnalytics.trackError(repository.getResId(), baseVideoData.getUrl() ?: "", 2)
    }

    override fun onVideoResolutionChanged(data: BaseVideoData, position: Long, resolution: String) {
        SneakPeekAnalytics.trackLag(repository.getResId(), data.getUrl() ?: "", position, resolution, 2)
    }

    override fun onVideoPlayPauseToggled(videoData: BaseVideoData, isMuted: Boolean, position: Long) {
        SneakPeekAnalytics.trackSound(repository.getResId(), videoData.getUrl() ?: "", 2,
            false, isMuted, position
        )
    }

    @Override
    override fun onRestaurantClicked(data: ActionButtonData) {
        when(data.getAction()) {
            "table_booking" -> {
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
                    if (TextUtils.isEmpty(data.getDeeplink())) {
                        return
                    }
                    interaction.openOrderPage(this)
                    interaction.showError2(data.getDeeplink())
                }
            } else -> {
                data.getDeeplink().apply {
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
    override fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType) {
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
        repository.getReview()?.getSections()?.forEach { section ->
            // position counts across all rows of the section's grid
            var imagePosition = -1
            section.getImageGrid()?.forEach { images ->
                images.forEach { photo ->
                    imagePosition++
                    if (photo.getId().equals(zPhotoDetails.getId())) {
                        val photos = ArrayList<ZPhotoDetails>()
                        section.getImageGrid()!!.forEach { row ->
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

    fun getLoadingVisibility() = if (isPaginating) View.VISIBLE else View.GONE

    fun handleDialogButton(buttonType: EditorialButtonData.EditorialButtonType) {
        if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
            submitButtonAction(buttonType)
        } else if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT) {
            interaction.dismissDialog()
        }
    }

    private fun submitButtonAction(buttonType : EditorialButtonData.EditorialButtonType){
        nitroOverlayData.setOverlayType(2)
        nitroOverlayData.setBackgroundColor(ResourceUtils.getColor(R.color.color_white_alpha_fifty))
        showOverlay(nitroOverlayData)

        repository.startUpload(buttonType.getValue())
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

    fun getPrimaryButton(): ActionButtonData? {
        return buttons.takeIf { !ListUtils.isEmpty(it) }?.get(0)
    }

    fun getSecondaryButton(): ActionButtonData? {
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

    fun restartViewTimer(){
        SneakPeekAnalytics.trackTableBooked(repository.getResId())
        viewStartTime = System.currentTimeMillis()
    }

    @Override
    override fun onPageChanged(position: Int) {
        SneakPeekAnalytics.trackInlinePhotoViewed(repository.getResId(), position)
    }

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

    fun getVideoPosition(mediaSource: String): Int? {
        for ((index, item) in (adapter as EditorialReviewAdapter).getItems().withIndex()) {
            val video = item as? EditorialReviewVideo
            if (video != null && video.getVideoData().getUrl() == mediaSource) {
                return index
            }
        }
        return -1
    }

    @Override
    override fun isOverlayEnabled(): Boolean = true

    fun getPlaceholderIcon(): Int = R.drawable.ic_bg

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

        fun getMaxItemCount(): Int

        fun getAnimationDuration(): Int

        fun isPlaybackEnabled(): Boolean

        fun runAfterAnimation(r: () -> Unit)

        fun showDialog(type: EditorialButtonData.EditorialButtonType, dialogData: MerchantSection.DialogData)

        fun dismissDialog()

        fun showPopupMessage(title: String, subTitle: String)
    }
}
