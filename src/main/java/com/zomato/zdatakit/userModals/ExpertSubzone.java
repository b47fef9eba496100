/*
 * Describes one user's standing and activity in a subzone, read from JSON by Gson. It carries
 * counts, thresholds, flags and the related photos, likes, reviews and comments. Photos, reviews
 * and comments are stored as lists of wrapper Container objects that match the JSON shape. Their
 * getters unwrap them into fresh lists of the inner objects, while setPhotos and setComments wrap
 * them back. Integer flags from the JSON are exposed as booleans, where only the value 1 means
 * true. Container reads a whole instance from under a "response" key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZLike;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertSubzone implements Serializable {

    @Expose
    @SerializedName("unique_id")
    String uniqueId = "";

    @Expose
    @SerializedName("unique_hash")
    String uniqueHash = "";

    @Expose
    @SerializedName("user_id")
    int userId = 0;

    @Expose
    @SerializedName("stats_string")
    String statsString = "";

    @Expose
    @SerializedName("share_url")
    String shareUrl = "";

    /**
     * A separate number read from "photos_count", not derived from the photos list, so it need not
     * equal getPhotos().size().
     */
    @Expose
    @SerializedName("photos_count")
    int photosCountCurrentlyInSubzone = 0;

    @Expose
    @SerializedName("photos")
    ArrayList<ZPhotoDetails.Container> photos = new ArrayList<>();

    @Expose
    @SerializedName("user_likes")
    ArrayList<ZLike> likes = new ArrayList<>();

    /**
     * Has no default, so this field and commentsContainer are null when their keys are absent.
     * Their getters guard against that.
     */
    @Expose
    @SerializedName("reviews")
    ArrayList<Review.Container> reviews;

    @Expose
    @SerializedName("comments")
    ArrayList<ZComment.Container> commentsContainer;

    @Expose
    @SerializedName("url")
    String url = "";

    @Expose
    @SerializedName("likes_count")
    int likesCount = 0;

    @Expose
    @SerializedName("comments_count")
    int commentsCount = 0;

    @Expose
    @SerializedName("is_liked")
    int isLikedByBrowser = 0;

    @Expose
    @SerializedName("progress")
    int progress = 0;

    @Expose
    @SerializedName("is_expert")
    int isExpert = 0;

    @Expose
    @SerializedName("subzone_id")
    int subzoneId = 0;

    @Expose
    @SerializedName("subzone_name")
    String subzoneName = "";

    @Expose
    @SerializedName("real_city")
    String city = "";

    /**
     * numReviews and reviewsCount come from separate keys and are never derived from each other or
     * from the reviews list.
     */
    @Expose
    @SerializedName("num_reviews")
    int numReviews = 0;

    @Expose
    @SerializedName("reviews_count")
    int reviewsCount = 0;

    @Expose
    @SerializedName("num_photos")
    int numPhotos = 0;

    /**
     * Nothing in this class compares these thresholds with the counts; they are returned as read.
     */
    @Expose
    @SerializedName("review_threshold")
    int reviewThreshold = 0;

    @Expose
    @SerializedName("photo_threshold")
    int photoThreshold = 0;

    /**
     * Starts as an empty UserCompact, so getUser is non-null when the "user" key is absent.
     */
    @Expose
    @SerializedName("user")
    UserCompact user = new UserCompact();

    /**
     * Has no SerializedName and changes only through setImpression.
     */
    String impression = "";

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueHash() {
        return uniqueHash;
    }

    public void setUniqueHash(String uniqueHash) {
        this.uniqueHash = uniqueHash;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStatsString() {
        return statsString;
    }

    public void setStatsString(String statsString) {
        this.statsString = statsString;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPhotosCountCurrentlyInSubzone() {
        return photosCountCurrentlyInSubzone;
    }

    public void setPhotosCountCurrentlyInSubzone(int photosCountCurrentlyInSubzone) {
        this.photosCountCurrentlyInSubzone = photosCountCurrentlyInSubzone;
    }

    /**
     * Unwraps each container, in order, into a new list, so edits to the result leave the stored
     * containers untouched.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> photosList = new ArrayList<>();

        for (ZPhotoDetails.Container zPhotoDetailsContainer : photos) {
            photosList.add(zPhotoDetailsContainer.getPhotoDetails());
        }

        return photosList;
    }

    /**
     * Replaces the stored list with a new one that wraps each photo in its own container, so later
     * edits to the argument list do not reach this object. The argument must not be null.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photos) {
        this.photos = new ArrayList<>();

        for (ZPhotoDetails photo: photos) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(photo);
            this.photos.add(container);
        }
    }

    /**
     * Like getComments, gives an empty list when the reviews key was absent from the JSON.
     */
    public ArrayList<Review> getReviews() {
        ArrayList<Review> result = new ArrayList<>();

        if (reviews != null) {
            for (Review.Container container : reviews) {
                result.add(container.getReview());
            }
        }

        return result;
    }

    public ArrayList<ZComment> getComments() {
        ArrayList<ZComment> comments = new ArrayList<>();
        if (commentsContainer != null) {
            for (ZComment.Container cmtContainer : commentsContainer) {
                comments.add(cmtContainer.getComment());
            }
        }
        return comments;
    }

    /**
     * A null or empty argument returns early and leaves any existing comments in place, so this
     * method cannot clear them. Otherwise the stored list is reused and cleared, or created if
     * absent, before each comment is wrapped and added in order.
     */
    public void setComments(ArrayList<ZComment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        if (this.commentsContainer == null)
            this.commentsContainer = new ArrayList<>();
        else
            this.commentsContainer.clear();

        for (ZComment comment : comments) {
            ZComment.Container cmtContainer = new ZComment.Container();
            cmtContainer.setComment(comment);
            this.commentsContainer.add(cmtContainer);
        }
    }

    /**
     * Returns the stored list itself, so changes to it alter this object.
     */
    public ArrayList<ZLike> getLikes() {
        return likes;
    }

    public void setLikes(ArrayList<ZLike> likes) {
        this.likes = likes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Only an exact 1 reads as true, so a JSON value of 2 gives false.
     */
    public boolean isLikedByBrowser() {
        return isLikedByBrowser == 1;
    }

    /**
     * Stores the flag back in the 0/1 form that the JSON uses.
     */
    public void setLikedByBrowser(boolean likedByBrowser) {
        if (likedByBrowser == true)
            this.isLikedByBrowser = 1;
        else
            this.isLikedByBrowser = 0;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Follows the same rule as isLikedByBrowser: only 1 is true.
     */
    public boolean isExpert() {
        return isExpert == 1;
    }

    public void setExpert(boolean expert) {
        if (expert == true)
            isExpert = 1;
        else
            isExpert = 0;
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public void setSubzoneId(int subzoneId) {
        this.subzoneId = subzoneId;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getNumReviews() {
        return numReviews;
    }

    public void setNumReviews(int numReviews) {
        this.numReviews = numReviews;
    }

    public int getNumPhotos() {
        return numPhotos;
    }

    public void setNumPhotos(int numPhotos) {
        this.numPhotos = numPhotos;
    }

    public int getReviewThreshold() {
        return reviewThreshold;
    }

    public void setReviewThreshold(int reviewThreshold) {
        this.reviewThreshold = reviewThreshold;
    }

    public int getPhotoThreshold() {
        return photoThreshold;
    }

    public void setPhotoThreshold(int photoThreshold) {
        this.photoThreshold = photoThreshold;
    }

    public UserCompact getUser() {
        return user;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    /**
     * Wraps a reply whose payload sits under "response". eSubzone stays null until Gson fills it.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        ExpertSubzone eSubzone;

        public ExpertSubzone getESubzone() {
            return eSubzone;
        }
    }

}
