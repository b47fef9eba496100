/*
 * Backs one editorial-review video snippet in a recycler list. It holds a LocationVideoSnippetData
 * and exposes text, visibility, icon and color values for binding. It routes clicks and video
 * events to an optional EditorialReviewSnippetListener. Data arrives through setItem, which swaps
 * the snippet only when its itemIndex changes and feeds its video, with autoplay set, into the
 * inner SnippetVideoViewModel. Its callbacks read snippetData at call time, so after a rebind they
 * report the new snippet, and they drop the event when snippetData is null.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.text.TextUtils
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.tracking.BounceAnimator
import com.application.zomato.upload.UploadManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils

class EditorialReviewSnippetViewModel(
    val listener: EditorialReviewSnippetListener?,
    val position: Int
) : ItemViewModel<Any>(), VideoItemListener {

    /**
     * Written only by setSnippetData; every getter and callback reads it on each call, so a
     * replacement takes effect without re-wiring anything.
     */
    var snippetData: LocationVideoSnippetData? = null
        private set

    /**
     * Calls made here with a restaurant id pass 0 when the snippet has no restaurant, and
     * canAutoplay can receive null before any data is set.
     */
    interface EditorialReviewSnippetListener {
        fun onVideoPlayRequested(
            resId: Int,
            data: BaseVideoData?,
            playbackInfo: PlaybackInfo?
        )

        fun onVideoProgress(
            data: LocationVideoSnippetData,
            position: Long,
            duration: Long,
            isAdVideo: Boolean,
            isChromeCast: Boolean
        )

        fun onVideoSeek(
            data: LocationVideoSnippetData,
            position: Long,
            duration: Long,
            isAdVideo: Boolean,
            isChromeCast: Boolean
        )

        fun onVideoClicked(data: LocationVideoSnippetData)

        fun onVideoAutoplayChanged(
            data: LocationVideoSnippetData,
            isAutoPlay: Boolean,
            position: Long
        )

        fun onVideoResolutionChanged(
            data: LocationVideoSnippetData,
            position: Long,
            resolution: String?
        )

        fun canAutoplay(data: LocationVideoSnippetData?): Boolean

        fun onItemClicked(clickedVideoData: LocationVideoSnippetData?)

        fun onRestaurantOpened(resId: Int)

        fun onShareLinkClicked(link: String, resId: Int)

        fun onWishlistToggled(resId: Int, wishlistFlag: Boolean)

        fun onLoginRequired()
    }

    /**
     * Created once per item view model and kept across rebinds; setSnippetData only pushes new
     * video data into it.
     */
    val videoViewModel: ExpandableVideoViewModel = SnippetVideoViewModel()
    val columnSpan: Int
        get() = 4

    /**
     * A null item passes through. An item of any other type throws ClassCastException here.
     */
    override fun setItem(item: Any?) {
        setSnippetData(item as LocationVideoSnippetData?)
    }

    fun setSnippetData(uiModel: LocationVideoSnippetData?) {

        // Rebinding with the same itemIndex is a no-op even if other fields differ. For example,
        // index 3 then 3 is ignored, and 3 then 4 replaces the data. A null uiModel clears
        // snippetData but leaves the old video data in videoViewModel.
        if (snippetData?.itemIndex != uiModel?.itemIndex) {

            snippetData = uiModel

            uiModel?.videoData?.let {
                // The wrapper is what the player uses. autoplay is forced to 1 only when the
                // wrapped data carries a snippetVideoConfig.
                val videoData = VideoSelectiveControlsType1Data(it)
                videoData.snippetVideoConfig?.apply {
                    autoplay = 1
                }
                videoViewModel.updateVideoData(videoData)
            }
            // Refreshes every bound property, since all getters derive from snippetData.
            notifyChange()
        }
    }

    /**
     * Blank strings instead of null keep text bindings from showing a null value when no
     * restaurant is set.
     */
    fun getRestaurantName(): String {
        return snippetData?.restaurant?.name ?: ""
    }

    fun getThumbImage(): String {
        return snippetData?.restaurant?.thumbimage ?: ""
    }

    fun getLocality(): String {
        return snippetData?.restaurant?.localityVerbose ?: ""
    }

    fun getEditorialTitle(): String? {
        return snippetData?.editorialReview?.title
    }

    /**
     * Null and empty titles both hide the view, and the subtitle and know-more rows follow the
     * same rule.
     */
    fun getTitleVisibility(): Int {
        val title = snippetData?.editorialReview?.title
        return if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getKnowMoreText(): String? {
        return snippetData?.editorialReview?.knowMoreText
    }

    fun getKnowMoreVisibility(): Int {
        return if (TextUtils.isEmpty(snippetData?.editorialReview?.knowMoreText)) View.GONE else View.VISIBLE
    }

    fun getShareText(): String {
        return ResourceUtils.getString(R.string.action_share)
    }

    /**
     * The icon is an icon-font glyph string, filled or outline by wishlist state.
     */
    fun getWishlistIcon(): String {
        return ResourceUtils.getString(
            if (isWishlisted()) {
                R.string.icon_font_bookmark_fill
            } else {
                R.string.icon_font_bookmark_add
            }
        )
    }

    fun getWishlistColor(): Int {
        return ResourceUtils.getColor(
            if (isWishlisted()) R.color.sushi_black else R.color.sushi_color_dark_grey
        )
    }
    /**
     * A missing restaurant or a false flag both count as not wishlisted.
     */
    private fun isWishlisted() = snippetData?.restaurant?.isUserWishlist == true

    val subtitle: String?
        get() {
            return snippetData?.editorialReview?.subtitle
        }

    fun getSubtitleVisibility(): Int {
        val subtitle = snippetData?.editorialReview?.subtitle
        return if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Pauses playback before handing the item to the listener, so the video does not keep playing
     * behind whatever the listener opens.
     */
    fun onItemClicked() {
        videoViewModel.pause()
        snippetData?.let {
            listener?.onItemClicked(it)
        }
    }

    fun onRestaurantClicked() {
        // Without a restaurant nothing is opened.
        snippetData?.restaurant?.let {
            listener?.onRestaurantOpened(it.id)
        }
    }

    fun onShareClicked() {
        // Sharing needs a link. The restaurant id falls back to 0.
        snippetData?.editorialReview?.shareData?.link?.let {
            listener?.onShareLinkClicked(it, snippetData?.restaurant?.id ?: 0)
        }
    }

    /**
     * Order matters here because isWishlisted() is read before the flag flips. The upload gets the
     * new state and the listener gets the old one. For example, if not wishlisted:
     * favoriteRestaurant(id, 1), then onWishlistToggled(id, false), then the flag becomes true.
     * When offline, only the bounce plays. With no restaurant, id 0 is uploaded and no flag is
     * changed.
     */
    val clickListener: View.OnClickListener =
        View.OnClickListener { v ->
            if (AppHelper.isLoggedIn()) {
                BounceAnimator(null).playBounceWithFlag(v, false)
                if (NetworkUtils.isAppNetworkConnected()) {
                    val restaurantId = snippetData?.restaurant?.id ?: 0
                    UploadManager.favoriteRestaurant(
                        restaurantId,
                        if (isWishlisted()) 0 else 1
                    )
                    listener?.onWishlistToggled(restaurantId, isWishlisted())
                    snippetData?.restaurant?.setWishlistFlag(!isWishlisted())
                    // These notifications come after the flag flip so the rebound views read the
                    // new state.
                    notifyPropertyChanged(52)
                    notifyPropertyChanged(50)
                }
            } else {
                listener?.onLoginRequired()
            }
        }

    /**
     * The restaurant thumbnail's side, in pixels.
     */
    fun getImageSize(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.size40)
    }

    fun getPadding(): Float {
        return ResourceUtils.getDimension(R.dimen.nitro_padding_8)
    }

    /**
     * Called by the inner model to ask the host to start playback, passing the player's current
     * position.
     */
    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        listener?.onVideoPlayRequested(
            snippetData?.restaurant?.id ?: 0,
            data,
            playbackInfo
        )
    }


    /**
     * Without a listener, autoplay is refused.
     */
    override fun isPlaybackReady(): Boolean {
        return listener?.canAutoplay(snippetData) ?: false
    }

    val placeholderRes: Int
        get() = R.drawable.icon_ads_place_holder

    /**
     * play and pause only redraw the controls, and setPaused ignores its argument. Actual playback
     * is requested from the host through onVideoReady.
     */
    inner class SnippetVideoViewModel : ExpandableVideoViewModel(this@EditorialReviewSnippetViewModel) {

        override fun play() {
            refreshControls()
        }

        override fun pause() {
            refreshControls()
        }

        /**
         * Playback is re-requested from the current position only when both video data and a
         * player helper exist. The controls are shown in every case.
         */
        fun onControlsToggled() {
            val currentState = videoData
            if (currentState != null) {
                playerHelper?.let {
                    val playbackInfo = it.playbackInfo
                    onVideoReady(currentState, playbackInfo)
                }
            }
            showControls()
        }

        override fun setPaused(paused: Boolean) {
            // Do nothing
        }

        /**
         * The video data argument is ignored. The listener always gets the current snippetData,
         * and nothing is sent while it is null.
         */
        override var onProgressUpdate: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = { _: BaseVideoData, position: Long, duration: Long, isAdVideo: Boolean, isChromeCast: Boolean ->
            snippetData?.let {
                listener?.onVideoProgress(
                    it,
                    position,
                    duration,
                    isAdVideo,
                    isChromeCast
                )
            }
        }
        /**
         * A completion is reported to the listener as onVideoSeek, and it is the callback that
         * onTrackingStop returns.
         */
        override var onPlaybackStateChanged: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = { _: BaseVideoData, position: Long, duration: Long, isAdVideo: Boolean, isChromeCast: Boolean ->
            snippetData?.let {
                listener?.onVideoSeek(
                    it,
                    position,
                    duration,
                    isAdVideo,
                    isChromeCast
                )
            }
        }
        /**
         * onSelected is what onPlayerError returns, so a player error reaches the listener as
         * onVideoClicked.
         */
        override var onSelected: ((BaseVideoData) -> Unit)? = {
            snippetData?.let {
                listener?.onVideoClicked(it)
            }
        }

        /**
         * The autoplay flag reported to the listener comes from VideoUtils.isAutoPlayAllowed(),
         * not from the playback event.
         */
        private var onUpdatePlaybackInfo: ((BaseVideoData, Long) -> Unit)? = { _: BaseVideoData, position: Long ->
            snippetData?.let {
                listener?.onVideoAutoplayChanged(
                    it,
                    VideoUtils.isAutoPlayAllowed(),
                    position
                )
            }
        }
        /**
         * The error callback reaches the listener as a resolution change.
         */
        override var onError: ((BaseVideoData, Long, String) -> Unit)? = { _: BaseVideoData, position: Long, resolution: String ->
            snippetData?.let {
                listener?.onVideoResolutionChanged(
                    it,
                    position,
                    resolution
                )
            }
        }

        /**
         * Setting one of the callbacks above replaces the default forwarding callback, so once
         * set, the listener is no longer told about that event. Tracking starts and stops read
         * onProgressUpdate and onPlaybackStateChanged, and the error tracking reads onError.
         */
        override val onPlayerError: ((BaseVideoData) -> Unit)?
            get() = onSelected

        /**
         * Passing null leaves getOnPlaybackInfoChanged returning null, so autoplay changes no
         * longer reach the listener.
         */
        override fun setPlaybackPositionListener(listener: ((data: BaseVideoData, position: Long) -> Unit)?) {
            this.onUpdatePlaybackInfo = listener
        }

        override fun getOnPlaybackInfoChanged(): ((data: BaseVideoData, position: Long) -> Unit)? {
            return onUpdatePlaybackInfo
        }
    }
}
