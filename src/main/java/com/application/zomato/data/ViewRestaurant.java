/*
 * Extends Restaurant with the extra data a restaurant page response carries: similar restaurants
 * and their title, status cards, an editorial review, the user's recommendation and its status,
 * chef details and a section ordering list. Nearly every member is a plain getter, and only
 * userRecommendation has a setter. Chef details arrive wrapped in ChefDetail.Container objects,
 * which getFirstChefDetail and getChefDetails unwrap.
 */
package com.application.zomato.data;

import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

public class ViewRestaurant extends Restaurant {
    @Expose
    @SerializedName(value = "similar_restaurants")
    ArrayList<RestaurantCompact> similarRestaurants;

    @Expose
    @SerializedName(value = "similar_restaurants_title")
    String similarRestaurantTitle;

    @SerializedName(value = "status_cards")
    @Expose
    private ArrayList<StatusCard> statusCardsList;

    @SerializedName(value = "editorial_review")
    @Expose
    private EditorialReview editorialReview;

    @SerializedName(value = "user_recommendation")
    @Expose
    private UserRecommendation userRecommendation;

    @SerializedName(value = "recommendation_status")
    @Expose
    private RecommendationStatus recommendationStatus;

    /**
     * Each entry wraps one ChefDetail; no default is given, so the list is null until a value is
     * written.
     */
    @SerializedName(value = "chef_details")
    @Expose
    private List<ChefDetail.Container> chefDetailsList;

    @SerializedName(value = "section_ordering")
    @Expose
    private ArrayList<String> sectionOrdering;

    public RecommendationStatus getRecommendationStatus() {
        return recommendationStatus;
    }

    public ArrayList<StatusCard> getStatusCardsList() {
        return statusCardsList;
    }

    public ArrayList<String> getSectionOrdering() {
        return sectionOrdering;
    }

    public EditorialReview getEditorialReview() {
        return editorialReview;
    }

    public ArrayList<RestaurantCompact> getSimilarRestaurants() {
        return similarRestaurants;
    }

    public String getSimilarRestaurantTitle() {
        return similarRestaurantTitle;
    }

    public UserRecommendation getUserRecommendation() {
        return userRecommendation;
    }

    public void setUserRecommendation(UserRecommendation userRecommendation) {
        this.userRecommendation = userRecommendation;
    }

    /**
     * Returns null when ListUtils.isEmpty reports the list empty; otherwise the chefDetail field
     * of the first container, read directly rather than through its getter.
     */
    public ChefDetail getFirstChefDetail() {
        return ListUtils.isEmpty(chefDetailsList) ? null : chefDetailsList.get(0).chefDetail;
    }

    /**
     * Returns null, not an empty list, when ListUtils.isEmpty reports no chef details; otherwise a
     * new list sized to match, with one ChefDetail per container in the same order.
     */
    public ArrayList<ChefDetail> getChefDetails() {
        if (ListUtils.isEmpty(chefDetailsList)) {
            return null;
        }
        ArrayList<ChefDetail> chefDetails = new ArrayList<>(chefDetailsList.size());
        for (ChefDetail.Container container : chefDetailsList) {
            chefDetails.add(container.getChefDetail());
        }
        return chefDetails;
    }
}
