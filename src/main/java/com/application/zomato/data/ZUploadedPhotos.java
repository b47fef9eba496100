/*
 * Holds a user's uploaded photos as parsed by Gson, with the photos wrapped in
 * ZPhotoDetails.Container objects and two counts the server sends. getPhotos unwraps the
 * containers into a new list and treats a null list as empty. setPhotos builds a new container
 * list from plain photo details. The counts are stored as given and are never derived from the
 * size of the list.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This holds the list of the photos uploaded by the user
 */
public class ZUploadedPhotos implements Serializable {

    /**
     * Stays null until parsing or setPhotos fills it, because the constructor sets it to null
     * explicitly.
     */
    @Expose
    @SerializedName(value = "photos")
    ArrayList<ZPhotoDetails.Container> photos;

    @Expose
    @SerializedName(value = "photos_count")
    int photosCount = 0;

    @Expose
    @SerializedName(value = "restaurant_photos_count")
    int restaurantPhotosCount = 0;

    /**
     * Returns an empty list rather than null when no photos were set, and a new list on every
     * call.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> photoDetails = new ArrayList<>();
        if (photos != null) {
            for (ZPhotoDetails.Container container : photos) {
                photoDetails.add(container.getPhotoDetails());
            }
        }
        return photoDetails;
    }

    public void setPhotos(ArrayList<ZPhotoDetails> photos) {
        // Replaces the field with a new list instead of clearing the old one, so lists obtained
        // earlier are unaffected. The argument must be non-null.
        this.photos = new ArrayList<>();
        for (ZPhotoDetails photoDetails : photos) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(photoDetails);
            this.photos.add(container);
        }
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    public ZUploadedPhotos() {
        photosCount = 0;
        photos = null;
    }

    /**
     * Returns the "photos_count" value, which can differ from getPhotos().size() because neither
     * updates the other.
     */
    public int getPhotoCount() {
        return photosCount;
    }

    public int getRestaurantPhotosCount() {
        return restaurantPhotosCount;
    }

    public void setRestaurantPhotosCount(int restaurantPhotosCount) {
        this.restaurantPhotosCount = restaurantPhotosCount;
    }
}
