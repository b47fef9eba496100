/*
 * Drives the show detail screen from the repository's single resourceLiveData: the overlay and
 * every header, subtitle and tab-title LiveData are maps of it, and each re-runs when the source
 * emits while it has an observer. Tab rows, taps and the play action read the repository's current
 * value directly instead. Tapping a tile or playing the first episode turns the matching season or
 * tab snippets into full-screen video items and publishes them through fullScreenPageData. Retry
 * and the overlay's refresh button both call loadDetails, and onCleared cancels the repository.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.view.View
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

/**
 * Acts as the tab fragment's listener, so tile impressions and taps arrive through onTracked and
 * onClicked.
 */
class TvShowDetailViewModel(private val repository: TvShowDetailPageLoader) : ViewModel(),
    TvShowDetailTabFragment.Listener {

    /**
     * One overlay instance is mutated and re-emitted for every status, so a field set in one
     * branch, such as sizeType or the refresh listener, keeps its value in later states unless
     * overwritten.
     */
    private val overlayData = NitroOverlayData()
    val overlayLiveData = Transformations.map(repository.resourceLiveData) {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                overlayData.overlayType = 0
            }
            Resource.Status.ERROR -> {
                overlayData.overlayType = 1
                overlayData.sizeType = 1
                // Connectivity is read when the error arrives.
                overlayData.ncvType = if (NetworkUtils.isAppNetworkConnected()) {
                    1
                } else {
                    0
                }
                overlayData.ncvRefreshClickListener = object : ClickListener {
                    override fun onClick(view: View?) {
                        repository.loadDetails()
                    }
                }
            }
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
                overlayData.progressBarType = 1
                overlayData.sizeType = 1
            }
        }
        overlayData
    }

    /**
     * The mappers all read the same source; each mapper object defines its own non-success
     * fallback.
     */
    val headerImageLiveData = Transformations.map(repository.resourceLiveData, HeaderImageMapper)

    val shareDataLiveData = Transformations.map(repository.resourceLiveData, ShareDataMapper)

    val showPlayLiveData = Transformations.map(repository.resourceLiveData, ShowPlayMapper)

    val titleLiveData = Transformations.map(repository.resourceLiveData, TitleMapper)

    val subtitle1LiveData = Transformations.map(repository.resourceLiveData, Subtitle1Mapper)
    val subtitle2LiveData = Transformations.map(repository.resourceLiveData, Subtitle2Mapper)
    val subtitle3LiveData = Transformations.map(repository.resourceLiveData, Subtitle3Mapper)

    val tabTitlesLiveData = Transformations.map(repository.resourceLiveData, TabTitlesMapper)

    val fullScreenPageData = SingleLiveEvent<FullScreenVideoPlayer1PageData>()

    /**
     * Reads the current value only when its status is SUCCESS; otherwise, or when there is no tab
     * at position, the list stays empty.
     */
    fun buildTabItems(position: Int): List<UniversalRvData> {
        return mutableListOf<UniversalRvData>().apply {
            val data = repository.resourceLiveData.value
                .takeIf { it.status == Resource.Status.SUCCESS }?.data
            val tab = data
                ?.bottomSheetData
                ?.tabs
                ?.getOrNull(position)
            if (tab != null) {
                // A null activeSeasonIndex means index 0. For example, seasons [A, B] with no
                // index set title the section with A's title, and the snippets below come from A
                // as well.
                val sectionTitle = tab.seasons?.getOrNull(tab.activeSeasonIndex ?: 0)?.title
                // A tab with at least one season gets a title row plus that season's snippets, and
                // a tab with none falls back to its flat snippets.
                if ((tab.seasons?.size ?: 0) > 0) {
                    add(
                        ZTextViewItemRendererData(
                            ZTextViewItemData(
                                ZTextData.create(
                                    25,
                                    sectionTitle
                                ),
                                layoutConfigData = LayoutConfigData(
                                    marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side
                                )
                            )
                        )
                    )

                    val seasonSnippets =
                        tab.seasons?.getOrNull(tab.activeSeasonIndex ?: 0)?.snippets
                    addAll(
                        SearchResultCurator
                            .buildSnippets(seasonSnippets)
                    )
                } else {
                    addAll(SearchResultCurator.buildSnippets(tab.snippets))
                }
            }
        }
    }

    fun retry() {
        repository.loadDetails()
    }

    fun setPageData(data: TvShowDetailPageData?) {
        repository.postDetails(data)
    }

    override fun onTracked(data: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileImpression(
            data?.trackingDataList,
            "collection_page"
        )
    }

    /**
     * After logging the tap, it finds the tile by equality with snippet data, searching every
     * tab's seasons first and then each tab's flat snippets; if nothing matches, nothing is
     * posted.
     */
    override fun onClicked(data: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackPlayer1VideoTileTap(
            data?.trackingDataList,
            data?.cleverTapTrackingDataList,
            "collection_page"
        )
        val page = repository.resourceLiveData.value.data
        page?.bottomSheetData?.tabs?.forEach {
            it.seasons?.forEach {
                // forEach is inline, so the return below exits onClicked itself and only the first
                // matching season opens.
                if (it.snippets?.filterIndexed { _, snippet ->
                        (snippet.snippetData is ImageTextSnippetDataType20) && (snippet.snippetData == data)
                    }?.isNotEmpty() == true) {
                    openSeasonVideo(it, it.snippets?.indexOfFirst { snippet ->
                        (snippet.snippetData is ImageTextSnippetDataType20) && (snippet.snippetData == data)
                    } ?: 0)
                    return
                }
            }
        }
        // Reached only when no season holds the tile; the whole tab's flat snippets become the
        // video list.
        page?.bottomSheetData?.tabs?.forEach {
            if (it.snippets?.filterIndexed { _, snippet ->
                    (snippet.snippetData is ImageTextSnippetDataType20) && (snippet.snippetData == data)
                }?.isNotEmpty() == true) {
                postFullScreenPage(buildTabVideos(it), it.snippets?.indexOfFirst { snippet ->
                    (snippet.snippetData is ImageTextSnippetDataType20) && (snippet.snippetData == data)
                } ?: 0
                )
                return
            }
        }
    }

    /**
     * Turns a season's ImageTextSnippetDataType20 snippets into autoplaying full-screen items and
     * posts them from index. Other snippet types are dropped, and null snippets post an empty
     * list.
     */
    fun openSeasonVideo(season: TvShowDetailsBottomSheetSeason, index: Int) {
        postFullScreenPage(season.snippets?.mapNotNull { it ->
            it.snippetData?.let { it as? ImageTextSnippetDataType20 }?.let {
                FullScreenVideoPlayer1Data().apply {
                    parentData = it
                    setFrom(it.video)
                    // Assigned after setFrom(it.video), so it takes whatever aspectRatio holds
                    // once the video is copied in.
                    originalAspectRatio = aspectRatio
                    isFullscreen = true
                    // Autoplay is set only when the item already has a config.
                    fullScreenVideoConfig?.autoplay = 1
                }
            }
        } ?: mutableListOf(), index
        )
    }

    /**
     * The first tab with an active season posts a page and a play event and ends the search;
     * otherwise the flat-snippet pass returns after its first hit.
     */
    fun playFirstEpisode() {
        val page = repository.resourceLiveData.value.data
        page?.bottomSheetData?.tabs?.forEach {
            // A tab whose active season can't be found moves the search on to the next tab.
            val season = it.seasons?.getOrNull(it.activeSeasonIndex ?: 0)
            if (season != null) {
                openSeasonVideo(season, season.activeEpisodeIndex ?: 0)
                trackPlayEvent()
                return
            }
        }
        // The first tab holding any ImageTextSnippetDataType20 snippet plays from index 0.
        page?.bottomSheetData?.tabs?.forEach {
            if (it.snippets?.filterIndexed { _, snippet ->
                    (snippet.snippetData is ImageTextSnippetDataType20)
                }?.isNotEmpty() == true) {
                postFullScreenPage(buildTabVideos(it), 0)
                trackPlayEvent()
                return
            }
        }
    }

    override fun onCleared() {
        repository.cancel()
        super.onCleared()
    }

    /**
     * Reads the current value whatever its status.
     */
    fun getHeaderTrackingData(): List<TrackingData>? {
        return repository.resourceLiveData.value.data?.headerData?.trackingDataList
    }

    fun getHeaderClevertapTrackingData(): List<TrackingData>? {
        return repository.resourceLiveData.value.data?.headerData?.clevertapTrackingDataList
    }

    /**
     * Sends both header tracking lists; it is called only right after a page is posted.
     */
    private fun trackPlayEvent() {
        VideoV14EventsTracker.trackPlayer1InfoPlayButtonTap(
            getHeaderTrackingData(),
            getHeaderClevertapTrackingData()
        )
    }

    /**
     * Does the same item setup as openSeasonVideo but over a tab's flat snippets, so changes to
     * one belong in the other.
     */
    private fun buildTabVideos(tab: TvShowDetailsBottomSheetTab): List<FullScreenVideoPlayer1Data> {
        return tab.snippets?.mapNotNull { it ->
            it.snippetData?.let { it as? ImageTextSnippetDataType20 }?.let {
                FullScreenVideoPlayer1Data().apply {
                    parentData = it
                    setFrom(it.video)
                    originalAspectRatio = aspectRatio
                    isFullscreen = true
                    fullScreenVideoConfig?.autoplay = 1
                }
            }
        } ?: mutableListOf()
    }

    /**
     * An index of -1, as indexOfFirst returns on no match, becomes 0. isMutedPreviously is true
     * exactly when the app reports no network connection.
     */
    private fun postFullScreenPage(data: List<FullScreenVideoPlayer1Data>, index: Int) {
        fullScreenPageData.value = FullScreenVideoPlayer1PageData(
            index = if (index == -1) 0 else index,
            mediaList = data,
            tvShowDetailPageData = repository.resourceLiveData.value.data,
            isMutedPreviously = !NetworkUtils.isAppNetworkConnected()
        )
    }
}
