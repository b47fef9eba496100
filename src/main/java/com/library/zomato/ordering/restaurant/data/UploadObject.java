/*
 * Mutable, Serializable value object whose public fields carry one upload's restaurant, photo,
 * review, rating and sharing state between callers; it has no logic beyond two getter/setter
 * pairs. Because it implements Serializable, every non-transient field is written along with the
 * instance, so any object placed in a field must itself be serializable or writing the instance
 * fails.
 */
package com.library.zomato.ordering.restaurant.data;

import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UploadObject implements Serializable {

    public int                                  resId;
    /**
     * resName, imagePath, photoId, caption and filter start as empty strings, while review,
     * reviewUUID, instagramPhotos and withUserReview start as null, so readers must handle both
     * cases.
     */
    public String                               resName     = "";
    public RestaurantCompact                    restaurant;
    public String                               imagePath   = "";
    public String                               instagramPhotos;
    public long                                 timeStamp;
    public String                               photoId     = "";
    public String                               caption     = "";
    public String                               filter      = "";
    /**
     * The wildcard value type lets each list hold any ReviewTag subtype, but callers can only read
     * from these lists, not add to them, without a cast.
     */
    public HashMap<String, ArrayList<? extends ReviewTag>> reviewTags;
    public String                               review;
    public String                               reviewUUID;
    public int                                  uploadId;
    public int                                  position;
    public double                               rating;
    public int                                  requestCode;
    public int                                  shareFb;
    public int                                  shareTwitter;
    /**
     * Only existingPhotos is pre-allocated; removedPhotos, selectedPhotos and the maps stay null
     * until something assigns them.
     */
    public ArrayList<String>                    existingPhotos = new ArrayList<>();
    public HashMap<Integer, String>             tagReviewMap;
    public HashMap<Integer, String>             tagWithUserMap;
    public String                               withUserReview;
    public int                                  revId;
    public ArrayList<String>                    removedPhotos;
    public ArrayList<SelectedPhoto>             selectedPhotos;
    public int                                  selectedPhotoCount;
    public boolean                              isHardPromptOne    = false;
    public boolean                              isHardPromptTwo    = false;
    /**
     * The one private field, reached only through its getter and setter.
     */
    private String                              jumboTrigger;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getJumboTrigger() {
        return jumboTrigger;
    }

    public void setJumboTrigger(String jumboTrigger) {
        this.jumboTrigger = jumboTrigger;
    }
}
