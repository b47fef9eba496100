/*
 * Serializable Gson model of a single spotlight advertisement. It carries ids, landing target,
 * texts, teaser and background images with heights, a showcase and pixel-tracking data.
 * getHeroRevealJumboPayload combines these fields with the caller's action, ad state and location
 * into an ordered map of strings for tracking. Ads of the hero type report the home page and
 * slider 1. Every other type reports the search page and a slider of adPosition plus one. The
 * isTracked flag has no JSON key and only changes through setTracked.
 */
package com.application.zomato.data.spotlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.restaurantkit.newRestaurant.data.PixelTrackingObject;
import com.zomato.zdatakit.restaurantModals.Showcase;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotlightAd implements Serializable {

    @Expose
    @SerializedName(value = "spotlight_id")
    private int spotlightId;

    @Expose
    @SerializedName(value = "landing_id")
    private int landingId;

    @Expose
    @SerializedName(value = "deeplink")
    private String spotlightDeeplink;

    @Expose
    @SerializedName(value = "spotlight_type")
    private String spotlightType;

    /**
     * Defaults to -1 when the key is absent. In the non-hero branch of the payload this makes
     * slider_position "0".
     */
    @Expose
    @SerializedName(value = "ad_position")
    private int adPosition = -1;

    @Expose
    @SerializedName(value = "landing_type")
    private String landingType;

    @Expose
    @SerializedName(value = "landing_url")
    private String landingUrl;

    @Expose
    @SerializedName(value = "is_city_wide")
    private int isCityWide;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "subtitle")
    private String subtitle;

    /**
     * Stored as float but read through getTeaserImageHeight, which truncates to int.
     */
    @Expose
    @SerializedName(value = "teaser_height")
    private float teaserImageHeight;

    @Expose
    @SerializedName(value = "teaser_url")
    private String teaserImageUrl;

    @Expose
    @SerializedName(value = "image_height")
    private float backgroundImageHeight;

    @Expose
    @SerializedName(value = "image_url")
    private String backgroundImageUrl;

    @Expose
    @SerializedName(value = "showcase")
    private Showcase showcase;

    @Expose
    @SerializedName(value = "pixel_tracking")
    private PixelTrackingObject pixelTrackingObject;

    /**
     * Sent in the hero/reveal payload under the "isNewAd" key.
     */
    @Expose
    @SerializedName(value = "type_id")
    private int typeId;

    @Expose
    @SerializedName(value = "ad_category_id")
    private int adCategoryId;
    /**
     * Not mapped to any JSON key, so it starts false on every parsed instance until setTracked
     * changes it.
     */
    private boolean isTracked = false;

    /**
     * Compared against spotlightType in getHeroRevealJumboPayload to choose between the home and
     * search payload values.
     */
    public static final String TYPE_HERO = "hero";
    public static final String TYPE_REVEAL = "reveal";
    public static final String STATE_COLLAPSED = "collapsed";
    public static final String STATE_EXPANDED = "expanded";
    /**
     * Matched by isProductBanner.
     */
    public static final String TYPE_PRODUCT_BANNER = "product_banner";

    public Map<String, String> getHeroRevealJumboPayload(String action, String adState, String location_type, int location_id) {
        // A LinkedHashMap keeps the keys in the order they are put, so the payload always lists
        // banner_id first and data last.
        Map<String, String> payload = new LinkedHashMap<>(12);
        payload.put("banner_id", String.valueOf(spotlightId));
        payload.put("action", action);
        // Always "1", independent of the adPosition field; adPosition only affects slider_position
        // in the non-hero branch.
        payload.put("ad_position", String.valueOf(1));
        // Calls equals on spotlightType, so it must be non-null here. Unlike isProductBanner, this
        // check does not tolerate a missing type.
        if (spotlightType.equals(TYPE_HERO)) {
            payload.put("display_page", "home");
            payload.put("slider_position", String.valueOf(1));
        } else {
            payload.put("display_page", "search");
            // Converts the zero-based adPosition to one-based. For example, adPosition 2 gives
            // "3", and the default -1 gives "0".
            payload.put("slider_position", String.valueOf(adPosition + 1));
        }
        payload.put("entity_id", String.valueOf(landingId));
        payload.put("entity_type", landingType);
        payload.put("location_id", String.valueOf(location_id));
        payload.put("location_type", location_type);
        payload.put("isNewAd", String.valueOf(typeId));
        payload.put("version", String.valueOf(2));
        payload.put("slider_sequence", String.valueOf(1));
        payload.put("category_id", String.valueOf(adCategoryId));
        // Wraps the state in a JSON object, so adState "expanded" yields data
        // {"state":"expanded"}.
        try {
            JSONObject jobDetails = new JSONObject();
            jobDetails.put("state", adState);
            payload.put("data", jobDetails.toString());
        } catch (JSONException e) {
            ZCrashLogger.logException(e);
        }
        return payload;
    }

    /**
     * Casting truncates toward zero, so a height of 183.7 returns 183.
     */
    public int getTeaserImageHeight() {
        return (int) teaserImageHeight;
    }

    /**
     * Same truncation as the teaser height: 250.9 returns 250.
     */
    public int getBackgroundImageHeight() {
        return (int) backgroundImageHeight;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public String getTeaserImageUrl() {
        return teaserImageUrl;
    }

    public String getSpotlightType() {
        return spotlightType;
    }

    public int getSpotlightId() {
        return spotlightId;
    }

    public void setSpotlightId(int spotlightId) {
        this.spotlightId = spotlightId;
    }

    public String getSpotlightDeeplink() {
        return spotlightDeeplink;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public int getLandingId() {
        return landingId;
    }

    public void setLandingId(int landingId) {
        this.landingId = landingId;
    }

    public String getLandingType() {
        return landingType;
    }

    public void setLandingType(String landingType) {
        this.landingType = landingType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public int getIsCityWide() {
        return isCityWide;
    }

    public void setIsCityWide(int isCityWide) {
        this.isCityWide = isCityWide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Showcase getShowcase() {
        return showcase;
    }

    public PixelTrackingObject getPixelTrackingObject() {
        return pixelTrackingObject;
    }

    public void setPixelTrackingObject(PixelTrackingObject pixelTrackingObject) {
        this.pixelTrackingObject = pixelTrackingObject;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public boolean isProductBanner() {
        // Calls equals on the constant, so a null spotlightType returns false instead of throwing.
        return TYPE_PRODUCT_BANNER.equals(spotlightType);
    }
}
