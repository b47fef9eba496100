/*
 * Holds a list of notable reviewers and a read-all label parsed from JSON. Each FamousUser carries
 * an id, a name and a profile picture.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;

public class FamousReviewers implements Serializable {

    public class FamousUser implements Serializable {
        @SerializedName("id")
        @Expose
        int id = 0;
        @SerializedName("name")
        @Expose
        String name = "";

        @SerializedName("profile_image")
        @Expose
        ProfilePic profilePic;

        public int getId() {
            return id;
        }

        /**
         * Returns the name after passing it through Strings.stripHtml, so the caller receives the
         * processed text while the stored field keeps the raw value.
         */
        public String getName() {
            return Strings.stripHtml(name);
        }
    }

    @SerializedName("read_all_text")
    @Expose
    String readAllText = "";

    @SerializedName("users")
    @Expose
    ArrayList<FamousUser> users = new ArrayList<>();

    public ArrayList<FamousUser> getUsers() {
        return users;
    }
}
