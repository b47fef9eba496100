/*
 * Gson-mapped response holding a message, a status string, a friends count text, a posting flag
 * and a FriendsCollection. Container lets Gson read it from under a "response" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FBConnect implements Serializable {
    @Expose()
    @SerializedName(value = "message")
    String message;

    @Expose()
    @SerializedName(value = "status")
    String status;

    /**
     * Defaults to empty text rather than null when the key is missing.
     */
    @Expose()
    @SerializedName(value = "friends_count_string")
    String friendsCountString = "";

    /**
     * The flag is text with default "0", so callers compare strings rather than test a boolean.
     */
    @Expose()
    @SerializedName(value = "post_to_facebook_flag")
    String postToFacebook = "0";

    /**
     * Starts as an empty FriendsCollection, so getFriendsCollection is non-null unless the JSON or
     * the setter puts null here.
     */
    @Expose()
    @SerializedName(value = "friends")
    FriendsCollection friendsCollection = new FriendsCollection();

    public String getFriendsCountString() {
        return friendsCountString;
    }

    public void setFriendsCountString(String friendsCountString) {
        this.friendsCountString = friendsCountString;
    }

    public String getPostToFacebook() {
        return postToFacebook;
    }

    public void setPostToFacebook(String postToFacebook) {
        this.postToFacebook = postToFacebook;
    }

    public FriendsCollection getFriendsCollection() {
        return friendsCollection;
    }

    public void setFriendsCollection(FriendsCollection friendsCollection) {
        this.friendsCollection = friendsCollection;
    }

    public String getMessage() {
        return message;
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

    /**
     * Gson target for a payload whose FBConnect sits under the "response" key. getFbConnect
     * returns null when that key is absent.
     */
    public static class Container implements Serializable {
        @Expose()
        @SerializedName(value = "response")
        FBConnect fbConnect;

        public FBConnect getFbConnect() {
            return fbConnect;
        }

        public void setFbConnect(FBConnect fbConnect) {
            this.fbConnect = fbConnect;
        }
    }

}
