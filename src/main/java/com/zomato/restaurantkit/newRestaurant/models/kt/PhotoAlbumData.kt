/*
 * Open base class wrapping a nullable PhotoAlbum kept private to it.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.zdatakit.restaurantModals.PhotoAlbum

open class PhotoAlbumData(private var photoAlbum: PhotoAlbum?)
