/*
 * Describes one bookable time slot as Gson parses it: the date, the time, the display text, a
 * near_weight number, and a ReqParams object with correlation data and a restaurant location id.
 * Container wraps a single slot under the "timeslot" key, so a response body of that shape
 * deserializes straight into it. Every class here is Serializable, so a slot can travel in an
 * Intent or a Bundle, and all fields are plain, mutable and unvalidated.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeSlot implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("display_time")
    @Expose
    private String displayTime;

    /**
     * This is a boxed Integer, so a slot whose JSON omits near_weight keeps null rather than 0,
     * and callers that unbox it must check for null first.
     */
    @SerializedName("near_weight")
    @Expose
    private Integer nearWeight;

    @SerializedName("req_params")
    @Expose
    private ReqParams reqParams;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public ReqParams getReqParams() {
        return reqParams;
    }

    public void setReqParams(ReqParams reqParams) {
        this.reqParams = reqParams;
    }

    public Integer getNearWeight() {
        return nearWeight;
    }

    public void setNearWeight(Integer nearWeight) {
        this.nearWeight = nearWeight;
    }

    /**
     * Inner (non-static) class: each instance holds an outer TimeSlot reference, which is
     * serialized along with it.
     */
    public class ReqParams implements Serializable {

        @SerializedName("correlation_data")
        @Expose
        private String correlationData;

        /**
         * This JSON key is capitalised exactly as written here, unlike the snake_case keys
         * elsewhere, and it has to match the server's key exactly.
         */
        @SerializedName("RestaurantLocationId")
        @Expose
        private Integer RestaurantLocationId;

        public String getCorrelationData() {
            return correlationData;
        }

        public void setCorrelationData(String correlationData) {
            this.correlationData = correlationData;
        }

        public Integer getRestaurantLocationId() {
            return RestaurantLocationId;
        }

        public void setRestaurantLocationId(Integer RestaurantLocationId) {
            this.RestaurantLocationId = RestaurantLocationId;
        }
    }

    public static class Container implements Serializable {

        @SerializedName("timeslot")
        @Expose
        private TimeSlot timeSlot;

        public TimeSlot getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(TimeSlot timeSlot) {
            this.timeSlot = timeSlot;
        }
    }
}
