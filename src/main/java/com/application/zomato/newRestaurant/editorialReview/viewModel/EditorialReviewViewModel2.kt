/*
 * Drives a vertical list made of a header plus location video snippets, loaded page by page
 * through LocationVideosPresenter. The constructor registers this view model as the presenter's
 * view and starts the first load. Each showVideos call clears overlays, inserts the header on the
 * first page and appends the page. The scroll listener asks for the next page near the end and
 * appends one BlurTextData footer once no more pages are left. onResume2 and onStop flip
 * loadingData, which the scroll listener reads, and pick full-screen or secondary overlays by
 * whether the list is empty.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.adapter.ReviewHeaderAdapter
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.model.presenter.LocationVideosPresenter
import com.application.zomato.tabbed.data.PageTrigger
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.android.video.analytics.SneakPeekAnalytics
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.android.video.utils.VideoCacheManager

class EditorialReviewViewModel2 constructor(  val repository: LocationVideosPresenter,
                                                   private val listener: EditorialReviewCallbacks?,
                                                   private val tabInfo: PageTrigger? = null,
                                                   private val initialPosition: Int? = 0
) : RecyclerViewOverlayViewModel<ReviewHeaderAdapter>(), ReviewHeaderAdapter.ReviewHeaderListener, LocationVideosPresenter.LocationVideosView {

    /**
     * Set by onStop and cleared by onResume2; while it is true the scroll listener requests no
     * page.
     */
    private var loadingData = false
    /**
     * Stops a second page request before showVideos answers the first. The scroll listener sets
     * it; showVideos and onStop clear it.
     */
    private var loadMoreRequested = false
    /**
     * Set once the end-of-list BlurTextData footer is appended, so the footer is added only once;
     * nothing here clears it.
     */
    private var adapterBound = false
    /**
     * attachTo can run more than once; this keeps EditorialSpacingDecoration from being added
     * twice.
     */
    private var decoratorAdded = false

    /**
     * Read by the scroll listener; only onStop and onResume2 change it.
     */
    val isLoadingData: Boolean
        get() = loadingData

    var isLoadMoreRequested: Boolean
        get() = loadMoreRequested
        set(requested) {
            loadMoreRequested = requested
        }

    var isAdapterBound: Boolean
        get() = adapterBound
        set(bound) {
            adapterBound = bound
        }

    init {
        // The contract must be set before loadVideos so the first result reaches this view model.
        repository.setContract(this)
        repository.loadVideos()
    }

    /**
     * Both factory methods return a new ReviewHeaderAdapter with this as its listener.
     */
    override fun createAdapter2(): ReviewHeaderAdapter = createAdapter()

    override fun createAdapter() = ReviewHeaderAdapter(this)

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = object : LinearLayoutManager(context) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            // calculateSpeedPerPixel gives milliseconds per pixel, so multiplying by 1.25 makes
            // the scroll 25% slower: a 100 ms run takes 125 ms.
            val speedRatio = 1.25F
            val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    return super.calculateSpeedPerPixel(displayMetrics) * speedRatio
                }

                override fun getVerticalSnapPreference(): Int {
                    // Lines the target item's top up with the list's top instead of the nearest
                    // edge.
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    override fun attachTo(view: RecyclerView?) {
        super.attachTo(view)
        if (!decoratorAdded) {
            view?.addItemDecoration(EditorialSpacingDecoration())
            decoratorAdded = true
        }
        (view as? Container)?.setPlayerSelector(PlaybackErrors.getPlayerSelector())
    }

    override fun createScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Relies on the LinearLayoutManager from createLayoutManager; any other type throws on
            // this cast.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = manager.itemCount
            // Loads when three or fewer positions remain past the last visible one. With 20 items,
            // last visible 17 gives 20 <= 20 and requests a page, while 16 gives 20 <= 19 and
            // waits.
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // need to check whether we are not loading data and list has more videos
            if (!isLoadingData && !isLoadMoreRequested && totalItemCount <= lastVisibleItemPosition + 3 &&
                repository.hasMoreVideos()) {
                // Set before posting so further scroll events skip the request until showVideos or
                // onStop clears the flag.
                isLoadMoreRequested = true
                // Posting defers loadVideos until after the current scroll callback.
                recyclerView.post {
                    ZLogger.logInfo("user_page", "load more called")
                    repository.loadVideos()
                }
            } else {
                // Runs on any scroll that makes no request. Once the presenter reports no more
                // videos, the footer goes in at the current end on the next scroll.
                if(!repository.hasMoreVideos() && !isAdapterBound) {
                    (adapter as ReviewHeaderAdapter).insertItem((adapter as ReviewHeaderAdapter).itemCount,
                            BlurTextData(null, null, null, false))
                    isAdapterBound = true
                }
            }
        }
    }

    override fun showVideos(newData: List<LocationVideoSnippetData>) {
        // Both overlays are cleared and the request flag is reset, so the next scroll near the end
        // can ask for another page.
        hideOverlay()
        removeTrailingOverlay()
        loadMoreRequested = false
        // Only snippets with a non-null video URL are preloaded.
        VideoCacheManager.getInstance().preload(newData.mapNotNull { it.getVideoUrl() })
        with(adapter as ReviewHeaderAdapter) {
            // An empty adapter marks the first page. The header goes in at position 0 and the
            // page-loaded event is logged once, then the page is appended after the header.
            if(itemCount == 0) {
                insertItem(0, HeaderData(repository.getImageUrl(), repository.getHeadingSubtext()))
                trackPageLoaded()
            }
            addItems(newData)
        }
        listener?.onDataLoaded()
    }


    /**
     * The video list has no unlock step and nothing to do when a load starts: loading is shown
     * from onResume2.
     */
    override fun onStart2() {
    }

    override fun onPreUnlock() {
    }

    override fun onResume2() {
        // An empty list gets the full-screen shimmer from showLoading; otherwise only the
        // secondary loading overlay is shown.
        if (repository.isListEmpty()) {
            showLoading()
        } else {
            showSecondaryLoading()
        }
        // Allows the scroll-triggered page requests that onStop blocked.
        loadingData = false
    }

    override fun onStop() {
        hideOverlay()
        removeTrailingOverlay()
        // Blocks scroll-triggered requests until onResume2; clearing loadMoreRequested lets a
        // request go out again after that.
        loadingData = true
        loadMoreRequested = false
        // The listener's answer picks the overlay variant passed as 1 or 0; with no listener the
        // variant is 0.
        val clicked = listener?.onSecondaryClick() ?: false
        // With an empty list the full-screen overlay is used and the page-load failure is tracked.
        // With items already shown, only the secondary overlay is used and nothing is tracked.
        if (repository.isListEmpty()) {
            showNoConnectionOverlay(if (clicked) 1 else 0)
            trackPageLoadFailed()
        } else {
            showSecondaryNoConnectionOverlay(if (clicked) 1 else 0)
        }
    }

    override fun showLoading() {
        // Here onResume2 and onRetryClicked call this only when the list is empty.
        overlay.overlayType = 3
        overlay.shimmerLayoutID = R.layout.shimmer_home_video_tab
        onRestaurantClicked(overlay)
    }

    override fun onItemClicked(data: LocationVideoSnippetData?) {
        // Nothing is tracked or forwarded when there is no restaurant id or the id is 0.
        data?.restaurant?.id?.let {
            if (it != 0) {
                SneakPeekAnalytics.trackViewClick(it, data.getVideoUrl(), 1)
                listener?.onEditorialReviewAction(data.editorialReview, it)
            }
        }
    }

    override fun onVideoPlayRequested(position: Int, data: BaseVideoData?, playbackInfo: PlaybackInfo?) {
        // The listener gets the request only when both data and playbackInfo exist. The
        // screen-mode event is tracked every time, with an empty URL when data is null.
        if (data != null && playbackInfo != null) listener?.onVideoPlayback(data, playbackInfo, position)
        SneakPeekAnalytics.trackScreenMode(position, data?.url ?: "", 1, true)
    }

    override fun canAutoplay(item: LocationVideoSnippetData?): Boolean {
        // The header is part of the item list, so the index is the adapter position; an item not
        // in the list is not reported. Always returns false, so items never autoplay here and this
        // only reports position.
        val position = (adapter as ItemListAdapter<*, *>).getItems().indexOf(item)
        if (position >= 0) listener?.onPositionChanged(position)
        return false
    }

    override fun onVideoProgress(data: LocationVideoSnippetData, position: Long, playbackPosition: Long, isAutoPlay: Boolean,
                                 wasPlaying: Boolean) {
        val resId = data.restaurant?.id ?: 0
        val videoUrl = data.getVideoUrl()
        // Negative values are normalised before tracking: a position of -5 becomes 0L, a playback
        // position of -1 becomes "", and 4200 becomes "4200".
        val positionNew = if (position < 0) 0L else position
        val playbackPositionNew = if (playbackPosition < 0) "" else playbackPosition.toString()
        // isAutoPlay picks the autoplay or manual-play event; the restaurant id falls back to 0.
        if (isAutoPlay) {
            SneakPeekAnalytics.trackAutoPlay(1, resId, videoUrl, positionNew, wasPlaying,
                playbackPositionNew)
        } else {
            SneakPeekAnalytics.trackManualPlay(1, resId, videoUrl, positionNew, wasPlaying,
                playbackPositionNew, false)
        }
    }

    override fun onVideoSeek(data: LocationVideoSnippetData, position: Long, playbackPosition: Long, isAutoPlay: Boolean,
                             wasPlaying: Boolean) {
        val resId = data.restaurant?.id ?: 0
        val videoUrl = data.getVideoUrl()
        // Same normalisation as onVideoProgress, but reported as pause events.
        val positionNew = if (position < 0) 0L else position
        val playbackPositionNew = if (playbackPosition < 0) "" else playbackPosition.toString()
        if (isAutoPlay) {
            SneakPeekAnalytics.trackAutoPause(1, resId, videoUrl, positionNew, wasPlaying,
                playbackPositionNew)
        } else {
            SneakPeekAnalytics.trackManualPause(1, resId, videoUrl, positionNew, wasPlaying,
                playbackPositionNew, false)
        }
    }

    override fun onVideoAutoplayChanged(item: LocationVideoSnippetData, newAutoPlayState: Boolean, position: Long) {
        item?.let {
            SneakPeekAnalytics.trackSound(it.restaurant?.id?:0, it.getVideoUrl(), 1, false,
                newAutoPlayState, position)
        }
    }

    override fun onVideoClicked(data: LocationVideoSnippetData) {
        SneakPeekAnalytics.trackError(data.restaurant?.id ?:0, data.getVideoUrl(), 1)
    }

    override fun onVideoResolutionChanged(data: LocationVideoSnippetData, position: Long, resolution: String?) {
        val resId = data.restaurant?.id ?: 0
        val videoUrl = data.getVideoUrl()
        SneakPeekAnalytics.trackLag(resId, videoUrl, position, resolution ?: "", 1)
    }

    override fun onRetryClicked(overlayData: NitroOverlayData?) {
        // Same overlay choice as onResume2, then the presenter is asked to load again.
        if (repository.isListEmpty()) {
            showLoading()
        } else {
            showSecondaryLoading()
        }
        repository.loadVideos()
    }

    override fun onLoginRequired() {
        listener?.updatePaymentMethod()
    }

    override fun onShareLinkClicked(shareText: String, position: Int) {
        listener?.onShareText(shareText)
        SneakPeekAnalytics.trackShare(position, shareText, 1)
    }

    override fun onRestaurantOpened(position: Int) {
        listener?.onSneakPeek(position)
        SneakPeekAnalytics.trackRestaurantVisit("sneak_peek_home", position)
    }

    override fun onLinkClick(link: String?) {
        listener?.onLinkClick(link)
    }

    override fun onDestroy() {
        // The presenter is finished before the parent's teardown runs.
        repository.finish()
        super.onDestroy()
    }

    fun findPositionByUrl(id: String?, playbackInfo: PlaybackInfo?): Int {
        // Returns the first index whose snippet has a video URL equal to id, counting the header,
        // or -1 when id or playbackInfo is null or nothing matches. The header and footer are not
        // snippets, so the safe cast skips them.
        if (id != null && playbackInfo != null) {
            (adapter as ItemListAdapter<*, *>).getItems().run {
                forEachIndexed { i, item ->
                    val data = item as? LocationVideoSnippetData
                    if (data?.videoData?.url == id) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    private fun trackPageLoaded() {
        // Logged only when tabInfo was passed; triggerIndex is sent as a string.
        tabInfo?.let {
            JumboTracker.logEventWithRouter("videos_page_loaded",
                it.triggerPage,
                it.triggerIdentifier,
                it.triggerIndex.toString(),
                "passive")
        }
    }

    private fun trackPageLoadFailed() {
        // Same fields as trackPageLoaded; onStop calls this only when the list is empty.
        tabInfo?.let {
            JumboTracker.logEventWithRouter("videos_page_load_failed",
                it.triggerPage,
                it.triggerIdentifier,
                it.triggerIndex.toString(),
                "passive")
        }
    }

    override fun onWishlistToggled(targetId: Int, bookmarked: Boolean) {
        if (!bookmarked) {
            SneakPeekAnalytics.trackBookmark(targetId)
        } else {
            SneakPeekAnalytics.trackUnbookmark(targetId)
        }
    }

    /**
     * Callbacks to the host. onSecondaryClick's result picks the overlay variant in onStop, and
     * onPositionChanged gets adapter positions from canAutoplay.
     */
    interface EditorialReviewCallbacks : BlurTextViewModel.LinkClickListener {
        fun onPositionChanged(position: Int)

        fun updatePaymentMethod()

        fun onSneakPeek(position: Int)

        fun onEditorialReviewAction(data: EditorialReview?, resId: Int)

        fun onSecondaryClick(): Boolean

        fun onVideoPlayback(videoData: BaseVideoData, playbackinfo: PlaybackInfo, viewModelPosition: Int)

        fun onShareText(text: String)

        fun onDataLoaded()
    }

    companion object
}
