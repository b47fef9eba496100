/*
 * Turns the repository's single playlist stream into screen state and relays snippet interactions.
 * The overlay, title, results and active index LiveData are all derived from playlistLiveData with
 * Transformations.map, so each recomputes whenever the repository posts, and only while it has an
 * active observer. Taps become one-shot events (urlEvent, seekbarEvent) for the screen to consume,
 * while playback callbacks forward their tracking lists, with nulls removed, to
 * VideoV14EventsTracker. Clearing the ViewModel cancels the repository's pending call.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.ordering.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.video.customViews.ZExoSeekbar
import com.zomato.ui.android.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Implements VideoSnippetInteraction so snippet views report taps and playback events straight to
 * this class.
 */
class PlaylistViewModel(val repository: PlaylistRepository) : ViewModel(), ZVideoTextSnippetType2.VideoSnippetInteraction {

    /**
     * One overlay instance is mutated and re-emitted for every status, so earlier settings such as
     * size type or background colour carry over into later states unless overwritten.
     */
    private val overlay = NitroOverlayData()
    val overlayLiveData: LiveData<NitroOverlayData> = Transformations.map(repository.playlistLiveData) { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                overlay.setOverlayType(0)
                overlay
            }

            Resource.Status.ERROR -> {
                overlay.setOverlayType(1)
                overlay.setSizeType(1)
                // The value passed depends on whether the device reports a network connection at
                // the moment the error is mapped.
                overlay.setNcvType(
                    if (NetworkUtils.isAppNetworkConnected())
                        1
                    else
                        0
                )
                // Retry goes through the repository, which posts loading again and so moves this
                // overlay into the loading branch.
                overlay.setNcvRefreshClickListener { repository.load() }

                overlay
            }

