package com.application.zomato.user.feed.viewmodel

import androidx.lifecycle.LiveData
import com.application.zomato.data.Restaurant
import com.application.zomato.gallery.PhotoGalleryData
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.application.zomato.user.feed.ui.FeedActionBottomSheet
import com.application.zomato.user.feed.ui.FeedPostActions
import com.application.zomato.user.feed.ui.rv.FeedAdapter
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.zdatakit.listeners.DataChangeListener
import com.zomato.zdatakit.restaurantModals.Review

/**
 * Live data info / events coming out of the feed view model,
 * one-off events are dispatched as SingleLiveEvent<T>
 */
interface FeedInteraction: FeedActionBottomSheet.ActionSelectedListener
                    , FeedAdapter.FeedViewTypeHolder, DataChangeListener {

    // Pull-to-refresh entry point; onRetry below is the separate path taken after a failed load.
    fun onRefresh()

    fun onRetry()

    fun getLoadState(): LiveData<Resource<Boolean>>

    // One-off events are SingleLiveEvent so a config change or re-subscribe does not replay them;
    // loadState is plain LiveData so the latest state is redelivered.
    fun getTitleEvent(): SingleLiveEvent<String>

    fun getFilterEvent(): SingleLiveEvent<FeedPostActions>

    fun getPostStarterEvent(): SingleLiveEvent<SinglePostStarter>

    fun getMessageEvent(): SingleLiveEvent<String>

    fun getGalleryEvent(): SingleLiveEvent<PhotoGalleryData>

    fun getPositionEvent(): SingleLiveEvent<Int>

    fun getReviewEvent(): SingleLiveEvent<Pair<Review,Restaurant>>

    fun getCountEvent(): SingleLiveEvent<Int>

    fun getUrlEvent(): SingleLiveEvent<String>

    fun getShareEvent(): SingleLiveEvent<String>

    // Void payload: observers only react to the fact the event fired.
    fun getScrollEvents(): SingleLiveEvent<Void>
}
