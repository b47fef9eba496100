/*
 * Models the payload for a page after an unlock: title and offer text, the visit id with its date
 * and time strings, help texts, the restaurant, the user, referral, renewal and card blocks,
 * navigation items and progress bar data. The payload reaches callers through two envelopes,
 * Container under response and UnlockResponseContainer under unlock_page_data, so a caller walks
 * getResponse and then getUnlockedPageData. Integer 0/1 flags have both a boolean view and a raw
 * getter and setter. Many fields have setters, so callers can adjust the object after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;
import com.zomato.zdatakit.restaurantModals.GoldCardData;
import com.zomato.zdatakit.restaurantModals.RedUnlockNavigationData;
import com.zomato.zdatakit.restaurantModals.RedUnlockUserData;
import com.zomato.zdatakit.restaurantModals.ReferralBlock;
import com.zomato.zdatakit.restaurantModals.RenewalData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnlockedPageData implements Serializable {

    @SerializedName("title_text")
    @Expose
    private String titleText;
    @SerializedName("offer_text")
    @Expose
    private String offerText;
    /**
     * Defaults to 0 when visit_id is absent, which a caller cannot tell apart from an id of 0.
     */
    @SerializedName("visit_id")
    @Expose
    private int visitId;
    /**
     * The visit time is kept in three separate forms: the date string, the time string and a
     * combined display string read from visit_time_date_string.
     */
    @SerializedName("visit_date_string")
    @Expose
    private String visitDateString;
    @SerializedName("visit_time_string")
    @Expose
    private String visitTimeString;

    /**
     * The field name differs from its key, visit_time_date_string; the SerializedName value, not
     * the field name, decides which JSON key fills it.
     */
    @SerializedName("visit_time_date_string")
    @Expose
    private String visitTimeDisplayString;

    @SerializedName("please_note")
    @Expose
    private String pleaseNote;

    @SerializedName("help_text")
    @Expose
    private ArrayList<String> helpTextList;
    @SerializedName("help_text_title")
    @Expose
    private String helpTextTitle;
    @SerializedName("separator_image")
    @Expose
    private String separatorImage;
    /**
     * A 0/1 flag: isShowRequestCallback returns true only for 1, while getShowRequestCallback and
     * setShowRequestCallback expose the raw int.
     */
    @SerializedName("show_request_callback")
    @Expose
    private int showRequestCallback;

    @SerializedName("greeting_text")
    @Expose
    private String greetingText;

    @SerializedName("res_type_text")
    @Expose
    private String resTypeText;

    @SerializedName("restaurant")
    @Expose
    private RedRestaurantCompact restaurantCompact;

    /**
     * Follows the same 0/1 pattern; setting 2 through setHasPhoneNumber makes isHasPhoneNumber
     * return false.
     */
    @SerializedName("has_phone_number")
    @Expose
    private int hasPhoneNumber;

    @SerializedName("user_details")
    @Expose
    private RedUnlockUserData userData;

    /**
     * Referral and renewal blocks are nested objects parsed whole, and each stays null when its
     * key is missing.
     */
    @SerializedName("referral_block")
    @Expose
    private ReferralBlock referralBlock;

    @SerializedName("renewal_data")
    @Expose
    private RenewalData renewalData;

    @SerializedName("welcome_user_subtext")
    @Expose
    private String welcomeUserSubtext;

    @SerializedName("navigation_items")
    @Expose
    private List<RedUnlockNavigationData> navigationData;

    /**
     * Read from card_data into GoldCardData; null when absent.
     */
    @SerializedName("card_data")
    @Expose
    private GoldCardData goldCardData;

    @SerializedName("progress_bar_data")
    @Expose
    private ImageTextSnippetDataType15 goldUnlocksData;

    @SerializedName("greeting_subtext")
    @Expose
    private String greetingSubText;

    @SerializedName("offer_meaning_title")
    @Expose
    private String offerMeaningTitle;

    @SerializedName("offer_meaning_subtitle")
    @Expose
    private String offerMeaningSubtitle;

    public RedRestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RedRestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public ArrayList<String> getHelpTextList() {
        return helpTextList;
    }

    /**
     * Replaces the list reference; the previous list is neither copied nor cleared.
     */
    public void setHelpTextList(ArrayList<String> helpTextList) {
        this.helpTextList = helpTextList;
    }

    public String getHelpTextTitle() {
        return helpTextTitle;
    }

    public void setHelpTextTitle(String helpTextTitle) {
        this.helpTextTitle = helpTextTitle;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public void setGreetingText(String greetingText) {
        this.greetingText = greetingText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public int getVisitId() {
        return visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public String getVisitTimeString() {
        return visitTimeString;
    }

    public void setVisitTimeString(String visitTimeString) {
        this.visitTimeString = visitTimeString;
    }

    public ReferralBlock getReferralBlock() {
        return referralBlock;
    }

    public void setReferralBlock(ReferralBlock referralBlock) {
        this.referralBlock = referralBlock;
    }

    /**
     * For example, a payload with show_request_callback 1 gives true here and 1 from the raw
     * getter, while 0 or a missing key gives false and 0.
     */
    public boolean isShowRequestCallback() {
        return showRequestCallback == 1;
    }


    public int getShowRequestCallback() {
        return showRequestCallback;
    }

    public void setShowRequestCallback(int showRequestCallback) {
        this.showRequestCallback = showRequestCallback;
    }

    public boolean isHasPhoneNumber() {
        return hasPhoneNumber == 1;
    }

    public int getHasPhoneNumber() {
        return hasPhoneNumber;
    }

    public void setHasPhoneNumber(int hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public RedUnlockUserData getUserData() {
        return userData;
    }

    public void setUserData(RedUnlockUserData userData) {
        this.userData = userData;
    }

    public RenewalData getRenewalData() {
        return renewalData;
    }

    public void setRenewalData(RenewalData renewalData) {
        this.renewalData = renewalData;
    }
    public String getPleaseNote() {
        return pleaseNote;
    }
    public String getSeparatorImage() {
        return separatorImage;
    }
    public String getWelcomeUserSubtext() {
        return welcomeUserSubtext;
    }
    public String getVisitDateString() {
        return visitDateString;
    }
    public String getVisitTimeDisplayString() {
        return visitTimeDisplayString;
    }
    /**
     * Overwrites only the combined display string; the separate date and time strings stay as
     * parsed.
     */
    public void setVisitTimeDisplayString(String visitTimeDisplayString) {
        this.visitTimeDisplayString = visitTimeDisplayString;
    }

    public List<RedUnlockNavigationData> getNavigationData() {
        return navigationData;
    }

    public GoldCardData getGoldCardData() {
        return goldCardData;
    }

    public ImageTextSnippetDataType15 getGoldUnlocksData() {
        return goldUnlocksData;
    }

    /**
     * Replaces the progress bar data that was read from progress_bar_data.
     */
    public void setGoldUnlocksData(ImageTextSnippetDataType15 goldUnlocksData) {
        this.goldUnlocksData = goldUnlocksData;
    }

    public String getResTypeText() {
        return resTypeText;
    }

    public String getOfferMeaningTitle() {
        return offerMeaningTitle;
    }

    public String getOfferMeaningSubtitle() {
        return offerMeaningSubtitle;
    }

    public String getGreetingSubText() {
        return greetingSubText;
    }

    /**
     * Outer envelope: reads the response key into an UnlockResponseContainer, which is null when
     * that key is absent.
     */
    public class Container implements Serializable {

        @SerializedName("response")
        @Expose
        private UnlockResponseContainer responseContainer;

        public UnlockResponseContainer getResponse() {
            return responseContainer;
        }
    }

    /**
     * Inner envelope holding the page data under unlock_page_data; callers must null-check each
     * level before reading fields.
     */
    public class UnlockResponseContainer implements Serializable {

        @SerializedName("unlock_page_data")
        @Expose
        private UnlockedPageData unlockedPageData;

        public UnlockedPageData getUnlockedPageData() {
            return unlockedPageData;
        }
    }
}
