/*
 * Gson-mapped model of one ad banner, carrying ad identifiers (slot, banner, creative, campaign,
 * zone, category), display texts, location, rating and tracking objects read from JSON keys.
 * Getters expose these values, and the two getJumboPayload overloads flatten them into ordered
 * string maps of tracking fields. The first overload can take zone, category and location from a
 * ZMobileAds. The second takes location and extra tracking data from a HomePageResponse. The
 * wish-listed flag is the only mutable field, and it is kept as a string.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.restaurantkit.newRestaurant.data.PixelTrackingObject;
import com.zomato.zdatakit.restaurantModals.KeyValue;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZAdsObject implements Serializable
{
    public static final String TYPE_RESTAURANT = "restaurant";
    @Expose
    @SerializedName("slot_id")
    int slotId;
    @Expose
    @SerializedName("banner_id")
    int bannerId;
    @Expose
    @SerializedName("creative_id")
    int creativeId;
    @Expose
    @SerializedName("campaign_id")
    int campaignId;
    @Expose
    @SerializedName("url_path")
    String urlPath;
    @Expose
    @SerializedName("description_text")
    String description;
    @Expose
    @SerializedName("entity_type")
    String entityType;
    @Expose
    @SerializedName("entity_id")
    String entityId;
    @Expose
    @SerializedName("position")
    int position;
    @Expose
    @SerializedName("ad_category")
    int adCategory;
    @Expose
    @SerializedName("ad_zone_id")
    int adZoneId;
    /**
     * Integer flag from JSON. getIsAd treats only the value 1 as an ad.
     */
    @Expose
    @SerializedName("is_ad")
    int isAd;
    @Expose
    @SerializedName("heading_text")
    String heading;
    @Expose
    @SerializedName("highlight_text")
    String highlightText;
    @Expose
    @SerializedName("location_text")
    String location;
    @Expose
    @SerializedName("search_param")
    String searchParam;
    @Expose
    @SerializedName("image_path")
    String imageUrl;
    @Expose
    @SerializedName("latitude")
    String latitude;
    @Expose
    @SerializedName("longitude")
    String longitude;
    @Expose
    @SerializedName("rating")
    UserRating rating;
    /**
     * Starts as "false" and can be replaced by the JSON value. isWishlisted compares against it,
     * and setWishlisted rewrites it.
     */
    @Expose
    @SerializedName(value = "is_wishlisted")
    String isWishlisted = "false";
    @Expose
    @SerializedName(value = "banner_type")
    String bannerType;
    @Expose
    @SerializedName(value = "banner_name")
    String bannerName;
    @Expose
    @SerializedName(value = "pixel_tracking")
    PixelTrackingObject pixelTracking;
    @Expose
    @SerializedName(value = "is_see_all")
    private boolean isSeeAll;
    @Expose
    @SerializedName(value = "tracking_data")
    private ArrayList<KeyValue> trackingData;
    @Expose
    @SerializedName(value = "deeplink")
    private String deeplink;

    @Expose
    @SerializedName(value = "salt_promo_text")
    private String saltPromoText;

    public String getHeadingText() {
        return heading;
    }

    public String getLocality() {
        return location;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Only an exact 1 gives true. For example 1 gives true, while 0 or 2 give false.
     */
    public boolean getIsAd() {
        return isAd == 1;
    }

    public UserRating getRating() {
        return rating;
    }

    public boolean isSeeAll() {
        return isSeeAll;
    }

    /**
     * @param displayPage is page on which the banner is displayed
     */
    public Map<String, String> getJumboPayload(ZMobileAds zMobileAds, int adPosition, String iaction, String displayPage, int sliderPosition, int sliderSequence, boolean isNewAd) {
        // Builds an insertion-ordered map of 18 tracking keys. Every value is a string, but some
        // may be null when the matching argument or field is null, such as iaction or entityType.
        Map<String, String> map = new LinkedHashMap<>(17);
        map.put("slider_position", String.valueOf(sliderPosition));
        map.put("slider_sequence", String.valueOf(sliderSequence));
        map.put("ad_position", String.valueOf(adPosition));
        map.put("banner_id", String.valueOf(bannerId));
        map.put("slot_id", String.valueOf(slotId));
        // A new ad uses its own zone id. Otherwise the zone comes from zMobileAds, or is empty
        // when that is null. For example, isNewAd false with getAdsBZone() returning 5 gives "5",
        // and a null zMobileAds gives "".
        map.put("bzone", isNewAd ? String.valueOf(this.adZoneId) : zMobileAds == null ? "" : String.valueOf(zMobileAds.getAdsBZone()));
        map.put("category_id", isNewAd ? String.valueOf(this.adCategory) : zMobileAds == null ? "" : String.valueOf(zMobileAds.getAdsCategory()));
        map.put("creative_id", String.valueOf(creativeId));
        map.put("action", iaction);
        map.put("display_page", displayPage);
        // This overload always sends an empty collection id.
        map.put("collection_id", "");
        map.put("version", "2");
        map.put("entity_type", entityType);
        map.put("entity_id", entityId);
        // Location id and type come from the ads container, and both are empty strings when it is
        // null.
        map.put("location_id", zMobileAds == null ? "" : zMobileAds.getLocationId());
        map.put("location_type", zMobileAds == null ? "" : zMobileAds.getLocationType());
        // An ad without a rating object sends an empty rating rather than omitting the key.
        map.put("rating", rating != null ? rating.getAggregateRating() : "");
        map.put("isNewAd", isNewAd ? "1" : "0");

        return map;
    }

    /**
     * Home-page variant. It fixes the slider position, and it always reads zone and category from
     * this object instead of a ZMobileAds. It has no collection_id key and may add a "data" entry
     * built from the page's tracking items.
     */
    public Map<String, String> getJumboPayload(String iaction, String displayPage, int sliderSequence, boolean isNewAd, HomePageResponse homePageResponse, int adPosition) {
        Map<String, String> map = new LinkedHashMap<>(17);
        map.put("slider_position", String.valueOf(2));
        map.put("slider_sequence", String.valueOf(sliderSequence));
        map.put("ad_position", String.valueOf(adPosition));
        map.put("banner_id", String.valueOf(bannerId));
        map.put("slot_id", String.valueOf(slotId));
        // Unlike the other overload, the zone here never depends on isNewAd.
        map.put("bzone", String.valueOf(adZoneId));
        map.put("action", iaction);
        map.put("display_page", displayPage);
        map.put("version", "2");
        map.put("entity_type", entityType);
        map.put("entity_id", entityId);
        map.put("location_id", homePageResponse == null ? "" : homePageResponse.getLocationId());
        map.put("location_type", homePageResponse == null ? "" : homePageResponse.getLocationType());
        map.put("creative_id", String.valueOf(creativeId));
        map.put("category_id", String.valueOf(adCategory));
        map.put("rating", rating != null ? rating.getAggregateRating() : "");
        map.put("isNewAd", isNewAd ? "1" : "0");

        // The "data" key is added only when the home-page response exists and returns a non-empty
        // tracking list. Otherwise the map ends at isNewAd.
        if (homePageResponse != null) {
            try {
                List<AdsTrackingDataItem> adsTrackingDataItems = homePageResponse.getAdsTrackingData();
                if (adsTrackingDataItems != null && adsTrackingDataItems.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    for (AdsTrackingDataItem item : adsTrackingDataItems) {
                        // JSONObject.put replaces an existing key, so if two items share a key,
                        // the later item's value is kept.
                        jsonObject.put(item.getKey(), item.getValue());
                    }
                    map.put("data", jsonObject.toString());
                }
            } catch (Exception e) {
                // Any exception while building the JSON is logged, and the map is returned without
                // a "data" entry. The keys already put stay in place.
                ZCrashLogger.logException(e);
            }
        }

        return map;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getSlotId() {
        return slotId;
    }

    public boolean isWishlisted() {
        // Only the exact string "true" reads as wish-listed. Values such as "TRUE" or "1" read as
        // false.
        return isWishlisted.equals("true");
    }

    public void setWishlisted(boolean val)
    {
        // Stores "true" or "false", so a value written here always round-trips through
        // isWishlisted.
        this.isWishlisted = String.valueOf(val);
    }

    public PixelTrackingObject getPixelTracking() {
        return pixelTracking;
    }

    public String getUrlPath() {
        return urlPath;
    }
    public ArrayList<KeyValue> getTrackingData() {
        return trackingData;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getSaltPromoText() {
        return saltPromoText;
    }
}
