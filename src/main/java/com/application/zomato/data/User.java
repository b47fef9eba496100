/*
 * Holds a full user profile read from JSON through Gson, adding to UserCompact the counts,
 * social-account details, phone data, points and ranks, feature flags and per-user lists such as
 * followers, wishlist, been-there places, reviews, blog posts and photos. Each list is stored as
 * wrapper Container objects that match the nesting of the JSON. List getters unwrap those wrappers
 * into a new ArrayList on every call, set methods clear the stored list and wrap the new items,
 * and add methods append. Several integer fields are exposed as booleans, and equality and hashing
 * rely only on getId().
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.library.mediakit.model.ReviewLimit;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.Follow;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.Wishlistitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends UserCompact, which supplies getId() and the overridden user-type accessors; Serializable
 * lets a whole profile, lists included, travel in a Java serialization stream.
 */
public class User extends UserCompact implements Serializable {
    @Expose
    @SerializedName("no_of_collections")
    int collectionsCount;
    /**
     * Has no initializer, so getLeaderBoardV2() returns null unless the JSON has "leaderboard_v2"
     * or the setter was called.
     */
    @Expose
    @SerializedName("leaderboard_v2")
    LeaderBoardV2Collection leaderBoardV2;

    @Expose
    @SerializedName("leaderboard_rank")
    int leaderboardRank;

    /**
     * Kept as an int; setMezzoSupportExists writes 1 or 0 and isMezzoSupported treats only 1 as
     * true.
     */
    @Expose
    @SerializedName("mezzo_bookings_exist")
    int mezzoSupportExists;

    @Expose
    @SerializedName("is_phone_verified")
    boolean isPhoneVerified;

    /**
     * Defaults to 0, so isShowAdMob() is false when "show_ad_mob" is missing from the response.
     */
    @Expose
    @SerializedName("show_ad_mob")
    int showAdMob = 0;

    /**
     * Starts as a fresh ReviewLimit, so getReviewLimit() has an object to return even when the
     * JSON leaves out "reviews_limit_status".
     */
    @Expose
    @SerializedName("reviews_limit_status")
    ReviewLimit reviewLimit = new ReviewLimit();

    @Expose
    @SerializedName("is_user_red")
    int isUserRed = 0;

    @Expose
    @SerializedName("no_of_mutual_followers")
    int mutualFollowersCount;

    @Expose
    @SerializedName("vat_number")
    String vatNumber;

    /**
     * Starts empty rather than null, so getMutualFollowersInfo() returns "" when the key is
     * absent.
     */
    @Expose
    @SerializedName("mutual_followers_info")
    private String mutualFollowersInfo = "";

    @Expose
    @SerializedName("twitter_handle")
    String TwitterHandle = "";

    @Expose
    @SerializedName("website_link")
    String WebsiteLink = "";

    @Expose
    @SerializedName("facebook_connect_flag")
    String FacebookConnectFlag = "";

    @Expose
    @SerializedName("facebook_name")
    String FacebookName = "";

    /**
     * A long rather than an int, because Facebook ids can exceed the int range; 0 stands for no
     * value received.
     */
    @Expose
    @SerializedName("facebook_id")
    long facebookId = 0;

    @Expose
    @SerializedName("facebook_profile_image")
    String facebookProfileImage = "";

    @Expose
    @SerializedName("post_to_facebook_flag")
    String PostToFacebookFlag = "";
    @Expose
    @SerializedName("twitter_id")
    String twitterId = "";

    @Expose
    @SerializedName("points_review")
    int reviewPoints;

    @Expose
    @SerializedName("points_photo")
    int photoPoints;

    public int getReviewPoints() {
        return reviewPoints;
    }

    public int getPhotoPoints() {
        return photoPoints;
    }

    public int getBlogPoints() {
        return blogPoints;
    }

    @Expose
    @SerializedName("points_blog")
    int blogPoints;


    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * Any non-zero value counts as true here, so a value of 2 gives true, unlike
     * getMoreActivitiesAvailable, which accepts only 1.
     */
    public boolean isShowAdMob() {
        return showAdMob != 0;
    }

    public void setSearchEngineHidden(int searchEngineHidden) {
        this.searchEngineHidden = searchEngineHidden;
    }

