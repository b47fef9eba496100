/*
 * A plain holder, with no Gson annotations, for one batch of uploads to a restaurant: the upload
 * objects, an upload id, the restaurant name and id, a timestamp and a trigger string. The total
 * to upload is derived when the list is set. It can then be overwritten through its own setter, so
 * the count and the list size can differ.
 */
package com.application.zomato.data;

import com.library.zomato.ordering.restaurant.data.UploadObject;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadObjectWrapper implements Serializable {
    private ArrayList<UploadObject> uploadObjects;
    private int uploadId;
    private String resName;
    private long timestamp;
    private int restaurantId;
    private int totalPhotosToUpload;
    private String jumboTrigger;

    public UploadObjectWrapper() {

    }

    public int getUploadId() {
        return uploadId;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }


    public ArrayList<UploadObject> getUploadObjects() {
        return uploadObjects;
    }

    /**
     * Records the list size at the time of the call: setting 4 objects gives a total of 4. Items
     * added to the same list later do not update the total, and a null list throws here.
     */
    public void setUploadObjects(ArrayList<UploadObject> uploadObjects) {
        this.uploadObjects = uploadObjects;
        this.totalPhotosToUpload = uploadObjects.size();
    }

    public String getRestaurantName() {
        return resName;
    }

    public void setRestaurantName(String restaurantName) {
        this.resName = restaurantName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public int getTotalPhotosToUpload() {
        return totalPhotosToUpload;
    }

    public void setTotalPhotosToUpload(int totalPhotosToUpload) {
        this.totalPhotosToUpload = totalPhotosToUpload;
    }

    public String getJumboTrigger() {
        return jumboTrigger;
    }

    public void setJumboTrigger(String jumboTrigger) {
        this.jumboTrigger = jumboTrigger;
    }
}
