/*
 * Holds the data for one restaurant entry in a rail. The data is either read from JSON through the
 * Gson-annotated fields or copied out of a Restaurant by one of the two constructors. The fields
 * carrying @SerializedName take the listed JSON keys. The unannotated ones (cost, loyalty flag,
 * runner and delivery-time objects, exclusive text, search tracking, promo) get their values from
 * the constructors, and apart from searchTrackingData they have no setter. Both constructors read
 * the same Restaurant getters for most fields and differ only in entity type, deeplink, image
 * fallback and address source.
 */
package com.library.zomato.ordering.data.rail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.TextViewObject;
import com.library.zomato.ordering.data.homepromo.HomePromo;
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData;
import com.zomato.zdatakit.restaurantModals.KeyValue;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.List;

public class Rail implements Serializable {
    @Expose
    @SerializedName("entity_type")
    private String entityType;

    @Expose
    @SerializedName("entity_id")
    private int entityId;

    @Expose
    @SerializedName("heading_text")
    private String headingText;

    @Expose
    @SerializedName("description_text")
    private String descriptionText;

    @Expose
    @SerializedName("image_path")
    private String imagePath;

    @Expose
    @SerializedName("rating")
    private UserRating rating;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("delivery_time_text")
    private String deliveryTimeText;

    @Expose
    @SerializedName("set_location_text")
    private String setLocationText;

    @Expose
    @SerializedName("salt_promo_text")
    private String saltPromoText;


    /**
     * Has no JSON key mapping; both constructors copy it from the restaurant's cost per person,
     * and it is exposed only through its getter.
     */
    private String costPerPerson;
    /**
     * True when the source restaurant has a loyalty object and false when that object is null;
     * with no setter it keeps the value chosen at construction.
     */
    private boolean isPiggyBankPartner;


    public String getCostPerPerson() {
        return costPerPerson;
    }

    public boolean isPiggyBankPartner() {
        return isPiggyBankPartner;
    }

    @Expose
    @SerializedName(value = "highlight_text")
    private String highlightText;

    /**
     * Filled from the "tracking_data" key despite the field's name, and in the constructors from
     * the restaurant's ads metadata; it has a getter but no setter.
     */
    @Expose
    @SerializedName(value = "tracking_data")
    private List<KeyValue> adsMetaData;


    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getHeadingText() {
        return headingText;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public UserRating getRating() {
        return rating;
    }

    public void setRating(UserRating rating) {
        this.rating = rating;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(String deliveryTimeText) {
        this.deliveryTimeText = deliveryTimeText;
    }

    public String getSetLocationText() {
        return setLocationText;
    }

    public void setSetLocationText(String setLocationText) {
        this.setLocationText = setLocationText;
    }

    public String getSaltPromoText() {
        return saltPromoText;
    }

    public void setSaltPromoText(String saltPromoText) {
        this.saltPromoText = saltPromoText;
    }

    public List<KeyValue> getAdsMetaData() {
        return adsMetaData;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public TextViewObject getRunnerObject() {
        return runnerObject;
    }

    private TextViewObject ddtObject;

    public TextViewObject getDdtObject() {
        return ddtObject;
    }

    private TextViewObject runnerObject;

    private String exclusiveText;

    public String getExclusiveText() {
        return exclusiveText;
    }

    private SearchTrackingData searchTrackingData;

    public SearchTrackingData getSearchTrackingData() {
        return searchTrackingData;
    }

    public void setSearchTrackingData(SearchTrackingData searchTrackingData) {
        this.searchTrackingData = searchTrackingData;
    }

    /**
     * Final, so every constructor must assign it; both take it from the restaurant's promo object.
     */
    private final HomePromo resPromo;

    public HomePromo getResPromo() {
        return resPromo;
    }

    /**
     * Copies a restaurant into a rail using the caller's deeplink and entity type. The restaurant
     * and its offer must be non-null because both are dereferenced without checks; a null
     * getOffer() throws NullPointerException partway through construction.
     */
    public Rail(Restaurant restaurant, String deeplink, String entityType) {
        this.entityType = entityType;
        this.entityId = restaurant.getId();
        this.headingText = restaurant.getName();
        this.descriptionText = restaurant.getCuisines();
        // Prefers the thumbnail and falls back to the full featured image only when the thumbnail
        // is null; an empty thumbnail string is still used as is.
        this.imagePath = (restaurant.getO2FeaturedImageThumb() == null) ? restaurant.getO2FeaturedImage() : restaurant.getO2FeaturedImageThumb();
        this.rating = restaurant.getUserRating();
        // The cast to int truncates before formatting, so an average such as 32.7 becomes "32"
        // rather than "32.7".
        this.deliveryTimeText = String.valueOf((int) restaurant.getAvgDeliveryTime());
        // Takes the restaurant's address as returned, with no empty-string substitute as in the
        // other constructor.
        this.setLocationText = restaurant.getAddress();
        this.saltPromoText = restaurant.getOffer().getSubText();
        this.deeplink = deeplink;
        this.runnerObject = restaurant.getO2Runnerobject();
        this.ddtObject = restaurant.getO2DdtObject();
        this.exclusiveText = restaurant.getExclusiveZomatoText();
        this.searchTrackingData = restaurant.getSearchTrackingData();
        this.isPiggyBankPartner = restaurant.getO2ZLoyaltyObject() != null;
        this.costPerPerson = restaurant.getCostPerPerson();
        this.resPromo = restaurant.getResPromoObject();
        this.adsMetaData = restaurant.getAdsMetaDeta();
    }

    /**
     * Builds a rail with the fixed entity type "res" and a deeplink derived from the restaurant
     * id; the same non-null requirements on the restaurant and its offer apply.
     */
    public Rail(Restaurant restaurant) {
        this.entityType = "res";
        this.entityId = restaurant.getId();
        this.headingText = restaurant.getName();
        this.descriptionText = restaurant.getCuisines();
        // Uses only the thumbnail with no fallback to the full image, so a missing thumbnail
        // leaves imagePath null.
        this.imagePath = restaurant.getO2FeaturedImageThumb();
        this.rating = restaurant.getUserRating();
        this.deliveryTimeText = String.valueOf((int) restaurant.getAvgDeliveryTime());
        // Falls back to an empty string when either the location or its address is null;
        // getLocation() may be called up to three times.
        this.setLocationText = restaurant.getLocation() != null && restaurant.getLocation().getAddress() != null ? restaurant.getLocation().getAddress() : "";
        this.saltPromoText = restaurant.getOffer().getSubText();
        // The deeplink is a fixed order prefix plus the numeric id, so id 4521 yields a link
        // ending in "/4521".
        this.deeplink = "zomato://order/" + restaurant.getId();
        this.runnerObject = restaurant.getO2Runnerobject();
        this.ddtObject = restaurant.getO2DdtObject();
        this.exclusiveText = restaurant.getExclusiveZomatoText();
        this.searchTrackingData = restaurant.getSearchTrackingData();
        this.isPiggyBankPartner = restaurant.getO2ZLoyaltyObject() != null;
        this.costPerPerson = restaurant.getCostPerPerson();
        this.resPromo = restaurant.getResPromoObject();
        this.adsMetaData = restaurant.getAdsMetaDeta();
    }

}
