/*
 * Pairs two photo albums as one type-134 item; the second may be null, leaving one album.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class DualPhotoAlbumData (var firstPhotoAlbumData: PhotoAlbumData, var secondPhotoAlbumData: PhotoAlbumData?) : CustomRestaurantData {
    override fun getType(): Int {
        return 134
    }
}
