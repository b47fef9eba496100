/*
 * Holds app settings that Gson reads from a server reply, where they arrive wrapped under a
 * response key in OuterContainer. Many yes/no settings come as ints and are read as booleans that
 * are true only for exactly 1, and their boolean setters write back 1 or 0; a few others come as
 * real booleans. Fields given an initial value keep it when their key is missing, since Gson
 * builds the object through its no-argument constructor. The nested GenericDebounceData holds the
 * two numbers for location search debouncing.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.common.UrlHelper;

import java.io.Serializable;
import java.util.HashMap;

public class AppConfig implements Serializable {
    /**
     * Raw int with two readers: getAccessTokenInvalid returns it as is, while isAccessTokenInvalid
     * is true only when it equals 1.
     */
    @Expose
    @SerializedName("access_token_invalid")
    private int accessTokenInvalid = 0;
    @Expose
    @SerializedName("address_template_flow")
    private boolean addressTemplateFlow;
    /**
     * Starts empty rather than null and keeps that when the key is absent; the other strings given
     * an empty initial value behave the same way.
     */
    @Expose
    @SerializedName("blocker_message")
    private String blockerMessage = "";
    @Expose
    @SerializedName("can_apply_referral_promo")
    private int canApplyReferralPromo = 0;
    /**
     * The JSON key chat_build_checksum comes from the annotation, not the field name, so renaming
     * the field keeps the mapping.
     */
    @Expose
    @SerializedName("chat_build_checksum")
    private String chatBundleCheckSum;
    @Expose
    @SerializedName("chat_client")
    private String chatClient;
    @Expose
    @SerializedName("chat_header")
    private String chatHeaderText = "";
    /**
     * Gson fills this from a JSON object of string pairs; it is null when the key is absent.
     */
    @Expose
    @SerializedName("chat_tags")
    private HashMap<String, String> chatTags;
    @Expose
    @SerializedName("chat_title")
    private String chatTitle;
    @Expose
    @SerializedName("chat_update_available")
    private int chatUpdateAvailable;
    @Expose
    @SerializedName("chat_url")
    private String chatUrl;
    @Expose
    @SerializedName("chat_version")
    private String chatVersion;
    @Expose
    @SerializedName("image_url_params")
    private String imageUrlParams;
    /**
     * No initializer, so an absent key leaves 0, which getIsPriority reads as false.
     */
    @Expose
    @SerializedName("is_priority")
    private int isPriority;
    @Expose
    @SerializedName("is_rating_optional")
    private int isRatingOptional = 0;
    /**
     * Mapped from is_subscribed and held as a real boolean, unlike the 0/1 int flags.
     */
    @Expose
    @SerializedName("is_subscribed")
    private boolean isTreatsSubscribed;
    @Expose
    @SerializedName("track_user")
    private int isTrackUser = 0;
    @Expose
    @SerializedName("loyalty_enabled")
    private int loyaltyEnabled = 0;
    @Expose
    @SerializedName("location_search_debounce_data")
    private GenericDebounceData locationSearchDebounceData;
    @Expose
    @SerializedName("referrals_enabled")
    private int referralsEnabled = 0;
    // Defaults to the inverse of the app-wide flag until the server says otherwise
    @Expose
    @SerializedName("show_crystal_flow")
    private boolean showCrystalFlow = !UrlHelper.isPreCrystal;
    @Expose
    @SerializedName("show_expanded_cancellation")
    private boolean showExpandedCancellation;
    /**
     * Defaults to failed, so a reply with no status key reads as unsuccessful through isStatus.
     */
    @Expose
    @SerializedName("status")
    private String status = "failed";
    @Expose
    @SerializedName("support_email")
    private String supportEmail = "";
    @Expose
    @SerializedName("membership_status")
    private String treatsMembershipStatus = "";
    @Expose
    @SerializedName("membership_status_color")
    private String treatsMembershipStatusColor = "";
    @Expose
    @SerializedName("membership_url")
    private String treatsMembershipUrl = "";
    @Expose
    @SerializedName("total_orders_count")
    private int totalOrdersCount = 0;
    @Expose
    @SerializedName("total_orders_value_display")
    private String totalOrdersValueDisplay = "";
    @Expose
    @SerializedName("unread_notifications")
    private int unread_notifications;
    @Expose
    @SerializedName("user_blocked")
    private int userBlocked = 0;

    /**
     * Top-level shape of the config reply, with the settings nested under response. The field
     * starts as a fresh AppConfig, so when that key is missing the getter returns an instance
     * holding only defaults, with status failed.
     */
    public static class OuterContainer implements Serializable {
        @Expose
        @SerializedName("response")
        AppConfig config = new AppConfig();

        public AppConfig getAppConfigObject() {
            return this.config;
        }
    }

    /**
     * Non-static inner class, so any instance made in code needs an enclosing AppConfig; both
     * values are plain ints with no range checks here.
     */
    public class GenericDebounceData implements Serializable {
        @Expose
        @SerializedName("duration")
        private int duration;
        @Expose
        @SerializedName("min_characters")
        private int minCharacters;

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getMinCharacters() {
            return this.minCharacters;
        }

        public void setMinCharacters(int minCharacters) {
            this.minCharacters = minCharacters;
        }
    }

    /**
     * True only for exactly 1, so 0, 2 or a negative value all read false; the other int-backed
     * flag getters follow the same rule.
     */
    public boolean getIsTrackUser() {
        return this.isTrackUser == 1;
    }

    /**
     * Writes the 0/1 form back, so getIsTrackUser and any later serialization see the server's
     * encoding.
     */
    public void setIsTrackUser(boolean isTrackUser) {
        if (isTrackUser) {
            this.isTrackUser = 1;
        } else {
            this.isTrackUser = 0;
        }
    }

    /**
     * The default is read from UrlHelper.isPreCrystal when each instance is constructed, so a
     * later change to that flag leaves existing instances as they are.
     */
    public boolean getIsShowCrystalFlow() {
        return this.showCrystalFlow;
    }

    public void setIsShowCrystalFlow(boolean showCrystalFlow) {
        this.showCrystalFlow = showCrystalFlow;
    }

    public String getBlockerMessage() {
        return this.blockerMessage;
    }

    public void setBlockerMessage(String blockerMessage) {
        this.blockerMessage = blockerMessage;
    }

    public String getSupportEmail() {
        return this.supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public boolean isCanApplyReferralPromo() {
        return this.canApplyReferralPromo == 1;
    }

    public void setCanApplyReferralPromo(boolean isCanApplyReferralPromo) {
        if (isCanApplyReferralPromo) {
            this.canApplyReferralPromo = 1;
        } else {
            this.canApplyReferralPromo = 0;
        }
    }

    /**
     * Reads true only for 1, but setIsPriority stores any int as given, so setIsPriority(2) leaves
     * 2 in the field and this then returns false.
     */
    public boolean getIsPriority() {
        return this.isPriority == 1;
    }

    public void setIsPriority(int isPriority) {
        this.isPriority = isPriority;
    }

    /**
     * Case-sensitive match on success, so Success, failed or any other string gives false.
     */
    public boolean isStatus() {
        return this.status.equals("success");
    }

    /**
     * Maps the boolean onto the two status strings, so isStatus afterwards returns the same value.
     */
    public void setStatus(boolean status) {
        if (status) {
            this.status = "success";
        } else {
            this.status = "failed";
        }
    }

    public boolean isReferralsEnabled() {
        return this.referralsEnabled == 1;
    }

    public void setReferralsEnabled(boolean isReferralsEnabled) {
        if (isReferralsEnabled) {
            this.referralsEnabled = 1;
        } else {
            this.referralsEnabled = 0;
        }
    }

    public boolean isLoyaltyEnabled() {
        return this.loyaltyEnabled == 1;
    }

    public void setLoyaltyEnabled(boolean isLoyaltyEnabled) {
        if (isLoyaltyEnabled) {
            this.loyaltyEnabled = 1;
        } else {
            this.loyaltyEnabled = 0;
        }
    }

    public boolean isUserBlocked() {
        return this.userBlocked == 1;
    }

    public void setUserBlocked(boolean isUserBlocked) {
        if (isUserBlocked) {
            this.userBlocked = 1;
        } else {
            this.userBlocked = 0;
        }
    }

    /**
     * Plain count that stays 0 when the key is absent, since the field has no initializer.
     */
    public int getUnread_notifications() {
        return this.unread_notifications;
    }

    public void setUnread_notifications(int unread_notifications) {
        this.unread_notifications = unread_notifications;
    }

    public String getChatHeaderText() {
        return this.chatHeaderText;
    }

    public void setChatHeaderText(String chatHeaderText) {
        this.chatHeaderText = chatHeaderText;
    }

    /**
     * No setter exists, so only the JSON value decides this, and its default of 0 reads as false.
     */
    public boolean getIsRatingOptional() {
        return this.isRatingOptional == 1;
    }

    /**
     * Display string kept apart from the numeric getTotalOrdersCount; neither has a setter.
     */
    public String getTotalOrdersValueDisplay() {
        return this.totalOrdersValueDisplay;
    }

    public int getTotalOrdersCount() {
        return this.totalOrdersCount;
    }

    public String getTreatsMembershipUrl() {
        return this.treatsMembershipUrl;
    }

    public void setTreatsMembershipUrl(String treatsMembershipUrl) {
        this.treatsMembershipUrl = treatsMembershipUrl;
    }

    public boolean isTreatsSubscribed() {
        return this.isTreatsSubscribed;
    }

    public void setTreatsSubscribed(boolean isTreatsSubscribed) {
        this.isTreatsSubscribed = isTreatsSubscribed;
    }

    public String getTreatsMembershipStatusColor() {
        return this.treatsMembershipStatusColor;
    }

    public void setTreatsMembershipStatusColor(String treatsMembershipStatusColor) {
        this.treatsMembershipStatusColor = treatsMembershipStatusColor;
    }

    public String getTreatsMembershipStatus() {
        return this.treatsMembershipStatus;
    }

    public void setTreatsMembershipStatus(String treatsMembershipStatus) {
        this.treatsMembershipStatus = treatsMembershipStatus;
    }

    public int getAccessTokenInvalid() {
        return this.accessTokenInvalid;
    }

    public String getChatTitle() {
        return this.chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getChatClient() {
        return this.chatClient;
    }

    public void setChatClient(String chatClient) {
        this.chatClient = chatClient;
    }

    public String getChatUrl() {
        return this.chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getChatVersion() {
        return this.chatVersion;
    }

    public void setChatVersion(String chatVersion) {
        this.chatVersion = chatVersion;
    }

    public String getChatBundleCheckSum() {
        return this.chatBundleCheckSum;
    }

    public void setChatBundleCheckSum(String chatBundleCheckSum) {
        this.chatBundleCheckSum = chatBundleCheckSum;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it appear in this config.
     */
    public HashMap<String, String> getChatTags() {
        return this.chatTags;
    }

    public void setChatTags(HashMap<String, String> chatTags) {
        this.chatTags = chatTags;
    }

    /**
     * Raw int with no boolean reader here, unlike the other int flags.
     */
    public int getChatUpdateAvailable() {
        return this.chatUpdateAvailable;
    }

    public void setChatUpdateAvailable(int chatUpdateAvailable) {
        this.chatUpdateAvailable = chatUpdateAvailable;
    }

    public boolean isAccessTokenInvalid() {
        return this.accessTokenInvalid == 1;
    }

    /**
     * Stores the int unchanged, so any value other than 1 makes isAccessTokenInvalid false.
     */
    public void setAccessTokenInvalid(int accessTokenInvalid) {
        this.accessTokenInvalid = accessTokenInvalid;
    }

    public String getImageUrlParams() {
        return this.imageUrlParams;
    }

    public boolean getAddressTemplateFlow() {
        return this.addressTemplateFlow;
    }

    public void setAddressTemplateFlow(boolean addressTemplateFlow) {
        this.addressTemplateFlow = addressTemplateFlow;
    }

    public boolean isShowExpandedCancellation() {
        return this.showExpandedCancellation;
    }

    public void setShowExpandedCancellation(boolean showExpandedCancellation) {
        this.showExpandedCancellation = showExpandedCancellation;
    }

    /**
     * Null when the reply has no location_search_debounce_data object, because no default instance
     * is created for it.
     */
    public GenericDebounceData getLocationSearchDebounceData() {
        return this.locationSearchDebounceData;
    }
}
