/*
 * Maps a user that can be tagged, as Gson reads it from a user JSON object, with Container
 * wrapping it under a user key. Name, handle and email come back through Strings.stripHtml, and
 * the thumbnail comes from the nested profile image.
 */
package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class UserTag implements Serializable {



    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "user")
        UserTag user;

        public UserTag getUser() {
            return user;
        }

        public void setUser(UserTag user) {
            this.user = user;
        }

    }

    @Expose
    @SerializedName(value = "name")
    String name= "";

    @Expose
    @SerializedName(value = "id")
    int uid = 0;

    @Expose
    @SerializedName(value = "zomato_handle")
    String handle = "";


    @Expose
    @SerializedName(value = "profile_image")
    UserCompact.ProfileImage  profileImage;

    private String email = "";


    public String getName() {
        return Strings.stripHtml(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHandle() {
        return Strings.stripHtml(handle);
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    /**
     * Returns an empty string rather than null when no profile image was read or set.
     */
    public String getThumbUrl() {
        if(profileImage != null){
            return  profileImage.getThumbUrl();
        }
        else{
            return "";
        }
    }


    /**
     * Replaces any existing profile image with a new one holding just this thumbnail url.
     */
    public void setThumbUrl(String url) {
        this.profileImage = new UserCompact.ProfileImage();
        this.profileImage.setThumbUrl(url);
    }

    public String getEmail() {
        return Strings.stripHtml(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
