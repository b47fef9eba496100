/*
 * Drives a full-screen video player from a list of media built from a TV show detail response,
 * which is either passed in or fetched over the network. refreshPlayback is the central step. With
 * no page data it fetches, and the network callback builds page data and calls refreshPlayback
 * again. Otherwise it publishes the header button, highlights the matching snippet, adjusts the
 * aspect ratio and posts the current media to videoResource. playNext and selectMedia change the
 * shared index and then refresh. The caller should set screenOrientation and aspectRatio before
 * refreshing, or the forced-ratio branches never apply.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageService
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.video.utils.VideoUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.utils.getOrNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullScreenVideoPlayer1ViewModel(
    var pageData: FullScreenVideoPlayer1PageData? = null,
    private val queryParams: HashMap<String, String>? = null,
) {
    /**
     * Starts as success with null data, so observers see no video until refreshPlayback posts one.
     */
    val videoResource: NonNullMutableLiveData<Resource<FullScreenVideoPlayer1Data>> =
        NonNullMutableLiveData(Resource.success(null))

    var screenOrientation = 0
    /**
     * -1 means no ratio was supplied, and refreshPlayback then falls back to each item's
     * originalAspectRatio.
     */
    var aspectRatio: Float = -1f

    val fullScreenEvent = SingleLiveEvent<Void>()

    fun refreshPlayback() {
        if (pageData == null) {
            fetchPageData()
            return
        }

        buttonLiveData.postValue(
            pageData?.tvShowDetailPageData?.bottomSheetData?.header?.button
        )

        // A null index counts as 0. If mediaList is null or no item is found at the index, nothing
        // is posted.
        pageData?.mediaList?.getOrNull(pageData?.index ?: 0)?.let {

            markSelectedSnippet(it)

            // With forceFullScreen 1, orientation 2 applies the caller's ratio only in portrait,
            // and orientation 1 only in landscape. For example, orientation 2, portrait and
            // aspectRatio 1.5 give the item 1.5, while landscape restores originalAspectRatio. Any
            // other orientation value leaves aspectRatio as it was.
            if (it.fullScreenVideoConfig?.orientation == 2) {
                if (it.fullScreenVideoConfig?.forceFullScreen == 1 &&
                    screenOrientation == ORIENTATION_PORTRAIT &&
                    aspectRatio != -1f
                ) {
                    it.aspectRatio = aspectRatio
                } else {
                    it.aspectRatio = it.originalAspectRatio
                }
            } else if (it.fullScreenVideoConfig?.orientation == 1) {
                if (it.fullScreenVideoConfig?.forceFullScreen == 1 &&
                    screenOrientation == ORIENTATION_LANDSCAPE &&
                    aspectRatio != -1f
                ) {
                    // Only this branch touches fullScreenEvent.
                    fullScreenEvent.clear()
                    it.aspectRatio = aspectRatio
                } else {
                    it.aspectRatio = it.originalAspectRatio
                }
            }

            videoResource.postValue(Resource.success(it))
        }
    }

    var pageCall: Call<TvShowDetailPageData>? = null

    private fun fetchPageData() {
        // Cancelling the earlier request sends it to onFailure with isCanceled set, so it posts no
        // error.
        pageCall?.cancel()
        // Copies the query params into a new map. A null or empty source gives an empty map.
        val qpParams = HashMap<String, String>()
        queryParams?.let {
            if (it.size > 0)
                for (entry in it.entries) {
                    qpParams[entry.key] = entry.value
                }
        }

        pageCall = RetrofitServiceFactory
            .createService(TvShowDetailPageService::class.java)
            .fetchDetails(qpParams)

        pageCall?.enqueue(object : Callback<TvShowDetailPageData> {
            override fun onResponse(
                call: Call<TvShowDetailPageData>,
                response: Response<TvShowDetailPageData>,
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // buildPageData never returns null, so the recursive refreshPlayback
                        // cannot trigger another fetch.
                        pageData = buildPageData(it)
                        refreshPlayback()
                    } ?: videoResource.postValue(Resource.error())
                } else {
                    videoResource.postValue(Resource.error())
                }
            }

            override fun onFailure(call: Call<TvShowDetailPageData>, t: Throwable) {
                // A cancelled call clears the stored reference and posts nothing.
                if (call.isCanceled) {
                    pageCall = null
                    return
                }
                videoResource.postValue(Resource.error())
            }

        })
    }

    /**
     * Walks the season snippets and the tab-level snippets of every tab. Matching video ids get
     * selected with a grey background and all others are reset, so only snippets with the chosen
     * id stay highlighted.
     */
    private fun markSelectedSnippet(selectedMedia: FullScreenVideoPlayer1Data) {
        pageData?.tvShowDetailPageData?.bottomSheetData?.tabs?.forEach { tab ->
            tab.seasons?.forEach { season ->
                season.snippets?.forEach {
                    (it.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                        if (data.video?.id == selectedMedia.id) {
                            data.isSelected = true
                            data.bgColor = ColorData("grey", "200")
                        } else {
                            data.isSelected = false
                            data.bgColor = null
                        }
                    }
                }
            }
            tab.snippets?.forEach {
                (it.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                    if (data.video?.id == selectedMedia.id) {
                        data.isSelected = true
                        data.bgColor = ColorData("grey", "200")
                    } else {
                        data.isSelected = false
                        data.bgColor = null
                    }
                }
            }
        }
    }

    val buttonLiveData = MutableLiveData<ButtonData?>(null)

    /**
     * Returns for the first tab whose activeSeasonIndex is not -1 and whose season exists, with a
     * null index read as season 0. Otherwise it uses the first tab's own snippets. With no tabs it
     * returns index -1 and a null list, so refreshPlayback posts nothing. The last argument is
     * true when the app network is disconnected.
     */
    private fun buildPageData(res: TvShowDetailPageData): FullScreenVideoPlayer1PageData {
        res.bottomSheetData?.tabs?.forEach { tab ->
            if (tab.activeSeasonIndex != -1) {
                tab.seasons?.getOrNull(tab.activeSeasonIndex ?: 0)?.let { season ->
                    val list = ArrayList<FullScreenVideoPlayer1Data>()
                    season.snippets?.forEach {
                        (it.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                            list.add(FullScreenVideoPlayer1Data().apply {
                                this.parentData = data
                                this.setFrom(data.video)
                                // Saved after setFrom so that a later refresh can restore the
                                // ratio once a forced ratio no longer applies.
                                this.originalAspectRatio = this.aspectRatio
                                this.isFullscreen = true
                                this.fullScreenVideoConfig?.autoplay = 1
                            })
                        }
                    }

                    // The starting index comes from the season's activeEpisodeIndex, defaulting to
                    // 0.
                    return FullScreenVideoPlayer1PageData(
                        season.activeEpisodeIndex ?: 0,
                        list,
                        res,
                        !com.zomato.commons.network.util.NetworkUtils.isAppNetworkConnected()
                    )
                }
            }
        }

        res.bottomSheetData?.tabs?.firstOrNull()?.let { tab ->
            val list = ArrayList<FullScreenVideoPlayer1Data>()
            tab.snippets?.forEach {
                (it.snippetData as? ImageTextSnippetDataType20)?.let { data ->
                    list.add(FullScreenVideoPlayer1Data().apply {
                        this.parentData = data
                        this.setFrom(data.video)
                        this.originalAspectRatio = this.aspectRatio
                        this.isFullscreen = true
                        this.fullScreenVideoConfig?.autoplay = 1
                    })
                }
            }

            return FullScreenVideoPlayer1PageData(
                if (tab.activeSeasonIndex == -1) {
                    0
                } else {
                    tab.activeSeasonIndex ?: 0
                },
                list,
                res,
                !com.zomato.commons.network.util.NetworkUtils.isAppNetworkConnected()
            )
        }

        return FullScreenVideoPlayer1PageData(
            -1,
            null,
            null,
            true
        )

    }

    fun playNext() {
        // Wraps around to the start, so with 3 items index 2 gives 3, which becomes 0. With null
        // pageData nothing changes and refreshPlayback fetches instead.
        val nextIndex = (pageData?.index ?: 0) + 1
        pageData?.index =
            if (nextIndex < (pageData?.mediaList?.size ?: 0)) nextIndex else 0
        refreshPlayback()
    }

    fun selectMedia(index: Int) {
        // The index is stored as given. refreshPlayback does the lookup and posts nothing when no
        // item is found there.
        pageData?.index = index
        refreshPlayback()
    }

    fun cancelRequest() {
        // The cancelled call's onFailure clears pageCall and posts nothing.
        pageCall?.cancel()
    }
}
