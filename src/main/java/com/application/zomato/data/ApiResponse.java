/*
 * Gson model shared by many API replies: status, message and code, plus whichever payload the
 * reply carries, such as a user, review, restaurant, photo, comments, follow list, promo,
 * collection, profile picture, token or like counts. getResponse flattens the reply into a
 * positional Object array. It tests payloads in a fixed order and returns on the first one
 * present, so callers read the slots by index. Container is the outer object under "response" and
 * forwards getResponse.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.ProfilePic;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.userModals.Follow;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiResponse implements Serializable {

    /**
     * Starts as ""; setMessage(null) can still leave it null, which is why getMessage substitutes
     * "".
     */
    @Expose
    @SerializedName(value = "message")
    String message = "";

    @Expose
    @SerializedName(value = "code")
    String code;

    @Expose
    @SerializedName(value = "status")
    String status = "";

    @Expose
    @SerializedName(value = "user")
    User followedUser;

    @Expose
    @SerializedName(value = "review")
    Review review;

    @Expose
    @SerializedName(value = "restaurant")
    Restaurant res;

    @Expose
    @SerializedName(value = "photo")
    ZPhotoDetails photo;

    @Expose
    @SerializedName(value = "comment")
    ZComment comment;

    @Expose
    @SerializedName(value = "users")
    ArrayList<Follow> userList;

    @Expose
    @SerializedName(value = "offer")
    ZPromo promo;

    @Expose
    @SerializedName(value = "user_collections")
    ArrayList<ZCollectionResponse.Container> userColl;

    /**
     * Likes count, like flag and comment id use -1 to mean not sent, and getResponse tests for it
     * to choose a branch; as primitives they keep -1 when their key is absent.
     */
    @Expose
    @SerializedName(value = "likes_count")
    int likesCount = -1;

    @Expose
    @SerializedName(value = "is_liked")
    int isLiked = -1;

    @Expose
    @SerializedName(value = "comment_id")
    int commentId = -1;

    @Expose
    @SerializedName(value = "token")
    String token;

    @Expose
    @SerializedName(value = "comments")
    ArrayList<ZComment> comments;

    @Expose
    @SerializedName(value = "profile_image")
    ProfilePic profilePic;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        if (message != null) {
            return message;
        } else {
            return "";
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public User getUser() {
        return followedUser;
    }

    public Review getReview() {
        return review;
    }

    public ZPhotoDetails getPhoto() {
        return photo;
    }

    public ZComment getComment() {
        return comment;
    }

    public ArrayList<Follow> getFollowList() {
        return userList;
    }

    public ZPromo getPromo() {
        return promo;
    }

    /**
     * Returns the collection of the first container only, because the loop returns on its first
     * pass; a null or empty list gives null.
     */
    public ZCollectionResponse getCollection() {
        if (userColl != null)
            for (ZCollectionResponse.Container coll : userColl)
                return coll.getCollectionResponse();
        return null;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getCommentId() {
        return commentId;
    }

    public ArrayList<ZComment> getComments() {
        return comments;
    }

    public Restaurant getRes() {
        return res;
    }

    public ProfilePic getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(ProfilePic profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * Default layout: 0 status, 1 message, 2 code or payload, 3 a bare Object. The first payload
     * found wins, so a reply with both a user and a review puts only the user in slot 2. Some
     * branches overwrite slot 0 or 1 instead, so the caller must know which payload it asked for.
     */
    public Object[] getResponse() {

        Object[] arresponse = {"failed", "could not connect", new Object(), new Object()};

        arresponse[0] = this.getStatus();
        arresponse[1] = this.getMessage();
        // The code goes into slot 2 first and is replaced by any payload found below; with no
        // payload, slot 2 keeps the code, or a bare Object when the code is null.
        if (this.getCode() != null)
            arresponse[2] = this.getCode();
        if (this.getUser() != null) {
            arresponse[2] = this.getUser();
            return arresponse;
        } else if (this.getComments() != null && this.getComments().size() > 0) {
            arresponse[0] = this.getComments();
            return arresponse;
        } else if (this.getComment() != null) {
            arresponse[2] = this.getComment();
            return arresponse;
        } else if (this.getFollowList() != null) {
            // The follow list replaces the message in slot 1 while slot 2 keeps the code.
            arresponse[1] = this.getFollowList();
            return arresponse;
        } else if (this.getPhoto() != null) {
            arresponse[2] = this.getPhoto();
            return arresponse;
        } else if (this.getPromo() != null) {
            arresponse[2] = this.getPromo();
            return arresponse;
        } else if (this.getRes() != null) {
            arresponse[2] = this.getRes();
            return arresponse;
        } else if (this.getReview() != null) {
            arresponse[2] = this.getReview();
            return arresponse;
        } else if (this.getCollection() != null && this.getCollection().getNumberOfRestaurants() > 0) {
            arresponse[2] = new ZCollectionResponse();
            arresponse[2] = this.getCollection();
            return arresponse;
        } else if (this.getProfilePic() != null) {
            arresponse[2] = this.getProfilePic();
            return arresponse;
        } else if (this.getToken() != null) {
            arresponse[2] = this.getToken();
            return arresponse;
        } else if (this.getComments() != null && this.getComments().size() > 0) {
            arresponse[0] = this.getComments();
            return arresponse;
        } else if (this.getCommentId() != -1) {
            arresponse[2] = this.getCommentId();
            return arresponse;
        } else if (this.getCommentId() != -1) {
            arresponse[2] = this.getCommentId();
            return arresponse;
        } else if (this.getIsLiked() != -1) {
            Object[] arresponse1 = {"failed", "could not connect", new Object(), new Object()};
            arresponse1[0] = this.getStatus();
            arresponse1[1] = this.getMessage();
            arresponse1[2] = this.getLikesCount();
            arresponse1[3] = this.getIsLiked();
            return arresponse1;
        } else if (this.getLikesCount() != -1) {
            arresponse[0] = this.getLikesCount();
        }

        return arresponse;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "response")
        ApiResponse resp;

        /**
         * Seeds an empty reply, so getResponse works without a "response" key and returns status
         * "", message "" and bare Objects in slots 2 and 3.
         */
        public Container() {
            resp = new ApiResponse();
        }

        public Object[] getResponse() {
            return resp.getResponse();
        }
    }
}
