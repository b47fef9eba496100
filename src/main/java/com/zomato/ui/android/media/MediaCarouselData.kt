package com.zomato.ui.android.media

import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner

/**
 * A media gallery as the restaurant page's header carousel binds it: its title, badge, counts,
 * the page it opens on and the banner over it.
 */
class MediaCarouselData : MediaGallery() {
    var title: String? = null
    var photoInfo: MediaBadge? = null
    /** Shown on the first page while the carousel has no image of its own. */
    var fallbackUrl: String? = null
    var imageUrl: String? = null
    /**
     * The page the carousel opens on. The default 0 is the first page.
     */
    var currentIndex: Int = 0
    var mediaCount: Int = 0
    var loadedCount: Int = 0
    var totalCount: Int = 0
    var displayMode: Int = 0
    /**
     * True unless a host turns swiping off.
     */
    var isSwipeEnabled: Boolean = true
    var isRestricted: Boolean = false
    var isShowPhotoCount: Boolean = false
    var headerBanner: FakeReviewsHeaderBanner? = null
    /** The brand's logo over the carousel, when the restaurant has one. */
    var brandLogo: MediaBrandLogo? = null
}
