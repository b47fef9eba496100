/*
 * Models one home-page recommendation banner parsed from JSON: display text, image URLs, a deep
 * link, a corner label, a rating and ad identifiers. Besides its getters, it builds the tracking
 * payload for the banner. That payload combines the banner's own ids and rating with the location
 * fields of the RecommendationsContainer it came from.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Recommendation implements Serializable {

    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("subtitle")
    String subTitle;
    @Expose
    @SerializedName("image_url")
    String imageUrl;
    @Expose
    @SerializedName("deeplink")
    String deepLink;
    @Expose
    @SerializedName("corner_label_text")
    String cornerLabelText;
    @Expose
    @SerializedName("corner_label_background_color")
    String cornerLabelBackgroundColor;
    @Expose
    @SerializedName("recommendation_id")
    String recommendationId;
    /**
     * adsBZone and bannerId both use 0 to mean none, and getJumboPayload turns 0 into an empty
     * string rather than "0".
     */
    @Expose
    @SerializedName("ads_bzone")
    int adsBZone = 0;
    @Expose
    @SerializedName("banner_id")
    int bannerId = 0;
    @Expose
    @SerializedName(value = "image_logo_url")
    String imageLogoUrl;
    @Expose
    @SerializedName("subzone_name")
    String subzoneName;

    @Expose
    @SerializedName("rating")
    UserRating rating;

    /**
     * The server sends an int here, and isFeatured treats only 1 as featured.
     */
    @Expose
    @SerializedName("featured")
    int featured = 0;

    @Expose
    @SerializedName(value = "track_flag")
    boolean track_banner = false;

    public boolean shouldTrackBanner() {
        return track_banner;
    }

    public int getAdsBZone() {
        return adsBZone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getCornerLabelText() {
        return cornerLabelText;
    }

    public String getCornerLabelBackgroundColor() {
        return cornerLabelBackgroundColor;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public String getImageLogoUrl() {
        return imageLogoUrl;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public boolean isFeatured() {
        return featured == 1;
    }

    /**
     * Wraps one recommendation under the "recommendation" key; RecommendationsContainer unwraps a
     * list of these.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("recommendation")
        Recommendation recommendation;

        public Recommendation getRecommendation() {
            return recommendation;
        }
    }

    /**
     * Returns a LinkedHashMap, so the twelve keys keep their insertion order when iterated. For
     * example, bannerId 0, adsBZone 7, adPosition 3 and a null container give banner_id "", bzone
     * "7", ad_position "3", and empty location_id and location_type.
     */
    public Map<String, String> getJumboPayload(int adPosition, String action, boolean isNewAd, RecommendationsContainer container) {
        HashMap<String, String> payload = new LinkedHashMap<>(12);
        payload.put("banner_id", bannerId == 0 ? "" : String.valueOf(bannerId));
        payload.put("bzone", adsBZone == 0 ? "" : String.valueOf(adsBZone));
        payload.put("ad_position", String.valueOf(adPosition));
        payload.put("action", action);
        payload.put("display_page", "home");
        payload.put("version", "2");
        // The location values come from the container's fields, which may themselves be null; only
        // a null container is turned into "".
        payload.put("location_id", container != null ? container.getLocationId() : "");
        payload.put("location_type", container != null ? container.getLocationType() : "");
        // Uses the aggregate rating string of the parsed rating, or "" when the JSON had no
        // rating.
        payload.put("rating", rating != null ? rating.getAggregateRating() : "");
        payload.put("isNewAd", "0");
        payload.put("slider_position", "1");
        payload.put("slider_sequence", "1");
        return payload;
    }
}
