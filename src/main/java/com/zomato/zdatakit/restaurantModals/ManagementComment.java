/*
 * Holds one management reply to a review as mapped from JSON, and it can also be built by hand
 * from an author name, a reply and a user id.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class ManagementComment implements Serializable {

    @Expose @SerializedName(value = "user" ) private UserCompact userCompact;
    @Expose @SerializedName(value = "text" ) private String      reply;
    @Expose @SerializedName(value = "friendly_time" ) private String      friendlyTime;
    @Expose @SerializedName(value = "id" ) private long id;

    /**
     * Creates a fresh UserCompact for the author; friendly time stays null and id stays 0.
     */
    public ManagementComment(String name, String reply, int uid) {
        userCompact = new UserCompact();
        userCompact.setName(name);
        userCompact.setId(uid);
        this.reply = reply;
    }

    /**
     * Name and uid are read from userCompact, so both throw if it has been set to null.
     */
    public String getName() {
        return userCompact.get_name();
    }

    /**
     * Returns the stored reply after Strings.stripHtml; the field keeps the raw text.
     */
    public String getReply() {
        return Strings.stripHtml(reply);
    }

    public int getUid() {
        return userCompact.getId();
    }

    public UserCompact getUserCompact() {
        return userCompact;
    }

    public void setUserCompact(UserCompact userCompact) {
        this.userCompact = userCompact;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public long getId() {
        return id;
    }

    public static class Container implements Serializable{

        @Expose @SerializedName(value = "management_comment" ) private ManagementComment managementComment;

        public ManagementComment getManagementComment() {
            return managementComment;
        }

        /**
         * Package-private, so only classes in this package, such as BaseReview, can fill a
         * container.
         */
        void setManagementComment(ManagementComment managementComment) {
            this.managementComment = managementComment;
        }
    }
}
