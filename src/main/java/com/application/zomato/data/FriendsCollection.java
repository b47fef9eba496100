/*
 * Gson model that splits a user's contacts into three lists: following, not following and not
 * signed up. Each list starts empty, so a missing JSON key yields an empty list rather than null.
 * The getters return the live lists, so any edits to them change this object.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsCollection implements Serializable{

    @Expose
    @SerializedName("not_following")
    ArrayList<User> notFollowingContainer = new ArrayList<User>();

    @Expose
    @SerializedName("following")
    ArrayList<User> followingContainer = new ArrayList<User>();

    @Expose
    @SerializedName("not_signed_up")
    ArrayList<User> notSignedUpContainer = new ArrayList<User>();
    
    public ArrayList<User> getNotFollowingUsers(){
        return notFollowingContainer;
    }
    
    public  ArrayList<User> getFollowingUsers() {
        return  followingContainer;
    }
    
    public ArrayList<User> getNotSignedUpUsers() {
        return  notSignedUpContainer;
    }
}
