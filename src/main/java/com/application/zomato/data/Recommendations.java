/*
 * Models a recommendation block with an id, a template summary, a count of foodies and a list of
 * activity objects that the JSON wraps in ActivityObject.Container entries; the accessors unwrap
 * and rewrap that list.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommendations implements Serializable {

    @Expose
    @SerializedName("id")
    int id = 0;
    @Expose
    @SerializedName("template_text")
    String summary = "";
    @Expose
    @SerializedName("objects")
    ArrayList<ActivityObject.Container> activityObjectContainers = new ArrayList<>();

    /**
     * This field is public as well as reached through getFoodiesCount and setFoodiesCount, so it
     * can change without going through the setter.
     */
    @Expose
    @SerializedName("foodies_count")
    public int foodiesCount;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Builds a fresh, unwrapped list on each call, so editing it does not change this object.
     */
    public ArrayList<ActivityObject> getActivityObjects() {
        ArrayList<ActivityObject> objects = new ArrayList<>();
        for (ActivityObject.Container container : this.activityObjectContainers) {
            objects.add(container.getObject());
        }
        return objects;
    }

    /**
     * Clears first so the call fully replaces the previous list; activityObjects must not be null,
     * since the for-each loop dereferences it.
     */
    public void setActivityObjects(ArrayList<ActivityObject> activityObjects) {
        this.activityObjectContainers.clear();
        for (ActivityObject object : activityObjects) {
            ActivityObject.Container container = new ActivityObject.Container();
            container.setobject(object);
            this.activityObjectContainers.add(container);
        }
    }

    public int getFoodiesCount() {
        return foodiesCount;
    }

    public void setFoodiesCount(int foodiesCount) {
        this.foodiesCount = foodiesCount;
    }
}
