/*
 * Holds the album list and restaurant for the album screen, reading the restaurant from the
 * "REST_COMPACT" extra when constructed. loadAlbums first asks AlbumCache for the restaurant's id.
 * A hit notifies onStart2 at once, while a miss goes through onAction to a network fetch. The
 * fetch calls onResume2 first, then onStart2 for a non-null result, or onStop for a null result or
 * a failure.
 */
package com.zomato.library.mediakit.photos.album

import android.os.Bundle
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class PhotoAlbumsRepository(
    private val mDataFetcher: DataFetcher,
    private val mLimit: Int,
    data: Bundle?
) :
    BasePresenter<BasePresenter.ViewContract>(data) {

    private var albums: ArrayList<PhotoAlbum?>? = null
    private var restaurant: RestaurantCompact?
    private var restaurantId = 0

    fun loadAlbums() {
        // Each call replaces the held list with the cache's answer, including with null.
        albums = AlbumCache.getInstance().getAlbums(restaurantId)
        if (albums == null) {
            onAction(null, null)
        } else {
            contract?.onStart2()
        }
    }

    override fun onAction(action: String?, data: Map<String, String>?) {
        requestAlbums()
    }

    override fun onEvent(event: String?, data: Map<String, String>?) {

    }

    private fun requestAlbums() {
        contract?.onResume2()
        // Always requests the first page (offset 0), with mLimit as the page size.
        mDataFetcher.fetchPhotoAlbums(restaurantId.toLong(),
            mLimit,
            0,
            object : MediaKitCallback<PhotoAlbumCategory?> {
                override fun onSuccess(t: PhotoAlbumCategory?) {
                    albums = t?.getPhotoAlbums()
                    if (albums == null) {
                        contract?.onStop()
                    } else {
                        contract?.onStart2()
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    contract?.onStop()
                }
            })
    }

    fun getAlbums(): ArrayList<PhotoAlbum?>? {
        return albums
    }

    fun getRestaurant(): RestaurantCompact? {
        return restaurant
    }

    companion object {}

    /**
     * A missing restaurant extra leaves restaurant null and restaurantId 0, which is then used for
     * both the cache lookup and the fetch.
     */
    init {
        restaurant = data?.getSerializable("REST_COMPACT") as RestaurantCompact?
        restaurantId = restaurant?.getId() ?: 0
    }
}
