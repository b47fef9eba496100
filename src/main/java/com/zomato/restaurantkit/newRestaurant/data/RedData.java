/*
 * Holds the red data for a restaurant and user as parsed by Gson: links, texts, images, visit
 * counts, int flags and nested unlock page data. The flag getters return true only for the value
 * 1, so 0, 2 or -1 all read as false. Most string fields start as empty strings and stay non-null
 * when their keys are absent, while referralLink and tagCaption start null. The two inner classes
 * unwrap a response shaped as {"response": {"red_data": {...}}} to reach the RedData.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedData implements Serializable {

    @SerializedName(value = "red_link")
    @Expose
    private String redLink = "";

    @SerializedName(value = "landing_page")
    @Expose
    private String landingPage = "";

    @SerializedName(value = "title")
    @Expose
    String title = "";

    @SerializedName(value = "description")
    @Expose
    private String description = "";

    @SerializedName(value = "red_saving_link")
    @Expose
    private String redSavingLink = "";

    @SerializedName(value = "red_plan_link")
    @Expose
    private String redPlanLink = "";

    @SerializedName(value = "red_logo")
    @Expose
    private String image = "";

    @SerializedName(value = "red_tag_image")
    @Expose
    private String redTagImage = "";

    @SerializedName(value = "is_red")
    @Expose
    private int isRedEnabled = 0;

    @SerializedName(value = "is_user_red")
    @Expose
    private int isUserRedEnabled = 0;

    /**
     * maxVisitsAllowed and visitsLeft are primitives with no initializer, so a missing key yields
     * 0, which the getters return unchanged.
     */
    @SerializedName(value = "max_visits_allowed")
    @Expose
    private int maxVisitsAllowed;

    @SerializedName(value = "visits_left")
    @Expose
    private int visitsLeft;

    @SerializedName(value = "is_expired")
    @Expose
    private int isExpired;

    @SerializedName(value = "red_referral_link")
    @Expose
    private String referralLink;

    @SerializedName(value = "ongoing_visit")
    @Expose
    private int isOngoingVisitAtCurrentRestaurant = 0;

    @SerializedName(value = "ongoing_visit_text")
    @Expose
    private String ongoingVisitText = "";

    /**
     * Read by getShowRedButtonInMenu, which is true only when the value is 1.
     */
    @SerializedName(value = "show_menu_flag")
    @Expose
    private int showRedButtonInMenu = 0;

    @SerializedName(value = "menu_title")
    @Expose
    private String menuTitle = "";

    @SerializedName(value = "menu_subtitle")
    @Expose
    private String menuSubtitle = "";

    @SerializedName(value = "deeplink")
    @Expose
    private String deeplink = "";

    @SerializedName(value = "tag_caption")
    @Expose
    private String tagCaption;

    @SerializedName(value = "show_visits")
    @Expose
    private int showVisits;

    @SerializedName(value = "unlock_page_data")
    @Expose
    private UnlockPageData unlockPageData;

    @SerializedName(value = "unlocked_page_data")
    @Expose
    private UnlockedPageData unlockedPageData;

    public int getMaxVisitsAllowed() {
        return maxVisitsAllowed;
    }

    public int getVisitsLeft() {
        return visitsLeft;
    }

    public boolean isRedEnabled() {
        // Only the exact value 1 counts. The default 0, or any other number such as 2, gives
        // false.
        return isRedEnabled == 1;
    }

    public boolean isUserRedEnabled() {
        return isUserRedEnabled == 1;
    }

    /**
     * Takes the raw int, so passing 1 makes isUserRedEnabled true and any other value makes it
     * false.
     */
    public void setIsUserRedEnabled(int userRedEnabled) {
        this.isUserRedEnabled = userRedEnabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRedSavingLink() {
        return redSavingLink;
    }

    public String getRedPlanLink() {
        return redPlanLink;
    }

    public String getRedTagImage() { return redTagImage; }

    public String getReferralLink() { return referralLink; }

    public boolean getShowRedButtonInMenu() { return showRedButtonInMenu == 1; }

    public String getMenuSubtitle() { return menuSubtitle; }

    public String getMenuTitle() { return menuTitle; }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getTagCaption() { return tagCaption; }

    /**
     * showVisits has no initializer, so a missing key leaves 0 and this returns false.
     */
    public boolean getShowVisits() {return showVisits == 1;}

    public UnlockPageData getUnlockPageData(){
        return unlockPageData;
    }

    public UnlockedPageData getUnlockedPageData(){
        return unlockedPageData;
    }

    /**
     * Reads is_expired. A missing key leaves 0, so an absent value reads as not expired.
     */
    public boolean isMembershipExpired() {
        return isExpired == 1;
    }

    /**
     * Outer wrapper for a response whose top-level key is response. getResponse returns null when
     * that key is missing.
     */
    public class Container implements Serializable{

        @SerializedName(value="response")
        @Expose
        private RedResponseContainer redResponseContainer;


        public RedResponseContainer getResponse() {
            return redResponseContainer;
        }

    }

    /**
     * Second level of the wrapper. getRedData yields the nested red_data object, or null when it
     * is absent, so callers go through Container.getResponse().getRedData() and check each step
     * for null.
     */
    public class RedResponseContainer implements Serializable {
        @SerializedName(value = "red_data")
        @Expose
        private RedData redData;

        public RedData getRedData() {
            return redData;
        }
    }


}
