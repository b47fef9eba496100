/*
 * Drives the full-screen video page from the repository's single live resource. It starts the
 * repository at construction, then turns each emission into an overlay state, the page data and a
 * recycler item list. Building that list also fills a sorted set of section start and end seconds
 * and posts any sticky call-to-action. Video, expand and snippet callbacks become one-shot events
 * on eventLiveData, such as deeplinks and item states. createResultIntent packs the current video
 * url and playback info for the caller.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.library.zomato.ordering.R
import android.content.Intent
import android.os.Handler
import androidx.arch.core.util.Function
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.data.FullScreenVideoPlayer0Repository
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DropdownHeaderViewModel
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionRestaurantModel
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionTitleDescriptionButtonModel
import com.zomato.ui.lib.data.video.timeDependant.StickyCtaData
import com.zomato.ui.lib.data.video.timeDependant.VideoTimeDependantSection
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener
import java.util.TreeSet

class FullScreenVideoPlayer0ViewModel(val repository: FullScreenVideoPlayer0Repository): ViewModel(), LifecycleObserver, FullScreenVideoSnippetVM.FullScreenVideoListener, DropdownHeaderViewModel.ExpandListener, SnippetInteraction, ActionListener {
    /**
     * This runs before the properties below are set up. That does no harm, because the derived
     * LiveData take the source's latest value once they gain an observer.
     */
    init {
        repository.provideData()
    }

    /**
     * Set once a delayed sound enable is posted and never cleared, so scheduleSoundEnable posts at
     * most once per ViewModel.
     */
    private var soundDelayScheduled = false
    var snippetVM : FullScreenVideoSnippetVM? = null
    /**
     * One shared instance is changed on each emission, so a field set in one state stays until a
     * later state overwrites it. For example, ncvType from an error is still there after a
     * success.
     */
    private val overlayData = NitroOverlayData()
    val overlayLiveData : LiveData<NitroOverlayData> = Transformations.map(repository.data) { resource ->
        return@map when(resource.status) {
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
                overlayData.sizeType = 1
                overlayData
            }
            Resource.Status.ERROR -> {
                overlayData.overlayType = 1
                overlayData.sizeType = 1
                // Checked when this emission is mapped: 1 if the app reports a network connection,
                // 0 otherwise.
                overlayData.ncvType = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                // Retry asks the repository again. With no starter data it posts another error,
                // which runs this branch once more.
                overlayData.ncvRefreshClickListener = ClickListener {
                    repository.provideData()
                }
                overlayData
            }
            Resource.Status.SUCCESS -> {
                overlayData.overlayType = 0
                overlayData
            }
        }
    }
    /**
     * Emits the page data only for SUCCESS; loading and error states give observers null.
     */
    val pageDataLiveData = Transformations.map(repository.data, PageDataMapper)
    val stickyCtaLiveData = MutableLiveData<ZStickyCtaData>()
    /**
     * A non-success gives an empty list, and a success with null data gives null. Each success
     * builds a new list, but it also adds to startEndTimes and may post stickyCtaLiveData as side
     * effects.
     */
    val universalRvLiveData: LiveData<List<UniversalRvData>?> = Transformations.map(repository.data) { resource ->
        return@map if (resource.status == Resource.Status.SUCCESS) {
            resource.data?.run {
                return@run buildUniversalRvData(this)
            }
        } else mutableListOf()
    }

    val eventLiveData = SingleLiveEvent<SnippetState>()

    private val timeDependantSections: List<VideoTimeDependantSection> = mutableListOf()
    private val rvItems: List<UniversalRvData> = mutableListOf()
    private val sectionPairs = ArrayList<Pair<VideoTimeDependantSection, UniversalRvData>>()
    /**
     * Sorted ascending with no duplicates, and onVideoEnded depends on that order.
     */
    private val startEndTimes = TreeSet<Int>()

    /**
     * These run only if this ViewModel is registered as a lifecycle observer, and with no
     * snippetVM they do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = snippetVM?.onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = snippetVM?.onResume()

    /**
     * Playback is stopped on the snippet before repository.onDestroy is called.
     */
    override fun onCleared() {
        snippetVM?.onPlaybackStopped()
        repository.onDestroy()
    }

    override fun onVideoEnded(durationInSeconds: Int) {
        // Latest section boundary before the given time, or the time itself when none is earlier
        var lastTime = durationInSeconds
        // With startEndTimes {0, 10, 25}: 30 gives 25; 10 gives 0, since the test is strictly less
        // than; 0 stays 0, because nothing is earlier.
        for (startEnd in startEndTimes) {
            if (startEnd < durationInSeconds) {
                lastTime = startEnd
            }
        }
        onSecondsChanged(lastTime)
    }

    override fun isPlaybackReady(): Boolean {
        return true
    }

    override fun onSecondsChanged(seconds: Int) {

    }

    private object PageDataMapper : Function<Resource<FullScreenVideoPageData>, FullScreenVideoPageData?> {
        override fun apply(resource: Resource<FullScreenVideoPageData>): FullScreenVideoPageData? {
            return if (resource.status == Resource.Status.SUCCESS) {
                resource.data
            } else {
                null
            }
        }
    }

    /**
     * A single object, so every schedule posts the same Runnable instance.
     */
    private object SoundEnableRunnable : Runnable {
        override fun run() {
            VideoUtils.setSoundEnabled(true)
        }
    }

    /**
     * The given video and playback info are ignored; only EmptyState is posted.
     */
    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        eventLiveData.postValue(SnippetState.EmptyState)
    }

    /**
     * Walks every item of every time-dependent section, records its start and end seconds and
     * turns known types into list items. A sticky CTA goes to stickyCtaLiveData instead of the
     * list, so when several are posted together, observers get only the last.
     */
    private fun buildUniversalRvData(pageData: FullScreenVideoPageData): List<UniversalRvData> {
        val data = pageData.videoData
        val availableItems = mutableListOf<UniversalRvData>()
        data?.timeDependantSectionArr?.forEach { sectionDataFull ->
            sectionDataFull.sectionData?.sectionItems?.forEach {
                // An item is skipped when either time is Int.MIN_VALUE. An item with null meta
                // still passes, because null is not Int.MIN_VALUE, and it records 0 for both
                // times.
                if (!(it?.meta?.startTime == Int.MIN_VALUE || it?.meta?.endTime == Int.MIN_VALUE)) {

                    startEndTimes.add(it?.meta?.startTime ?: 0)
                    startEndTimes.add(it?.meta?.endTime ?: 0)
                    // Types not listed here add nothing to the list, but their times above are
                    // still recorded.
                    when (it?.type) {
                        "SIMILAR_RES_LIST" -> {
                            VideoSnippetItemBuilder.addImageTextSnippetItems(it as? MediaSectionRestaurantModel, availableItems)
                        }
                        "ORDER_ITEM_ACTION_ACTIVE" -> {
                            (it as? StickyCtaData)?.let { stickyCtaData ->
                                stickyCtaLiveData.postValue(
                                    ZStickyCtaData(
                                        ZTextData.create(
                                            type = 36,
                                            textData = stickyCtaData.title,
                                            colorResId = R.color.sushi_white
                                        ),
                                        ZTextData.create(
                                            type = 22,
                                            textData = stickyCtaData.subtitle,
                                            colorResId = R.color.sushi_white
                                        ),
                                        stickyCtaData.data?.button)
                                )
                            }
                        }
                        "TITLE_DESCRIPTION_BUTTON" -> {
                            VideoSnippetItemBuilder.addTitleDescriptionButtonItems(it as? MediaSectionTitleDescriptionButtonModel, availableItems)
                        }
                    }
                }
            }
        }
        return availableItems
    }

    fun scheduleSoundEnable() {
        if (soundDelayScheduled) {
            return
        }
        // Handler() binds to the calling thread's Looper, so the call must come from a thread that
        // has one. Sound is enabled 500 ms after the first call.
        Handler().postDelayed(SoundEnableRunnable, 500L)
        soundDelayScheduled = true
    }

    fun openDeeplink(deeplink: String) {
        eventLiveData.postValue(SnippetState.DeeplinkState(deeplink))
    }

    /**
     * Both branches post the same rvItems; only the state differs, appended when expanded and
     * loaded when collapsed.
     */
    override fun onExpandChanged(isExpanded: Boolean) {
        if (isExpanded) {
            eventLiveData.postValue(SnippetState.ItemsAppendedState(rvItems))
        } else {
            eventLiveData.postValue(SnippetState.ItemsLoadedState(rvItems))
        }
    }

    /**
     * Only a DeeplinkActionData with a non-null url becomes a DeeplinkState event; itemData and
     * other action types are ignored.
     */
    override fun onResCardAction(zResCardBaseData: ZResCardBaseData?, itemData: ActionItemData?) {
        (zResCardBaseData?.clickAction?.actionData as? DeeplinkActionData)?.let {
            it.url?.let { url -> openDeeplink(url) }
        }
    }

    /**
     * Follows the same rule as onResCardAction: other action types, or a null url, post nothing.
     */
    override fun onAction(actionItemData: ActionItemData) {
        (actionItemData.actionData as? DeeplinkActionData)?.let {
            it.url?.let { url -> openDeeplink(url) }
        }
    }

    /**
     * url is added only while the repository holds a success with a video url. playbackInfo is
     * added only when a snippet ViewModel is attached and returns one, so with neither the Intent
     * has no extras.
     */
    fun createResultIntent(): Intent {
        val intent = Intent()
        repository.dataIfSuccess?.videoData?.url?.let {
            intent.putExtra("url", it)
        }
        snippetVM?.getOrCreatePlaybackInfo()?.let {
            intent.putExtra("playbackInfo", it)
        }
        return intent
    }
}