    /**
     * Same non-zero test as isShowAdMob: 0 gives false and any other value, negative ones
     * included, gives true.
     */
    public boolean isSearchEngineHidden() {
        return searchEngineHidden != 0;
    }

    public boolean getHasOrderedBefore() {
        return hasOrderedBefore == 0;
    }

    @Expose
    @SerializedName("has_ordered")
    int hasOrderedBefore;


    @Override
    public String getUserType() {
        return userType;
    }

    @Override
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Checks for null first, so a null userType gives false rather than an exception; the match is
     * exact and case-sensitive, so "celebrity" gives false.
     */
    @Override
    public boolean isCelebrity() {
        return userType != null && userType.equals("CELEBRITY");
    }

    public void setHasAddedPlaces(int hasAddedPlaces) {
        this.hasAddedPlaces = hasAddedPlaces;
    }

    public int getLeaderboardRank() {
        return leaderboardRank;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    @Expose
    @SerializedName("result_count")
    int resultCount;

    @Expose
    @SerializedName("unread_count")
    int unreadCount;

    @Expose
    @SerializedName("has_added_places")
    private int hasAddedPlaces;

    /**
     * Integer flag from the JSON; the getter and setter below turn it into a boolean and back.
     */
    @Expose
    @SerializedName("more_activities_available")
    int moreActivitiesAvailable = 0;

    /**
     * Only exactly 1 yields true; 0, 2 or -1 all yield false.
     */
    public boolean getMoreActivitiesAvailable() {
        return moreActivitiesAvailable == 1 ? true : false;
    }

    /**
     * Writes 1 or 0, so a value set here reads back unchanged through getMoreActivitiesAvailable.
     */
    public void setMoreActivitiesAvailable(boolean available) {
        moreActivitiesAvailable = available ? 1 : 0;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    @Expose
    @SerializedName("no_of_favorites")
    int favoritesCount = 0;

    @Expose
    @SerializedName("no_of_wishlists")
    int wishlistCount = 0;

    @Expose
    @SerializedName("no_of_beenthere")
    int beenthereCount = 0;

    public int getWishlistCount() {
        return wishlistCount;
    }

    public void setWishlistCount(int wishlistCount) {
        this.wishlistCount = wishlistCount;
    }

    public int getBeenthereCount() {
        return beenthereCount;
    }

    public void setBeenthereCount(int beenthereCount) {
        this.beenthereCount = beenthereCount;
    }

    /**
     * Each list field starts as an empty ArrayList, so the add and set methods can run on a User
     * built in code. When Gson reads the matching key, it replaces the field with its own list.
     */
    @Expose
    @SerializedName("followed_by")
    ArrayList<Follow.Container> followerContainers = new ArrayList<>();
    @Expose
    @SerializedName("follows")
    ArrayList<Follow.Container> followingContainers = new ArrayList<>();
    @Expose
    @SerializedName("mutual_followers")
    ArrayList<Follow.Container> mutualContainers = new ArrayList<>();
    @Expose
    @SerializedName("wishlist")
    ArrayList<Wishlistitem.Container> wishlistContainers = new ArrayList<>();
    @Expose
    @SerializedName("beenthere")
    ArrayList<Wishlistitem.Container> beenthereContainers = new ArrayList<>();
    @Expose
    @SerializedName("reviews")
    ArrayList<Review.Container> reviewContainers = new ArrayList<>();
    /**
     * Blog posts reuse Review.Container, so get_Blogs and addBlogs handle them in the same way
     * that get_reviews and addReviews handle reviews.
     */
    @Expose
    @SerializedName("blog_posts")
    ArrayList<Review.Container> blogContainers = new ArrayList<>();

    public String getTwitterHandle() {
        return TwitterHandle;
    }

    public void setTwitterHandle(String twitterHandle) {
        TwitterHandle = twitterHandle;
    }

    public String getWebsiteLink() {
        return WebsiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        WebsiteLink = websiteLink;
    }

    public String getFacebookConnectFlag() {
        return FacebookConnectFlag;
    }

    public void setFacebookConnectFlag(String facebookConnectFlag) {
        FacebookConnectFlag = facebookConnectFlag;
    }

    public String getFacebookName() {
        Strings.stripHtml(FacebookName);
        return FacebookName;
    }

    public void setFacebookName(String facebookName) {
        FacebookName = facebookName;
    }

    public String getPostToFacebookFlag() {
        return PostToFacebookFlag;
    }

    public void setPostToFacebookFlag(String postToFacebookFlag) {
        PostToFacebookFlag = postToFacebookFlag;
    }

    /**
     * Strips HTML from the stored name on each call and returns the result; the field itself keeps
     * the raw text given by JSON or setTwitterName.
     */
    public String getTwitterName() {

        return Strings.stripHtml(twitterName);
    }

    public void setTwitterName(String twitterName) {
        this.twitterName = twitterName;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public int getTwitterStatus() {
        return twitterStatus;
    }

    public void setTwitterStatus(int twitterStatus) {
        this.twitterStatus = twitterStatus;
    }

    public int getTwitterPopupFlag() {
        return twitterPopupFlag;
    }

    public void setTwitterPopupFlag(int twitterPopupFlag) {
        this.twitterPopupFlag = twitterPopupFlag;
    }

    public String getMutualFollowersInfo() {
        return mutualFollowersInfo;
    }

    @Expose
    @SerializedName("twitter_name")
    String twitterName = "";
    @Expose
    @SerializedName("twitter_status")
    int twitterStatus = 0;
    /**
     * Defaults to 1, unlike the other integer flags here, which default to 0.
     */
    @Expose
    @SerializedName("twitter_popup_flag")
    int twitterPopupFlag = 1;
    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    @Expose
    @SerializedName("twitter_profile_image")
    String twitterProfileImage = "";
    @Expose
    @SerializedName("date_of_birth")
    String DateOfBirth = "";
    @Expose
    @SerializedName("user_type")
    String userType = "";

    public NewsFeedCollection getActivity() {
        return Activity;
    }

    public void setActivity(NewsFeedCollection activity) {
        Activity = activity;
    }

    @Expose
    @SerializedName("friendly_joining_date_time_journey")
    String journey_friendly_joining_date = "";
    /**
     * Starts as an empty NewsFeedCollection so add_activities has a collection to append to when
     * "activities" is absent.
     */
    @Expose
    @SerializedName("activities")
    NewsFeedCollection Activity = new NewsFeedCollection();


    /**
     * Wraps the review in a new container and appends it, so the review appears last in
     * get_reviews().
     */
    public void add_review(Review review) {
        Review.Container container = new Review.Container();
        container.setReview(review);
        reviewContainers.add(container);
    }

    public void add_wishlist(Wishlistitem wishlistitem) {
        Wishlistitem.Container container = new Wishlistitem.Container();
        container.setWishlistitem(wishlistitem);
        wishlistContainers.add(container);
    }

    /**
     * Fetches the feed list from Activity, appends the item, then stores the list back through
     * setNewsFeed, so the collection ends up holding the enlarged list.
     */
    public void add_activities(NewsFeed feed) {
        ArrayList<NewsFeed> temp = Activity.getNewsFeed();
        temp.add(feed);
        Activity.setNewsFeed(temp);

    }

    /**
     * Walks the follower wrappers by index and removes one whose follow object's get_id() equals
     * id; the comparison uses ==.
     */
    public void removeFollower(int id) {
        for (int x = 0; x < followerContainers.size(); x++) {
            if (followerContainers.get(x).getFollowObject().get_id() == id) {
                followerContainers.remove(x);
            }
        }
    }

    /**
     * Inserts at index 0 rather than at the end, so the newest follower comes first: with [A, B]
     * stored, adding C gives [C, A, B].
     */
    public void addFollower(Follow follows) {
        Follow.Container container = new Follow.Container();
        container.setFollowObject(follows);

        followerContainers.add(0, container);
    }

    /**
     * A null argument is ignored and leaves the list unchanged. Otherwise every Follow is wrapped
     * into a temporary list, and the whole list is appended to the end of followerContainers in
     * its original order.
     */
    public void addAllFollowers(ArrayList<Follow> followers) {
        if (followers == null) {
            return;
        }
        ArrayList<Follow.Container> list = new ArrayList<>();

        for (Follow container : followers) {
            Follow.Container fc = new Follow.Container();
            fc.setFollowObject(container);
            list.add(fc);
        }
        followerContainers.addAll(list);
    }

    /**
     * Same index scan as removeFollower, applied to the accounts this user follows.
     */
    public void removeFollowing(int id) {
        for (int x = 0; x < followingContainers.size(); x++) {
            if (followingContainers.get(x).getFollowObject().get_id() == id) {
                followingContainers.remove(x);
            }
        }
    }

    /**
     * Same as addAllFollowers but for followingContainers: null is ignored and the new items go
     * after the existing ones.
     */
    public void addAllFollowing(ArrayList<Follow> following) {
        if (following == null) {
            return;
        }
        ArrayList<Follow.Container> list = new ArrayList<>();

        for (Follow container : following) {
            Follow.Container fc = new Follow.Container();
            fc.setFollowObject(container);
            list.add(fc);
        }
        followingContainers.addAll(list);
    }

    /**
     * Builds a new list on each call. Adding to or removing from the result leaves the stored
     * containers untouched, but the Follow objects in it are the ones held by the containers. A
     * null field gives an empty list.
     */
    public ArrayList<Follow> get_followers() {
        ArrayList<Follow> list = new ArrayList<>();

        if (followerContainers != null) {
            for (Follow.Container container : followerContainers) {
                list.add(container.getFollowObject());
            }
        }
        return list;
    }

    public ArrayList<Follow> get_following() {
        ArrayList<Follow> list = new ArrayList<>();

        if (followingContainers != null) {
            for (Follow.Container container : followingContainers) {
                list.add(container.getFollowObject());
            }
        }
        return list;
    }

    /**
     * Unwraps mutualContainers in the same way; returns an empty list when the field is null.
     */
    public ArrayList<Follow> getMutualfollowers() {
        ArrayList<Follow> list = new ArrayList<>();

        if (mutualContainers != null) {
            for (Follow.Container container : mutualContainers) {
                list.add(container.getFollowObject());
            }
        }
        return list;
    }

    /**
     * Unwraps the wishlist wrappers into a new list, so changes to the returned list don't alter
     * wishlistContainers.
     */
    public ArrayList<Wishlistitem> get_wishlist() {
        ArrayList<Wishlistitem> list = new ArrayList<>();

        if (wishlistContainers != null) {
            for (Wishlistitem.Container container : wishlistContainers) {
                list.add(container.getWishlistitem());
            }
        }
        return list;
    }

    public ArrayList<Wishlistitem> get_beenthere() {
        ArrayList<Wishlistitem> list = new ArrayList<>();

        if (beenthereContainers != null) {
            for (Wishlistitem.Container container : beenthereContainers) {
                list.add(container.getWishlistitem());
            }
        }
        return list;
    }

    /**
     * Unlike the follower and wishlist getters, this one has no null check on reviewContainers
     * before it loops.
     */
    public ArrayList<Review> get_reviews() {
        ArrayList<Review> list = new ArrayList<>();

        for (Review.Container container : reviewContainers) {
            list.add(container.getReview());
        }
        return list;
    }


    public int getRank() {
        return rank;
    }

    public void setrank(int rank) {
        this.rank = rank;
    }

    /**
     * Clears the stored list before looking at the argument, so setFollowers(null) leaves an empty
     * follower list. Otherwise each Follow gets a new wrapper in the original order.
     */
    public void setFollowers(ArrayList<Follow> followers) {
        followerContainers.clear();
        if (followers == null||followerContainers == null) {
            return;
        }

        for (Follow container : followers) {
            Follow.Container fc = new Follow.Container();
            fc.setFollowObject(container);
            followerContainers.add(fc);
        }
    }

    /**
     * Same replace logic as setFollowers: clear first, then wrap each item; a null argument leaves
     * the list empty.
     */
    public void setFollowing(ArrayList<Follow> following) {
        followingContainers.clear();
        if (following == null ||followingContainers == null) {
            return;
        }
        for (Follow container : following) {
            Follow.Container fc = new Follow.Container();
            fc.setFollowObject(container);
            followingContainers.add(fc);
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * User.
     */
    public ArrayList<Follow.Container> getMutualContainers() {
        return mutualContainers;
    }

    /**
     * Stores the caller's list reference directly, unlike setFollowers, which wraps items into the
     * existing list; later changes to that list affect this User.
     */
    public void setMutualContainers(ArrayList<Follow.Container> mutualContainers) {
        this.mutualContainers = mutualContainers;
    }

    /**
     * Clears, then rewraps each Wishlistitem; a null argument leaves the wishlist empty.
     */
    public void setWishList(ArrayList<Wishlistitem> wishlistitems) {

        wishlistContainers.clear();
        if (wishlistitems == null||wishlistContainers == null) {
            return;
        }
        for (Wishlistitem container : wishlistitems) {
            Wishlistitem.Container wc = new Wishlistitem.Container();
            wc.setWishlistitem(container);
            wishlistContainers.add(wc);
        }
    }

    /**
     * Same as setWishList but fills beenthereContainers; get_beenthere then unwraps these.
     */
    public void setBeenthere(ArrayList<Wishlistitem> wishlistitems) {

        beenthereContainers.clear();
        if (wishlistitems == null ||beenthereContainers == null) {
            return;
        }
        for (Wishlistitem container : wishlistitems) {
            Wishlistitem.Container wc = new Wishlistitem.Container();
            wc.setWishlistitem(container);
            beenthereContainers.add(wc);
        }
    }

    /**
     * Appends after any existing reviews without clearing, so calling it twice with [R1] gives
     * [R1, R1]. reviewList must be non-null, because the for-each loop dereferences it.
     */
    public void addReviews(ArrayList<Review> reviewList) {
        for (Review rev : reviewList) {
            Review.Container container = new Review.Container();
            container.setReview(rev);
            reviewContainers.add(container);
        }
    }

    /**
     * Clears the stored reviews and then wraps the new ones; unlike setFollowers there is no null
     * guard, so reviewList must be non-null.
     */
    public void setReviews(ArrayList<Review> reviewList) {
        reviewContainers.clear();
        for (Review rev : reviewList) {
            Review.Container container = new Review.Container();
            container.setReview(rev);
            reviewContainers.add(container);
        }
    }

    public ReviewLimit getReviewLimit() {
        return reviewLimit;
    }

    public void setReviewLimit(ReviewLimit reviewLimit) {
        this.reviewLimit = reviewLimit;
    }

    public void setRatingsCount(int ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getMutualFollowersCount() {
        return mutualFollowersCount;
    }

    public void setMutualFollowersCount(int mutualFollowersCount) {
        this.mutualFollowersCount = mutualFollowersCount;
    }

    @Expose
    @SerializedName("no_of_ratings")
    int ratingsCount = 0;

    @Expose
    @SerializedName("no_of_follows")
    int followingCount = 0;

    @Expose
    @SerializedName("mobile")
    private String mobile = "";

    @Expose
    @SerializedName("mobile_country_id")
    private int countryId = 0;

    @Expose
    @SerializedName("mobile_country_isd")
    private String countryISDCode = "";

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryISDCode() {
        return countryISDCode;
    }

    public void setCountryISDCode(String countryISDCode) {
        this.countryISDCode = countryISDCode;
    }

    @Expose
    @SerializedName("tour_obj")
    private UserProfileTour tourObj;

    public UserProfileTour getTourObj() {
        return tourObj;
    }

    public void setTourObj(UserProfileTour tourObj) {
        this.tourObj = tourObj;
    }

    /**
     * Unwraps photoContainers into a new list in stored order; the field has no null check here.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {

        ArrayList<ZPhotoDetails> list = new ArrayList<>();

        for (ZPhotoDetails.Container container : photoContainers) {
            list.add(container.getPhotoDetails());
        }
        return list;

    }

    /**
     * Clears first, so null ends with an empty photo list instead of keeping the old photos.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photoDetails) {
        photoContainers.clear();
        if (photoDetails == null) {
            return;
        }
        for (ZPhotoDetails phd : photoDetails) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(phd);
            photoContainers.add(container);
        }
    }

    public long getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(long facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookProfileImage(String facebookProfileImage) {
        this.facebookProfileImage = facebookProfileImage;
    }

    @Expose
    @SerializedName("photos")
    ArrayList<ZPhotoDetails.Container> photoContainers = new ArrayList<>();

    public String getTwitterProfileImage() {
        Strings.stripHtml(twitterProfileImage);
        return twitterProfileImage;
    }

    public void setTwitterProfileImage(String twitterProfileImage) {
        this.twitterProfileImage = twitterProfileImage;
    }

    /**
     * Appends one wrapped photo at the end, after anything setPhotos or the JSON put there.
     */
    public void addPhoto(ZPhotoDetails photoDetails) {

        ZPhotoDetails.Container container = new ZPhotoDetails.Container();
        container.setPhotoDetails(photoDetails);
        photoContainers.add(container);
    }

    /**
     * Two User objects are equal when their ids match, whatever their other fields hold; any other
     * type, or null, gives false.
     */
    @Override
    public boolean equals(Object o) {

        return o instanceof User && ((User) o).getId() == this.getId();
    }

    /**
     * Returns the id itself, which keeps hashCode consistent with equals: users with the same id
     * land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Expose
    @SerializedName("total_points")
    int points = 0;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Defaults to -1 rather than 0, so a response without "position" leaves -1; the same holds for
     * networkRank with "network_position".
     */
    @Expose
    @SerializedName("position")
    int rank = -1;

    @Expose
    @SerializedName("network_position")
    int networkRank = -1;

    public int getNetworkRank() {
        return networkRank;
    }

    public void setNetworkRank(int networkRank) {
        this.networkRank = networkRank;
    }

    @Expose
    @SerializedName("eligible_points")
    int eligiblePoints;

    public int getEligiblePoints() {
        return eligiblePoints;
    }

    public void setEligiblePoints(int eligiblePoints) {
        this.eligiblePoints = eligiblePoints;
    }

    @Expose
    @SerializedName("bio")
    String bio;

    /**
     * Returns the bio with HTML stripped; the stored field stays raw, and setBio stores its
     * argument unchanged.
     */
    public String getBio() {
        return Strings.stripHtml(bio);
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Expose
    @SerializedName("total_foodie_levels")
    int totalLevels;

    public void setTotalFoodieLevels(int totalLevels) {
        this.totalLevels = totalLevels;
    }

    @Expose
    @SerializedName("facebook_post_permission")
    boolean facebookPostPermission;

    public boolean hasFacebookPostPermission() {
        return facebookPostPermission;
    }

    public void setFacebookPostPermission(boolean facebookPostPermission) {
        this.facebookPostPermission = facebookPostPermission;
    }

    @Expose
    @SerializedName("instagram_connect_flag")
    int instagramConnectFlag = 0;

    public int getInstagramConnectFlag() {
        return instagramConnectFlag;
    }

    public void setInstagramConnectFlag(int instagramConnectFlag) {
        this.instagramConnectFlag = instagramConnectFlag;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    @Expose
    @SerializedName("instagram_access_token")
    String instagramAccessToken = "";
    @Expose
    @SerializedName("instagram_id")
    String instagramId = "";

    public String getInstagramAccessToken() {
        return instagramAccessToken;
    }

    public void setInstagramAccessToken(String instagramAccessToken) {
        this.instagramAccessToken = instagramAccessToken;
    }

    public String getInstagramProfileImage() {
        Strings.stripHtml(instagramProfileImage);
        return instagramProfileImage;
    }

    public void setInstagramProfileImage(String instagramProfileImage) {
        this.instagramProfileImage = instagramProfileImage;
    }

    @Expose
    @SerializedName("instagram_profile_image")
    String instagramProfileImage = "";

    /**
     * Stores true as 1 and false as 0, the only values isMezzoSupported tells apart.
     */
    public void setMezzoSupportExists(boolean exists){
        mezzoSupportExists =  exists ? 1: 0;
    }

    /**
     * Only 1 counts as supported; any other stored value, such as 2, reads as false.
     */
    public boolean isMezzoSupported(){
        return mezzoSupportExists == 1 ? true : false;
    }

    public String getJourney_friendly_joining_date() {
        return journey_friendly_joining_date;
    }

    public void setJourney_friendly_joining_date(String journey_friendly_joining_date) {
        this.journey_friendly_joining_date = journey_friendly_joining_date;
    }

    @Expose
    @SerializedName("unread_notifications")
    int unreadNotificationsCount;

    public void setUnreadNotificationsCount(int count) {
        this.unreadNotificationsCount = count;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int count) {
        this.unreadCount = count;
    }

    public ArrayList<ExpertSubzone> getExpertises() {
        return expertises;
    }

    @Expose
    @SerializedName("possible_expertise")
    ArrayList<ExpertSubzone> expertises = new ArrayList<>();

    public void setPhoneVerified(boolean isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public ArrayList<Review> get_Blogs() {
        ArrayList<Review> list = new ArrayList<>();

        for (Review.Container container : blogContainers) {
            list.add(container.getReview());
        }
        return list;
    }

    /**
     * Blog Code
     **/

    public void addBlogs(ArrayList<Review> blogList) {
        for (Review rev : blogList) {
            Review.Container container = new Review.Container();
            container.setReview(rev);
            blogContainers.add(container);
        }
    }

    /**
     * Blog Code ends
     **/

    public void setDeliveryAlias(String deliveryAlias) {
        this.deliveryAlias = deliveryAlias;
    }

    public String getBlogLink() {
        return blogLink;
    }

    public void setBlogLink(String blogLink) {
        this.blogLink = blogLink;
    }

    public int getCollectionsCount() {
        return collectionsCount;
    }

    public void setCollectionsCount(int collectionsCount) {
        this.collectionsCount = collectionsCount;
    }

    public LeaderBoardV2Collection getLeaderBoardV2() {
        return leaderBoardV2;
    }

    public void setLeaderBoardV2(LeaderBoardV2Collection leaderBoardV2) {
        this.leaderBoardV2 = leaderBoardV2;
    }

    /**
     * True only for exactly 1, so 2 reads as false, unlike the non-zero test used by isShowAdMob.
     */
    public boolean isUserRed() {
        return isUserRed == 1;
    }

    /**
     * Same exact-1 test as isUserRed, applied to the value from "has_added_places" or
     * setHasAddedPlaces.
     */
    public boolean hasAddedPlaces() {
        return hasAddedPlaces == 1;
    }

    /**
     * A Boolean wrapper rather than a primitive, set to false both here and in the constructor, so
     * it holds false until the JSON supplies "faw_linked".
     */
    @Expose
    @SerializedName("faw_linked")
    private Boolean isFawLinkedUser = false;

    public boolean isEnableChatSupport() {
        return enableChatSupport;
    }

    @Expose
    @SerializedName("enable_chat_support")
    private boolean enableChatSupport;

    @Expose
    @SerializedName("blog_link")
    String blogLink;

    @Expose
    @SerializedName("delivery_alias")
    String deliveryAlias;

    @Expose
    @SerializedName("se_hidden")
    int searchEngineHidden;

    @Expose
    @SerializedName("login_type")
    String loginType;

    /**
     * Unboxes the Boolean wrapper into a primitive boolean for callers.
     */
    public boolean getFawLinked() {
        return isFawLinkedUser;
    }

    /**
     * Has no initializer, so getUserTransactions() returns null, not an empty list, when
     * "transactions_info" is absent.
     */
    @Expose
    @SerializedName("transactions_info")
    private List<UserTransaction> userTransactions;

    public List<UserTransaction> getUserTransactions() {
        return userTransactions;
    }

    /**
     * Also has no default, so getUserPageTabs() returns null when the "tabs" key is missing.
     */
    @Expose
    @SerializedName("tabs")
    private List<UserPageTab> userPageTabs;

    public List<UserPageTab> getUserPageTabs() {
        return userPageTabs;
    }

    /**
     * Gson calls a no-arg constructor when one exists, so these defaults, along with the field
     * initializers, are in place before any JSON value overwrites them. deliveryAlias,
     * searchEngineHidden and loginType have no initializer, so their defaults come only from here.
     */
    public User() {
        journey_friendly_joining_date = "";
        deliveryAlias = "";
        searchEngineHidden = 0;
        loginType = "";
        isFawLinkedUser = false;
    }

    /**
     * Matches JSON in which the profile sits under a "user" key; getUser() returns null if that
     * key is absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("user")
        User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

}
