/*
 * Holds one restaurant review as Gson maps it from JSON through the @SerializedName keys, plus a
 * few fields with no annotations: position, the like flag, the UUID and the new-expert fields.
 * Photos, comments and management comments arrive wrapped in per-item Container objects. Their
 * getters unwrap them into fresh lists, and their setters wrap plain items back. Two server ints,
 * liked_by_user and deleted_flag, are read and written through boolean accessors. The string id is
 * parsed to an int on demand when reviews are compared.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.response.ResponseMarker;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BaseReview implements Identifiable, ResponseMarker, Serializable {

    /**
     * Matches runs of carriage returns, line feeds and spaces but not tabs, so getWarmedUpString
     * can fold each run into a single space.
     */
    private static final Pattern whitespacePattern = Pattern.compile("[\r\n ]+");
    /**
     * Character count that getWarmedUpString keeps before it appends an ellipsis.
     */
    public static final int TRUNCATE_LIMIT = 400;

    /**
     * Has no Gson annotations; it changes only through setLikeRunning or by being carried over in
     * the copy constructor.
     */
    private boolean likeRunning           = false;
    /**
     * Not annotated for Gson; it is set through setPosition or copied by the copy constructor.
     */
    private int     position;
    @Expose @SerializedName(value = "id"                                     ) private String                           reviewId;
    @Expose @SerializedName(value = "review_time"                            ) private String                           reviewTime;
    @Expose @SerializedName(value = "review_time_friendly"                   ) private String                           reviewTimeFriendly;
    @Expose @SerializedName(value = "timestamp"                              ) private long                             timestamp;
    @Expose @SerializedName(value = "review_last_updated_time_friendly"      ) private String                           reviewLastUpdatedTimeFriendly;
    @Expose @SerializedName(value = "rating"                                 ) private double                           rating;
    @Expose @SerializedName(value = "rating_color"                           ) private String                           ratingColor;
    @Expose @SerializedName(value = "rating_text"                            ) private String                           ratingText;
    @Expose @SerializedName(value = "review_text"                            ) private String                           reviewText;
    @Expose @SerializedName(value = "comments_count"                         ) private int                              commentsCount;
    @Expose @SerializedName(value = "likes"                                  ) private int                              likesCount;
    /**
     * The server sends an int. Only the value 1 reads as liked in isLikedByBrowser, and
     * setLikedByBrowser writes back 1 or 0.
     */
    @Expose @SerializedName(value = "liked_by_user"                          ) private int                              likedByBrowser;
    @Expose @SerializedName(value = "photos_count"                           ) private int                              photosCount;
    /**
     * Final, so both constructors must assign it; setPhotos clears and refills this same list
     * instead of replacing it.
     */
    @Expose @SerializedName(value = "photos"                                 ) private final ArrayList<ZPhotoDetails.Container>  photoContainers;
    @Expose @SerializedName(value = "comments"                               ) private ArrayList<ZComment.Container> comments;
    @Expose @SerializedName(value = "impressions"                            ) private String                           impression;
    private String reviewUUId;
    @Expose @SerializedName(value = "review_type"                             ) private String                           reviewType;
    @Expose @SerializedName(value = "external_u_r_l"                         ) private String                           externalUrl;
    @Expose @SerializedName(value = "urbanspoon_status"                      ) private int                              urbanspoonStatus;
    /**
     * Tag maps sit inside TagStructArray wrappers, and the map setters write into the existing
     * wrapper, so the wrapper must be non-null when they run.
     */
    @Expose @SerializedName(value = "tag_struct_array"                       ) private TagStructArray                   reviewTagMap;
    @Expose @SerializedName(value = "with_struct_array"                      )private TagStructArray                    withUserTagMap;
    @Expose @SerializedName(value = "user"                                   )private UserCompact                       user;
    @Expose @SerializedName(value = "restaurant"                             )private RestaurantCompact                 restaurant;
    @Expose @SerializedName(value = "management_comments"                    )private ArrayList<ManagementComment.Container> managementCommentContainers;
    /**
     * Package-private int where 0 means the review exists and any other value means it is deleted;
     * see isExists and setExists.
     */
    @Expose @SerializedName(value = "deleted_flag"                           )int deleted;
    @Expose @SerializedName(value = "user_photo_count"                       )private int                               userPhotosCount;
    @Expose @SerializedName(value = "restaurant_user_photos_count"           )private int                               restUserPhotosCount;
    private boolean isUserNewExpert;
    private String  userNewExpertString;
    private int     userNewExpertSubzoneId;
    @Expose @SerializedName(value = "all_comments_count"                     )private int                               allCommentCount;
    @Expose @SerializedName(value = "management_comments_count"              )private int                               managementCommentsCount;
    @Expose @SerializedName(value = "oldest_management_comment"              )private ManagementComment                 oldestManagementComment;
    @Expose @SerializedName(value = "translation_allowed"                   ) boolean                                  translationAllowed;
    @Expose @SerializedName(value = "show_org_trans"                        ) String                                   showOrgTrans;

    /**
     * Starts every string as empty and every list and nested object as a fresh instance, so
     * getters return non-null values until a setter or Gson replaces them. The two user-photo
     * counts start at -1 instead of 0.
     */
    public BaseReview() {
        this.reviewId = "";
        this.reviewTime = "";
        this.reviewTimeFriendly = "";
        this.reviewLastUpdatedTimeFriendly = "";
        this.ratingColor = "";
        this.ratingText = "";
        this.reviewText = "";
        this.photoContainers = new ArrayList<ZPhotoDetails.Container>();
        this.comments = new ArrayList<ZComment.Container>();
        this.impression = "";
        this.reviewUUId = "";
        this.reviewType = "";
        this.externalUrl = "";
        this.reviewTagMap = new TagStructArray();
        this.withUserTagMap = new TagStructArray();
        this.user = new UserCompact();
        this.restaurant = new RestaurantCompact();
        this.managementCommentContainers = new ArrayList<ManagementComment.Container>(0);
        this.userPhotosCount = -1;
        this.restUserPhotosCount = -1;
        this.isUserNewExpert = false;
        this.userNewExpertString = "";
        this.translationAllowed = false;
        this.showOrgTrans = "";
    }

    /**
     * Copies each field by plain assignment. The lists, tag wrappers, user, restaurant and oldest
     * management comment are therefore the same objects as in source, and a change made through
     * either review shows in both.
     */
    public BaseReview(BaseReview source){
        // With a null source only the final photo list is created. Every other field stays at its
        // Java default (null, 0 or false), unlike in the no-arg constructor.
        if(source==null) {
            photoContainers = new ArrayList<ZPhotoDetails.Container>();
            return;
        }
        this.reviewId=source.reviewId;
        this.reviewTime=source.reviewTime;
        this.reviewTimeFriendly=source.reviewTimeFriendly;
        this.reviewLastUpdatedTimeFriendly=source.reviewLastUpdatedTimeFriendly;
        this.rating=source.rating;
        this.ratingColor=source.ratingColor;
        this.ratingText=source.ratingText;
        this.timestamp=source.timestamp;
        this.reviewText=source.reviewText;
        this.commentsCount=source.commentsCount;
        this.likesCount=source.likesCount;
        this.likedByBrowser=source.likedByBrowser;
        this.photoContainers=source.photoContainers;
        this.comments=source.comments;
        this.impression=source.impression;
        this.reviewUUId=source.reviewUUId;
        this.reviewType=source.reviewType;
        this.externalUrl=source.externalUrl;
        this.urbanspoonStatus=source.urbanspoonStatus;
        this.reviewTagMap=source.reviewTagMap;
        this.withUserTagMap=source.withUserTagMap;
        this.user=source.user;
        this.restaurant=source.restaurant;
        this.managementCommentContainers = source.managementCommentContainers;
        this.position=source.position;
        this.deleted=source.deleted;
        this.userPhotosCount=source.userPhotosCount;
        this.restUserPhotosCount=source.restUserPhotosCount;
        this.isUserNewExpert=source.isUserNewExpert;
        this.userNewExpertString=source.userNewExpertString;
        this.userNewExpertSubzoneId=source.userNewExpertSubzoneId;
        this.allCommentCount=source.allCommentCount;
        this.photosCount=source.photosCount;
        this.managementCommentsCount=source.managementCommentsCount;
        this.oldestManagementComment=source.oldestManagementComment;
        this.likeRunning = source.likeRunning;
        this.translationAllowed  = source.translationAllowed;
        this.showOrgTrans = source.showOrgTrans;
    }

    public ArrayList<ZPhotoDetails.Container> getPhotoContainers() {
        return photoContainers;
    }

    /**
     * Works like getWarmedUpString and then passes the result through Strings.stripHtml.
     */
    public String getWarmedUpHtmlEscapedString() {
        return Strings.stripHtml(getWarmedUpString());
    }

    /**
     * Builds a one-line preview: it folds whitespace runs to single spaces, then cuts the text to
     * TRUNCATE_LIMIT characters and appends three dots if it is longer. A null text gives an empty
     * string.
     */
    public String getWarmedUpString() {
        if(reviewText == null)
            return "";

        String result = whitespacePattern.matcher(reviewText).replaceAll(" ");

        // The length test uses the trimmed text but the cut uses the untrimmed one, so a leading
        // space counts toward the 400. Example: 450 folded characters give the first 400 plus
        // "...", 403 in all, while exactly 400 are returned as they are.
        if(result.trim().length() > TRUNCATE_LIMIT) {
            result = result.substring(0, TRUNCATE_LIMIT) + "...";
        }

        return result;
    }

    public String getReviewUUId() {
        return reviewUUId;
    }

    public void setReviewUUId(String reviewUUId) {
        this.reviewUUId = reviewUUId;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getReviewTimeFriendly() {
        return reviewTimeFriendly;
    }

    public void setReviewTimeFriendly(String reviewTimeFriendly) {
        this.reviewTimeFriendly = reviewTimeFriendly;
    }

    public String getReviewLastUpdatedTimeFriendly() {
        return reviewLastUpdatedTimeFriendly;
    }

    public void setReviewLastUpdatedTimeFriendly(String reviewLastUpdatedTimeFriendly) {
        this.reviewLastUpdatedTimeFriendly = reviewLastUpdatedTimeFriendly;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * A second setter for the same rating field that setRating writes.
     */
    public void setUser_rating(double rating) {
        this.rating = rating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public boolean isLikedByBrowser() {
        return likedByBrowser == 1;
    }

    public void setLikedByBrowser(boolean likedByBrowser) {
        this.likedByBrowser = likedByBrowser ? 1 : 0;
    }

    /**
     * Returns a new list with one entry per container, in order; a container holding a null photo
     * adds null. Each container must be non-null. A null container list gives an immutable empty
     * list, so the result can't be added to in that case.
     */
    public List<ZPhotoDetails> getPhotos() {
        List<ZPhotoDetails> photos;
        if(photoContainers == null)
            return Collections.emptyList();

        photos = new ArrayList<ZPhotoDetails>(photoContainers.size());
        for(ZPhotoDetails.Container container : photoContainers) {
            ZPhotoDetails photoDetails = container.getPhotoDetails();
            photos.add(photoDetails);
        }
        return photos;
    }

    /**
     * Refills the existing list by wrapping each photo in a new container, then sets photosCount
     * to the resulting size. With null, the list is emptied but photosCount keeps its previous
     * value.
     */
    public void setPhotos(Iterable<ZPhotoDetails> photos) {
        photoContainers.clear();
        if(photos != null) {
            for(ZPhotoDetails photo : photos) {
                ZPhotoDetails.Container container = new ZPhotoDetails.Container();
                container.setPhotoDetails(photo);
                photoContainers.add(container);
            }
            setPhotosCount(photoContainers.size());
        }
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    /**
     * Unwraps the comments into a new list and skips null containers; a null list yields an
     * immutable empty list. Neither path changes commentsCount.
     */
    public List<ZComment> getComments() {
        List<ZComment> zcomments;
        if(comments == null)
            return Collections.emptyList();

        zcomments = new ArrayList<ZComment>(comments.size());
        for(ZComment.Container container : comments) {
            if(container != null)
                zcomments.add(container.getComment());
        }
        return zcomments;
    }

    /**
     * A null argument leaves the current comments as they are. Otherwise a new container list
     * replaces the old one, so a list previously shared, for example through the copy constructor,
     * is not modified. commentsCount is not updated.
     */
    public void setComments(Collection<ZComment> comments) {
        if(comments == null)
            return;

        this.comments = new ArrayList<ZComment.Container>(comments.size());
        for(ZComment comment : comments) {
            ZComment.Container container = new ZComment.Container();
            container.setComment(comment);
            this.comments.add(container);
        }
    }

    public boolean isLikeRunning() {
        return likeRunning;
    }

    public void setLikeRunning(boolean likeRunning) {
        this.likeRunning = likeRunning;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    /**
     * Reads through the TagStructArray wrapper; the setter below stores the map into that same
     * wrapper rather than swapping in a new one.
     */
    public Map<Integer, String> getReviewTagMap() {
        return reviewTagMap.getTagStructArray();
    }

    public void setReviewTagMap(Map<Integer, String> reviewTagMap) {
        this.reviewTagMap.setTagStructArray(reviewTagMap);
    }

    public Map<Integer, String> getWithUserTagMap() {
        return withUserTagMap.getTagStructArray();
    }

    public void setWithUserTagMap(Map<Integer, String> withUserTagMap) {
        this.withUserTagMap.setTagStructArray(withUserTagMap);
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public int getUrbanspoonStatus() {
        return urbanspoonStatus;
    }

    public void setUrbanspoonStatus(int urbanspoonStatus) {
        this.urbanspoonStatus = urbanspoonStatus;
    }

    public boolean isUserNewExpert() {
        return isUserNewExpert;
    }

    public void setUserNewExpert(boolean userNewExpert) {
        isUserNewExpert = userNewExpert;
    }

    public String getUserNewExpertString() {
        return userNewExpertString;
    }

    public void setUserNewExpertString(String userNewExpertString) {
        this.userNewExpertString = userNewExpertString;
    }

    public int getUserNewExpertSubzoneId() {
        return userNewExpertSubzoneId;
    }

    public void setUserNewExpertSubzoneId(int userNewExpertSubzoneId) {
        this.userNewExpertSubzoneId = userNewExpertSubzoneId;
    }

    /**
     * True only when deleted is 0; setExists writes 0 for true and 1 for false.
     */
    public boolean isExists() {
        return deleted == 0;
    }

    public void setExists(boolean exists) {
        this.deleted = exists ? 0 : 1;
    }

    public UserCompact getUser() {
        return user;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getUserPhotosCount() {
        return userPhotosCount;
    }

    public void setUserPhotosCount(int userPhotosCount) {
        this.userPhotosCount = userPhotosCount;
    }

    public int getRestUserPhotosCount() {
        return restUserPhotosCount;
    }

    public void setRestUserPhotosCount(int restUserPhotosCount) {
        this.restUserPhotosCount = restUserPhotosCount;
    }


    public int getManagementCommentCount() {
        return managementCommentsCount;
    }

    public void setManagementCommentCount(int managementCommentsCount) {
        this.managementCommentsCount = managementCommentsCount;
    }

    /**
     * Ignores a null comment or a null container list; otherwise it wraps the comment in a new
     * container and appends it. managementCommentsCount is left unchanged, so any count shown
     * elsewhere must be updated through setManagementCommentCount.
     */
    public void addManagementComments(ManagementComment managementComment) {
        if(managementCommentContainers == null) return;
        if(managementComment == null)
            return;

        ManagementComment.Container container = new ManagementComment.Container();
        container.setManagementComment(managementComment);
        this.managementCommentContainers.add(container);
    }

    /**
     * Unwraps into a new list and drops containers whose comment is null. Each container itself
     * must be non-null. A null container list yields an immutable empty list.
     */
    public List<ManagementComment> getManagementComments() {
        List<ManagementComment> managementComments;
        if(managementCommentContainers == null)
            return Collections.emptyList();

        managementComments = new ArrayList<ManagementComment>(managementCommentContainers.size());
        if(managementCommentContainers != null) {
            for(ManagementComment.Container container : managementCommentContainers) {
                ManagementComment managementComment = container.getManagementComment();
                if(managementComment != null)
                    managementComments.add(managementComment);
            }
        }
        return managementComments;
    }

    /**
     * Clears the current entries first, so passing null leaves an empty list. Each item, null or
     * not, is then wrapped in a new container in iteration order.
     */
    public void setManagementComments(Iterable<ManagementComment> managementComments) {
        managementCommentContainers.clear();
        if(managementComments != null && managementCommentContainers != null) {
            for(ManagementComment managementComment : managementComments) {
                ManagementComment.Container container = new ManagementComment.Container();
                container.setManagementComment(managementComment);
                managementCommentContainers.add(container);
            }
        }
    }

    public ManagementComment getOldestManagementComment() {
        return oldestManagementComment;
    }

    public void setOldestManagementComment(ManagementComment oldestManagementComment) {
        this.oldestManagementComment = oldestManagementComment;
    }

    /**
     * The Identifiable id is the raw string id, unlike getReviewId, which parses it.
     */
    @Override public String getId() {
        return reviewId;
    }

    public int getAllCommentsCount() {
        return allCommentCount;
    }

    public void setAllCommentsCount(int allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    /**
     * Compares the parsed numeric ids. Ids "7" and "007" therefore match, and two reviews with
     * empty ids both give 0 and match. A null review gives false.
     */
    public boolean equalsReview(Review else_review){
        if(else_review == null) return false;
        return getReviewId() == else_review.getReviewId();
    }

    /**
     * An empty or null id gives 0. Otherwise Integer.parseInt is applied, so "123" gives 123, and
     * a non-numeric or out-of-range id throws NumberFormatException.
     */
    public int getReviewId() {
        if (!TextUtils.isEmpty(reviewId)){
            return Integer.parseInt(reviewId);
        }
        return 0;
    }

    /**
     * Stores the int as its decimal string; for example, 42 becomes "42", which getId then
     * returns.
     */
    public void setReviewId(int prevent_review_id) {
        reviewId = String.valueOf(prevent_review_id);
    }

    public boolean isTranslationAllowed() {
        return translationAllowed;
    }

    public String getShowOrgTrans() {
        return showOrgTrans;
    }
}
