/*
 * Provides the base activity for the album list, where subclasses supply the data fetcher and a
 * value that the repository uses as its fetch limit. The presenter is built from the intent
 * extras, and its construction starts loading at once. Selecting an album opens
 * MerchantPhotosActivity for that restaurant and album.
 */
package com.zomato.library.mediakit.photos.album

import android.os.Bundle
import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

abstract class PhotoAlbumsPage : RecyclerViewViewModelActivity<PhotoAlbumsPresenter>(), PhotoAlbumsPresenter.AlbumSelectionListener {

    abstract fun getDataFetcher(): DataFetcher

    abstract fun getLayoutId(): Int

    override fun createViewModel(extras: Bundle?): PhotoAlbumsPresenter? {
        return createPresenter(extras)
    }

    /**
     * The value returned by getLayoutId becomes the repository's limit argument.
     */
    protected open fun createPresenter(extras: Bundle?): PhotoAlbumsPresenter? {
        val repository = PhotoAlbumsRepository(getDataFetcher(), getLayoutId(), intent?.extras)
        return PhotoAlbumsPresenter(repository, this)
    }

    override fun onAlbumSelected(restaurant: RestaurantCompact, clickedAlbum: PhotoAlbum) {
        MerchantPhotosActivity.start(this, restaurant, clickedAlbum)
    }

    companion object
}
