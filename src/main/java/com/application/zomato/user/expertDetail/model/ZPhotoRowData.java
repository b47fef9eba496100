package com.application.zomato.user.expertDetail.model;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;

/**
 * The photo row of an expert's story: the photos shown and how many the subzone holds in all.
 * Row type 505.
 */
public class ZPhotoRowData implements FeedRecyclerViewData {

    public List<ZPhotoDetails> photoDetails;
    /**
     * May exceed photoDetails.size(): e.g. 4 photos shown of 37 in the subzone.
     */
    public int photoCount;

    public ZPhotoRowData(List<ZPhotoDetails> photoDetails, int photoCount) {
        this.photoDetails = photoDetails;
        this.photoCount = photoCount;
    }

    @Override
    public int getType() {
        return 505;
    }

    @Override
    public String getId() {
        // Every photo row returns this same id, whatever its photos.
        return "photo_row";
    }
}