            Resource.Status.LOADING -> {
                overlay.setOverlayType(2)
                overlay.setProgressBarType(1)
                overlay.setSizeType(1)
                overlay.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_black))
                overlay
            }
        }
    }

    /**
     * Each mapper returns null for any non-success status, so these three are null while loading
     * and after an error.
     */
    val titleLiveData: LiveData<ZTextData?> = Transformations.map(repository.playlistLiveData, TitleMapper)
    val resultsLiveData: LiveData<List<UniversalRvData>?> = Transformations.map(repository.playlistLiveData, ResultsMapper)
    val activeIndexLiveData: LiveData<Int?> = Transformations.map(repository.playlistLiveData, ActiveIndexMapper)

    /**
     * In this class dismissEvent is only cleared, in isPlaybackReady; nothing here sets it.
     */
    val dismissEvent = SingleLiveEvent<Void?>()
    val urlEvent = SingleLiveEvent<String>()
    /**
     * Holds the tapped snippet and its seekbar data from onShareClicked.
     */
    val seekbarEvent = SingleLiveEvent<Pair<VideoTextSnippetDataType2?, ZExoSeekbar.SeekbarData?>>()

    /**
     * Read fresh from the repository on each access; it is null unless the latest resource is a
     * success, so it turns null again while a reload runs.
     */
    val shareData: ShareData?
        get() = repository.playlistLiveData.value
            .takeIf { it.status == Resource.Status.SUCCESS }
            ?.data
            ?.shareData

    /**
     * Restarts the fetch; the repository cancels any call still in flight first.
     */
    fun reload() {
        repository.load()
    }

    /**
     * Tracks a share tap on the given platform using the first result's tracking data, and does
     * nothing unless the playlist has loaded.
     */
    fun trackClick(platform: String) {
        val resource = repository.playlistLiveData.value
        if (resource.status == Resource.Status.SUCCESS) {
            // If the first snippet is missing or is not a VideoTextSnippetDataType2, the tracker
            // still fires, with a null list.
            val snippetData = resource
                .data
                ?.results
                ?.getOrNull(0)
                ?.snippetData as? VideoTextSnippetDataType2
            VideoV14EventsTracker.trackPlayer2PlaylistShareButtonTap(
                snippetData?.trackingDataList,
                platform
            )
        }
    }

    override fun onShareClicked(itemData: VideoTextSnippetDataType2?, data: ZExoSeekbar.SeekbarData?) {
        // Assigning value must happen on the main thread, which LiveData enforces.
        seekbarEvent.value = Pair(itemData, data)
    }

    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {}

    override fun onButtonClicked(actionItemData: ActionItemData?) {
        (actionItemData?.actionData as? DeeplinkActionData)?.url?.apply {
            takeIf { this.isNotEmpty() }?.also { onUrlClicked(it) }
        }
    }

    /**
     * A card's action goes the way of a button's: its deeplink, if any, reaches urlEvent.
     */
    override fun onResCardAction(clickedObject: ZResCardBaseData?, clickAction: ActionItemData?) {
        onButtonClicked(clickAction)
    }

    override fun onUrlClicked(url: String?) {
        // A null url posts nothing.
        url?.also {
            urlEvent.value = it
        }
    }

    override fun isPlaybackReady(): Boolean {
        // Always reports ready; as a side effect it clears any pending dismissEvent.
        dismissEvent.clear()
        return true
    }

    override fun onCleared() {
        // Cancels the in-flight fetch; its failure callback then sees a cancelled call and posts
        // nothing.
        repository.cancel()
        super.onCleared()
    }

    override fun onVideoViewed(videoViewedTrackingList: List<TrackingData?>?) {
        // Viewed and progress callbacks both go to the same impression tracker.
        VideoV14EventsTracker.trackPlayer2Impression(videoViewedTrackingList?.filterNotNull())
    }

    override fun onVideoProgress(videoProgressTrackingList: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2Impression(videoProgressTrackingList?.filterNotNull())
    }

    override fun onButtonTracked(buttonWithDeeplinkTap: List<TrackingData?>?, buttonTrackingList: List<TrackingData?>?) {
        VideoV14EventsTracker.trackPlayer2SneakpeekButtonTap(buttonWithDeeplinkTap?.filterNotNull(), buttonTrackingList?.filterNotNull())
    }

    override fun onVideoWatchEnded(videoWatchEndedTrackingList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?, startPosition: Long, endPosition: Long) {
        // Forwards the start and end positions unchanged along with the seekbar data.
        VideoV14EventsTracker.trackPlayer2VideoStopped(videoWatchEndedTrackingList?.filterNotNull(), seekbarData, startPosition, endPosition)
    }

    override fun onVideoBufferEnded(videoBufferEndedTrackingList: List<TrackingData?>?, bufferDuration: Long) {
        VideoV14EventsTracker.trackPlayer2VideoTotalLag(videoBufferEndedTrackingList?.filterNotNull(), bufferDuration)
    }

    override fun onResolutionChanged(resolutionChangedTrackingList: List<TrackingData?>?, downloadTime: Long, resolution: String) {
        // Sends the download time and resolution to the first-lag tracker.
        VideoV14EventsTracker.trackPlayer2VideoFirstLag(resolutionChangedTrackingList?.filterNotNull(), downloadTime, resolution)
    }

    override fun onVideoPlayed(videoPlayedTrackingList: List<TrackingData?>?, videoMutedUnmutedTrackingList: List<TrackingData?>?, seekbarData: ZExoSeekbar.SeekbarData?) {
        // The tracker takes seekbarData second and the mute list last, unlike this callback's
        // order.
        VideoV14EventsTracker.trackPlayer2MuteUnmute(videoPlayedTrackingList?.filterNotNull(), seekbarData, videoMutedUnmutedTrackingList?.filterNotNull())
    }

    override fun onRestaurantClicked(buttonWithDeeplinkTapList: List<TrackingData?>?, buttonTrackingList: List<TrackingData?>?) {
        // Both lists are passed on with nulls removed, as in the other tracking callbacks.
        VideoV14EventsTracker.trackPlayer2CleverTapTap(buttonWithDeeplinkTapList?.filterNotNull(), buttonTrackingList?.filterNotNull())
    }
}
