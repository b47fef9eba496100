/*
 * Fetches one page of a restaurant's photo albums, given a limit and offset, and reports the
 * resulting category or a failure through the callback.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory

interface DataFetcher {

    fun fetchPhotoAlbums(
        resId: Long,
        limit: Int,
        offset: Int,
        callback: MediaKitCallback<in PhotoAlbumCategory>
    )
}
