/*
 * Holds a user's statistics as read from JSON: view totals for reviews and photos, a points table,
 * total points, level progress, expertise lists and a color value. ResponseContainer is the outer
 * shape that nests the statistics under "response". The points table arrives as a list of
 * UserStatsPointsRow.Container wrappers, and getUserPoints unwraps it into plain rows. Apart from
 * getUserPoints and the defaults on a few fields, the class only stores and returns values.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.io.Serializable;
import java.util.ArrayList;

public class UserStatistics implements Serializable {

    /**
     * The two view totals are long, unlike the int fields below, so values above Integer.MAX_VALUE
     * fit.
     */
    @Expose
    @SerializedName(value = "aggregate_views_reviews")
    long aggregateViewsReviews;
    @Expose
    @SerializedName(value = "aggregate_views_photos")
    long aggregateViewsPhotos;

    /**
     * Has no default, so it stays null unless a value is written; getUserPoints passes that null
     * on to callers.
     */
    @Expose
    @SerializedName(value = "points_table")
    ArrayList<UserStatsPointsRow.Container> userPoints;

    @Expose
    @SerializedName(value = "total_points")
    int totalPoints;

    @Expose
    @SerializedName(value = "review_impressions")
    int reviewImpressions;

    // level related info
    @Expose
    @SerializedName(value = "next_level_difference")
    int nextLevelDifference;

    @Expose
    @SerializedName(value = "level_covered_perc")
    int levelCoveredPerc;

    @Expose
    @SerializedName(value = "next_level_num")
    int nextLevelNum;

    @Expose
    @SerializedName(value = "next_level_text")
    String nextLevelText;

    @Expose
    @SerializedName(value = "current_level_num")
    int currentLevelNum;

    @Expose
    @SerializedName(value = "current_level_text")
    String currentLevelText;

    /**
     * Starts at 13 and keeps it unless deserialization or setTotalFoodieLevels writes another
     * value.
     */
    @Expose
    @SerializedName(value = "total_foodie_levels")
    int totalFoodieLevels = 13;

    /**
     * Outer shape of the response; the constructor creates an empty UserStatistics, so a new
     * container returns an object, not null, from getUserStatsResponse.
     */
    public static class ResponseContainer {
        @Expose
        @SerializedName(value = "response")
        UserStatistics userStats;

        public ResponseContainer() {
            userStats = new UserStatistics();
        }

        public UserStatistics getUserStatsResponse() {
            return userStats;
        }
    }

    /**
     * Defaults to "" so getExpertiseText does not return null when nothing has been set.
     */
    @Expose
    @SerializedName(value = "expertise_text")
    String expertiseText = "";

    public String getExpertiseText() {
        return expertiseText;
    }

    public void setExpertiseText(String expertiseText) {
        this.expertiseText = expertiseText;
    }

    /**
     * Both expertise lists start empty, and their getters return these same list objects, so a
     * caller that adds or removes items changes this object's data.
     */
    @Expose
    @SerializedName(value = "expertise")
    ArrayList<ExpertSubzone> Expertises = new ArrayList<>();

    @Expose
    @SerializedName(value = "possible_expertise")
    ArrayList<ExpertSubzone> PossibleExpertises = new ArrayList<>();

    @Expose
    @SerializedName(value = "foodie_color")
    String color;

    public ArrayList<ExpertSubzone> getExpertises() {
        return Expertises;
    }

    public ArrayList<ExpertSubzone> getPossibleExpertises() {
        return PossibleExpertises;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns null when no points table is present, but a new list otherwise, even an empty one,
     * so callers must check for null. Rows keep the table's order, and each is the object held by
     * its container, so edits to a row show in this object.
     */
    public ArrayList<UserStatsPointsRow> getUserPoints() {
        ArrayList<UserStatsPointsRow> userPointsRows = new ArrayList<>();
        if (userPoints != null) {
            for (UserStatsPointsRow.Container containers : userPoints) {
                userPointsRows.add(containers.getUserStats());
            }
            return userPointsRows;
        }
        return null;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getReviewImpressions() {
        return reviewImpressions;
    }

    public void setReviewImpressions(int reviewImpressions) {
        this.reviewImpressions = reviewImpressions;
    }

    public int getNextLevelDifference() {
        return nextLevelDifference;
    }

    public void setNextLevelDifference(int nextLevelDifference) {
        this.nextLevelDifference = nextLevelDifference;
    }

    public int getLevelCoveredPerc() {
        return levelCoveredPerc;
    }

    public void setLevelCoveredPerc(int levelCoveredPerc) {
        this.levelCoveredPerc = levelCoveredPerc;
    }

    public int getNextLevelNum() {
        return nextLevelNum;
    }

    public void setNextLevelNum(int nextLevelNum) {
        this.nextLevelNum = nextLevelNum;
    }

    public String getNextLevelText() {
        return nextLevelText;
    }

    public void setNextLevelText(String nextLevelText) {
        this.nextLevelText = nextLevelText;
    }

    public int getCurrentLevelNum() {
        return currentLevelNum;
    }

    public void setCurrentLevelNum(int currentLevelNum) {
        this.currentLevelNum = currentLevelNum;
    }

    public String getCurrentLevelText() {
        return currentLevelText;
    }

    public void setCurrentLevelText(String currentLevelText) {
        this.currentLevelText = currentLevelText;
    }

    public int getTotalFoodieLevels() {
        return totalFoodieLevels;
    }

    public void setTotalFoodieLevels(int totalFoodieLevels) {
        this.totalFoodieLevels = totalFoodieLevels;
    }

    public long getAggregateViewsReviews() {
        return aggregateViewsReviews;
    }

    public void setAggregateViewsReviews(long aggregateViewsReviews) {
        this.aggregateViewsReviews = aggregateViewsReviews;
    }

    public long getAggregateViewsPhotos() {
        return aggregateViewsPhotos;
    }

    public void setAggregateViewsPhotos(long aggregateViewsPhotos) {
        this.aggregateViewsPhotos = aggregateViewsPhotos;
    }
}
