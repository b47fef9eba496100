/*
 * Holds an offer read by Gson from its JSON keys into package-private fields with getter and
 * setter pairs. The two type constants are the post-type strings that the merchant post holder
 * maps to this class. Container wraps one offer under "offer", and RestaurantContainer copies out
 * a plain restaurant list. getRestaurant falls back from the single "restaurant" object to the
 * first entry of "restaurant_list", and getText strips HTML from the stored text.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;

public class ZPromo extends MerchantPost {
    /**
     * ZMerchantPost.deserializeMerchantPost accepts both values as post types for this class. The
     * ZMerchantPost constructor only ever produces POST_TYPE.
     */
    public static final String POST_TYPE = "promo";
    public static final String POST_TYPE_DISCOUNT = "discount";

    @Expose
    @SerializedName(value = "offer_id")
    int id;

    @Expose
    @SerializedName(value = "offer_text")
    String text;

    @Expose
    @SerializedName(value = "date_added")
    String dateAdded;


    @Expose
    @SerializedName(value = "start_date")
    String startDate;

    @Expose
    @SerializedName(value = "end_date")
    String endDate;

    @Expose
    @SerializedName(value = "friendly_start_date")
    String friendlyStartDate;

    @Expose
    @SerializedName(value = "friendly_end_date")
    String friendlyEndDate;

    @Expose
    @SerializedName(value = "added_by")
    int addedById;

    @Expose
    @SerializedName(value = "is_active")
    int isActive;

    @Expose
    @SerializedName(value = "status")
    int status;


    /**
     * Read from this offer's own "type" key, which is separate from the holder's "post_type"
     * string.
     */
    @Expose
    @SerializedName(value = "type")
    String type;

    @Expose
    @SerializedName(value = "offer_type")
    String offerType;

    @Expose
    @SerializedName(value = "disclaimer")
    String disclaimer;

    @Expose
    @SerializedName(value = "sub_text")
    String subText;

    @Expose
    @SerializedName(value = "is_user_saved")
    int isUserSaved;

    @Expose
    @SerializedName(value = "restaurant")
    RestaurantCompact restaurant;

    @Expose
    @SerializedName(value="restaurant_list")
    ArrayList<RestaurantCompact.Container> restaurantContainer;


    /**
     * Fields get defaults so absent JSON keys leave empty strings and zeros. friendlyStartDate and
     * friendlyEndDate are not set here and stay null when their keys are absent.
     */
    public ZPromo(){
        id = 0;
        text = "";
        dateAdded = "";
        startDate = "";
        endDate = "";
        addedById = 0;
        isActive = 0;
        status = 0;
        type = "";
        offerType = "";
        disclaimer = "";
        subText = "";
        restaurant = new RestaurantCompact();
        restaurantContainer = new ArrayList<RestaurantCompact.Container>();
    }

    /**
     * Wraps one offer under the "offer" key.
     */
    public static class Container implements Serializable{

        @Expose
        @SerializedName(value = "offer")
        ZPromo promo;

        public ZPromo getPromo() {
            return promo;
        }

        public void setPromo(ZPromo promo) {
            this.promo = promo;
        }
    }

    public static class RestaurantContainer implements Serializable{
        ArrayList<RestaurantCompact> resList = new ArrayList<>();

        /**
         * Returns a new list with the same restaurants in the same order, or null when resList is
         * null. resList has no JSON annotations.
         */
        public ArrayList<RestaurantCompact> getRestaurants(){
            if(resList != null){
                ArrayList<RestaurantCompact> list = new ArrayList<>();
                for(RestaurantCompact restaurant : resList ){
                    list.add(restaurant);
                }
                return list;
            }
            return null;
        }
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored text passed through Strings.stripHtml on every call; the raw text is kept
     * as it was set.
     */
    public String getText() {
        return Strings.stripHtml(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAddedById() {
        return addedById;
    }

    public void setAddedById(int addedById) {
        this.addedById = addedById;
    }

    /**
     * Only 1 means active; setActive writes 1 or 0.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public void setActive(boolean active) {
        this.isActive = (active)?1:0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    /**
     * Any non-zero value counts as saved, unlike isActive, which needs exactly 1. For example, a
     * stored 2 reads true here.
     */
    public boolean isUserSaved() {
        return isUserSaved != 0;
    }

    public void setUserSaved(boolean userSaved) {
        isUserSaved =(userSaved)?1:0;
    }

    /**
     * Prefers the single restaurant when its id is positive, and otherwise the first
     * "restaurant_list" entry when that entry's id is positive. If neither holds, it returns the
     * single restaurant anyway, which may be null or have no positive id. Example: a restaurant
     * with id 0 and a first list entry with id 42 returns the entry with id 42.
     */
    public RestaurantCompact getRestaurant() {
        if(restaurant != null && restaurant.getId()>0){
            return restaurant;
        } else if(restaurantContainer!=null && restaurantContainer.size()>0 &&
                restaurantContainer.get(0).getRestaurant() != null && restaurantContainer.get(0).getRestaurant().getId()>0){
            return restaurantContainer.get(0).getRestaurant();
        } else {
            return restaurant;
        }
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    public String getFriendlyStartDate() {
        return friendlyStartDate;
    }

    public void setFriendlyStartDate(String friendlyStartDate) {
        this.friendlyStartDate = friendlyStartDate;
    }

    public String getFriendlyEndDate() {
        return friendlyEndDate;
    }

    public void setFriendlyEndDate(String friendlyEndDate) {
        this.friendlyEndDate = friendlyEndDate;
    }
}
