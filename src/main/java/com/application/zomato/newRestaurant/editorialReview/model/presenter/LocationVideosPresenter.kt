/*
 * Loads location videos page by page: each request asks for VIDEO_LOAD_LIMIT items starting at the
 * number already cached. The location comes from LocationKit and ZomatoApp, and the image sizes
 * are derived from the screen width. A successful response updates the total count and heading
 * fields, numbers the new items after the existing ones, appends them and hands only the new page
 * to showVideos. Any failure calls onStop. hasMoreVideos compares the cached count with the server
 * total, and finish clears the contract so callbacks that arrive later reach no view.
 */
package com.application.zomato.newRestaurant.editorialReview.model.presenter

import com.application.zomato.app.ZomatoApp
import com.application.zomato.newRestaurant.editorialReview.model.api.LocationVideosApi
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideosResponse
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialSpacingDecoration
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.utils.ViewUtils
import retrofit2.Call
import retrofit2.Response

class LocationVideosPresenter :
    BasePresenter<LocationVideosPresenter.LocationVideosView>() {

    companion object {
        private const val VIDEO_LOAD_LIMIT = 10
    }

    /**
     * Grows only by appending pages in order; its size is the start offset of the next request.
     */
    private val videos = ArrayList<LocationVideoSnippetData>()
    /**
     * Stays 0 until a response arrives, and also when the response omits the total.
     */
    private var totalCount = 0
    private var heading: String? = null
    private var headingSubtext: String? = null
    private var imageUrl: String? = null

    fun loadVideos() {
        // A null actionValue skips the extra version-map merge in onAction, since
        // buildRequestParams already adds that map.
        onAction("", null)
    }

    override fun onAction(actionKey: String?, actionValue: MutableMap<String, String>?) {
        // Copied into a new HashMap so entries can be merged without changing the map that
        // buildRequestParams returned.
        val params = HashMap(buildRequestParams())
        if (actionValue != null) {
            params.putAll(NetworkUtils.getVersionMap())
        }

        contract?.onResume2()
        val api = RetrofitServiceFactory.create(LocationVideosApi::class.java)
        val call = api.getLocationVideos(
            entityId = getEntityId(),
            entityType = getEntityType(),
            cityId = getCityId(),
            latitude = ZomatoApp.getInstance().latitude,
            longitude = ZomatoApp.getInstance().longitude,
            start = videos.size,
            count = VIDEO_LOAD_LIMIT,
            params = params
        )
        call.enqueue(object : ApiCallback<LocationVideosResponse>() {
            override fun onResponseImpl(
                call: Call<LocationVideosResponse>,
                response: Response<LocationVideosResponse>
            ) {
                if (response != null && response.isSuccessful
                    && response.body() != null
                ) {
                    val locationVideosResponse = response.body()
                    // A missing total resets the count to 0, which makes hasMoreVideos false.
                    totalCount = locationVideosResponse?.totalCount ?: 0
                    heading = locationVideosResponse?.heading
                    headingSubtext = locationVideosResponse?.headingSubtext
                    imageUrl = locationVideosResponse?.imageUrl
                    // A response without a video list still updates the headings but calls neither
                    // showVideos nor onStop.
                    val videoList = locationVideosResponse?.videos ?: return
                    val oldSize = videos.size
                    // Continue item indices after the videos already loaded
                    videoList.forEachIndexed { index, locationVideoSnippetData ->
                        locationVideoSnippetData.itemIndex = index + oldSize
                    }
                    videos.addAll(videoList)
                    contract?.showVideos(videoList)
                } else {
                    // Routes unsuccessful or empty responses through the same onStop path as
                    // transport failures.
                    onFailureImpl(call, Exception("Response failure"))
                }
            }

            override fun onFailureImpl(call: Call<LocationVideosResponse>, t: Throwable) {
                contract?.onStop()
            }
        })
    }

    fun getCityId() = LocationKit.getCityId()

    fun getEntityId() = LocationKit.getEntityId()

    fun getEntityType() = LocationKit.getEntityType()

    fun buildRequestParams(): Map<String, String> {
        val map = NetworkUtils.getVersionMap()
        map["video_image_width"] = getVideoImageWidth().toString()
        map["video_image_height"] = getVideoImageHeight().toString()
        return map
    }

    fun isListEmpty(): Boolean {
        return videos.isEmpty()
    }

    fun hasMoreVideos(): Boolean {
        // For example, 20 loaded of a total of 25 gives true; with a total of 0 it is false.
        return videos.size < totalCount
    }

    fun getHeadingSubtext() = headingSubtext ?: ""

    fun getImageUrl() = imageUrl ?: ""

    override fun onEvent(actionKey: String?, actionValue: MutableMap<String, String>?) {

    }

    override fun finish() {
        // After this, the `contract?.` calls in pending callbacks do nothing.
        contract = null
        super.finish()
    }

    /**
     * For example, 1080 - 2 × 32 = 1016; the height is then Math.round(571.5f) = 572.
     */
    fun getVideoImageWidth() = ViewUtils.getScreenWidth() -
            (EditorialSpacingDecoration.sidePadding * 2)

    // 16:9 aspect ratio
    fun getVideoImageHeight() = Math.round(getVideoImageWidth() * 0.5625f)

    /**
     * showLoading and hideLoading have empty default bodies, so implementers override them only if
     * needed.
     */
    interface LocationVideosView : BasePresenter.ViewContract {
        fun showVideos(videos : List<LocationVideoSnippetData>)
        fun showLoading() {}
        fun hideLoading() {}
    }


}
