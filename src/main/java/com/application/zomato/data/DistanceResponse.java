/*
 * Collects DistanceObject results in insertion order. getDistanceObjects hands back the live list
 * itself, so changes a caller makes to it show here too.
 */
package com.application.zomato.data;

import java.io.Serializable;
import java.util.ArrayList;

public class DistanceResponse implements Serializable {

    ArrayList<DistanceObject> distanceObjects = new ArrayList<com.application.zomato.data.DistanceObject>();

    public ArrayList<DistanceObject> getDistanceObjects() {
        return distanceObjects;
    }

    /**
     * @param distanceObject the distance object to add
     */

    public void addDistanceObject(com.application.zomato.data.DistanceObject distanceObject) {
        distanceObjects.add(distanceObject);
    }
}
