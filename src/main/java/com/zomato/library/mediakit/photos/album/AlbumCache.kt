package com.zomato.library.mediakit.photos.album

import com.zomato.zdatakit.restaurantModals.PhotoAlbum

/**
 * The photo albums already known for each restaurant, by restaurant id.
 */
class AlbumCache private constructor() {

    /**
     * getAlbums returns the stored list itself, so a caller's edits to it change the cache.
     */
    private val albumsByRestaurant = HashMap<Int, ArrayList<PhotoAlbum?>>()

    /**
     * The restaurant's albums, or null when none are known.
     */
    fun getAlbums(restaurantId: Int): ArrayList<PhotoAlbum?>? = albumsByRestaurant[restaurantId]

    companion object {
        /**
         * Created eagerly with the companion; one instance per process.
         */
        private val instance = AlbumCache()

        @JvmStatic
        fun getInstance(): AlbumCache = instance
    }
}
