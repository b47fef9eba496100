/*
 * Unwraps the JSON users array, where each entry holds a user object, into a plain list of
 * UserTag.
 */
package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UsersTagContainer implements Serializable{

    @Expose
    @SerializedName("users")
    ArrayList<UserTag.Container> userTagContainers;

    public ArrayList<UserTag.Container> getUserTagContainers() {
        return userTagContainers;
    }

    /**
     * Returns null when the array was absent, and a new list otherwise; a container without a user
     * adds a null entry.
     */
    public ArrayList<UserTag> getUsers() {
        if(userTagContainers != null){
            ArrayList<UserTag> users = new ArrayList<>();

            for(UserTag.Container container : userTagContainers) {
                users.add(container.getUser());
            }
            return users;
        }
        return null;
    }
}
