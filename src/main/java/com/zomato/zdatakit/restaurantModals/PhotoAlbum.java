package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album of a restaurant's photos (food, ambience, menu...). The photos arrive wrapped in
 * containers; getPhotoList unwraps them.
 */
public class PhotoAlbum implements Serializable {

    @Expose @SerializedName(value = "category_id") private String categoryId;
    @Expose @SerializedName(value = "name") private String name;
    /**
     * The count is read as sent and is not derived from the photos list.
     */
    @Expose @SerializedName(value = "total_photo_count") private int totalPhotoCount;
    @Expose @SerializedName(value = "photos") private ArrayList<ZPhotoDetails.Container> photos;

    public String getCategoryId() { return categoryId; }
    public String getName() { return name; }
    public int getTotalPhotoCount() { return totalPhotoCount; }
    public ArrayList<ZPhotoDetails.Container> getPhotos() { return photos; }

    /**
     * The photos without their containers, in order; null containers and empty ones are skipped.
     */
    public ArrayList<ZPhotoDetails> getPhotoList() {
        // A fresh list is built on every call and is never null. Changing it does not change the
        // album.
        ArrayList<ZPhotoDetails> list = new ArrayList<>();
        if (photos != null) {
            for (ZPhotoDetails.Container container : photos) {
                if (container != null && container.getPhotoDetails() != null) {
                    list.add(container.getPhotoDetails());
                }
            }
        }
        return list;
    }
}
