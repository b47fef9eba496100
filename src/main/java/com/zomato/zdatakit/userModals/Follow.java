/*
 * Describes a followable user, either read from JSON by Gson or built by hand from positional
 * arrays through the second constructor. Identity is the numeric id alone, and equals and hashCode
 * both rely on it. Integer flags from the JSON are kept as 0/1 and exposed as booleans. Container
 * unwraps the "user" object and rewrites its name through Strings.stripHtml on each read.
 * ProfileImage holds the thumbnail and large image URLs that getThumbUrl and setThumbUrl reach
 * into.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class Follow implements Serializable {

    @Expose
    @SerializedName("user_type")
    String userType = "";

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("email")
    String email = "";

    @Expose
    @SerializedName("foodie_level")
    String level = "";

    @Expose
    @SerializedName("no_of_followers")
    int follower_count = 0;

    @Expose
    @SerializedName("friendly_joining_date_time")
    String friendly_joining_date = "";

    @Expose
    @SerializedName("joining_date_time")
    String joining_date = "";

    @Expose
    @SerializedName("id")
    int id = 0;

    @Expose
    @SerializedName("no_of_reviews")
    int reviews_count = 0;

    @Expose
    @SerializedName("no_of_blog_posts")
    int blogs_count = 0;

    @Expose
    @SerializedName("is_followed")
    int isFollowed = 0;

    @Expose
    @SerializedName("is_verified")
    int isVerified = 0;

    @Expose
    @SerializedName("city_name")
    String city = "";

    @Expose
    @SerializedName("foodie_color")
    String levelColor = "";

    /**
     * Starts non-null, so getThumbUrl and setThumbUrl work on an instance whose JSON lacked
     * "profile_image".
     */
    @Expose
    @SerializedName("profile_image")
    ProfileImage profileImage = new ProfileImage();

    /**
     * Has no SerializedName, so it changes only through setFollowRunning and is false on a new
     * instance.
     */
    boolean followRunning;

    public Follow() {
    }

    /**
     * params must hold at least seven strings in this order: name, email, level, city, joining
     * date, friendly joining date, level color. intParams must hold at least three ints: follower
     * count, reviews count, id. A fourth int, when present, sets blogs_count. For example, {10, 4,
     * 77} leaves blogs_count at 0, while {10, 4, 77, 2} sets it to 2.
     */
    public Follow(String[] params, int[] intParams, boolean isHashedInDb, boolean isVerified, String user_Type) {
        this.name = params[0];
        this.email = params[1];
        this.level = params[2];
        this.city = params[3];
        this.joining_date = params[4];
        this.friendly_joining_date = params[5];
        this.levelColor = params[6];
        this.userType = user_Type;
        this.follower_count = intParams[0];
        this.reviews_count = intParams[1];
        this.id = intParams[2];
        if(intParams.length>3) {
            this.blogs_count = intParams[3];
        }
        // isHashedInDb becomes the followed flag, stored as 1 or 0.
        this.isFollowed = isHashedInDb ? 1 : 0;
        this.isVerified = isVerified ? 1 : 0;

        profileImage = new ProfileImage();
    }

    /**
     * Two follows are equal when their ids match. hashCode is derived from the id to match.
     */
    @Override
    public boolean equals(Object other) {
        // A null or non-Follow argument fails instanceof and returns false.
        if (other instanceof Follow) {
            int thatId = ((Follow) other).get_id();
            return this.id == thatId;
        } else {
            return false;
        }
    }

    /**
     * Two instances with id 42 therefore fall into one entry in a HashSet.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setFollowerCount(int followerCount) {
        follower_count = followerCount;
    }

    /**
     * Reads through profileImage, so it reflects any change made through
     * getProfileImage().setThumbUrl.
     */
    public String getThumbUrl() {
        return profileImage.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.profileImage.thumbUrl = thumbUrl;
    }

    public int get_follower_count() {
        return follower_count;
    }

    public int get_reviews_count() {
        return reviews_count;
    }

    public int get_id() {
        return id;
    }

    public String get_name() {
        return name;
    }

    public String get_email() {
        return email;
    }

    public String get_level() {
        return level;
    }

    public String get_city() {
        return city;
    }

    public String get_joining_date() {
        return joining_date;
    }

    public String get_friendly_joining_date() {
        return friendly_joining_date;
    }

    public void setIsFollowed(boolean isHashedInDb) {
        isFollowed = isHashedInDb ? 1 : 0;
    }

    public boolean get_isFollowed() {
        return isFollowed == 1;
    }

    public boolean isVerified() {
        return isVerified == 1;
    }

    public void setVerified(boolean verified) {
        isVerified = verified ? 1 : 0;
    }

    /**
     * Uses an exact, case-sensitive match, so "celebrity" gives false, as does a null userType.
     */
    public boolean isCelebrity() {
        return userType != null ? userType.equals("CELEBRITY") : false;
    }

    public boolean isFollowRunning() {
        return followRunning;
    }

    public void setFollowRunning(boolean followRunning) {
        this.followRunning = followRunning;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBlogs_count() {
        return blogs_count;
    }

    public void setBlogs_count(int blogs_count) {
        this.blogs_count = blogs_count;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("user")
        Follow followObject;

        public Follow getFollowObject() {
            // Each call runs the name through Strings.stripHtml and stores the result back, so the
            // held object itself is changed. A null name is left as it is.
            if (followObject.get_name() != null) {
                String nameWithoutHtmlEntity = Strings.stripHtml(followObject.get_name());
                followObject.name = nameWithoutHtmlEntity;
            }
            return followObject;
        }

        public void setFollowObject(Follow followObject) {
            this.followObject = followObject;
        }
    }

    /**
     * Both URLs default to empty strings, and the exists flags are false when their keys are
     * absent.
     */
    public static class ProfileImage implements Serializable {
        @Expose
        @SerializedName("large_exists")
        boolean largeExists;

        @Expose
        @SerializedName("thumb_exists")
        boolean thumbExists;

        @Expose
        @SerializedName("thumb")
        String thumbUrl = "";

        @Expose
        @SerializedName("large")
        String largeUrl = "";

        public String getThumbUrl() {
            return this.thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getLargeUrl() {
            return this.largeUrl;
        }

        public void setLargeUrl(String largeUrl) {
            this.largeUrl = largeUrl;
        }
    }
}
