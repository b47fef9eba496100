/*
 * Holds one named category of photo albums as read from JSON by Gson, and exposes its label and
 * album list through getters only.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhotoAlbumCategory {

    @Expose
    @SerializedName("display_photo_category")
    private String displayPhotoCategory;
    /**
     * Gson fills this list from either "photo_albums" or "merchant_albums". It stays null when
     * both keys are absent.
     */
    @Expose
    @SerializedName(value = "photo_albums", alternate = "merchant_albums")
    private ArrayList<PhotoAlbum> photoAlbums = null;

    /**
     * 
     * @return
     *     The displayPhotoCategory
     */
    public String getDisplayPhotoCategory() {
        return displayPhotoCategory;
    }

    /**
     * 
     * @return
     *     The photoAlbums
     */
    public ArrayList<PhotoAlbum> getPhotoAlbums() {
        return photoAlbums;
    }

}
