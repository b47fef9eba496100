/*
 * Models a user profile summary that Gson fills from JSON keys such as "id", "name" and
 * "profile_image", with most strings starting as empty rather than null. Several server flags
 * arrive as integers and are exposed as booleans by comparing with 1, while the matching setters
 * write 1 or 0 back. Image URLs and their existence flags live in the nested ProfileImage, which
 * the image getters and setters reach through. toFollow repacks selected fields into a Follow, and
 * Container unwraps a payload whose user sits under the "user" key.
 */
package com.zomato.zdatakit.userModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.common.AppIndexInfo;

import java.io.Serializable;

public class UserCompact implements Serializable {

    @Expose
    @SerializedName(value = "cover_photo")
    private String coverPhoto = "";

    @Expose
    @SerializedName(value = "id")
    int id = 0;

    @Expose
    @SerializedName(value = "name")
    String name = "";

    @Expose
    @SerializedName(value = "no_of_photos")
    int photosCount;

    @Expose
    @SerializedName(value = "phone")
    private String phone = "";

    @Expose
    @SerializedName(value = "profile_url")
    String url = "";

    /**
     * Starts as an empty ProfileImage so get_large_image, get_thumb_image and the image setters
     * have an object to work on in a freshly created instance.
     */
    @Expose
    @SerializedName(value = "profile_image")
    ProfileImage profileImage = new ProfileImage();

    @Expose
    @SerializedName(value = "city_name")
    String city = "";

    @Expose
    @SerializedName(value = "email")
    String email = "";

    @Expose
    @SerializedName(value = "zomato_handle")
    String vanityUrl = "";

    @Expose
    @SerializedName(value = "city_id")
    int cityId;

    /**
     * Returns -1, the field's initial value, until a phone_country_id is deserialized or set.
     */
    public int getPhoneCountryId() {
        return phoneCountryId;
    }

    public void setPhoneCountryId(int phoneCountryId) {
        this.phoneCountryId = phoneCountryId;
    }

    @Expose
    @SerializedName(value = "phone_country_id")
    int phoneCountryId = -1;

    public String getVanityUrl() {
        return vanityUrl;
    }

