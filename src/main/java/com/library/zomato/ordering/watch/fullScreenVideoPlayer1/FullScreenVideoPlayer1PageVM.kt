/*
 * Keeps the full-screen player page state by mapping the repository's video resource into LiveData
 * for the overlay, the current media, the title and the description, and by mapping the
 * repository's button LiveData into a button with filled-in defaults. A FullScreenVideoPlayer1VM
 * must be assigned to videoVM for the pause, resume, tracking and control calls to reach the
 * player, because each of those calls does nothing while videoVM is null. As the video listener
 * and the bottom-sheet dismiss listener, this class sends playback and tile callbacks to event
 * tracking and to repository calls such as playNext and selectMedia. One NitroOverlayData instance
 * is shared by every status branch of the overlay mapping.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.library.zomato.ordering.R
import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.bandwidth.BitrateTracker
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.zdatakit.callbacks.ClickListener

class FullScreenVideoPlayer1PageVM(private val repository: FullScreenVideoPlayer1ViewModel) : ViewModel(), LifecycleObserver,
    TvShowDetailBottomSheetFragment.DismissListener, VideoItemListener {
    
    // region LiveData
    val overlayData: LiveData<NitroOverlayData> = Transformations.map(repository.videoResource) {
        // Each branch changes the same overlay object and returns it, so fields set in an earlier
        // status stay on it. For example, SUCCESS only resets overlayType, which leaves the
        // sizeType, the refresh listener and the background colour from earlier ERROR or LOADING
        // passes on the object.
        return@map when (it.status) {
            Resource.Status.SUCCESS -> {
                overlay.overlayType = 0
                overlay
            }
            Resource.Status.ERROR -> {
                overlay.overlayType = 1
                overlay.sizeType = 1
                overlay.ncvType =
                    if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                overlay.ncvRefreshClickListener =
                    ClickListener { repository.refreshPlayback() }
                overlay
            }
            Resource.Status.LOADING -> {
                overlay.overlayType = 2
                overlay.progressBarType = 1
                overlay.sizeType = 1
                overlay.backgroundColor =
                    ResourceUtils.getColor(R.color.sushi_black)
                overlay
            }
        }
    }

    /**
     * Emits null for any status other than SUCCESS, so the title and description below are rebuilt
     * from null data while loading or after an error.
     */
    val mediaData: LiveData<FullScreenVideoPlayer1Data?> = Transformations.map(repository.videoResource, SuccessDataMapper)

    /**
     * Passes fullScreenEvent emissions through unchanged.
     */
    val refreshSignal: LiveData<Void?> = Transformations.map(repository.fullScreenEvent, VoidIdentityMapper)

    val titleText: LiveData<ZTextData?> = Transformations.map(mediaData, TitleTextMapper)

    val descriptionText: LiveData<ZTextData?> = Transformations.map(mediaData, DescriptionTextMapper)
    
    val buttonData: LiveData<ButtonData?> = Transformations.map(repository.buttonLiveData, ButtonDefaultsMapper)

    val pageChangeEvent = SingleLiveEvent<Void>()
    val trackClickEvent = SingleLiveEvent<Void>()
    val resetEvent = SingleLiveEvent<Void>()
    
    // endregion

    private val overlay = NitroOverlayData()
    var videoVM: FullScreenVideoPlayer1VM? = null
    /**
     * While true, ON_RESUME does not resume the video. It is cleared again by onDismissed.
     */
    private var resumeBlocked = false
    
    fun setResumeBlocked(resumeBlocked: Boolean) {
        this.resumeBlocked = resumeBlocked
    }

    /**
     * These lifecycle callbacks only fire after this object is added as an observer to a
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = videoVM?.onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!resumeBlocked) {
            videoVM?.onResume()
        }
    }

    /**
     * Stops the player and cancels any pending repository request when the view model is
     * destroyed.
     */
    override fun onCleared() {
        videoVM?.onPlaybackStopped()
        repository.cancelRequest()
    }

    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        trackClickEvent.clear()
        VideoV14EventsTracker.trackPlayer1VideoFullScreenTap(getCurrentParentData()?.trackingDataList, videoVM?.getSeekbarModel())
    }

    /**
     * Records watch time for the video that is ending before the repository moves on to the next
     * one. The controls are hidden and then shown, and the method always reports true.
     */
    override fun isPlaybackReady(): Boolean {
        trackWatchTime()
        repository.playNext()
        videoVM?.hideControls()
        videoVM?.showControls()
        return true
    }

    /**
     * Watch time is tracked first so that it is credited to the video that was playing before the
     * switch.
     */
    override fun onClicked(itemData: ImageTextSnippetDataType20?) {
        trackWatchTime()
        VideoV14EventsTracker.trackPlayer1VideoTileTap(itemData?.trackingDataList, itemData?.cleverTapTrackingDataList, "video_page")
        // Matches list entries by video id. Every matching entry calls selectMedia and clear, so
        // duplicate ids trigger them more than once.
        repository.pageData?.mediaList?.forEachIndexed { index, data ->
            if (itemData?.video?.id == data.id) {
                repository.selectMedia(index)
                pageChangeEvent.clear()
            }
        }
    }

    override fun onTracked(itemData: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileImpression(itemData?.trackingDataList, "video_page")
    }

    /**
     * Lifts the resume block. When the current video is still playing, its data is refreshed and
     * the controls are shown again.
     */
    override fun onDismissed() {
        resetEvent.clear()
        resumeBlocked = false
        videoVM?.let {
            it.videoData?.let { data ->
                if (data.isPlaying) {
                    it.onDataUpdated()
                    it.showControls()
                }
            }
        }
    }
    
    fun reloadPage() {
        repository.refreshPlayback()
    }

    fun getTvShowDetail(): TvShowDetailPageData? {
        return repository.pageData?.tvShowDetailPageData
    }

    /**
     * Removes the selection highlight from the current tile before returning the show detail.
     */
    fun deselectAndGetTvShowDetail(): TvShowDetailPageData? {
        val detail = repository.pageData?.tvShowDetailPageData
        val data = getCurrentParentData()
        data?.bgColor = null
        data?.isSelected = false
        return detail
    }

    /**
     * Null unless the latest resource has SUCCESS status, because mediaData holds a value only in
     * that case.
     */
    fun getCurrentParentData(): ImageTextSnippetDataType20? {
        return mediaData.value?.parentData
    }
    
    /**
     * Sends the total lag event, then the stopped event with the net watch time and the average
     * bitrate for the video URL.
     */
    fun trackWatchTime() {
        VideoV14EventsTracker.trackPlayer1VideoTotalLag(getCurrentParentData()?.trackingDataList, videoVM?.getSeekbarModel(), videoVM?.videoData?.totalBufferTime ?: 0)
        videoVM?.let { videoVM ->
            videoVM.videoData?.let { data ->
                // Still playing: count the time since the last start as watched
                if (videoVM.playerHelper?.isPlaying() == true) {
                    // Example: a totalWatchTime of 10000 ms with playback started 4000 ms ago
                    // becomes 14000 ms.
                    data.totalWatchTime = data.totalWatchTime + System.currentTimeMillis() - data.startWatchTime
                }
                // Continuing the example: with 2000 ms of seeking and 1000 ms of buffering, the
                // reported watch time is 14000 − 2000 − 1000 = 11000 ms.
                val watchTime =  data.totalWatchTime - data.totalSeekTime - data.totalBufferTime

                VideoV14EventsTracker.trackPlayer1VideoStopped(getCurrentParentData()?.trackingDataList, videoVM.getSeekbarModel(), watchTime, BitrateTracker.getAverageBitrate(data.url))
            }
        }
    }

    /**
     * Stores the ratio on the repository and does not change anything in this class.
     */
    fun setAspectRatio2(aspectRatio: Float) {
        repository.aspectRatio = aspectRatio
    }

    fun setScreenOrientation(orientation: Int) {
        repository.screenOrientation = orientation
    }

    // region helpers
    private object SuccessDataMapper : Function<Resource<FullScreenVideoPlayer1Data>, FullScreenVideoPlayer1Data?> {
        override fun apply(resource: Resource<FullScreenVideoPlayer1Data>): FullScreenVideoPlayer1Data? {
            return successData(resource)
        }

        /**
         * Returns the resource data only on SUCCESS, otherwise null.
         */
        fun successData(resource: Resource<FullScreenVideoPlayer1Data>): FullScreenVideoPlayer1Data? {
            if (resource.status == Resource.Status.SUCCESS) {
                return resource.data
            }
            return null
        }
    }

    private object VoidIdentityMapper : Function<Void, Void?> {
        override fun apply(v: Void?): Void? {
            return identity(v)
        }

        /**
         * Returns its argument unchanged.
         */
        fun identity(v: Void?): Void? {
            return v
        }
    }

    private object TitleTextMapper : Function<FullScreenVideoPlayer1Data?, ZTextData?> {
        override fun apply(d: FullScreenVideoPlayer1Data?): ZTextData? {
            return titleOf(d)
        }

        fun titleOf(d: FullScreenVideoPlayer1Data?): ZTextData? {
            return ZTextData.create(
                type = 17,
                textData = d?.parentData?.title,
                colorResId = R.color.sushi_white,
                visibilityWhenNull = View.GONE
            )
        }
    }

    private object DescriptionTextMapper : Function<FullScreenVideoPlayer1Data?, ZTextData?> {
        override fun apply(d: FullScreenVideoPlayer1Data?): ZTextData? {
            return descriptionOf(d)
        }

        fun descriptionOf(d: FullScreenVideoPlayer1Data?): ZTextData? {
            return ZTextData.create(
                type = 13,
                textData = d?.parentData?.description,
                colorResId = R.color.sushi_white,
                visibilityWhenNull = View.GONE
            )
        }
    }

    private object ButtonDefaultsMapper : Function<ButtonData?, ButtonData?> {
        override fun apply(data: ButtonData?): ButtonData? {
            return applyDefaults(data)
        }

        /**
         * Fills in only the fields that are null and changes the passed object in place. Null
         * input stays null.
         */
        fun applyDefaults(data: ButtonData?): ButtonData? {
            if (data == null) return null
            data.text = data.text ?: "Browse "
            data.size = data.size ?: "medium"
            data.type = data.type ?: "outline"
            data.bgColor = data.bgColor ?: ColorData("white", "500")
            data.color = data.color ?: ColorData("white", "500")
            data.suffixIcon = data.suffixIcon ?: IconData("e873")
            return data
        }
    }
    // endregion

    companion object
}
