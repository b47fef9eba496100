/*
 * Top-level home-page response: location type and id, red data, a list of wrapped recommendations,
 * online-order promotion text and filter, and app update details. Recommendation.getJumboPayload
 * reads the location type and id from here for its tracking payload.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.RedData;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendationsContainer implements Serializable {

    @Expose
    @SerializedName("location_type")
    String locationType;

    @Expose
    @SerializedName("location_id")
    String locationId;

    @Expose
    @SerializedName("red_data")
    RedData redData;

    @Expose
    @SerializedName("recommendations")
    ArrayList<Recommendation.Container> recommendationsContainer;

    @Expose
    @SerializedName("o2_promotional_text")
    String onlineOrderPromotionalText;

    @Expose
    @SerializedName("o2_promotional_filter_param")
    String onlineOrderFilterParam;

    @Expose
    @SerializedName("app_update_prompt")
    AppUpdateDetails appUpdateDetails;

    public RedData getRedHomeData() {
        return redData;
    }

    public AppUpdateDetails getAppUpdateDetails() {
        return appUpdateDetails;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Returns the stored wrapper list itself, which is null when the JSON had no "recommendations"
     * key; getRecommendations is the null-free alternative.
     */
    public ArrayList<Recommendation.Container> getRecommendationsContainer() {
        return recommendationsContainer;
    }

    /**
     * Unwraps each Container into a new list, returning an empty list rather than null when none
     * were parsed.
     */
    public ArrayList<Recommendation> getRecommendations() {
        ArrayList<Recommendation> recommendations = new ArrayList<>();
        if (recommendationsContainer != null) {
            for (Recommendation.Container container : recommendationsContainer) {
                recommendations.add(container.getRecommendation());
            }
        }
        return recommendations;
    }

    /**
     * Turns null into "" so callers can check for emptiness directly; getOnlineOrderFilterParam
     * below follows the same rule.
     */
    public String getOnlineOrderPromotionalText() {
        return onlineOrderPromotionalText == null ? "" : onlineOrderPromotionalText;
    }

    public String getOnlineOrderFilterParam() {
        return onlineOrderFilterParam == null ? "" : onlineOrderFilterParam;
    }
}
