/*
 * Holds one row of a user's points table as read from JSON, with labels, a count and point totals;
 * Container is the JSON wrapper that nests each row under "points_row". Points arrive as a String
 * and are converted to and from int by the accessors.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStatsPointsRow implements Serializable {

    /**
     * Kept as a String; getPoints parses it and setPoints writes its decimal form, for example
     * setPoints(15) stores "15".
     */
    @Expose
    @SerializedName(value = "points")
    String points;

    @Expose
    @SerializedName(value = "text")
    String text;

    @Expose
    @SerializedName(value = "explain")
    String explain;

    @Expose
    @SerializedName(value = "subtext")
    String subtext;

    @Expose
    @SerializedName(value = "count")
    int count;

    @Expose
    @SerializedName(value = "total_points")
    int totalPoints;

    @Expose
    @SerializedName(value = "total_blog_post_points")
    int totalBlogPostPoints;

    public static class Container {

        /**
         * Starts with an empty row so getUserStats returns an object before any value is set.
         */
        public Container() {
            userStats = new UserStatsPointsRow();
        }
        @Expose
        @SerializedName(value = "points_row")
        UserStatsPointsRow userStats;

        public UserStatsPointsRow getUserStats() {
            return userStats;
        }

        public void setUserStats(UserStatsPointsRow userStats) {
            this.userStats = userStats;
        }
    }

    /**
     * Parses the stored String, so "120" gives 120. A null, empty or non-numeric value, or one
     * outside int range, throws NumberFormatException.
     */
    public int getPoints() {
        return Integer.valueOf(points);
    }

    public void setPoints(int points) {
        this.points = String.valueOf(points);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalBlogPostPoints() {
        return totalBlogPostPoints;
    }

    public void setTotalBlogPostPoints(int totalBlogPostPoints) {
        this.totalBlogPostPoints = totalBlogPostPoints;
    }
}