    public void setVanityUrl(String vanityUrl) {
        this.vanityUrl = vanityUrl;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    private boolean isSubzoneExpert;

    @Deprecated
    public boolean isSubzoneExpert() {
        return isSubzoneExpert;
    }

    public void setSubzoneExpert(boolean subzoneExpert) {
        isSubzoneExpert = subzoneExpert;
    }

    private String userType="";

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Exact, case-sensitive match: "CELEBRITY" gives true, while "celebrity", an empty string or
     * null give false.
     */
    public boolean isCelebrity() {
        return userType != null && userType.equals("CELEBRITY");
    }

    private String subzoneExpertText = "";

    public String getSubzoneExpertText() {
        return subzoneExpertText;
    }

    public void setSubzoneExpertText(String subzoneExpertText) {
        this.subzoneExpertText = subzoneExpertText;
    }

    /**
     * Server sends is_followed as an int; getFollowedByBrowser treats only 1 as followed, so 0 and
     * 2 both read false.
     */
    @Expose
    @SerializedName(value = "is_followed")
    int followedByBrowser;

    @Expose
    @SerializedName(value = "app_indexing_info")
    AppIndexInfo.AppIndexInfoSection appIndexInfoSection;

    /**
     * Kept beside followedByBrowser but set separately; nothing in this class keeps the two in
     * step.
     */
    private boolean followStatus;

    public boolean getFollowedByBrowser() {
        return followedByBrowser == 1;
    }

    public void setFollowedByBrowser(boolean followedByBrowser) {
        this.followedByBrowser = (followedByBrowser) ? 1 : 0;
    }

    @Expose
    @SerializedName(value = "template_text")
    String templateText = "";

    /**
     * Strips HTML from the stored name on each call; the field keeps the raw server text, and
     * toFollow passes that raw text on.
     */
    public String get_name() {
        return Strings.stripHtml(name);
    }

    public String get_phone() {
        return phone;
    }

    public String get_city() {
        return city;
    }

    public String get_url() {
        return url;
    }

    public String get_large_image() {
        return profileImage.largeUrl;
    }

    public String get_thumb_image() {
        return profileImage.thumbUrl;
    }
    public ProfileImage getProfileImage() {
        return profileImage;
    }
    public void setProfileImage(ProfileImage profileImage) {
        this.profileImage = profileImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLargeImage(String large) {
        this.profileImage.largeUrl = large;
    }

    public void setThumbImage(String thumb) {
        this.profileImage.thumbUrl = thumb;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    /**
     * Same int-as-boolean encoding as is_followed: only 1 reads true, and the setter stores 1 or
     * 0; is_verified below works the same way.
     */
    @Expose
    @SerializedName(value = "is_following_back")
    int followingBack;

    public boolean isFollowingBack() {
        return followingBack == 1;
    }

    public void setFollowingBack(boolean followingBack) {
        this.followingBack = (followingBack) ? 1 : 0;
    }

    @Expose
    @SerializedName(value = "is_verified")
    int verifiedUser;

    public boolean isVerifiedUser() {
        return verifiedUser == 1;
    }

    public void setVerifiedUser(boolean verifiedUser) {
        this.verifiedUser = (verifiedUser) ? 1 : 0;
    }

    /**
     * Returns the stored thumb_exists flag from the server, unlike ProfileImage.isThumbExists,
     * which instead checks whether thumbUrl is non-empty.
     */
    public boolean isThumbExists() {
        return this.profileImage.thumbExists;
    }

    public void setThumbExists(boolean thumb_exists) {
        this.profileImage.thumbExists = thumb_exists;
    }

    /**
     * Holds the thumb and large image URLs, both starting as empty strings, plus the server's
     * existence flags for each.
     */
    public static class ProfileImage implements Serializable {
        @Expose
        @SerializedName(value = "thumb")
        String thumbUrl = "";

        @Expose
        @SerializedName(value = "large")
        String largeUrl = "";

        @Expose
        @SerializedName(value = "large_exists")
        boolean largeExists;

        @Expose
        @SerializedName(value = "thumb_exists")
        boolean thumbExists;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        /**
         * Derived from the URL rather than the thumbExists field: null or "" gives false, any
         * non-empty text gives true.
         */
        public boolean isThumbExists() {
            return !TextUtils.isEmpty(thumbUrl);
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Wrapper for payloads that nest the user object under a "user" key; the field has no
     * initializer, so it stays null if Gson finds no such key.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "user")
        UserCompact userCompact;

        public UserCompact getUserCompact() {
            return userCompact;
        }
    }

    /**
     * Review and follower counts, along with id, make up the int array that toFollow hands to
     * Follow.
     */
    @Expose
    @SerializedName(value = "no_of_reviews")
    int reviewsCount = 0;

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }


    @Expose
    @SerializedName(value = "no_of_followers")
    int followersCount;

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    @Expose
    @SerializedName(value = "foodie_level_num")
    int levelNum;

    public int getBlogsCount() {
        return blogsCount;
    }

    public void setBlogsCount(int blogsCount) {
        this.blogsCount = blogsCount;
    }

    @Expose
    @SerializedName(value = "no_of_blog_posts")
    int blogsCount;

    @Expose
    @SerializedName(value = "joining_date_time")
    String joining_date = "";

    public void setJoining_date(String joining_date) {
        this.joining_date = joining_date;
    }

    public void setFriendly_joining_date(String friendly_joining_date) {
        this.friendly_joining_date = friendly_joining_date;
    }

    @Expose
    @SerializedName(value = "friendly_joining_date_time")
    String friendly_joining_date = "";

    @Expose
    @SerializedName(value = "foodie_level")
    String level = "";

    @Expose
    @SerializedName(value = "foodie_color")
    String levelColor = "";

    @Expose
    @SerializedName(value = "instagram_user_name")
    String instagramUsername = "";

    public boolean isOnlineOrderingEnabled() {
        return isOnlineOrderingEnabled;
    }

    public void setOnlineOrderingEnabled(boolean onlineOrderingEnabled) {
        isOnlineOrderingEnabled = onlineOrderingEnabled;
    }

    @Expose
    @SerializedName(value = "online_ordering_enabled")
    boolean isOnlineOrderingEnabled;

    public String getInstagramUsername() {
        Strings.stripHtml(instagramUsername);
        return instagramUsername;
    }

    public void setInstagramUsername(String instagramUsername) {
        this.instagramUsername = instagramUsername;
    }

    public String getTemplateText() {
        return templateText;
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public boolean getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Packs fields into positional arrays: strings are name, an empty slot, level, city, joining
     * date, friendly joining date and level colour; ints are followers, reviews and id. Reordering
     * either array changes which value lands in each Follow slot.
     */
    public Follow toFollow() {
        String[] strings = new String[]{name, "", level, city, joining_date, friendly_joining_date, levelColor};
        int[] ints = new int[]{followersCount, reviewsCount, id};
        Follow follow = new Follow(strings, ints, getFollowedByBrowser(), isVerifiedUser(), userType);
        // The thumbnail is not part of the arrays, so it is copied onto the Follow after
        // construction.
        follow.setThumbUrl(profileImage.thumbUrl);
        return follow;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public AppIndexInfo.AppIndexInfoSection getAppIndexInfoSection() {
        return appIndexInfoSection;
    }

    public void setAppIndexInfoSection(AppIndexInfo.AppIndexInfoSection appIndexInfoSection) {
        this.appIndexInfoSection = appIndexInfoSection;
    }

    /**
     * Only 1 makes shouldShowLeaderboard true; the default 0 and any other value give false.
     */
    @Expose
    @SerializedName(value = "show_leader_board")
    private int showLeaderboard = 0;

    public boolean shouldShowLeaderboard() {
        return showLeaderboard == 1;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Starts true, so isShowProfileRedDot returns true unless the payload sets
     * show_profile_red_dot to false or the setter does.
     */
    @Expose
    @SerializedName(value = "show_profile_red_dot")
    private boolean showProfileRedDot = true;

    public boolean isShowProfileRedDot() {
        return showProfileRedDot;
    }

    public void setShowProfileRedDot(boolean showProfileRedDot) {
        this.showProfileRedDot = showProfileRedDot;
    }

}
