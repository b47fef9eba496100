/*
 * Turns the users list from the JSON "users" key into a map from user id to HTML-stripped name.
 * The map is built lazily on the first read and then cached.
 */
package com.zomato.zdatakit.restaurantModals;

import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagStructArray implements Serializable {

    @Expose
    @SerializedName(value = "users")
    ArrayList<UserCompact.Container> usersContainer;

    Map<Integer, String> tagStructArray;

    public Map<Integer, String> getTagStructArray() {
        // Builds the map only once. A null usersContainer yields an empty map, and later changes
        // to usersContainer are not seen unless setTagStructArray(null) clears the cache.
        if (tagStructArray == null) {
            tagStructArray = new HashMap<>();
            if (usersContainer != null) {
                int userId;
                String userName;
                for (UserCompact.Container userContainer : usersContainer) {
                    userId = userContainer.getUserCompact().getId();
                    userName = Strings.stripHtml(userContainer.getUserCompact().get_name());
                    // A repeated user id overwrites the earlier name, so the last entry wins.
                    tagStructArray.put(userId, userName);
                }
            }
        }
        return tagStructArray;
    }

    public void setTagStructArray(Map<Integer, String> tagStructArray) {
        this.tagStructArray = tagStructArray;
    }
}
