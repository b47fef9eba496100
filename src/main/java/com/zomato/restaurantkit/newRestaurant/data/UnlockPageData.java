/*
 * Models an unlock page payload parsed from JSON: help texts, titles, button labels, the
 * restaurant, visit counts and limits, today's exclusion, the user and navigation items. The
 * nested Container reads this payload from a response key and hands it back through getResponse.
 * Several flags arrive as 0/1 integers and are exposed as booleans, while others arrive as JSON
 * booleans. Only the restaurant and the deeplink have setters, so those two can be replaced after
 * parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;
import com.zomato.zdatakit.restaurantModals.RedUnlockNavigationData;
import com.zomato.zdatakit.restaurantModals.RedUnlockUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnlockPageData implements Serializable {

    /**
     * Null when help_text is absent and empty when it is an empty array; the getter returns this
     * same list, so changes made through it reach this object.
     */
    @SerializedName("help_text")
    @Expose
    private ArrayList<String> helpTextList;
    @SerializedName("help_text_title")
    @Expose
    private String helpTextTitle;
    @SerializedName("info_title")
    @Expose
    private String infoTitle;
    @SerializedName("info_subtitle")
    @Expose
    private String infoSubTitle;
    @SerializedName("unlock_button_text")
    @Expose
    private String unlockButtonText;
    @SerializedName("unlock_button_subtext")
    @Expose
    private String unlockButtonSubtext;
    @SerializedName("greeting_text")
    @Expose
    private String greetingText;

    @SerializedName("res_type_text")
    @Expose
    private String resTypeText;

    @SerializedName("offer_meaning_title")
    @Expose
    private String offerMeaningTitle;

    @SerializedName("offer_meaning_subtitle")
    @Expose
    private String offerMeaningSubtitle;

    /**
     * Read from the restaurant key; setRestaurantCompact can swap it after parsing.
     */
    @SerializedName("restaurant")
    @Expose
    private RedRestaurantCompact restaurantCompact;
    /**
     * Primitive ints default to 0 when the key is absent, so a missing visits_remaining cannot be
     * told apart from zero visits left.
     */
    @SerializedName("visits_remaining")
    @Expose
    private int visitsRemaining;

    @SerializedName("visits_title")
    @Expose
    private String visitTitle;

    public String getGreetingText() {
        return greetingText;
    }

    @SerializedName("max_visits")
    @Expose
    private int maxVisits;
    @SerializedName("unlimited_visits")
    @Expose
    private boolean unlimitedVisits;

    @SerializedName("is_today_excluded")
    @Expose
    private boolean isTodayExcluded;

    @SerializedName("today_excluded_message")
    @Expose
    private String todayExcludedMessage;

    /**
     * Kept as an int; isHasPhoneNumber treats only the value 1 as true, so 0, 2 or -1 all read as
     * false.
     */
    @SerializedName("has_phone_number")
    @Expose
    private int hasPhoneNumber;
    @SerializedName("show_request_callback")
    @Expose
    private int showRequestCallback;

    @SerializedName("user_details")
    @Expose
    private RedUnlockUserData userData;

    @SerializedName("unlocking_text")
    @Expose
    private String unlockingText;

    /**
     * has_visits is a JSON boolean, unlike the 0/1 integer flags above.
     */
    @SerializedName("has_visits")
    @Expose
    private boolean hasVisits;

    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    @SerializedName("navigation_items")
    @Expose
    private List<RedUnlockNavigationData> navigationData;

    @SerializedName("progress_bar_data")
    @Expose
    private ImageTextSnippetDataType15 goldUnlocksData;

    public RedRestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RedRestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public ArrayList<String> getHelpTextList() {
        return helpTextList;
    }

    public String getHelpTextTitle() {
        return helpTextTitle;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoSubTitle() {
        return infoSubTitle;
    }

    public String getUnlockButtonText() {
        return unlockButtonText;
    }

    public String getUnlockButtonSubtext() {
        return unlockButtonSubtext;
    }

    public int getMaxVisits() {
        return maxVisits;
    }

    public int getVisitsRemaining() {
        return visitsRemaining;
    }

    /**
     * Returned as parsed; this class does not combine it with maxVisits or visitsRemaining.
     */
    public boolean isUnlimitedVisits() {
        return unlimitedVisits;
    }

    /**
     * True only for 1; when show_request_callback is absent the field stays 0 and this returns
     * false.
     */
    public boolean isShowRequestCallback() {
        return showRequestCallback == 1;
    }

    public boolean isTodayExcluded() {
        return isTodayExcluded;
    }


    public String getTodayExcludedMessage() {
        return todayExcludedMessage;
    }

    public boolean isHasPhoneNumber() {
        return hasPhoneNumber == 1;
    }

    public RedUnlockUserData getUserData() {
        return userData;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getOfferMeaningTitle() {
        return offerMeaningTitle;
    }

    public String getOfferMeaningSubtitle() {
        return offerMeaningSubtitle;
    }

    public String getResTypeText() {
        return resTypeText;
    }

    public boolean isHasVisits() {
        return hasVisits;
    }

    public String getUnlockingText() {
        return unlockingText;
    }

    public List<RedUnlockNavigationData> getNavigationData() {
        return navigationData;
    }

    /**
     * Envelope for a payload whose unlock data sits under a response key; getResponse returns null
     * when that key is missing.
     */
    public class Container implements Serializable {

        @SerializedName("response")
        @Expose
        private UnlockPageData unlockPageDataResponse;

        public UnlockPageData getResponse() {
            return unlockPageDataResponse;
        }
    }
}
