/*
 * Fetches the shows for the init model's eventId and type through ShowsService and keeps the whole
 * response in one LiveData. The title, collection and section getters read that stored response on
 * each access, so they return null before a successful fetch and after a failed one. fetchShows
 * sets LOADING, then LOADED or FAILED.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.data.ShowsActivityIM
import com.application.zomato.zomaland.data.popup.PopupItem
import com.application.zomato.zomaland.data.shows.ShowSection
import com.application.zomato.zomaland.data.shows.ShowsResponse
import com.application.zomato.zomaland.network.ShowsService
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback

class ShowsViewModel(private val dataFetcher: ShowsService, private val initModel: ShowsActivityIM) : ShowsContract {

    private val mutableLoadState = MutableLiveData<LoadState>()

    override val loadState: LiveData<LoadState> get() = mutableLoadState

    override val collectionTitle: String?
        get() = mutableShowsResponse.value?.collectionListContainer?.title

    override val collectionItems: List<PopupItem>?
        get() = mutableShowsResponse.value?.collectionListContainer?.collections

    override val sections: List<ShowSection>? get() = mutableShowsResponse.value?.sectonList

    private val mutableShowsResponse = MutableLiveData<ShowsResponse?>()

    override fun fetchShows() {
        mutableLoadState.value = LoadState.LOADING
        // In both callbacks the response is stored or cleared before the state changes, so
        // observers reacting to LOADED or FAILED read matching data through the getters.
        dataFetcher.fetchShows(initModel.eventId, initModel.type, object : ResultCallback<ShowsResponse> {
            override fun onFailure(throwable: Throwable?) {
                mutableShowsResponse.value = null
                mutableLoadState.value = LoadState.FAILED
            }

            override fun onSuccess(response: ShowsResponse) {
                mutableShowsResponse.value = response
                mutableLoadState.value = LoadState.LOADED
            }
        })
    }
}
