package com.application.zomato.data.googleDistance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A distance matrix answer (the restaurant page's distance by mode): one row an origin, one
 * element a destination, each with its distance and duration as text and as a number.
 */
public class GoogleDistanceMatrix implements Serializable {

    /**
     * The status of the whole request; each Element carries its own status.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Starts as an empty list, so a reply without "rows" reads as no rows rather than null.
     */
    @SerializedName("rows")
    @Expose
    private List<Row> rows = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * One origin. Its elements follow the order of the destinations asked for.
     */
    public static class Row implements Serializable {

        @SerializedName("elements")
        @Expose
        private List<Element> elements = new ArrayList<>();

        public List<Element> getElements() {
            return elements;
        }
    }

    /**
     * distance and duration are null when the reply leaves them out, so check them before use.
     */
    public static class Element implements Serializable {

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("distance")
        @Expose
        private TextValue distance;

        @SerializedName("duration")
        @Expose
        private TextValue duration;

        public String getStatus() {
            return status;
        }

        public TextValue getDistance() {
            return distance;
        }

        public TextValue getDuration() {
            return duration;
        }
    }

    /**
     * Text for display ("1.2 km", "5 mins") and the value in metres or seconds.
     */
    public static class TextValue implements Serializable {

        @SerializedName("text")
        @Expose
        private String text;

        /**
         * Boxed, so a missing value reads as null rather than 0; unboxing it throws.
         */
        @SerializedName("value")
        @Expose
        private Integer value;

        public String getText() {
            return text;
        }

        public Integer getValue() {
            return value;
        }
    }
}
