/*
 * Immutable carousel data with two ways to build it: a primary constructor that takes every field,
 * and a secondary one for an image-only placeholder. Only resultId can change after construction.
 */
package com.zomato.ui.android.media

import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner

class ReviewsCarouselItem(
    val id: Int,
    val resName: String,
    val rank: Int,
    val categoryId: String,
    val items: List<MediaItem>?,
    val source: String,
    val count: Int,
    val isExpanded: Boolean,
    val spanCount: Int,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val sizeHint: Int,
    val isFullWidth: Boolean,
    val placeHolderImageUrl: String,
    val isLoaded: Boolean,
    val headerBanner: FakeReviewsHeaderBanner?,
    private val isFake: Boolean,
    val selection: MediaSelection? = null,
    val subtitle: String? = null
    ) {
    var resultId: String? = null
    /**
     * Fills every other field with fixed values: id -1, empty resName and categoryId, rank 1, no
     * items, span count 1, enabled but not visible, not loaded and no header banner. The imageUrl
     * becomes placeHolderImageUrl.
     */
    constructor(
        imageUrl: String,
        count: Int,
        source: String
    ) : this(
        -1, "", 1, "", null,
        source = source,
        count = count,
        isExpanded = false,
        spanCount = 1,
        isEnabled = true,
        isVisible = false, sizeHint = 0,
        isFullWidth = false, placeHolderImageUrl = imageUrl,
        isLoaded = false, headerBanner = null,
        isFake = false
    )
}
