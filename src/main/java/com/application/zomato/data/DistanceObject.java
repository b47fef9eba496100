package com.application.zomato.data;

import java.io.Serializable;

/**
 * Travel distance and duration for one mode, held both as display text and as numbers.
 */
public class DistanceObject implements Serializable {

    public enum TravelMode {DRIVING,WALKING,TRANSIT}

    public DistanceObject() {
        super();
    }

    /**
     * The numeric values are boxed Integers, so they may be null when absent. Unboxing them
     * without a check throws.
     */
    public DistanceObject(TravelMode travelMode, String distance, String duration, Integer distanceValue, Integer durationValue) {
        super();
        this.travelMode = travelMode;
        this.distance = distance;
        this.duration = duration;
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }

    /**
     * @return the distanceValue
     */
    public Integer getDistanceValue() {
        return distanceValue;
    }

    /**
     * @return the durationValue
     */
    public Integer getDurationValue() {
        return durationValue;
    }

    //the mode of travel
    TravelMode travelMode;
    //the distance from the source to the destination, in string format
    String distance;
    //the time taken to travel from src to dst, in string format
    String duration;
    //the distance from the source to the destination, as a number
    Integer distanceValue;
    //the time taken to travel from src to dst, as a number
    Integer durationValue;

    /**
     * @return the travelMode
     */
    public TravelMode getTravelMode() {
        return travelMode;
    }

    /**
     * @param travelMode the travelMode to set
     */
    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    /**
     * @return the distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return the duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }
}
