/*
 * Declares what a feed view model exposes to its screen: refresh and retry entry points, one load
 * state that lasts, and one-shot events for titles, filters, post navigation, messages, galleries,
 * positions, reviews, counts, URLs, sharing and scrolling. Through its parent interfaces it also
 * takes bottom-sheet action choices, answers view-type queries from the feed adapter and receives
 * data-change callbacks.
 */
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

    fun onRefresh()

    fun onRetry()

    // Plain LiveData, so an observer that attaches late still receives the latest load state.
    val loadState: LiveData<Resource<Boolean>>

    val titleEvent: SingleLiveEvent<String>

    val filterEvent: SingleLiveEvent<FeedPostActions>

    val postStarterEvent: SingleLiveEvent<SinglePostStarter>

    val messageEvent: SingleLiveEvent<String>

    val galleryEvent: SingleLiveEvent<PhotoGalleryData>

    val positionEvent: SingleLiveEvent<Int>

    // The review may be null, but the restaurant is always present.
    val reviewEvent: SingleLiveEvent<Pair<Review?, Restaurant>>

    val countEvent: SingleLiveEvent<Int>

    val urlEvent: SingleLiveEvent<String>

    val shareEvent: SingleLiveEvent<String>

    // Void payload, so observers react only to the signal itself.
    val scrollEvents: SingleLiveEvent<Void>
}
