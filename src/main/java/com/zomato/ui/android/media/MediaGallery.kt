package com.zomato.ui.android.media

/**
 * A restaurant's photos and videos as a pager shows them. With the gallery disabled only the first
 * item is shown; otherwise the pager counts totalPhotoCount pages, loading those past mediaItems
 * as they are reached.
 */
open class MediaGallery {
    var restaurantId: Int = 0
    var restaurantName: String? = null
    var mediaItems: List<MediaItem>? = null
    /**
     * The count can exceed the size of mediaItems; pages past the list are loaded as the pager
     * reaches them.
     */
    var totalPhotoCount: Int = 0
    /** The album the photos come from, e.g. "all". */
    var photoSource: String? = null
    /** The page that shows the gallery, sent to the photo viewer. */
    var source: String? = null
    /**
     * False shows only the first item, whatever totalPhotoCount says.
     */
    var isGalleryEnabled: Boolean = true
    var isHighQualityEnabled: Boolean = false
    var isPhotoViewerDisabled: Boolean = false
}
