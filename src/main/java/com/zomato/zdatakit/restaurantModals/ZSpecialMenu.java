/*
 * Describes a special menu posted by a merchant, as a MerchantPost subtype filled from JSON by
 * Gson. Most fields have empty-string or flag defaults, so an absent key still gives a usable
 * value. Each field has a plain getter and setter. Menu pages arrive wrapped in
 * RestaurantMenu.Container objects, and getMenuPages unwraps them when it is called.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZSpecialMenu extends MerchantPost {

    /**
     * Type tag for this kind of post. It is a static constant, so Gson does not treat it as a
     * field to read or write.
     */
    public static final String POST_TYPE = "special_menu";
    static final long serialVersionUID = -5080081364839904584L;

    @Expose
    @SerializedName("menu_set_id")
    String menuSetId = "";

    @Expose
    @SerializedName("start_date")
    String startDate = "";

    @Expose
    @SerializedName("end_date")
    String endDate = "";

    /**
     * Defaults to 1, so a menu whose JSON lacks "is_active" counts as active. isActive() returns
     * this raw int rather than a boolean.
     */
    @Expose
    @SerializedName("is_active")
    int isActive = 1;

    @Expose
    @SerializedName("date_added")
    String dateAdded = "";

    @Expose
    @SerializedName("type")
    String type = "";

    @Expose
    @SerializedName("pages")
    ArrayList<RestaurantMenu.Container> menuPagesContainers = new ArrayList<>();

    /**
     * Defaults to 1 like isActive, and isValid() likewise returns the raw int.
     */
    @Expose
    @SerializedName("is_valid")
    int isValid = 1;

    @Expose
    @SerializedName("share_url")
    String shareUrl = "";

    @Expose
    @SerializedName("text")
    String text = "";

    @Expose
    @SerializedName("impressions")
    String impressions = "";

    /**
     * Unlike the other strings, these two date fields have no default, so they are null when their
     * keys are absent.
     */
    @Expose
    @SerializedName("friendly_end_date")
    String friendlyEndDate;

    @Expose
    @SerializedName("friendly_start_date")
    String friendlyStartDate;

    /**
     * Has no SerializedName and is filled only through setValidityString.
     */
    private String validityString = "";


    public String getMenuSetId() {
        return menuSetId;
    }

    public void setMenuSetId(String menuSetId) {
        this.menuSetId = menuSetId;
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

    public int isActive() {
        return isActive;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a new list on every call by taking the RestaurantMenu out of each stored container,
     * in order. Editing the returned list leaves the stored pages unchanged, and an empty "pages"
     * array gives an empty list.
     */
    public ArrayList<RestaurantMenu> getMenuPages() {
        ArrayList<RestaurantMenu> menus = new ArrayList<>();
        for (RestaurantMenu.Container container : menuPagesContainers)
            menus.add(container.getRestaurantMenu());
        return menus;
    }

    public int isValid() {
        return isValid;
    }

    public void setValid(int valid) {
        isValid = valid;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public String getValidityString() {
        return validityString;
    }

    public void setValidityString(String validityString) {
        this.validityString = validityString;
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
