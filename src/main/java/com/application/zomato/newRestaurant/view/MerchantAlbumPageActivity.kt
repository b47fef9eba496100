/*
 * Runs PhotoAlbumsPage with a new AlbumPhotosFetcher as its data source and returns 24 as its
 * layout id.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.newRestaurant.api.AlbumPhotosFetcher
import com.zomato.library.mediakit.photos.album.DataFetcher
import com.zomato.library.mediakit.photos.album.PhotoAlbumsPage

class MerchantAlbumPageActivity: PhotoAlbumsPage() {

	override fun getDataFetcher(): DataFetcher {

		return AlbumPhotosFetcher()
	}

	override fun getLayoutId(): Int {
		return 24
	}

}
