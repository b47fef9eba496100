package com.zomato.ui.android.media

import com.zomato.ui.android.banner.MenuBannerData

/**
 * The restaurant's photos and videos at the top of its menu, as the menu's list provider builds
 * them from the restaurant's carousel section (in the order it passes them).
 */
class MediaGalleryData(
    val restaurantId: Int,
    val restaurantName: String,
    val totalPhotoCount: Int,
    val photoSource: String,
    val mediaItems: List<MediaItemData>,
    val source: String,
    val height: Int,
    val isTimingHidden: Boolean,
    val selectedPosition: Int,
    val isGalleryEnabled: Boolean,
    val isHighQualityEnabled: Boolean,
    val startPosition: Int,
    val isAutoScrollEnabled: Boolean,
    val trackingSource: String,
    val isPhotoViewerDisabled: Boolean,
    val brandLogo: MediaBrandLogo?,
    val isFakeReviewBanner: Boolean,
    val badge: MediaBadge?
) : MenuBannerData(), FabData {
    /**
     * The only mutable field. It is filled after construction and stays null until then, so
     * readers must allow for null.
     */
    var openTimingString: String? = null
}
