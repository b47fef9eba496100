/*
 * Gson target for the category photos response. The "photo_albums" list stays null when the key is
 * missing, and the loader checks for that.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

import java.util.ArrayList;

class PhotoAlbumResponse {
    @SerializedName("photo_albums")
    @Expose
    ArrayList<PhotoAlbum> photoAlbums;
}
